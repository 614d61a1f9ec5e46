/*
 * Inflates or binds the flagging-message layout, a ConstraintLayout with a flag MaterialButton, a
 * body EditText and a title TextView. Both inflate overloads end in bind, which checks six child
 * ids in a fixed order. It throws on the first one missing and otherwise builds the holder around
 * the root.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melmenex.android.melmenex.R;

public final class FragmentFlaggingMessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnFlag;

    @NonNull
    public final EditText editBody;

    @NonNull
    public final TextView tvTitle;

    public FragmentFlaggingMessageBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnFlag,
            @NonNull EditText editBody, @NonNull Guideline guideline0, @NonNull Guideline guideline1,
            @NonNull TextView tvBodyTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnFlag = btnFlag;
        this.editBody = editBody;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentFlaggingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent when it is non-null; attachment happens only when
   * attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static FragmentFlaggingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is always passed to bind, whether or not it was added to a parent.
    View root = inflater.inflate(R.layout.fragment_flagging_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlaggingMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the id
    // that was not found.
    missingId: {
      id = R.id.btnFlag;
      MaterialButton btnFlag = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFlag == null) {
        break missingId;
      }

      id = R.id.editBody;
      EditText editBody = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editBody == null) {
        break missingId;
      }

      // Both guidelines are checked for presence like the other views; a missing one aborts
      // binding.
      id = R.id.guideline0;
      Guideline guideline0 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline0 == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.tvBodyTitle;
      TextView tvBodyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBodyTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws ClassCastException otherwise, even
      // though every child lookup succeeded.
      return new FragmentFlaggingMessageBinding(
          (ConstraintLayout) rootView, btnFlag, editBody, guideline0, guideline1, tvBodyTitle,
          tvTitle);
    }
    // Example: with btnFlag and editBody found but guideline0 absent, id is R.id.guideline0 and
    // its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
