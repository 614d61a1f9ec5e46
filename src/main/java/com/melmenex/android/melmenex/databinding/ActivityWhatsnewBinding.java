package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class ActivityWhatsnewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * Only the continue button is kept. The three groups, the images and the text views are accepted
   * but not exposed, so their content cannot be changed through this binding.
   */
  public ActivityWhatsnewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull Group grpPrimary, @NonNull Group grpSecodnary, @NonNull Group grpTertiary,
      @NonNull ImageView imgLogoLockup, @NonNull ImageView imgView1, @NonNull ImageView imgView2,
      @NonNull TextView tvBodyPrimary, @NonNull TextView tvBodySecondary,
      @NonNull TextView tvBodyTertiary, @NonNull TextView tvOutro, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitlePrimary, @NonNull TextView tvTitleSecondary) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
