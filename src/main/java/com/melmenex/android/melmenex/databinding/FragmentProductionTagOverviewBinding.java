package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View references for the production tag overview screen.
 */
public final class FragmentProductionTagOverviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final CardView cardDescription;

  @NonNull
  public final CardView cardGradientCover;

  @NonNull
  public final CardView cardGradientDescription;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvDescription;

  /**
   * Four CardViews and then two ImageViews arrive in a row, and their order decides which card is
   * the cover and which the gradient. Only the assigned views become fields.
   */
  public FragmentProductionTagOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardCover, @NonNull CardView cardDescription,
      @NonNull CardView cardGradientCover, @NonNull CardView cardGradientDescription,
      @NonNull ImageView imgClose, @NonNull ImageView imgCover, @NonNull FrameLayout lytGradient,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.cardDescription = cardDescription;
    this.cardGradientCover = cardGradientCover;
    this.cardGradientDescription = cardGradientDescription;
    this.imgClose = imgClose;
    this.imgCover = imgCover;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
