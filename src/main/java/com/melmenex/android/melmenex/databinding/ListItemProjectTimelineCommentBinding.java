/*
 * Holds the views of one of four comment-item layouts in one binding, with classId recording which
 * constructor ran and so how each Object-typed field must be cast. inflate inflates
 * list_item_project_timeline_comment and hands the root to bind. bind finds ten children by ID and
 * builds the classId 0 form; the other three forms come only from direct constructor calls.
 * getRoot returns the lytColorLine CardView for classId 1 and the ConstraintLayout root for every
 * other classId.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.melmenex.android.melmenex.R;
import com.melmenex.android.melmenex.common.customview.RecyclerViewIgnorePadding;

public final class ListItemProjectTimelineCommentBinding implements ViewBinding {
  // Selects which of the four layouts this binding holds; 1 is rooted at a CardView
  public final int classId;

  /**
   * A CardView for classIds 0, 1 and 2 and an ImageView for 3. For classId 1 it is also the view
   * getRoot returns.
   */
  @NonNull
  public final Object lytColorLine;

  /**
   * An ImageView in every form, so it needs no cast.
   */
  @NonNull
  public final ImageView imgAvatar;

  /**
   * A ConstraintLayout for classIds 0, 2 and 3, but an ImageView for classId 1.
   */
  @NonNull
  public final Object rootView;

  /**
   * A MaterialButton for classId 0, an ImageView for 1, a Chip for 2 and a Group for 3.
   */
  @NonNull
  public final Object btnViewAll;

  /**
   * A Guideline for classIds 0 and 2 and an ImageView for 1 and 3.
   */
  @NonNull
  public final Object guidelineLeftMargin;

  /**
   * A Guideline for classIds 0 and 2, a ProgressBar for 1 and an ImageView for 3.
   */
  @NonNull
  public final Object guidelineRightMargin;

  /**
   * A TextView for classIds 0, 2 and 3 and a Space for 1.
   */
  @NonNull
  public final Object tvDescription;

  @NonNull
  public final TextView tvCommentBody;

  @NonNull
  public final TextView tvDate;

  /**
   * A TextView for classId 0, a Chip for 2 and a ConstraintLayout for 3. For classId 1 it holds a
   * ViewSeekbarAudioplayerBinding, not a View.
   */
  @NonNull
  public final Object tvType;

  /**
   * A plain View for classIds 0 and 1, a ConstraintLayout for 2 and a RecyclerViewIgnorePadding
   * for 3.
   */
  @NonNull
  public final Object vwGuidelineAvatar;

  /**
   * The classId 1 form: the CardView lytColorLine is its root, and rootView receives an ImageView.
   */
  public ListItemProjectTimelineCommentBinding(@NonNull CardView lytColorLine,
      @NonNull ImageView imgAvatar, @NonNull ImageView rootView, @NonNull ImageView btnViewAll,
      @NonNull ImageView guidelineLeftMargin, @NonNull ProgressBar guidelineRightMargin,
      @NonNull Space tvDescription, @NonNull TextView tvCommentBody, @NonNull TextView tvDate,
      @NonNull ViewSeekbarAudioplayerBinding tvType, @NonNull View vwGuidelineAvatar) {
    classId = 1;
    this.lytColorLine = lytColorLine;
    this.imgAvatar = imgAvatar;
    this.rootView = rootView;
    this.btnViewAll = btnViewAll;
    this.guidelineLeftMargin = guidelineLeftMargin;
    this.guidelineRightMargin = guidelineRightMargin;
    this.tvDescription = tvDescription;
    this.tvCommentBody = tvCommentBody;
    this.tvDate = tvDate;
    this.tvType = tvType;
    this.vwGuidelineAvatar = vwGuidelineAvatar;
  }

  /**
   * The classId 2 form, rooted at a ConstraintLayout, with Chips in btnViewAll and tvType.
   */
  public ListItemProjectTimelineCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAvatar, @NonNull Chip btnViewAll, @NonNull Chip tvType,
      @NonNull Guideline guidelineLeftMargin, @NonNull Guideline guidelineRightMargin,
      @NonNull CardView lytColorLine, @NonNull ConstraintLayout vwGuidelineAvatar,
      @NonNull TextView tvCommentBody, @NonNull TextView tvDate, @NonNull TextView tvDescription) {
    classId = 2;
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.btnViewAll = btnViewAll;
    this.tvType = tvType;
    this.guidelineLeftMargin = guidelineLeftMargin;
    this.guidelineRightMargin = guidelineRightMargin;
    this.lytColorLine = lytColorLine;
    this.vwGuidelineAvatar = vwGuidelineAvatar;
    this.tvCommentBody = tvCommentBody;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
  }

  /**
   * The classId 3 form, rooted at a ConstraintLayout, with several guideline and layout fields
   * holding ImageViews.
   */
  public ListItemProjectTimelineCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group btnViewAll, @NonNull ImageView imgAvatar,
      @NonNull ImageView guidelineLeftMargin, @NonNull ImageView guidelineRightMargin,
      @NonNull ImageView lytColorLine, @NonNull ConstraintLayout tvType,
      @NonNull RecyclerViewIgnorePadding vwGuidelineAvatar, @NonNull TextView tvCommentBody,
      @NonNull TextView tvDate, @NonNull TextView tvDescription) {
    classId = 3;
    this.rootView = rootView;
    this.btnViewAll = btnViewAll;
    this.imgAvatar = imgAvatar;
    this.guidelineLeftMargin = guidelineLeftMargin;
    this.guidelineRightMargin = guidelineRightMargin;
    this.lytColorLine = lytColorLine;
    this.tvType = tvType;
    this.vwGuidelineAvatar = vwGuidelineAvatar;
    this.tvCommentBody = tvCommentBody;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
  }

  /**
   * The only constructor bind calls. Its parameter order matches the order of bind's lookups, and
   * it sets classId 0.
   */
  public ListItemProjectTimelineCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnViewAll, @NonNull Guideline guidelineLeftMargin,
      @NonNull Guideline guidelineRightMargin, @NonNull ImageView imgAvatar,
      @NonNull CardView lytColorLine, @NonNull TextView tvCommentBody, @NonNull TextView tvDate,
      @NonNull TextView tvDescription, @NonNull TextView tvType, @NonNull View vwGuidelineAvatar) {
    classId = 0;
    this.rootView = rootView;
    this.btnViewAll = btnViewAll;
    this.guidelineLeftMargin = guidelineLeftMargin;
    this.guidelineRightMargin = guidelineRightMargin;
    this.imgAvatar = imgAvatar;
    this.lytColorLine = lytColorLine;
    this.tvCommentBody = tvCommentBody;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvType = tvType;
    this.vwGuidelineAvatar = vwGuidelineAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (classId) {
      case 0:
        return getLayoutRoot();
      case 1:
        // classId 1 has no ConstraintLayout root, so its CardView is returned instead of going
        // through getLayoutRoot.
        return (CardView) lytColorLine;
      case 2:
        return getLayoutRoot();
      default:
        return getLayoutRoot();
    }
  }

  @NonNull
  public ConstraintLayout getLayoutRoot() {
    // Every branch casts rootView, so this succeeds only when rootView is a ConstraintLayout,
    // which holds for classIds 0, 2 and 3 but not 1.
    switch (classId) {
      case 0:
        return (ConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @NonNull
  public static ListItemProjectTimelineCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. attachToParent true
    // needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_project_timeline_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so inflate and bind always yield the same classId 0 form.
    return bind(root);
  }

  /**
   * Binds list_item_project_timeline_comment as classId 0.
   */
  @NonNull
  public static ListItemProjectTimelineCommentBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so after a break the error names the first of the ten required
    // children that is absent from rootView.
    int id;
    missingId: {
      id = R.id.btnViewAll;
      MaterialButton btnViewAll = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnViewAll == null) {
        break missingId;
      }

      id = R.id.guidelineLeftMargin;
      Guideline guidelineLeftMargin = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftMargin == null) {
        break missingId;
      }

      id = R.id.guidelineRightMargin;
      Guideline guidelineRightMargin = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightMargin == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.lytColorLine;
      CardView lytColorLine = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (lytColorLine == null) {
        break missingId;
      }

      id = R.id.tvCommentBody;
      TextView tvCommentBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentBody == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vwGuidelineAvatar;
      // Taken as a plain View, so no cast is applied.
      View vwGuidelineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vwGuidelineAvatar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ListItemProjectTimelineCommentBinding((ConstraintLayout) rootView, btnViewAll,
          guidelineLeftMargin, guidelineRightMargin, imgAvatar, lytColorLine, tvCommentBody, tvDate,
          tvDescription, tvType, vwGuidelineAvatar);
    }
    // Reached only through a break. getResourceName gives the package:type/name form of the
    // missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
