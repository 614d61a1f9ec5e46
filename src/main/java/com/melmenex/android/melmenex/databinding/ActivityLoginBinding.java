package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * rootView and lytParent are both ScrollView parameters. Only rootView is stored, and getRoot
   * returns it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageButton btnFacebook;

  @NonNull
  public final ImageButton btnGoogle;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final ImageButton btnTwitter;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final TextView tvForgotPassword;

  /**
   * cvLoginButtons, lytParent, lytPassword, both guidelines and both tvLabel views are accepted
   * but not kept as fields.
   */
  public ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnFacebook,
      @NonNull ImageButton btnGoogle, @NonNull MaterialButton btnLogin,
      @NonNull ImageButton btnTwitter, @NonNull CardView cvLoginButtons,
      @NonNull EditText editPassword, @NonNull EditText editUsername,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
      @NonNull ScrollView lytParent, @NonNull TextInputLayout lytPassword,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvLabelOne,
      @NonNull TextView tvLabelTwo) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnLogin = btnLogin;
    this.btnTwitter = btnTwitter;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.tvForgotPassword = tvForgotPassword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
