/*
 * Binds the sign-up username step. `inflate` creates the view tree and calls `bind`. `bind`
 * locates ten required descendants in order and throws naming the first that is missing. It then
 * builds the holder, which keeps only the username input, the next image and the text-limit label,
 * beside the root. All other views are verified to exist and then discarded.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class FragmentSignupUsernameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final TextView tvTextLimit;

  /**
   * Seven of the view arguments, including both guidelines and the title and subtitle texts, are
   * required but not stored.
   */
  public FragmentSignupUsernameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editUsername, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineEnd, @NonNull ImageView imgLogo, @NonNull ImageView imgBack,
      @NonNull ImageView imgDecor, @NonNull ImageView imgNext, @NonNull TextView tvTitle,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTextLimit) {
    this.rootView = rootView;
    this.editUsername = editUsername;
    this.imgNext = imgNext;
    this.tvTextLimit = tvTextLimit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against `parent` without attaching yields matching layout params while keeping
    // `root` as the layout's own root. The optional `addView` attaches it afterwards.
    View root = inflater.inflate(R.layout.fragment_signup_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupUsernameBinding bind(@NonNull View rootView) {
    int id;
    // `id` holds the id under lookup, so a null result breaks out with the culprit recorded. For
    // example, if `R.id.imgBack` is missing, the input, both guidelines and `imgLogo` were found,
    // and the exception names `imgBack`.
    missingId: {
      id = R.id.editUsername;
      EditText editUsername = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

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

      id = R.id.imgLogo;
      ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDecor;
      ImageView imgDecor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDecor == null) {
        break missingId;
      }

      // `imgNext` is cast to ImageView, so the view with this id must be an ImageView or a
      // subclass.
      id = R.id.imgNext;
      ImageView imgNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // `tvTextLimit` is the last lookup, so its absence is reported only when all nine earlier
      // views are present.
      id = R.id.tvTextLimit;
      TextView tvTextLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextLimit == null) {
        break missingId;
      }

      // Views are matched to constructor parameters by position. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new FragmentSignupUsernameBinding(
          (ConstraintLayout) rootView, editUsername, guidelineStart, guidelineEnd, imgLogo, imgBack,
          imgDecor, imgNext, tvTitle, tvSubtitle, tvTextLimit);
    }
    // Only a `break` reaches here. The failed id is converted to its resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
