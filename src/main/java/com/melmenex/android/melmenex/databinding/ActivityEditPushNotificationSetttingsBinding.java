package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class ActivityEditPushNotificationSetttingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * lytParent is a ConstraintLayout separate from rootView, and getRoot returns rootView only.
   */
  @NonNull
  public final ConstraintLayout lytParent;

  /**
   * There is one Spinner for each notification type and one SwitchCompat for each alert. None of
   * them gets items or listeners here.
   */
  @NonNull
  public final Spinner spinComments;

  @NonNull
  public final Spinner spinHearts;

  @NonNull
  public final Spinner spinMessages;

  @NonNull
  public final Spinner spinRemixes;

  @NonNull
  public final SwitchCompat swchContributionsToMyProjects;

  @NonNull
  public final SwitchCompat swchDeadlineAlerts;

  @NonNull
  public final SwitchCompat swchFeaturedInterestAlerts;

  @NonNull
  public final SwitchCompat swchScreeningRoomReleases;

  @NonNull
  public final SwitchCompat swchWhenFeatured;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  /**
   * The ten tvLabel views, both guidelines, lytScrollParent and toolbar are accepted but dropped.
   * Only the spinners, switches, lytParent, tvCancel and tvSave are kept.
   */
  public ActivityEditPushNotificationSetttingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
      @NonNull ConstraintLayout lytParent, @NonNull ScrollView lytScrollParent,
      @NonNull Spinner spinComments, @NonNull Spinner spinHearts, @NonNull Spinner spinMessages,
      @NonNull Spinner spinRemixes, @NonNull SwitchCompat swchContributionsToMyProjects,
      @NonNull SwitchCompat swchDeadlineAlerts, @NonNull SwitchCompat swchFeaturedInterestAlerts,
      @NonNull SwitchCompat swchScreeningRoomReleases, @NonNull SwitchCompat swchWhenFeatured,
      @NonNull Toolbar toolbar, @NonNull TextView tvCancel, @NonNull TextView tvLabelOne,
      @NonNull TextView tvLabelTwo, @NonNull TextView tvLabelThree, @NonNull TextView tvLabelFour,
      @NonNull TextView tvLabelFive, @NonNull TextView tvLabelSix, @NonNull TextView tvLabelSeven,
      @NonNull TextView tvLabelEight, @NonNull TextView tvLabelNine,
      @NonNull TextView tvLabelTen, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.lytParent = lytParent;
    this.spinComments = spinComments;
    this.spinHearts = spinHearts;
    this.spinMessages = spinMessages;
    this.spinRemixes = spinRemixes;
    this.swchContributionsToMyProjects = swchContributionsToMyProjects;
    this.swchDeadlineAlerts = swchDeadlineAlerts;
    this.swchFeaturedInterestAlerts = swchFeaturedInterestAlerts;
    this.swchScreeningRoomReleases = swchScreeningRoomReleases;
    this.swchWhenFeatured = swchWhenFeatured;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
