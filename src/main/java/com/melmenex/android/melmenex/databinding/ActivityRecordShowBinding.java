package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Final view references for the record screen, set once in the constructor.
 */
public final class ActivityRecordShowBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout lytContent;

  /**
   * lytParent is a CoordinatorLayout like rootView, but getRoot returns rootView, not this one.
   */
  @NonNull
  public final CoordinatorLayout lytParent;

  /**
   * vwBody and vwParentBar are nested bindings, not Views.
   */
  @NonNull
  public final ListItemTeamMemberBinding vwBody;

  @NonNull
  public final ViewParentBarRecordBinding vwParentBar;

  /**
   * Two Guidelines and two CoordinatorLayouts share types, so the argument order must be kept.
   */
  public ActivityRecordShowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull FrameLayout lytContent, @NonNull CoordinatorLayout lytParent,
      @NonNull NestedScrollView scrollView, @NonNull ListItemTeamMemberBinding vwBody,
      @NonNull ViewParentBarRecordBinding vwParentBar) {
    this.rootView = rootView;
    this.lytContent = lytContent;
    this.lytParent = lytParent;
    this.vwBody = vwBody;
    this.vwParentBar = vwParentBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
