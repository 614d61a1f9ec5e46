/*
 * Binds the fragment_onboarding_voice_acting layout, a ConstraintLayout root with record, reset
 * and done images, text for reset and done, an elapsed-time label, two dividers and a recording
 * progress bar. inflate builds the tree and bind checks nine child ids in a fixed order, throwing
 * on the first one missing. The constructor stores every looked-up view except the second divider.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class FragmentOnboardingVoiceActingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageView imgRecord;

  @NonNull
  public final ImageView imgReset;

  /**
   * Only the divider under R.id.lytDivider is exposed; the one under R.id.lytDivider1 is required
   * but not kept.
   */
  @NonNull
  public final FrameLayout lytDivider;

  @NonNull
  public final ProgressBar pbarRecording;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvElapsedTime;

  @NonNull
  public final TextView tvReset;

  /**
   * lytDivider and lytDivider1 are both FrameLayouts and the three images are all ImageViews, so
   * their positions in bind's call decide which view lands in which field.
   */
  public FragmentOnboardingVoiceActingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDone, @NonNull ImageView imgRecord, @NonNull ImageView imgReset,
      @NonNull FrameLayout lytDivider, @NonNull FrameLayout lytDivider1,
      @NonNull ProgressBar pbarRecording, @NonNull TextView tvDone, @NonNull TextView tvElapsedTime,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.imgDone = imgDone;
    this.imgRecord = imgRecord;
    this.imgReset = imgReset;
    this.lytDivider = lytDivider;
    this.pbarRecording = pbarRecording;
    this.tvDone = tvDone;
    this.tvElapsedTime = tvElapsedTime;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingVoiceActingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingVoiceActingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the flag below; parent may be null only when the flag is
    // false.
    View root = inflater.inflate(R.layout.fragment_onboarding_voice_acting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingVoiceActingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgDone;
      ImageView imgDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.imgRecord;
      ImageView imgRecord = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.imgReset;
      ImageView imgReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgReset == null) {
        break missingId;
      }

      id = R.id.lytDivider;
      FrameLayout lytDivider = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytDivider == null) {
        break missingId;
      }

      // The second divider must exist for bind to succeed even though nothing holds it after
      // construction.
      id = R.id.lytDivider1;
      FrameLayout lytDivider1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytDivider1 == null) {
        break missingId;
      }

      id = R.id.pbarRecording;
      ProgressBar pbarRecording = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbarRecording == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvElapsedTime;
      TextView tvElapsedTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvElapsedTime == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new FragmentOnboardingVoiceActingBinding(
          (ConstraintLayout) rootView, imgDone, imgRecord, imgReset, lytDivider, lytDivider1,
          pbarRecording, tvDone, tvElapsedTime, tvReset);
    }
    // Maps the last tried id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
