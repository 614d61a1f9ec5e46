/*
 * Binds the fragment_quickview_expanded_audio layout, a ConstraintLayout root with a cover image,
 * an icon, a loading bar and an embedded audio seek bar. inflate creates the tree and bind checks
 * four ids in order, throwing on the first one missing. The seek bar is found as a plain View and
 * wrapped by ViewSeekbarAudioplayerBinding.bind, so it is exposed as a nested binding. Every
 * looked-up view is kept.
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
import com.melmenex.android.melmenex.R;

public final class FragmentQuickviewExpandedAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ProgressBar pbarLoading;

  /**
   * A nested binding built from the view under R.id.vwSeekbar rather than the view itself.
   */
  @NonNull
  public final ViewSeekbarAudioplayerBinding vwSeekbar;

  public FragmentQuickviewExpandedAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCover, @NonNull ImageView imgIcon, @NonNull ProgressBar pbarLoading,
      @NonNull ViewSeekbarAudioplayerBinding vwSeekbar) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgIcon = imgIcon;
    this.pbarLoading = pbarLoading;
    this.vwSeekbar = vwSeekbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickviewExpandedAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickviewExpandedAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds the tree unattached; the flag below adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_quickview_expanded_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickviewExpandedAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgCover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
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

      // Looked up without a cast; the nested bind below decides what the seek bar view must hold.
      id = R.id.vwSeekbar;
      View vwSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (vwSeekbar == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves here and does not pass through the
      // missingId path.
      ViewSeekbarAudioplayerBinding binding_vwSeekbar = ViewSeekbarAudioplayerBinding.bind(vwSeekbar);

      return new FragmentQuickviewExpandedAudioBinding(
          (ConstraintLayout) rootView, imgCover, imgIcon, pbarLoading, binding_vwSeekbar);
    }
    // Names the first of the four ids whose lookup failed, for example R.id.pbarLoading if the
    // cover and icon were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
