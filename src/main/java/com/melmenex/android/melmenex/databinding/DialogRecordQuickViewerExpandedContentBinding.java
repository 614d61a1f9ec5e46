/*
 * Wraps the dialog_record_quick_viewer_expanded_content layout, whose only bound view is its
 * FrameLayout root; no child ids are looked up, so any FrameLayout root binds.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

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

  @NonNull
  public static DialogRecordQuickViewerExpandedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordQuickViewerExpandedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_record_quick_viewer_expanded_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordQuickViewerExpandedContentBinding bind(@NonNull View rootView) {
    // Gives a named NullPointerException for a null root; a root that is not a FrameLayout instead
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogRecordQuickViewerExpandedContentBinding((FrameLayout) rootView);
  }
}
