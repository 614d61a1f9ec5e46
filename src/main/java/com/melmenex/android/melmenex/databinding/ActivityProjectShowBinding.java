/*
 * Exposes the views of R.layout.activity_project_show through final fields, including two nested
 * bindings. bind searches eleven IDs below the root in order. As soon as they are found, the views
 * under vwChallenges and vwCover are turned into their own binding objects, through
 * ViewTagShowBodyBinding.bind$6 and ViewProjectShowCoverBinding.bind. A missing ID ends the search
 * with a NullPointerException naming it, and inflate simply feeds a freshly inflated root into
 * bind.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.melmenex.android.melmenex.R;

public final class ActivityProjectShowBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * chipComments and chipContributions are Material Chip views, cast to Chip during bind.
   */
  @NonNull
  public final Chip chipComments;

  @NonNull
  public final Chip chipContributions;

  /**
   * Two separate RecyclerViews; bind only finds them and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvProjectTeamMembers;

  @NonNull
  public final RecyclerView rvTimeline;

  @NonNull
  public final TextView tvLabelTeamMember;

  @NonNull
  public final TextView tvLabelTeamMemberExtra;

  @NonNull
  public final TextView tvReport;

  /**
   * Built from the vwChallenges view by ViewTagShowBodyBinding.bind$6 rather than by a bind method
   * of this class.
   */
  @NonNull
  public final ViewTagShowBodyBinding vwChallenges;

  /**
   * Built from the vwCover view by ViewProjectShowCoverBinding.bind.
   */
  @NonNull
  public final ViewProjectShowCoverBinding vwCover;

  public ActivityProjectShowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Chip chipComments, @NonNull Chip chipContributions, @NonNull AppBarLayout lytAppBar,
      @NonNull RecyclerView rvProjectTeamMembers, @NonNull RecyclerView rvTimeline,
      @NonNull TextView tvLabelTeamMember,
      @NonNull TextView tvLabelTeamMemberExtra, @NonNull TextView tvProjectTitle,
      @NonNull TextView tvReport, @NonNull ViewTagShowBodyBinding vwChallenges,
      @NonNull ViewProjectShowCoverBinding vwCover) {
    this.rootView = rootView;
    this.chipComments = chipComments;
    this.chipContributions = chipContributions;
    this.rvProjectTeamMembers = rvProjectTeamMembers;
    this.rvTimeline = rvTimeline;
    this.tvLabelTeamMember = tvLabelTeamMember;
    this.tvLabelTeamMemberExtra = tvLabelTeamMemberExtra;
    this.tvReport = tvReport;
    this.vwChallenges = vwChallenges;
    this.vwCover = vwCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses the parent only for the root's layout params; the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_project_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only after all eleven lookups and both nested binds succeed; otherwise it throws.
   */
  @NonNull
  public static ActivityProjectShowBinding bind(@NonNull View rootView) {
    int id;
    // Label target for every failed lookup; control leaves the block only by break or by the
    // return at its end.
    missingId: {
      id = R.id.chipComments;
      Chip chipComments = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipComments == null) {
        break missingId;
      }

      id = R.id.chipContributions;
      Chip chipContributions = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipContributions == null) {
        break missingId;
      }

      id = R.id.lytAppBar;
      AppBarLayout lytAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAppBar == null) {
        break missingId;
      }

      id = R.id.rvProjectTeamMembers;
      RecyclerView rvProjectTeamMembers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvProjectTeamMembers == null) {
        break missingId;
      }

      id = R.id.rvTimeline;
      RecyclerView rvTimeline = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTimeline == null) {
        break missingId;
      }

      id = R.id.tvLabelTeamMember;
      TextView tvLabelTeamMember = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTeamMember == null) {
        break missingId;
      }

      id = R.id.tvLabelTeamMemberExtra;
      TextView tvLabelTeamMemberExtra = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTeamMemberExtra == null) {
        break missingId;
      }

      id = R.id.tvProjectTitle;
      TextView tvProjectTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProjectTitle == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.vwChallenges;
      View vwChallenges = ViewBindings.findChildViewById(rootView, id);
      if (vwChallenges == null) {
        break missingId;
      }
      // Runs before vwCover is searched, so an exception from this nested bind hides whether
      // vwCover exists.
      ViewTagShowBodyBinding binding_vwChallenges = ViewTagShowBodyBinding.bind$6(vwChallenges);

      // Example: if all IDs through vwChallenges resolve but vwCover does not, id is R.id.vwCover
      // at the break and the message names vwCover; the challenges binding already built is then
      // dropped.
      id = R.id.vwCover;
      View vwCover = ViewBindings.findChildViewById(rootView, id);
      if (vwCover == null) {
        break missingId;
      }
      ViewProjectShowCoverBinding binding_vwCover = ViewProjectShowCoverBinding.bind(vwCover);

      return new ActivityProjectShowBinding(
          (CoordinatorLayout) rootView, chipComments, chipContributions, lytAppBar,
          rvProjectTeamMembers, rvTimeline, tvLabelTeamMember, tvLabelTeamMemberExtra,
          tvProjectTitle, tvReport, binding_vwChallenges, binding_vwCover);
    }
    // Only reached by break, while id still holds the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
