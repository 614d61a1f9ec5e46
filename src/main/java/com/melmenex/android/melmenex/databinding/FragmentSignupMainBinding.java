/*
 * Binds the main sign-up screen, whose root is a ScrollView. `inflate` creates the tree and calls
 * `bind`. `bind` resolves seventeen required descendants in a fixed order and throws on the first
 * one missing. It then passes them all, with the root, positionally to an eighteen-argument
 * constructor. Of these, the constructor keeps only the three social buttons, the email sign-up
 * card and the login text as fields, beside the root. Callers attach listeners through those
 * fields, and everything else is checked for presence only.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class FragmentSignupMainBinding implements ViewBinding {
  /**
   * The ScrollView root of the layout, returned by `getRoot`. `bind` casts to this type, so the
   * layout's root element must be a ScrollView.
   */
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
   * Twelve of the view arguments are required to be non-null but are not stored. Their presence is
   * enforced only by the lookups in `bind`.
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

  @NonNull
  public static FragmentSignupMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using `parent` with `attachToParent` false gives `root` layout params for that parent
    // without attaching it, so `root` is the ScrollView itself. The optional `addView` then
    // attaches it.
    View root = inflater.inflate(R.layout.fragment_signup_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupMainBinding bind(@NonNull View rootView) {
    int id;
    // Before each of the seventeen lookups, `id` is set to the id being searched for, so a null
    // result breaks out with that id intact. For example, if `R.id.imgBlobs` is missing, the nine
    // preceding views were found, and the exception names `imgBlobs`.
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

      id = R.id.btnTwitter;
      ImageButton btnTwitter = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTwitter == null) {
        break missingId;
      }

      id = R.id.cardEmailSignUp;
      CardView cardEmailSignUp = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardEmailSignUp == null) {
        break missingId;
      }

      // The card found under `R.id.cardOauthSignUp` is what the constructor receives as
      // `cardSocial`.
      id = R.id.cardOauthSignUp;
      CardView cardSocial = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardSocial == null) {
        break missingId;
      }

      // The three guideline ids are looked up in this order and fill `guidelineStart`,
      // `guidelineEnd` and `guidelineTop` in turn. The pairing is fixed by sequence, not by
      // matching names.
      id = R.id.guidelineArt1RightMargin;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineLeftMargin;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineRightMargin;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // Likewise, `R.id.imgArt1`, `R.id.imgBlobs` and `R.id.imgEnvelope` fill `imgLogo`,
      // `imgBackground` and `imgDecor`. The two space ids fill `spaceTop` and `spaceBottom` in
      // lookup order.
      id = R.id.imgArt1;
      ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgBlobs;
      ImageView imgBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgEnvelope;
      ImageView imgDecor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDecor == null) {
        break missingId;
      }

      id = R.id.spcBlobsMarginEnd;
      Space spaceTop = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.spcBlobsMarginTop;
      Space spaceBottom = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      // The three label ids fill `tvHeader`, `tvSubheader` and `tvFooter` in that order. None of
      // them is kept after construction.
      id = R.id.tvLabelContinue;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvLabelEmailSignUp;
      TextView tvSubheader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubheader == null) {
        break missingId;
      }

      id = R.id.tvLabelTitle;
      TextView tvFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Arguments are matched purely by position. Reordering either this call or the constructor
      // signature would silently route a view into the wrong parameter whenever the types agree.
      return new FragmentSignupMainBinding(
          (ScrollView) rootView, btnFacebook, btnGoogle, btnTwitter, cardEmailSignUp, cardSocial,
          guidelineStart, guidelineEnd, guidelineTop, imgLogo, imgBackground, imgDecor, spaceTop,
          spaceBottom, tvHeader, tvSubheader, tvFooter, tvLogin);
    }
    // Reached only after a `break`. The failing id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
