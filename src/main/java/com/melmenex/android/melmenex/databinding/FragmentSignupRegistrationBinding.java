package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The root is a ScrollView, so getRoot returns the scroll container rather than the form layout.
 */
public final class FragmentSignupRegistrationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final CheckBox chbxTerms;

  @NonNull
  public final EditText editDateOfBirth;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPassword;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references together.
   */
  @NonNull
  public final Group groupNoOauth;

  @NonNull
  public final TextView tvTerms;

  /**
   * chbxNewsletter, tilPassword, the guidelines and the header, subheader and label texts must be
   * non-null but are not stored. editPassword is kept directly, not through tilPassword.
   */
  public FragmentSignupRegistrationBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnContinue, @NonNull CheckBox chbxNewsletter,
      @NonNull CheckBox chbxTerms, @NonNull EditText editDateOfBirth,
      @NonNull EditText editEmail, @NonNull EditText editPassword, @NonNull Group groupNoOauth,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
      @NonNull TextInputLayout tilPassword, @NonNull TextView tvHeader,
      @NonNull TextView tvSubheader, @NonNull TextView tvLabel, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.chbxTerms = chbxTerms;
    this.editDateOfBirth = editDateOfBirth;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.groupNoOauth = groupNoOauth;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
