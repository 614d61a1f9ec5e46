package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Only the FrameLayout root is bound, and getRoot returns it directly.
 */
public final class DialogRecordQuickViewerExpandedContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public DialogRecordQuickViewerExpandedContentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
