/*
 * Binds the view_record_show_content_text layout. inflate creates the views and hands the root to
 * bind, which looks up the body and title TextViews in turn. It returns a classId 0 binding when
 * both exist and otherwise throws a NullPointerException naming the first missing id.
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
   * classId is taken from the caller, and bind passes 0.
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

  @NonNull
  public static ViewRecordShowContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so a given parent only supplies layout params. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_record_show_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordShowContentTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTextBody;
      TextView tvTextBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextBody == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so after a break it names the view that failed. The
      // body is checked first, so when both views are absent the message names tvTextBody.
      id = R.id.tvTextTitle;
      TextView tvTextTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewRecordShowContentTextBinding((ConstraintLayout) rootView, tvTextBody,
          tvTextTitle, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
