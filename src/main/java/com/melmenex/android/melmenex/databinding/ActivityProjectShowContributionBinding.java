/*
 * Binds R.layout.activity_project_show_contribution to final fields. bind looks up groupFilters,
 * then the lytInterestFilter subtree, which it converts at once with
 * ViewInterestFilterBinding.bind. It then takes the root itself as parent and searches the
 * remaining three IDs. The first ID not found ends bind with a NullPointerException naming it.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ActivityProjectShowContributionBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout Group found under groupFilters and stored as it is.
   */
  @NonNull
  public final Group groupFilters;

  /**
   * Binding over the lytInterestFilter subtree, created during bind before the later IDs are
   * searched.
   */
  @NonNull
  public final ViewInterestFilterBinding lytInterestFilter;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContributions;

  @NonNull
  public final AppCompatSpinner spinSort;

  /**
   * When called from bind, the parameter named parent receives the root cast to CoordinatorLayout,
   * the same object as rootView.
   */
  public ActivityProjectShowContributionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Group groupFilters, @NonNull ViewInterestFilterBinding lytInterestFilter,
      @NonNull CoordinatorLayout parent, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvContributions, @NonNull AppCompatSpinner spinSort) {
    this.rootView = rootView;
    this.groupFilters = groupFilters;
    this.lytInterestFilter = lytInterestFilter;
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
  public static ActivityProjectShowContributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectShowContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_project_show_contribution, parent, false);
    // attachToParent true needs a non-null parent; the add happens before bind, so a failed lookup
    // leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all five IDs resolve and the nested bind succeeds.
   */
  @NonNull
  public static ActivityProjectShowContributionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupFilters;
      Group groupFilters = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupFilters == null) {
        break missingId;
      }

      id = R.id.lytInterestFilter;
      View lytInterestFilter = ViewBindings.findChildViewById(rootView, id);
      if (lytInterestFilter == null) {
        break missingId;
      }
      // Runs before refreshLayout is searched; if it throws, the remaining lookups never happen.
      ViewInterestFilterBinding binding_lytInterestFilter = ViewInterestFilterBinding.bind(lytInterestFilter);

      // The root is used directly because findChildViewById never matches the view it starts from;
      // the cast throws ClassCastException for a root that is not a CoordinatorLayout.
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

      // Example: with every other ID present and spinSort missing, id holds R.id.spinSort at the
      // break, and the message ends with its name.
      id = R.id.spinSort;
      AppCompatSpinner spinSort = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spinSort == null) {
        break missingId;
      }

      return new ActivityProjectShowContributionBinding(
          (CoordinatorLayout) rootView, groupFilters, binding_lytInterestFilter, parent,
          refreshLayout, rvContributions, spinSort);
    }
    // Converts the failed ID into a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
