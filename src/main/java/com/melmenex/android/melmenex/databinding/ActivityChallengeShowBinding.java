/*
 * Binds the activity_challenge_show layout, whose root is a CoordinatorLayout, to typed fields.
 * inflate always inflates without attaching, adds the root to the parent itself when asked, and
 * then hands it to bind. bind looks up every required view by id in a fixed order and builds the
 * binding only when all are found. The first missing id stops the lookup and is reported by
 * resource name in a NullPointerException. Three included layouts are wrapped in their own binding
 * classes.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.melmenex.android.melmenex.R;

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

  @NonNull
  public final ViewParentBarRecordBinding vwParentBar;

  @NonNull
  public final ListItemProjectCardBinding vwResources;

  @NonNull
  public final ViewUserCardBinding vwUser;

  /**
   * Receives every view that bind found but keeps only those that have fields. The guidelines,
   * nestedScrollView and tvExtra are checked for presence in bind and then dropped. lytParent and
   * rootView are the same object, because bind casts the root for both.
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

  /**
   * Returns the CoordinatorLayout root, which is the same object as lytParent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout parameters are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asks to attach; the root is attached
    // afterwards with addView. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_challenge_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeShowBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labelled block leaves id
    // pointing at the first view not found. For example, if btnShare is absent, the two buttons
    // before it pass and the error names btnShare.
    missingId: {
      id = R.id.btnBookmark;
      // A view with the right id but a different class fails with ClassCastException rather than
      // the missing-view error.
      ImageButton btnBookmark = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btnContribute;
      MaterialButton btnContribute = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContribute == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cgrpHashTags;
      ChipGroup cgrpHashTags = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (cgrpHashTags == null) {
        break missingId;
      }

      id = R.id.chipType;
      Chip chipType = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipType == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // The root is the layout's parent view, so lytParent is the root cast rather than looked up.
      // findChildViewById searches only below the root.
      CoordinatorLayout lytParent = (CoordinatorLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tvChallengeTitle;
      TextView tvChallengeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvExtra;
      TextView tvExtra = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvShowMore;
      TextView tvShowMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      TextView tvTimeLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // Included layouts are found as plain views and then passed to their own binding's bind,
      // whose result is stored in the field.
      id = R.id.vwParentBar;
      View vwParentBar = ViewBindings.findChildViewById(rootView, id);
      if (vwParentBar == null) {
        break missingId;
      }
      ViewParentBarRecordBinding binding_vwParentBar = ViewParentBarRecordBinding.bind(vwParentBar);

      id = R.id.vwResources;
      View vwResources = ViewBindings.findChildViewById(rootView, id);
      if (vwResources == null) {
        break missingId;
      }
      ListItemProjectCardBinding binding_vwResources = ListItemProjectCardBinding.bind(vwResources);

      id = R.id.vwUser;
      View vwUser = ViewBindings.findChildViewById(rootView, id);
      if (vwUser == null) {
        break missingId;
      }
      ViewUserCardBinding binding_vwUser = ViewUserCardBinding.bind(vwUser);

      // Reached only when every lookup succeeded. The root is cast to CoordinatorLayout a second
      // time for the rootView field.
      return new ActivityChallengeShowBinding(
          (CoordinatorLayout) rootView, btnBookmark, btnContribute, btnShare, cgrpHashTags,
          chipType, guidelineStart, guidelineEnd, imgCover, lytParent, nestedScrollView,
          tvChallengeTitle, tvDescription, tvExtra, tvReport, tvShowMore, tvTimeLeft,
          binding_vwParentBar, binding_vwResources, binding_vwUser);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
