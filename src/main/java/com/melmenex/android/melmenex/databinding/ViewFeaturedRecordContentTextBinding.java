package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * vwBackground and vwGradient are typed Object. Cast them by classId: plain Views for 0, an
 * ImageView and a RecyclerView for 1.
 */
public final class ViewFeaturedRecordContentTextBinding implements ViewBinding {
  // 0 for plain background views, 1 for an image background and a list as gradient
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFeaturedCommentUser;

  @NonNull
  public final ImageView imgUserIcon;

  @NonNull
  public final Object vwBackground;

  @NonNull
  public final Object vwGradient;

  @NonNull
  public final TextView tvBy;

  @NonNull
  public final TextView tvFeaturedByUser;

  @NonNull
  public final TextView tvFeaturedCommentBody;

  @NonNull
  public final TextView tvTextBody;

  @NonNull
  public final TextView tvTextTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Here background and gradient come last, after the text views. The many TextView parameters are
   * positional, so swapped arguments still compile.
   */
  public ViewFeaturedRecordContentTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFeaturedCommentUser, @NonNull ImageView imgUserIcon,
      @NonNull ConstraintLayout layout, @NonNull TextView tvBy,
      @NonNull TextView tvFeaturedByUser, @NonNull TextView tvFeaturedCommentBody,
      @NonNull TextView tvTextBody, @NonNull TextView tvTextTitle, @NonNull TextView tvUsername,
      @NonNull View vwBackground, @NonNull View vwGradient) {
    classId = 0;
    this.rootView = rootView;
    this.imgFeaturedCommentUser = imgFeaturedCommentUser;
    this.imgUserIcon = imgUserIcon;
    this.tvBy = tvBy;
    this.tvFeaturedByUser = tvFeaturedByUser;
    this.tvFeaturedCommentBody = tvFeaturedCommentBody;
    this.tvTextBody = tvTextBody;
    this.tvTextTitle = tvTextTitle;
    this.tvUsername = tvUsername;
    this.vwBackground = vwBackground;
    this.vwGradient = vwGradient;
  }

  /**
   * Here background and gradient come before tvBy. featuredCommentGroup is accepted, but no field
   * holds it.
   */
  public ViewFeaturedRecordContentTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group featuredCommentGroup, @NonNull ImageView imgFeaturedCommentUser,
      @NonNull ImageView imgUserIcon, @NonNull ImageView vwBackground,
      @NonNull RecyclerView vwGradient,
      @NonNull TextView tvBy, @NonNull TextView tvFeaturedByUser,
      @NonNull TextView tvFeaturedCommentBody, @NonNull TextView tvTextBody,
      @NonNull TextView tvTextTitle, @NonNull TextView tvUsername) {
    classId = 1;
    this.rootView = rootView;
    this.imgFeaturedCommentUser = imgFeaturedCommentUser;
    this.imgUserIcon = imgUserIcon;
    this.vwBackground = vwBackground;
    this.vwGradient = vwGradient;
    this.tvBy = tvBy;
    this.tvFeaturedByUser = tvFeaturedByUser;
    this.tvFeaturedCommentBody = tvFeaturedCommentBody;
    this.tvTextBody = tvTextBody;
    this.tvTextTitle = tvTextTitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
