package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Only btnNext, cardProfilePic, imgAvatar and tvHelloUser can be reached. The guidelines, imgBadge
 * and tvHint are required by the constructor but not stored.
 */
public final class FragmentSignupProfilepicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CardView cardProfilePic;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView tvHelloUser;

  public FragmentSignupProfilepicBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull CardView cardProfilePic,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
      @NonNull ImageView imgBadge, @NonNull ImageView imgAvatar, @NonNull TextView tvHelloUser,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardProfilePic = cardProfilePic;
    this.imgAvatar = imgAvatar;
    this.tvHelloUser = tvHelloUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
