/*
 * Gives typed access to the title and body text views of a document record shown in the quick
 * viewer. inflate creates the layout and passes it to bind. bind finds both text views under the
 * root or throws for the first one that is absent.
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

import com.melmenex.android.melmenex.R;

/**
 * Binding for view_record_quick_viewer_content_text: a document record's title and body in the
 * quick viewer.
 */
public final class ViewRecordQuickViewerContentTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTextBody;

  @NonNull
  public final TextView tvTextTitle;

  /**
   * Stores the root and its two text views; bind calls this constructor after finding both.
   */
  public ViewRecordQuickViewerContentTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTextBody, @NonNull TextView tvTextTitle) {
    this.rootView = rootView;
    this.tvTextBody = tvTextBody;
    this.tvTextTitle = tvTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordQuickViewerContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordQuickViewerContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent for layout parameters only. It is added to parent
    // afterwards only if attachToParent is true, in which case parent must be given.
    View root = inflater.inflate(R.layout.view_record_quick_viewer_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordQuickViewerContentTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The body is looked up before the title, so if both are missing, the message names
      // tvTextBody.
      id = R.id.tvTextBody;
      TextView tvTextBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextBody == null) {
        break missingId;
      }

      id = R.id.tvTextTitle;
      TextView tvTextTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      // The root cast requires the layout to start with a ConstraintLayout.
      return new ViewRecordQuickViewerContentTextBinding((ConstraintLayout) rootView, tvTextBody,
          tvTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
