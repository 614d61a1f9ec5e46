/*
 * Inflates or binds the expanded text layout of the record quick viewer and holds its root
 * ConstraintLayout and its title and body TextViews. Both inflate overloads inflate without
 * attaching and end in bind. bind looks each child up by id and either returns a complete binding
 * or throws a NullPointerException naming the first id it could not find.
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
 * Binding for view_record_quick_viewer_expanded_content_text: a document record shown full
 * screen. As in generated bindings, rootView is private: getRoot returns it.
 */
public final class ViewRecordQuickViewerExpandedContentTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTextBody;

  @NonNull
  public final TextView tvTextTitle;

  public ViewRecordQuickViewerExpandedContentTextBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewRecordQuickViewerExpandedContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordQuickViewerExpandedContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent,
    // while the add below happens only when the caller asks for it.
    View root = inflater.inflate(R.layout.view_record_quick_viewer_expanded_content_text, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordQuickViewerExpandedContentTextBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // which the message below reports.
    missingId: {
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

      // The root is cast, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewRecordQuickViewerExpandedContentTextBinding((ConstraintLayout) rootView,
          tvTextBody, tvTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
