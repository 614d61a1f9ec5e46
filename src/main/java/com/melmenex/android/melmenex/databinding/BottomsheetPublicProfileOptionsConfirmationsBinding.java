/*
 * Binds the bottomsheet_public_profile_options_confirmations layout to typed references for a yes
 * button, a no button and a title text. inflate builds the tree and hands its root to bind, which
 * looks up those three children in order and passes them with the root to the constructor. If any
 * is missing, bind throws a NullPointerException naming its id.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melmenex.android.melmenex.R;

public final class BottomsheetPublicProfileOptionsConfirmationsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final MaterialButton btnYes;

  @NonNull
  public final TextView tvBlockTitle;

  /**
   * Keeps every view it receives, so each required view is also reachable as a field.
   */
  public BottomsheetPublicProfileOptionsConfirmationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNo, @NonNull MaterialButton btnYes,
      @NonNull TextView tvBlockTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.tvBlockTitle = tvBlockTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetPublicProfileOptionsConfirmationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPublicProfileOptionsConfirmationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_public_profile_options_confirmations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPublicProfileOptionsConfirmationsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search. A break leaves it naming the first missing child, and later
    // lookups are skipped.
    missingId: {
      id = R.id.btnNo;
      MaterialButton btnNo = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      MaterialButton btnYes = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.tvBlockTitle;
      TextView tvBlockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlockTitle == null) {
        break missingId;
      }

      return new BottomsheetPublicProfileOptionsConfirmationsBinding(
          (ConstraintLayout) rootView, btnNo, btnYes, tvBlockTitle);
    }
    // Reports the missing view by resource name. For example, if both btnYes and tvBlockTitle are
    // absent, only btnYes is named, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
