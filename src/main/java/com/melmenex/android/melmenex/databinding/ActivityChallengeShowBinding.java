package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Holds the views of the challenge show screen. Every field is final and set once in the
 * constructor.
 */
public final class ActivityChallengeShowBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBookmark;

  @NonNull
  public final MaterialButton btnContribute;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ChipGroup cgrpHashTags;

  @NonNull
  public final Chip chipType;

  @NonNull
  public final ImageView imgCover;

  /**
   * rootView and lytParent are separate CoordinatorLayout parameters, and getRoot returns only
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout lytParent;

  @NonNull
  public final TextView tvChallengeTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView tvTimeLeft;

  /**
   * These three fields are nested bindings, so reach their views through each binding's own
   * fields.
   */
  @NonNull
  public final ViewParentBarRecordBinding vwParentBar;

  @NonNull
  public final ListItemProjectCardBinding vwResources;

  @NonNull
  public final ViewUserCardBinding vwUser;

  /**
   * The guidelines, nestedScrollView and tvExtra are accepted but not stored, so no field exposes
   * them.
   */
  public ActivityChallengeShowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBookmark, @NonNull MaterialButton btnContribute,
      @NonNull ImageButton btnShare, @NonNull ChipGroup cgrpHashTags, @NonNull Chip chipType,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
      @NonNull ImageView imgCover, @NonNull CoordinatorLayout lytParent,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvChallengeTitle,
      @NonNull TextView tvDescription, @NonNull TextView tvExtra, @NonNull TextView tvReport,
      @NonNull TextView tvShowMore, @NonNull TextView tvTimeLeft,
      @NonNull ViewParentBarRecordBinding vwParentBar, @NonNull ListItemProjectCardBinding vwResources,
      @NonNull ViewUserCardBinding vwUser) {
    this.rootView = rootView;
    this.btnBookmark = btnBookmark;
    this.btnContribute = btnContribute;
    this.btnShare = btnShare;
    this.cgrpHashTags = cgrpHashTags;
    this.chipType = chipType;
    this.imgCover = imgCover;
    this.lytParent = lytParent;
    this.tvChallengeTitle = tvChallengeTitle;
    this.tvDescription = tvDescription;
    this.tvReport = tvReport;
    this.tvShowMore = tvShowMore;
    this.tvTimeLeft = tvTimeLeft;
    this.vwParentBar = vwParentBar;
    this.vwResources = vwResources;
    this.vwUser = vwUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
