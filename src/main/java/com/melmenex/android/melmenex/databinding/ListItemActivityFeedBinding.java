package com.melmenex.android.melmenex.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemActivityFeedBinding implements ViewBinding {
  /**
   * Set once in the constructor and any int is accepted. A value of 1 takes one branch and every
   * other value takes the other.
   */
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final ConstraintLayout lytParent;

  @NonNull
  public final TextView tvDescription;

  public ListItemActivityFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardCover, @NonNull ImageView imgCover, @NonNull ImageView imgUser,
      @NonNull ConstraintLayout lytParent, @NonNull TextView tvDescription, int classId) {
    // Both branches bind the same views; classId only records which variant was created.
    this.classId = classId;
    if (classId != 1) {
      this.rootView = rootView;
      this.cardCover = cardCover;
      this.imgCover = imgCover;
      this.imgUser = imgUser;
      this.lytParent = lytParent;
      this.tvDescription = tvDescription;
      return;
    }
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.imgCover = imgCover;
    this.imgUser = imgUser;
    this.lytParent = lytParent;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Every classId, including values other than 0, returns the same rootView.
    switch (classId) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
