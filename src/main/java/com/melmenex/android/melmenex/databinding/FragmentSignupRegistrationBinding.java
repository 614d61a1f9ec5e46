/*
 * Binds the sign-up registration form, whose root is a ScrollView. `inflate` builds the tree and
 * calls `bind`. `bind` resolves fourteen required descendants in a fixed order, throwing on the
 * first one missing. It then passes them to the constructor, which keeps the input fields, both
 * checkboxes, the continue button, the terms text, a ConstraintLayout `Group` and the password
 * `TextInputLayout`. The guidelines and heading texts are only verified to exist.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.melmenex.android.melmenex.R;

public final class FragmentSignupRegistrationBinding implements ViewBinding {
  /**
   * The layout's ScrollView root, returned by `getRoot`. `bind` casts to this type, so the root
   * element must be a ScrollView.
   */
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
   * A ConstraintLayout `Group` acts on the views it references by id, so changing its visibility
   * affects all of them together rather than a single view.
   */
  @NonNull
  public final Group groupNoOauth;

  @NonNull
  public final TextView tvTerms;

  // The newsletter box and the password field's layout, which the registration fragment reads.
  @NonNull
  public final CheckBox chbxNewsletter;

  /**
   * Assigned from the constructor's `tilPassword` argument, which `bind` finds under
   * `R.id.lytPassword`.
   */
  @NonNull
  public final TextInputLayout lytPassword;

  /**
   * The guidelines and the header, subheader and label texts must be non-null but are not
   * stored. editPassword is kept directly, not only through lytPassword.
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
    this.chbxNewsletter = chbxNewsletter;
    this.lytPassword = tilPassword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against `parent` without attaching gives `root` layout params for that parent
    // while keeping it as the ScrollView itself. `addView` then attaches it on request.
    View root = inflater.inflate(R.layout.fragment_signup_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // `id` is set before each lookup, so a `break` leaves it on the first id that was not found.
    // For example, if `R.id.editPassword` is absent, the five views before it were found, and the
    // exception names `editPassword`.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.chbxNewsletter;
      CheckBox chbxNewsletter = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chbxNewsletter == null) {
        break missingId;
      }

      id = R.id.chbxTerms;
      CheckBox chbxTerms = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chbxTerms == null) {
        break missingId;
      }

      id = R.id.editDateOfBirth;
      EditText editDateOfBirth = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editDateOfBirth == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editPassword;
      // `editPassword` is looked up by its own id, independently of `lytPassword`. The layout must
      // therefore supply both ids.
      EditText editPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      // The `Group` helper is found with the same child lookup as ordinary views, so it must carry
      // this id in the layout.
      id = R.id.groupNoOauth;
      Group groupNoOauth = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupNoOauth == null) {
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

      // Both `TextInputLayout` and its id are required. A missing layout id stops the bind here,
      // even if `editPassword` was already found.
      id = R.id.lytPassword;
      TextInputLayout tilPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSubheader;
      TextView tvSubheader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubheader == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Arguments go in by position. `chbxNewsletter` precedes `chbxTerms` here to match the
      // constructor, even though the field declarations list them in a different order.
      return new FragmentSignupRegistrationBinding(
          (ScrollView) rootView, btnContinue, chbxNewsletter, chbxTerms, editDateOfBirth, editEmail,
          editPassword, groupNoOauth, guidelineStart, guidelineEnd, tilPassword, tvHeader,
          tvSubheader, tvLabel, tvTerms);
    }
    // Reached only via a `break`. The failing id's resource name is placed in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
