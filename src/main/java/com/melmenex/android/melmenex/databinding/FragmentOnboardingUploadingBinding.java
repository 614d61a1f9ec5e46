/*
 * Binds the fragment_onboarding_uploading layout, a ConstraintLayout root with an icon, an upload
 * progress bar and a label. The class has no bind method and no one-argument inflate: its single
 * inflate builds the tree and performs the id checks itself. The root is kept twice, as rootView
 * and as lytParent. Besides those, only the icon and the progress bar are stored.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class FragmentOnboardingUploadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Holds the same object as rootView; it is taken from the inflated root, not looked up by id.
   */
  @NonNull
  public final ConstraintLayout lytParent;

  @NonNull
  public final ProgressBar pbarUploading;

  /**
   * Both guidelines and tvLabel are required by inflate but discarded here.
   */
  public FragmentOnboardingUploadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeftMargin, @NonNull Guideline guidelineRightMargin,
      @NonNull ImageView imgIcon, @NonNull ConstraintLayout lytParent,
      @NonNull ProgressBar pbarUploading, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.lytParent = lytParent;
    this.pbarUploading = pbarUploading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent before the checks below, so a failed
    // check throws after the view is already in parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_uploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Remembers the id of the last looked-up view so a missing one can be reported by name.
    int id;
    // A break from any failed lookup skips the constructor call and lands on the throw below.
    missingId: {
      id = R.id.guidelineLeftMargin;
      Guideline guidelineLeftMargin = (Guideline) ViewBindings.findChildViewById(root, id);
      if (guidelineLeftMargin == null) {
        break missingId;
      }

      id = R.id.guidelineRightMargin;
      Guideline guidelineRightMargin = (Guideline) ViewBindings.findChildViewById(root, id);
      if (guidelineRightMargin == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (imgIcon == null) {
        break missingId;
      }

      // The root itself is used as lytParent, so it must be a ConstraintLayout; this cast and the
      // one in the constructor call apply to the same object.
      ConstraintLayout lytParent = (ConstraintLayout) root;

      id = R.id.pbarUploading;
      ProgressBar pbarUploading = (ProgressBar) ViewBindings.findChildViewById(root, id);
      if (pbarUploading == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new FragmentOnboardingUploadingBinding((ConstraintLayout) root, guidelineLeftMargin,
          guidelineRightMargin, imgIcon, lytParent, pbarUploading, tvLabel);
    }
    // Names the missing view from the id set just before the failed lookup, for example
    // R.id.pbarUploading if the progress bar is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
