/*
 * Binds the sign-up profile picture step. `inflate` creates the view tree and passes its root to
 * `bind`. `bind` finds eight required descendants in order, throws naming the first missing id,
 * and builds the holder. The next button, the picture card, the avatar image and the greeting text
 * are exposed as fields. The guidelines, the badge and the hint are checked for presence only.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melmenex.android.melmenex.R;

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

  /**
   * `guidelineStart`, `guidelineEnd`, `imgBadge` and `tvHint` must be non-null but are dropped
   * after construction. The root and four views are stored.
   */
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

  @NonNull
  public static FragmentSignupProfilepicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place `getRoot()` in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupProfilepicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against `parent` without attaching builds matching layout params and keeps `root`
    // as the layout root. The optional `addView` attaches it before binding.
    View root = inflater.inflate(R.layout.fragment_signup_profilepic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupProfilepicBinding bind(@NonNull View rootView) {
    int id;
    // `id` always holds the lookup in progress, so breaking out leaves it naming the first absent
    // view. For example, if `imgBadge` is missing, the button, card and both guidelines were
    // found, and the exception reports `R.id.imgBadge`.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cardProfilePic;
      CardView cardProfilePic = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardProfilePic == null) {
        break missingId;
      }

      // The guidelines are required even though they are not stored, so removing either from the
      // layout makes `bind` throw.
      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.imgBadge;
      ImageView imgBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      // `imgAvatar` is checked after `imgBadge`. When both are missing, the exception names the
      // badge.
      id = R.id.imgAvatar;
      ImageView imgAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tvHelloUser;
      TextView tvHelloUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHelloUser == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The constructor takes views by position, so this argument order must track its parameter
      // list. The root must also be a ConstraintLayout for the cast to succeed.
      return new FragmentSignupProfilepicBinding(
          (ConstraintLayout) rootView, btnNext, cardProfilePic, guidelineStart, guidelineEnd,
          imgBadge, imgAvatar, tvHelloUser, tvHint);
    }
    // Only reached through a `break`. The resource name of the failed id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
