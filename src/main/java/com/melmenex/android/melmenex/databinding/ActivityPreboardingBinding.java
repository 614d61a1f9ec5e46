package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.rd.PageIndicatorView;

/**
 * Final view references for the preboarding screen, assigned once by the constructor.
 */
public final class ActivityPreboardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSignUpEmail;

  @NonNull
  public final ImageView imgFacebook;

  @NonNull
  public final ImageView imgGoogle;

  @NonNull
  public final ImageView imgTwitter;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final ViewPager vwpgPreboarding;

  /**
   * Several parameters share a type: two Guidelines, three ImageViews and two TextViews. Callers
   * must keep the declared order, because a swap still compiles.
   */
  public ActivityPreboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSignUpEmail, @NonNull Guideline firstGuideline,
      @NonNull Guideline guideline2, @NonNull ImageView imgFacebook,
      @NonNull ImageView imgGoogle, @NonNull ImageView imgTwitter,
      @NonNull ConstraintLayout lytOptions, @NonNull TextView tvLinkToTerms,
      @NonNull TextView tvLogin, @NonNull View view, @NonNull PageIndicatorView vwPageIndicator,
      @NonNull ViewPager vwpgPreboarding) {
    this.rootView = rootView;
    this.btnSignUpEmail = btnSignUpEmail;
    this.imgFacebook = imgFacebook;
    this.imgGoogle = imgGoogle;
    this.imgTwitter = imgTwitter;
    this.tvLogin = tvLogin;
    this.vwpgPreboarding = vwpgPreboarding;
  }

  /**
   * Returns the ConstraintLayout given as rootView, the outermost view of this screen.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
