package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a ScrollView, not a ConstraintLayout, so getRoot returns the scroll container.
 */
public final class FragmentSignupMainBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageButton btnFacebook;

  @NonNull
  public final ImageButton btnGoogle;

  @NonNull
  public final ImageButton btnTwitter;

  @NonNull
  public final CardView cardEmailSignUp;

  @NonNull
  public final TextView tvLogin;

  /**
   * All eighteen views must be non-null. Only the three social buttons, cardEmailSignUp and
   * tvLogin are kept; the guidelines, spaces, images and other texts are dropped.
   */
  public FragmentSignupMainBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnFacebook, @NonNull ImageButton btnGoogle,
      @NonNull ImageButton btnTwitter, @NonNull CardView cardEmailSignUp,
      @NonNull CardView cardSocial, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineTop,
      @NonNull ImageView imgLogo, @NonNull ImageView imgBackground,
      @NonNull ImageView imgDecor, @NonNull Space spaceTop, @NonNull Space spaceBottom,
      @NonNull TextView tvHeader, @NonNull TextView tvSubheader, @NonNull TextView tvFooter,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnTwitter = btnTwitter;
    this.cardEmailSignUp = cardEmailSignUp;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
