/*
 * Binds activity_login, whose root is a ScrollView, to the four login buttons, two text fields and
 * the forgot-password text. bind resolves thirteen child ids in a fixed order and requires all of
 * them. Several local names differ from their resource ids, and error messages use the id names.
 * Seven views plus the root are kept as fields.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.melmenex.android.melmenex.R;

public final class ActivityLoginBinding implements ViewBinding {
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
   * Also receives the CardView, guidelines, lytParent, password layout and two labels, but stores
   * only the seven fields. lytParent is the root itself.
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

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the ScrollView root, which bind requires. Attaching happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out here with id still naming the view not found. Lookups
    // after it do not run.
    missingId: {
      id = R.id.btnFacebook;
      ImageButton btnFacebook = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      ImageButton btnGoogle = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnTwitter;
      ImageButton btnTwitter = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTwitter == null) {
        break missingId;
      }

      // The resource id is cardOauthSignUp while the local name is cvLoginButtons, so a missing
      // card is reported as cardOauthSignUp.
      id = R.id.cardOauthSignUp;
      CardView cvLoginButtons = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvLoginButtons == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editUsername;
      EditText editUsername = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      // The guidelines are found by the ids guidelineLeftMargin and guidelineRightMargin and held
      // as guidelineStart and guidelineEnd. Neither is stored.
      id = R.id.guidelineLeftMargin;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineRightMargin;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      // The root is itself lytParent. It is taken by a cast because findChildViewById searches
      // only below the root.
      ScrollView lytParent = (ScrollView) rootView;

      id = R.id.lytPassword;
      // Must be a material TextInputLayout. A view of another class here throws ClassCastException
      // rather than the missing-view error.
      TextInputLayout lytPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytPassword == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      // The labels are looked up by tvLabelContinue and tvLabelLogin but named tvLabelOne and
      // tvLabelTwo locally. Error messages use the resource names.
      id = R.id.tvLabelContinue;
      TextView tvLabelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOne == null) {
        break missingId;
      }

      id = R.id.tvLabelLogin;
      TextView tvLabelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTwo == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. The root is cast to ScrollView again for rootView.
      return new ActivityLoginBinding(
          (ScrollView) rootView, btnFacebook, btnGoogle, btnLogin, btnTwitter, cvLoginButtons,
          editPassword, editUsername, guidelineStart, guidelineEnd, lytParent, lytPassword,
          tvForgotPassword, tvLabelOne, tvLabelTwo);
    }
    // For instance, an absent tvLabelLogin yields a message ending in the full resource name of
    // tvLabelLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
