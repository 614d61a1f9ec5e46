/*
 * Holds the audio card content views: a cover image, an icon, a loading progress bar and a
 * CircularSeekBar under a ConstraintLayout root. inflate loads view_project_card_content_audio and
 * hands the root to bind. bind looks up the four children and stores them with classId 0. The
 * constructor also accepts any other classId value from callers.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.tankery.lib.circularseekbar.CircularSeekBar;
import com.melmenex.android.melmenex.R;

/**
 * classId is whatever the caller passed to the constructor; bind passes 0, and none of the
 * accessors here give a different result for another value.
 */
public final class ViewProjectCardContentAudioBinding implements ViewBinding {
    // Tells which of the shared layouts this binding was created for
    public final int classId;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgAudioCover;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ProgressBar pbarLoading;

    /**
     * The cast in bind requires the layout to declare this id with the CircularSeekBar class from
     * the me.tankery circularseekbar library.
     */
    @NonNull
    public final CircularSeekBar seekbar;

    /**
     * Returns rootView for every classId.
     */
    @NonNull
    public ConstraintLayout getRootConstraintLayout() {
        switch (this.classId) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    @NonNull
    public View getRoot() {
        switch (this.classId) {
            case 0:
                return getRootConstraintLayout();
            case 1:
                return getRootConstraintLayout();
            default:
                return getRootConstraintLayout();
        }
    }


    /**
     * Stores i as classId, then assigns the same root and four views in every branch, so i changes
     * only the classId value. The return in case 2 ends the constructor at the same point the
     * breaks do.
     */
    public ViewProjectCardContentAudioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAudioCover, @NonNull ImageView imgIcon, @NonNull ProgressBar pbarLoading, @NonNull CircularSeekBar seekbar, int i) {
        this.classId = i;
        switch (i) {
            case 1:
                this.rootView = rootView;
                this.imgAudioCover = imgAudioCover;
                this.imgIcon = imgIcon;
                this.pbarLoading = pbarLoading;
                this.seekbar = seekbar;
                break;
            case 2:
                this.rootView = rootView;
                this.imgAudioCover = imgAudioCover;
                this.imgIcon = imgIcon;
                this.pbarLoading = pbarLoading;
                this.seekbar = seekbar;
                return;
            default:
                this.rootView = rootView;
                this.imgAudioCover = imgAudioCover;
                this.imgIcon = imgIcon;
                this.pbarLoading = pbarLoading;
                this.seekbar = seekbar;
                break;
        }
    }

  @NonNull
  public static ViewProjectCardContentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProjectCardContentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent, which may be null, only supplies layout parameters;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.view_project_card_content_audio, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so true requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProjectCardContentAudioBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a null result breaks out of the labeled block and leaves id on
    // the missing view for the message. Example: if imgIcon is absent, id stays R.id.imgIcon, the
    // exception names it, and pbarLoading and seekbar are never searched.
    missingId: {
      id = R.id.imgAudioCover;
      ImageView imgAudioCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAudioCover == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.pbarLoading;
      ProgressBar pbarLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbarLoading == null) {
        break missingId;
      }

      id = R.id.seekbar;
      CircularSeekBar seekbar = (CircularSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      return new ViewProjectCardContentAudioBinding((ConstraintLayout) rootView, imgAudioCover,
          imgIcon, pbarLoading, seekbar, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
