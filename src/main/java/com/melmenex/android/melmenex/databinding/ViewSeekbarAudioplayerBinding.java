package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ViewSeekbarAudioplayerBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was built for.
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar pbarProgress;

  @NonNull
  public final TextView tvElapsedTime;

  @NonNull
  public final TextView tvTimeLeft;

  /**
   * classId is stored as given. Callers pick the value that matches the layout these views came
   * from.
   */
  public ViewSeekbarAudioplayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar pbarProgress, @NonNull TextView tvElapsedTime,
      @NonNull TextView tvTimeLeft, int classId) {
    this.classId = classId;
    this.rootView = rootView;
    this.pbarProgress = pbarProgress;
    this.tvElapsedTime = tvElapsedTime;
    this.tvTimeLeft = tvTimeLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds a view that is already inflated. Children are looked up in the order seek bar, elapsed
   * time, time left, and the first absent one is reported.
   */
  @NonNull
  public static ViewSeekbarAudioplayerBinding bind(@NonNull View rootView) {
    // Looks up each required child and reports the first one that is missing.
    int id;
    missingId: {
      AppCompatSeekBar pbarProgress =
          (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, R.id.pbarProgress);
      if (pbarProgress == null) {
        id = R.id.pbarProgress;
        break missingId;
      }

      TextView tvElapsedTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvElapsedTime);
      if (tvElapsedTime == null) {
        id = R.id.tvElapsedTime;
        break missingId;
      }

      TextView tvTimeLeft = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTimeLeft);
      if (tvTimeLeft == null) {
        id = R.id.tvTimeLeft;
        break missingId;
      }

      // bind always sets classId 0. rootView must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ViewSeekbarAudioplayerBinding((ConstraintLayout) rootView, pbarProgress,
          tvElapsedTime, tvTimeLeft, 0);
    }
    // getResourceName supplies the full resource name for the message. It throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The elapsed time under the name the record show player uses for it.
   */
  @NonNull
  public TextView getTvProgress() {
    return tvElapsedTime;
  }

  /**
   * The time left under the name the record show player uses for it.
   */
  @NonNull
  public TextView getTvDuration() {
    return tvTimeLeft;
  }
}
