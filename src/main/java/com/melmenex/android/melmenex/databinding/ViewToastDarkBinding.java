/*
 * Binds a ConstraintLayout root and one TextView along two paths: bind looks up tvMessage in an
 * existing view and tags the result 0, while inflate inflates list_item_tag_contribution_text,
 * stores its tvTitle in tvMessage and tags the result 1. Either path throws NullPointerException
 * naming the missing id when the TextView is absent, and getRoot returns rootView whatever the
 * tag.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ViewToastDarkBinding implements ViewBinding {
  /**
   * Only records which factory built the binding; getRoot and getRoot_2 return the same field for
   * any value.
   */
  public final int $r8$classId;
  public final ConstraintLayout rootView;
  public final TextView tvMessage;

  /**
   * The caller chooses $r8$classId. inflate passes 1.
   */
  public ViewToastDarkBinding(ConstraintLayout rootView, TextView tvMessage, int $r8$classId) {
    this.$r8$classId = $r8$classId;
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  public static ViewToastDarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Adds root to parent before the lookup when attachToParent is true, so parent must then be
    // non-null, and root stays attached if tvTitle is missing.
    View root = inflater.inflate(R.layout.list_item_tag_contribution_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TextView tvMessage = (TextView) ViewBindings.findChildViewById(root, R.id.tvTitle);
    if (tvMessage != null) {
      return new ViewToastDarkBinding((ConstraintLayout) root, tvMessage, 1);
    }
    // id is set only on this failure path, to name tvTitle in the message.
    int id = R.id.tvTitle;
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  @Override
  public View getRoot() {
    switch (this.$r8$classId) {
      default:
        return getRoot_2();
    }
  }

  public ConstraintLayout getRoot_2() {
    switch (this.$r8$classId) {
      default:
        return this.rootView;
    }
  }

  /**
   * Binds view_toast_dark as classId 0.
   */
  @NonNull
  public static ViewToastDarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvMessage;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ViewToastDarkBinding((ConstraintLayout) rootView, tvMessage, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
