package com.melmenex.android.melmenex.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewRecordShowContentTextBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was built for.
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTextBody;

  @NonNull
  public final TextView tvTextTitle;

  /**
   * classId is stored as given and never checked, so callers must pass the value that matches the
   * layout these views came from.
   */
  public ViewRecordShowContentTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTextBody, @NonNull TextView tvTextTitle, int classId) {
    this.classId = classId;
    this.rootView = rootView;
    this.tvTextBody = tvTextBody;
    this.tvTextTitle = tvTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
