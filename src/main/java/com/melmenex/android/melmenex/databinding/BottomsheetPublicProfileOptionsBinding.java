/*
 * Binds the bottomsheet_public_profile_options layout to typed references for its
 * block-or-unblock, cancel and report buttons. inflate builds the tree and hands its root to bind.
 * bind looks up the three buttons in order and passes them with the root to the constructor. If a
 * button is missing, bind throws a NullPointerException naming its id.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melmenex.android.melmenex.R;

public final class BottomsheetPublicProfileOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBlockUnBlockProfile;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnReportProfile;

  /**
   * Stores every view it is given. Unlike several screen bindings, this sheet has no required view
   * without a field.
   */
  public BottomsheetPublicProfileOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBlockUnBlockProfile, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnReportProfile) {
    this.rootView = rootView;
    this.btnBlockUnBlockProfile = btnBlockUnBlockProfile;
    this.btnCancel = btnCancel;
    this.btnReportProfile = btnReportProfile;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetPublicProfileOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the sheet's root is not attached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPublicProfileOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_public_profile_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPublicProfileOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. If a button is missing, the block is left with id
    // naming it, and later buttons are not searched.
    missingId: {
      id = R.id.btnBlockUnBlockProfile;
      MaterialButton btnBlockUnBlockProfile = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBlockUnBlockProfile == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnReportProfile;
      MaterialButton btnReportProfile = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnReportProfile == null) {
        break missingId;
      }

      return new BottomsheetPublicProfileOptionsBinding(
          (ConstraintLayout) rootView, btnBlockUnBlockProfile, btnCancel, btnReportProfile);
    }
    // Turns the first missing id into its resource name, for example one ending in id/btnCancel if
    // only the cancel button is absent, and throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
