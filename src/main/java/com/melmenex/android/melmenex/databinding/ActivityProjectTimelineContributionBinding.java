/*
 * Binds R.layout.activity_project_timeline_contribution: a CoordinatorLayout root with a refresh
 * layout, a contribution list and a sort spinner below it. inflate creates the tree and calls
 * bind. bind casts the root first, then searches three IDs in order and throws a
 * NullPointerException naming the first missing one.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ActivityProjectTimelineContributionBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContributions;

  @NonNull
  public final AppCompatSpinner spinSort;

  /**
   * When called from bind, parent and rootView arrive as the same object.
   */
  public ActivityProjectTimelineContributionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout parent, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvContributions, @NonNull AppCompatSpinner spinSort) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvContributions = rvContributions;
    this.spinSort = spinSort;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectTimelineContributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectTimelineContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; adding to parent, when requested, is done by the following addView.
    View root = inflater.inflate(R.layout.activity_project_timeline_contribution, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when refreshLayout, rvContributions and spinSort all resolve below the root.
   */
  @NonNull
  public static ActivityProjectTimelineContributionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException before a missing ID could be reported.
      CoordinatorLayout parent = (CoordinatorLayout) rootView;

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvContributions;
      RecyclerView rvContributions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContributions == null) {
        break missingId;
      }

      // Example: if refreshLayout and rvContributions are found but spinSort is absent, id is
      // R.id.spinSort, and the message names spinSort.
      id = R.id.spinSort;
      AppCompatSpinner spinSort = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spinSort == null) {
        break missingId;
      }

      return new ActivityProjectTimelineContributionBinding(
          (CoordinatorLayout) rootView, parent, refreshLayout, rvContributions, spinSort);
    }
    // Turns the failed ID into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
