/*
 * Binds the activity_contribution_audio layout, whose root is a ConstraintLayout, to ten typed
 * child views: six images, two nested ConstraintLayouts and two text views. inflate builds the
 * view tree and delegates to bind. bind resolves each id in turn and throws NullPointerException
 * naming the first id it cannot find. Every looked-up view is stored, so a binding exists only if
 * all ten are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ActivityContributionAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageView imgMainOption;

  @NonNull
  public final ImageView imgRecordStartPause;

  @NonNull
  public final ImageView imgRecordingCircle;

  @NonNull
  public final ImageView imgReset;

  @NonNull
  public final ImageView imgSecondaryOption;

  @NonNull
  public final ConstraintLayout lytAudioControl;

  @NonNull
  public final ConstraintLayout lytAudioOptions;

  @NonNull
  public final TextView tvElapsedTime;

  @NonNull
  public final TextView tvLabelMainOption;

  /**
   * Stores each argument as-is, with no lookup or null check, so the checks in bind are the only
   * ones.
   */
  public ActivityContributionAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDone, @NonNull ImageView imgMainOption,
      @NonNull ImageView imgRecordStartPause, @NonNull ImageView imgRecordingCircle,
      @NonNull ImageView imgReset, @NonNull ImageView imgSecondaryOption,
      @NonNull ConstraintLayout lytAudioControl, @NonNull ConstraintLayout lytAudioOptions,
      @NonNull TextView tvElapsedTime, @NonNull TextView tvLabelMainOption) {
    this.rootView = rootView;
    this.imgDone = imgDone;
    this.imgMainOption = imgMainOption;
    this.imgRecordStartPause = imgRecordStartPause;
    this.imgRecordingCircle = imgRecordingCircle;
    this.imgReset = imgReset;
    this.imgSecondaryOption = imgSecondaryOption;
    this.lytAudioControl = lytAudioControl;
    this.lytAudioOptions = lytAudioOptions;
    this.tvElapsedTime = tvElapsedTime;
    this.tvLabelMainOption = tvLabelMainOption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContributionAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with a null parent and no attachment, which leaves getRoot()
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContributionAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so inflate returns the layout root rather than the parent.
    // addView below attaches the root when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contribution_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContributionAudioBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, any null lookup breaks out to the error path below, with id still
    // set to the missing view.
    missingId: {
      id = R.id.imgDone;
      ImageView imgDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.imgMainOption;
      ImageView imgMainOption = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMainOption == null) {
        break missingId;
      }

      id = R.id.imgRecordStartPause;
      ImageView imgRecordStartPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRecordStartPause == null) {
        break missingId;
      }

      id = R.id.imgRecordingCircle;
      ImageView imgRecordingCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRecordingCircle == null) {
        break missingId;
      }

      id = R.id.imgReset;
      ImageView imgReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgReset == null) {
        break missingId;
      }

      id = R.id.imgSecondaryOption;
      ImageView imgSecondaryOption = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSecondaryOption == null) {
        break missingId;
      }

      id = R.id.lytAudioControl;
      // Both layout containers are looked up as children, unlike the root. Each must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      ConstraintLayout lytAudioControl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAudioControl == null) {
        break missingId;
      }

      id = R.id.lytAudioOptions;
      ConstraintLayout lytAudioOptions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAudioOptions == null) {
        break missingId;
      }

      id = R.id.tvElapsedTime;
      TextView tvElapsedTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvElapsedTime == null) {
        break missingId;
      }

      id = R.id.tvLabelMainOption;
      TextView tvLabelMainOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMainOption == null) {
        break missingId;
      }

      // All ten views were found. The root is cast to ConstraintLayout, so a root of another type
      // fails here.
      return new ActivityContributionAudioBinding(
          (ConstraintLayout) rootView, imgDone, imgMainOption, imgRecordStartPause,
          imgRecordingCircle, imgReset, imgSecondaryOption, lytAudioControl, lytAudioOptions,
          tvElapsedTime, tvLabelMainOption);
    }
    // For example, if tvElapsedTime is the first absent view, id holds R.id.tvElapsedTime and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
