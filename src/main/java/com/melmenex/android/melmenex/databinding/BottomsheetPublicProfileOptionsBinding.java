package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class BottomsheetPublicProfileOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * One button serves both block and unblock. This binding holds no state that tells which of the
   * two applies.
   */
  @NonNull
  public final MaterialButton btnBlockUnBlockProfile;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnReportProfile;

  /**
   * All three buttons share one type, so argument order alone decides which field each view lands
   * in.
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
}
