/*
 * Inflates or binds the interest-picker layout, a ConstraintLayout with a finish MaterialButton
 * and an interests RecyclerView. The inflate overloads inflate R.layout.fragment_interest_picker
 * and pass the root to bind. bind checks seven child ids in order and throws on the first one
 * missing before building the holder.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melmenex.android.melmenex.R;

public final class FragmentInterestPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnFinish;

    @NonNull
    public final RecyclerView rvInterests;

    /**
     * Several parameter names differ from the ids bind looks up for them, so the ids in bind, not
     * these names, say which views must exist.
     */
    public FragmentInterestPickerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnFinish,
            @NonNull Guideline guideline, @NonNull Guideline guideline0, @NonNull ImageView imgDivider,
            @NonNull RecyclerView rvInterests, @NonNull TextView tvInterestDetail, @NonNull TextView tvInterestTitle) {
        this.rootView = rootView;
        this.btnFinish = btnFinish;
        this.rvInterests = rvInterests;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentInterestPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_interest_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterestPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnFinish;
      MaterialButton btnFinish = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // The local guideline comes from R.id.guidelineLeftMargin and guideline0 from
      // R.id.guidelineRightMargin; an error message reports the id name, not the variable name.
      id = R.id.guidelineLeftMargin;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelineRightMargin;
      Guideline guideline0 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline0 == null) {
        break missingId;
      }

      // imgDivider is filled from R.id.imgArrow, so a missing imgArrow is what the message would
      // name.
      id = R.id.imgArrow;
      ImageView imgDivider = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDivider == null) {
        break missingId;
      }

      id = R.id.rvInterests;
      RecyclerView rvInterests = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInterests == null) {
        break missingId;
      }

      // tvInterestDetail comes from R.id.tvLabelExpressYourself and tvInterestTitle, below, from
      // R.id.tvLabelHelpFind.
      id = R.id.tvLabelExpressYourself;
      TextView tvInterestDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInterestDetail == null) {
        break missingId;
      }

      id = R.id.tvLabelHelpFind;
      TextView tvInterestTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInterestTitle == null) {
        break missingId;
      }

      // Positional arguments: the guideline, image and text pairs share types, so their order must
      // match the constructor's parameter list exactly.
      return new FragmentInterestPickerBinding(
          (ConstraintLayout) rootView, btnFinish, guideline, guideline0, imgDivider, rvInterests,
          tvInterestDetail, tvInterestTitle);
    }
    // Example: if rvInterests is missing, the four lookups before it passed, id is
    // R.id.rvInterests and the message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
