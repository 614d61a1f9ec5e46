package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melmenex.android.melmenex.R;

public final class FragmentFlaggingViolationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnCopyright;

    @NonNull
    public final MaterialButton btnHarmful;

    @NonNull
    public final MaterialButton btnSpam;

    @NonNull
    public final MaterialButton btnTos;

    public FragmentFlaggingViolationBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnCopyright, @NonNull MaterialButton btnHarmful, @NonNull MaterialButton btnSpam,
            @NonNull MaterialButton btnTos, @NonNull Guideline guideline0, @NonNull Guideline guideline1,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCopyright = btnCopyright;
        this.btnHarmful = btnHarmful;
        this.btnSpam = btnSpam;
        this.btnTos = btnTos;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentFlaggingViolationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlaggingViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps attaching under the
    // attachToParent flag; passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_flagging_violation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlaggingViolationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw, with id still set to that lookup's
    // id; success runs all seven checks and returns inside the block.
    missingId: {
      id = R.id.btnCopyright;
      MaterialButton btnCopyright = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCopyright == null) {
        break missingId;
      }

      id = R.id.btnHarmful;
      MaterialButton btnHarmful = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnHarmful == null) {
        break missingId;
      }

      id = R.id.btnSpam;
      MaterialButton btnSpam = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSpam == null) {
        break missingId;
      }

      // The four button lookups come first, so a layout missing a button is reported before any
      // missing guideline or title.
      id = R.id.btnTos;
      MaterialButton btnTos = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTos == null) {
        break missingId;
      }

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

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Constructor arguments are positional and the four buttons share a type, so swapping two
      // here would still compile but store the wrong button in a field.
      return new FragmentFlaggingViolationBinding(
          (ConstraintLayout) rootView, btnCopyright, btnHarmful, btnSpam, btnTos, guideline0,
          guideline1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
