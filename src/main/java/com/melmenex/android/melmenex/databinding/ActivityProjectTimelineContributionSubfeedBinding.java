/*
 * Binds R.layout.activity_project_timeline_contribution_subfeed, exposing a view-all button, a
 * header card, a contribution list and a header text. bind searches four IDs below the root, takes
 * the root itself as lytParent, and throws a NullPointerException naming the first ID it cannot
 * find.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melmenex.android.melmenex.R;

public final class ActivityProjectTimelineContributionSubfeedBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnViewAll;

  @NonNull
  public final CardView cardHeader;

  @NonNull
  public final RecyclerView rvContributions;

  @NonNull
  public final TextView tvHeader;

  /**
   * lytParent is the root again, as cast by bind; every argument is stored without checks.
   */
  public ActivityProjectTimelineContributionSubfeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnViewAll, @NonNull CardView cardHeader,
      @NonNull CoordinatorLayout lytParent, @NonNull RecyclerView rvContributions,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnViewAll = btnViewAll;
    this.cardHeader = cardHeader;
    this.rvContributions = rvContributions;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectTimelineContributionSubfeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the full overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectTimelineContributionSubfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; false here means attaching happens below,
    // if at all.
    View root = inflater.inflate(R.layout.activity_project_timeline_contribution_subfeed, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a filled binding or throws; the four lookups run in the order btnViewAll, cardHeader,
   * rvContributions, tvHeader.
   */
  @NonNull
  public static ActivityProjectTimelineContributionSubfeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnViewAll;
      // Cast to MaterialButton; a view of another type under btnViewAll fails with
      // ClassCastException rather than with the missing-view error.
      MaterialButton btnViewAll = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnViewAll == null) {
        break missingId;
      }

      id = R.id.cardHeader;
      CardView cardHeader = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      // findChildViewById skips its starting view, so the root is used directly; this step sets no
      // id and cannot break out.
      CoordinatorLayout lytParent = (CoordinatorLayout) rootView;

      // Example: if btnViewAll and cardHeader are present but rvContributions is missing, id is
      // R.id.rvContributions, and tvHeader is never searched.
      id = R.id.rvContributions;
      RecyclerView rvContributions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContributions == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new ActivityProjectTimelineContributionSubfeedBinding(
          (CoordinatorLayout) rootView, btnViewAll, cardHeader, lytParent, rvContributions,
          tvHeader);
    }
    // id still names the failed lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
