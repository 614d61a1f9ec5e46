/*
 * Wraps two different view trees in one class, told apart by $r8$classId. inflate builds the
 * record-card layout and stores its views with id 0 and a CardView root. bind takes an existing
 * tree with a ConstraintLayout root and a video player and stores its views with id 1. Many fields
 * are typed Object because the same field holds different view types in the two modes: for
 * example, chipInterestType is a Chip for 0 and a PlayerView for 1. Code reading a field must
 * therefore check $r8$classId before casting it, and both factories throw a NullPointerException
 * naming the first missing id.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.melmenex.android.melmenex.R;

public final class ListItemRecordCardChallengeBinding implements ViewBinding {
    public final int $r8$classId;
    public final ImageView btnBookmark;
    public final Object cardContributions;
    public final Object cardInterestType;
    public final Object chipInterestType;
    public final Object guidelineLeftMargin;
    public final Object guidelineRightMargin;
    /**
     * Declared ImageView in both modes, but the view behind it depends on which constructor ran,
     * so code using it must know which tree was bound.
     */
    public final ImageView imgCover;
    public final Object imgCoverContainer;
    public final ImageView imgUser;
    public final Object lytParent;
    /**
     * A CardView when $r8$classId is 0 and a ConstraintLayout when it is 1; getRoot casts to
     * match.
     */
    public final Object rootView;
    public final TextView tvContributionCount;
    public final TextView tvLabelContributions;
    public final TextView tvTitle;

    /**
     * Used by inflate with $r8$classId 0: each field receives the view of the same name, and
     * rootView and lytParent are both the root CardView.
     */
    public ListItemRecordCardChallengeBinding(CardView cardView, ImageView imageView, CardView cardView2, MaterialCardView materialCardView, Chip chip, Guideline guideline, Guideline guideline2, ImageView imageView2, CardView cardView3, ImageView imageView3, CardView cardView4, Space space, TextView textView, TextView textView2, TextView textView3) {
        this.$r8$classId = 0;
        this.rootView = cardView;
        this.btnBookmark = imageView;
        this.cardContributions = cardView2;
        this.cardInterestType = materialCardView;
        this.chipInterestType = chip;
        this.guidelineLeftMargin = guideline;
        this.guidelineRightMargin = guideline2;
        this.imgCover = imageView2;
        this.imgCoverContainer = cardView3;
        this.imgUser = imageView3;
        this.lytParent = cardView4;
        this.tvContributionCount = textView;
        this.tvLabelContributions = textView2;
        this.tvTitle = textView3;
    }

    /**
     * Used by bind with $r8$classId 1, filling fields by position. btnBookmark holds imgCover,
     * imgUser holds imgPlay, cardContributions holds grpVideoOverlay and lytParent holds
     * lytVideoLength. cardInterestType and chipInterestType get the player control and player
     * views, and the three tv fields get tvBy, tvFeaturedByUser and tvFeaturedCommentBody.
     */
    public ListItemRecordCardChallengeBinding(ConstraintLayout constraintLayout, Group group, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ConstraintLayout constraintLayout2, PlayerControlView playerControlView, PlayerView playerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view, View view2) {
        this.$r8$classId = 1;
        this.rootView = constraintLayout;
        this.cardContributions = group;
        this.btnBookmark = imageView;
        this.imgCover = imageView2;
        this.imgUser = imageView3;
        this.imgCoverContainer = imageView4;
        this.lytParent = constraintLayout2;
        this.cardInterestType = playerControlView;
        this.chipInterestType = playerView;
        this.tvContributionCount = textView;
        this.tvLabelContributions = textView2;
        this.tvTitle = textView3;
        this.guidelineLeftMargin = textView4;
        this.guidelineRightMargin = view;
    }

    @Override
    public final View getRoot() {
        // Any value other than 0 takes the ConstraintLayout cast, which matches only the second
        // constructor.
        switch (this.$r8$classId) {
            case 0:
                return (CardView) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

  /**
   * Inflates list_item_record_card_challenge and binds it as classId 0.
   */
  @NonNull
  public static ListItemRecordCardChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the other bindings, inflate does its own lookups instead of calling bind, because
    // bind builds the classId 1 shape from different ids.
    View root = inflater.inflate(R.layout.list_item_record_card_challenge, parent, false);
    // The view is attached before any lookup, so if a child is missing the exception is thrown
    // with the root already added to parent; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // Checks run in this order, and id is reassigned before each so that the throw below names
      // the first view that is absent.
      id = R.id.btnBookmark;
      ImageView btnBookmark = (ImageView) ViewBindings.findChildViewById(root, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.cardContributions;
      CardView cardContributions = (CardView) ViewBindings.findChildViewById(root, id);
      if (cardContributions == null) {
        break missingId;
      }

      id = R.id.cardInterestType;
      MaterialCardView cardInterestType = (MaterialCardView) ViewBindings.findChildViewById(root, id);
      if (cardInterestType == null) {
        break missingId;
      }

      id = R.id.chipInterestType;
      Chip chipInterestType = (Chip) ViewBindings.findChildViewById(root, id);
      if (chipInterestType == null) {
        break missingId;
      }

      id = R.id.guidelineLeftMargin;
      Guideline guidelineLeftMargin = (Guideline) ViewBindings.findChildViewById(root, id);
      if (guidelineLeftMargin == null) {
        break missingId;
      }

      id = R.id.guidelineRightMargin;
      Guideline guidelineRightMargin = (Guideline) ViewBindings.findChildViewById(root, id);
      if (guidelineRightMargin == null) {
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

      id = R.id.imgUser;
      ImageView imgUser = (ImageView) ViewBindings.findChildViewById(root, id);
      if (imgUser == null) {
        break missingId;
      }

      // The root itself serves as lytParent, so no lookup or null check is needed; like the
      // constructor call, this cast requires a CardView root.
      CardView lytParent = (CardView) root;

      id = R.id.spcTitleTop;
      // spcTitleTop must exist for binding to succeed; if it is absent, the method throws like any
      // other miss.
      Space spcTitleTop = (Space) ViewBindings.findChildViewById(root, id);
      if (spcTitleTop == null) {
        break missingId;
      }

      id = R.id.tvContributionCount;
      TextView tvContributionCount = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvContributionCount == null) {
        break missingId;
      }

      id = R.id.tvLabelContributions;
      TextView tvLabelContributions = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvLabelContributions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListItemRecordCardChallengeBinding((CardView) root, btnBookmark, cardContributions,
          cardInterestType, chipInterestType, guidelineLeftMargin, guidelineRightMargin, imgCover,
          imgCoverContainer, imgUser, lytParent, spcTitleTop, tvContributionCount,
          tvLabelContributions, tvTitle);
    }
    // Reached only through a break; id names the lookup that returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds view_featured_record_content_video as classId 1. Following that constructor's parameter
   * order, imgFeaturedCommentUser lands in imgCover, imgUserIcon in imgCoverContainer, tvUsername
   * in guidelineLeftMargin and vwUserClickArea in guidelineRightMargin.
   */
  @NonNull
  public static ListItemRecordCardChallengeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null: a tree lacking both imgPlay and tvBy reports imgPlay,
      // because tvBy is never searched.
      id = R.id.grpVideoOverlay;
      Group grpVideoOverlay = (Group) ViewBindings.findChildViewById(rootView, id);
      if (grpVideoOverlay == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgFeaturedCommentUser;
      ImageView imgFeaturedCommentUser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFeaturedCommentUser == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgUserIcon;
      ImageView imgUserIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgUserIcon == null) {
        break missingId;
      }

      id = R.id.lytVideoLength;
      ConstraintLayout lytVideoLength = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytVideoLength == null) {
        break missingId;
      }

      id = R.id.playerControlView;
      PlayerControlView playerControlView = (PlayerControlView) ViewBindings.findChildViewById(rootView, id);
      if (playerControlView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvBy;
      TextView tvBy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBy == null) {
        break missingId;
      }

      id = R.id.tvFeaturedByUser;
      TextView tvFeaturedByUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedByUser == null) {
        break missingId;
      }

      id = R.id.tvFeaturedCommentBody;
      TextView tvFeaturedCommentBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedCommentBody == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.vwUserClickArea;
      // vwUserClickArea and vwGradient are taken as plain Views, so any view type with these ids
      // passes.
      View vwUserClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vwUserClickArea == null) {
        break missingId;
      }

      id = R.id.vwGradient;
      View vwGradient = ViewBindings.findChildViewById(rootView, id);
      if (vwGradient == null) {
        break missingId;
      }

      // Arguments reach the classId 1 constructor by position, not by name, so reordering two
      // arguments of the same type would still compile but would move views into other fields.
      return new ListItemRecordCardChallengeBinding((ConstraintLayout) rootView, grpVideoOverlay,
          imgCover, imgFeaturedCommentUser, imgPlay, imgUserIcon, lytVideoLength, playerControlView,
          playerView, tvBy, tvFeaturedByUser, tvFeaturedCommentBody, tvUsername, vwUserClickArea,
          vwGradient);
    }
    // id holds the first missing id, resolved against rootView's resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
