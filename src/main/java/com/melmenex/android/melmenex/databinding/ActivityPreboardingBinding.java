/*
 * Binds the views of R.layout.activity_preboarding into one object with non-null fields. Both
 * inflate overloads create the tree and funnel into bind. bind searches the root's descendants for
 * twelve IDs in a fixed order and stops with a NullPointerException at the first one that is
 * missing. Several lookups store their result under a local name that differs from the ID, so an
 * error message reports the layout ID rather than the variable.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.melmenex.android.melmenex.R;
import com.rd.PageIndicatorView;

public final class ActivityPreboardingBinding implements ViewBinding {
  /**
   * Root of the tree, a ConstraintLayout; bind casts to this type and getRoot returns this same
   * object.
   */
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
   * Plain assignment of references; no argument is checked for null or for belonging to the same
   * tree.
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout params declared on the root element are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to derive layout params; false keeps the inflater from
    // attaching, which the next lines do by hand.
    View root = inflater.inflate(R.layout.activity_preboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding whose fields are all found views, or throws; it never returns a partly
   * filled instance.
   */
  @NonNull
  public static ActivityPreboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSignUpEmail;
      MaterialButton btnSignUpEmail = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSignUpEmail == null) {
        break missingId;
      }

      // The ID searched is guidelineLeftMargin, held locally as firstGuideline; a miss here
      // reports guidelineLeftMargin in the message.
      id = R.id.guidelineLeftMargin;
      Guideline firstGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.guidelineRightMargin;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imgFacebook;
      ImageView imgFacebook = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = R.id.imgGoogle;
      ImageView imgGoogle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGoogle == null) {
        break missingId;
      }

      id = R.id.imgTwitter;
      ImageView imgTwitter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTwitter == null) {
        break missingId;
      }

      // Searches lytSocialSignUp and keeps it as lytOptions; the ID, not the local name, is what
      // has to match the layout.
      id = R.id.lytSocialSignUp;
      ConstraintLayout lytOptions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytOptions == null) {
        break missingId;
      }

      id = R.id.tvLabelSignUpWith;
      TextView tvLinkToTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkToTerms == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.vwLine;
      // No cast for vwLine, so a view of any type with this ID is accepted; only its absence
      // breaks out.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Example: if every earlier ID is found but vwpgIndicator is missing, id holds
      // R.id.vwpgIndicator, vwpgPreboarding is never searched, and the thrown message names
      // vwpgIndicator.
      id = R.id.vwpgIndicator;
      PageIndicatorView vwPageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (vwPageIndicator == null) {
        break missingId;
      }

      id = R.id.vwpgPreboarding;
      ViewPager vwpgPreboarding = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vwpgPreboarding == null) {
        break missingId;
      }

      return new ActivityPreboardingBinding(
          (ConstraintLayout) rootView, btnSignUpEmail, firstGuideline, guideline2, imgFacebook,
          imgGoogle, imgTwitter, lytOptions, tvLinkToTerms, tvLogin, view, vwPageIndicator,
          vwpgPreboarding);
    }
    // The name is resolved through the resources of rootView, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
