/*
 * Wraps the views of two different layouts in one binding. inflate inflates
 * list_item_project_card, finds 24 children by ID and builds a classId 0 instance. bind takes a
 * root that is already inflated, finds a different set of 24 IDs and builds a classId 1 instance.
 * Both constructors fill the same fields, so most fields are typed Object and hold a different
 * view type, and often a differently named view, for each classId; callers must check classId
 * before casting. A missing required child stops the lookup with a NullPointerException that names
 * that ID's resource.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;
import com.linkedin.android.spyglass.ui.MentionsEditText;

public final class ListItemProjectCardBinding implements ViewBinding {
  // 0: project card layout built by inflate(), 1: layout built by bind()
  public final int classId;

  /**
   * The root of either layout. Both inflate and bind cast their root to ConstraintLayout, so a
   * layout with another top element fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * For classId 0 this is a ConstraintLayout; for classId 1 it is the Barrier that bind finds as
   * barrierRemixesContributions.
   */
  @NonNull
  public final Object lytUser;

  /**
   * For classId 0 this is a LottieAnimationView; for classId 1 it is the Barrier found as
   * barrierResources.
   */
  @NonNull
  public final Object avHearted;

  /**
   * For classId 0 this is an ImageView; for classId 1 it is the MaterialButton found as
   * btnViewAllComments.
   */
  @NonNull
  public final Object imgHeart;

  /**
   * For classId 0 this is an ImageView; for classId 1 it is the MaterialButton found as
   * btnViewAllRemixesContributions.
   */
  @NonNull
  public final Object imgInterestDot;

  /**
   * For classId 0 this is an ImageView; for classId 1 it is the MaterialButton found as
   * btnViewAllResources.
   */
  @NonNull
  public final Object imgUser;

  /**
   * A CardView for both classIds, but for classId 1 it is the view found as cardEmptyComments.
   */
  @NonNull
  public final CardView imgCoverContainer;

  /**
   * For classId 0 this is an ImageView; for classId 1 it is the CardView found as
   * cardEmptyContributions.
   */
  @NonNull
  public final Object imgUserIcon;

  /**
   * For classId 0 this is a FrameLayout; for classId 1 it is the MentionsEditText found as
   * editAddComment.
   */
  @NonNull
  public final Object lytContent;

  /**
   * A Group for both classIds; for classId 1 it is groupRemixesContributions.
   */
  @NonNull
  public final Group groupParentProject;

  /**
   * For classId 0 this is a TextView; for classId 1 it is the Group found as groupResources.
   */
  @NonNull
  public final Object tvProjectType;

  /**
   * For classId 1 this holds the Guideline found as guidelineLeftMarginResources.
   */
  @NonNull
  public final Guideline guidelineTop;

  /**
   * For classId 0 this is a TextView; for classId 1 it is the Guideline found as
   * guidelineRightMarginResources.
   */
  @NonNull
  public final Object tvTitle;

  /**
   * For classId 1 this holds the view found as imgEmptyComment.
   */
  @NonNull
  public final ImageView imgComments;

  /**
   * For classId 1 this holds the view found as imgGirlWithBall.
   */
  @NonNull
  public final ImageView imgCover;

  /**
   * For classId 1 this holds the RecyclerView found as rvComments.
   */
  @NonNull
  public final RecyclerView rvInterests;

  /**
   * For classId 0 this is a TextView; for classId 1 it is the RecyclerView found as
   * rvRemixesContributions.
   */
  @NonNull
  public final Object tvUsername;

  /**
   * For classId 0 this is a plain View; for classId 1 it is the RecyclerView found as rvResources.
   */
  @NonNull
  public final Object vwProject;

  /**
   * For classId 1 this holds the TextView found as tvComments.
   */
  @NonNull
  public final TextView tvBy;

  /**
   * For classId 1 this holds the TextView found as tvContribute.
   */
  @NonNull
  public final TextView tvChallengeTitle;

  /**
   * For classId 1 this holds the TextView found as tvEmptyContributions.
   */
  @NonNull
  public final TextView tvCommentsCount;

  /**
   * For classId 1 this holds the TextView found as tvRemixesContributions.
   */
  @NonNull
  public final TextView tvHeartCount;

  /**
   * For classId 1 this holds the TextView found as tvResources.
   */
  @NonNull
  public final TextView tvLabelInterestAdjective;

  /**
   * For classId 1 this holds the view found as vwDivider.
   */
  @NonNull
  public final View vwChallenge;

  /**
   * Called by inflate. It sets classId 0, so each Object field holds the type written in this
   * signature; arguments must follow the order inflate passes them.
   */
  public ListItemProjectCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView avHearted, @NonNull Group groupParentProject,
      @NonNull Guideline guidelineTop, @NonNull ImageView imgComments, @NonNull ImageView imgCover,
      @NonNull CardView imgCoverContainer, @NonNull ImageView imgHeart,
      @NonNull ImageView imgInterestDot, @NonNull ImageView imgUser, @NonNull ImageView imgUserIcon,
      @NonNull FrameLayout lytContent, @NonNull ConstraintLayout lytUser,
      @NonNull RecyclerView rvInterests, @NonNull TextView tvBy, @NonNull TextView tvChallengeTitle,
      @NonNull TextView tvCollabWith, @NonNull TextView tvCommentsCount,
      @NonNull TextView tvHeartCount, @NonNull TextView tvLabelInterestAdjective,
      @NonNull TextView tvProjectType, @NonNull TextView tvTitle, @NonNull TextView tvUsername,
      @NonNull View vwChallenge, @NonNull View vwProject) {
    classId = 0;
    this.rootView = rootView;
    this.avHearted = avHearted;
    this.groupParentProject = groupParentProject;
    this.guidelineTop = guidelineTop;
    this.imgComments = imgComments;
    this.imgCover = imgCover;
    this.imgCoverContainer = imgCoverContainer;
    this.imgHeart = imgHeart;
    this.imgInterestDot = imgInterestDot;
    this.imgUser = imgUser;
    this.imgUserIcon = imgUserIcon;
    this.lytContent = lytContent;
    this.lytUser = lytUser;
    this.rvInterests = rvInterests;
    this.tvBy = tvBy;
    this.tvChallengeTitle = tvChallengeTitle;
    this.tvCommentsCount = tvCommentsCount;
    this.tvHeartCount = tvHeartCount;
    this.tvLabelInterestAdjective = tvLabelInterestAdjective;
    this.tvProjectType = tvProjectType;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.vwChallenge = vwChallenge;
    this.vwProject = vwProject;
  }

  /**
   * Called by bind. Parameters are named after the fields they fill, not after the views passed
   * in, so bind's barrierRemixesContributions arrives here as lytUser, for example.
   */
  public ListItemProjectCardBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier lytUser,
      @NonNull Barrier avHearted, @NonNull MaterialButton imgHeart,
      @NonNull MaterialButton imgInterestDot, @NonNull MaterialButton imgUser,
      @NonNull CardView imgCoverContainer, @NonNull CardView imgUserIcon,
      @NonNull MentionsEditText lytContent, @NonNull Group groupParentProject,
      @NonNull Group tvProjectType, @NonNull Guideline guidelineTop, @NonNull Guideline tvTitle,
      @NonNull ImageView imgComments, @NonNull ImageView imgCover,
      @NonNull RecyclerView rvInterests, @NonNull RecyclerView tvUsername,
      @NonNull RecyclerView vwProject, @NonNull TextView tvBy, @NonNull TextView tvChallengeTitle,
      @NonNull TextView tvEmptyComment, @NonNull TextView tvCommentsCount,
      @NonNull TextView tvHeartCount, @NonNull TextView tvLabelInterestAdjective,
      @NonNull View vwChallenge) {
    classId = 1;
    this.rootView = rootView;
    this.lytUser = lytUser;
    this.avHearted = avHearted;
    this.imgHeart = imgHeart;
    this.imgInterestDot = imgInterestDot;
    this.imgUser = imgUser;
    this.imgCoverContainer = imgCoverContainer;
    this.imgUserIcon = imgUserIcon;
    this.lytContent = lytContent;
    this.groupParentProject = groupParentProject;
    this.tvProjectType = tvProjectType;
    this.guidelineTop = guidelineTop;
    this.tvTitle = tvTitle;
    this.imgComments = imgComments;
    this.imgCover = imgCover;
    this.rvInterests = rvInterests;
    this.tvUsername = tvUsername;
    this.vwProject = vwProject;
    this.tvBy = tvBy;
    this.tvChallengeTitle = tvChallengeTitle;
    this.tvCommentsCount = tvCommentsCount;
    this.tvHeartCount = tvHeartCount;
    this.tvLabelInterestAdjective = tvLabelInterestAdjective;
    this.vwChallenge = vwChallenge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Both branches return the same rootView, so the result does not depend on classId.
    switch (classId) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Builds the classId 0 form by resolving its own children instead of delegating to bind, which
   * looks for a different set of IDs.
   */
  @NonNull
  public static ListItemProjectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. The parent still supplies layout
    // params, and the inflated view, not the parent, is returned.
    View root = inflater.inflate(R.layout.list_item_project_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // id always holds the ID being looked up, so after a break it names the first required child
    // that was not found.
    int id;
    // Every lookup leaves this labeled block on null, so reaching the return means all 24 children
    // were found.
    missingId: {
      id = R.id.avHearted;
      // Each cast assumes the layout's view type; a view of another type under this ID raises
      // ClassCastException instead of the missing-view error.
      LottieAnimationView avHearted = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
      if (avHearted == null) {
        break missingId;
      }

      id = R.id.groupParentProject;
      Group groupParentProject = (Group) ViewBindings.findChildViewById(root, id);
      if (groupParentProject == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(root, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imgComments;
      ImageView imgComments = (ImageView) ViewBindings.findChildViewById(root, id);
      if (imgComments == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(root, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgCoverContainer;
      CardView imgCoverContainer = (CardView) ViewBindings.findChildViewById(root, id);
      if (imgCoverContainer == null) {
        break missingId;
      }

      id = R.id.imgHeart;
      ImageView imgHeart = (ImageView) ViewBindings.findChildViewById(root, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.imgInterestDot;
      ImageView imgInterestDot = (ImageView) ViewBindings.findChildViewById(root, id);
      if (imgInterestDot == null) {
        break missingId;
      }

      id = R.id.imgUser;
      ImageView imgUser = (ImageView) ViewBindings.findChildViewById(root, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.imgUserIcon;
      ImageView imgUserIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (imgUserIcon == null) {
        break missingId;
      }

      id = R.id.lytContent;
      FrameLayout lytContent = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.lytUser;
      ConstraintLayout lytUser = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (lytUser == null) {
        break missingId;
      }

      id = R.id.rvInterests;
      RecyclerView rvInterests = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (rvInterests == null) {
        break missingId;
      }

      id = R.id.tvBy;
      TextView tvBy = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvBy == null) {
        break missingId;
      }

      id = R.id.tvChallengeTitle;
      TextView tvChallengeTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvChallengeTitle == null) {
        break missingId;
      }

      // tvCollabWith is required like the others, so a layout without it fails with the
      // missing-view error.
      id = R.id.tvCollabWith;
      TextView tvCollabWith = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvCollabWith == null) {
        break missingId;
      }

      id = R.id.tvCommentsCount;
      TextView tvCommentsCount = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvCommentsCount == null) {
        break missingId;
      }

      id = R.id.tvHeartCount;
      TextView tvHeartCount = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvHeartCount == null) {
        break missingId;
      }

      id = R.id.tvLabelInterestAdjective;
      TextView tvLabelInterestAdjective = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvLabelInterestAdjective == null) {
        break missingId;
      }

      id = R.id.tvProjectType;
      TextView tvProjectType = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvProjectType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.vwChallenge;
      // vwChallenge and vwProject are taken as plain View, so no cast is needed.
      View vwChallenge = ViewBindings.findChildViewById(root, id);
      if (vwChallenge == null) {
        break missingId;
      }

      id = R.id.vwProject;
      View vwProject = ViewBindings.findChildViewById(root, id);
      if (vwProject == null) {
        break missingId;
      }

      // The arguments must line up positionally with the classId 0 constructor, and root must be a
      // ConstraintLayout.
      return new ListItemProjectCardBinding((ConstraintLayout) root, avHearted,
          groupParentProject, guidelineTop, imgComments, imgCover, imgCoverContainer, imgHeart,
          imgInterestDot, imgUser, imgUserIcon, lytContent, lytUser, rvInterests, tvBy,
          tvChallengeTitle, tvCollabWith, tvCommentsCount, tvHeartCount, tvLabelInterestAdjective,
          tvProjectType, tvTitle, tvUsername, vwChallenge, vwProject);
    }
    // Reached only through a break. getResourceName turns the numeric ID into package:type/name
    // form, for example a missing tvTitle reports com.melmenex.android.melmenex:id/tvTitle.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds the classId 1 form from a view that is already inflated; no layout is inflated here, so
   * rootView must contain all 24 IDs below.
   */
  @NonNull
  public static ListItemProjectCardBinding bind(@NonNull View rootView) {
    int id;
    // Uses the same labeled-block pattern as inflate: the first ID absent under rootView ends the
    // search.
    missingId: {
      id = R.id.barrierRemixesContributions;
      Barrier barrierRemixesContributions = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierRemixesContributions == null) {
        break missingId;
      }

      id = R.id.barrierResources;
      Barrier barrierResources = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierResources == null) {
        break missingId;
      }

      id = R.id.btnViewAllComments;
      MaterialButton btnViewAllComments = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllComments == null) {
        break missingId;
      }

      id = R.id.btnViewAllRemixesContributions;
      MaterialButton btnViewAllRemixesContributions =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllRemixesContributions == null) {
        break missingId;
      }

      id = R.id.btnViewAllResources;
      MaterialButton btnViewAllResources = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllResources == null) {
        break missingId;
      }

      id = R.id.cardEmptyComments;
      CardView cardEmptyComments = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardEmptyComments == null) {
        break missingId;
      }

      id = R.id.cardEmptyContributions;
      CardView cardEmptyContributions = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardEmptyContributions == null) {
        break missingId;
      }

      id = R.id.editAddComment;
      MentionsEditText editAddComment = (MentionsEditText) ViewBindings.findChildViewById(rootView, id);
      if (editAddComment == null) {
        break missingId;
      }

      id = R.id.groupRemixesContributions;
      Group groupRemixesContributions = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupRemixesContributions == null) {
        break missingId;
      }

      id = R.id.groupResources;
      Group groupResources = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupResources == null) {
        break missingId;
      }

      id = R.id.guidelineLeftMarginResources;
      Guideline guidelineLeftMarginResources = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftMarginResources == null) {
        break missingId;
      }

      id = R.id.guidelineRightMarginResources;
      Guideline guidelineRightMarginResources = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightMarginResources == null) {
        break missingId;
      }

      id = R.id.imgEmptyComment;
      ImageView imgEmptyComment = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyComment == null) {
        break missingId;
      }

      id = R.id.imgGirlWithBall;
      ImageView imgGirlWithBall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGirlWithBall == null) {
        break missingId;
      }

      id = R.id.rvComments;
      RecyclerView rvComments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.rvRemixesContributions;
      RecyclerView rvRemixesContributions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRemixesContributions == null) {
        break missingId;
      }

      id = R.id.rvResources;
      RecyclerView rvResources = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvResources == null) {
        break missingId;
      }

      id = R.id.tvComments;
      TextView tvComments = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tvContribute;
      TextView tvContribute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContribute == null) {
        break missingId;
      }

      id = R.id.tvEmptyComment;
      TextView tvEmptyComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyComment == null) {
        break missingId;
      }

      id = R.id.tvEmptyContributions;
      TextView tvEmptyContributions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContributions == null) {
        break missingId;
      }

      id = R.id.tvRemixesContributions;
      TextView tvRemixesContributions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemixesContributions == null) {
        break missingId;
      }

      id = R.id.tvResources;
      TextView tvResources = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResources == null) {
        break missingId;
      }

      id = R.id.vwDivider;
      View vwDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwDivider == null) {
        break missingId;
      }

      // Arguments go by position into the classId 1 constructor, which is how each view lands in a
      // field with a different name, such as vwDivider in vwChallenge.
      return new ListItemProjectCardBinding((ConstraintLayout) rootView,
          barrierRemixesContributions, barrierResources, btnViewAllComments,
          btnViewAllRemixesContributions, btnViewAllResources, cardEmptyComments,
          cardEmptyContributions, editAddComment, groupRemixesContributions, groupResources,
          guidelineLeftMarginResources, guidelineRightMarginResources, imgEmptyComment,
          imgGirlWithBall, rvComments, rvRemixesContributions, rvResources, tvComments, tvContribute,
          tvEmptyComment, tvEmptyContributions, tvRemixesContributions, tvResources, vwDivider);
    }
    // The message names the resource of the last id tried, which is the first one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
