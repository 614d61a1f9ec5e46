package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;

/**
 * Final view references for the project screen, set once in the constructor.
 */
public final class ActivityProjectShowBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Chip chipComments;

  @NonNull
  public final Chip chipContributions;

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
   * vwChallenges and vwCover are nested binding objects, not Views; each exposes its own fields.
   */
  @NonNull
  public final ViewTagShowBodyBinding vwChallenges;

  @NonNull
  public final ViewProjectShowCoverBinding vwCover;

  /**
   * rvProjectTeamMembers and rvTimeline are both RecyclerView, and four TextViews follow. Swapped
   * arguments compile and bind the wrong view.
   */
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

  /**
   * Returns the CoordinatorLayout passed as rootView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
