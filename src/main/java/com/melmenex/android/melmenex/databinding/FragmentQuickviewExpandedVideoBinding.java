/*
 * Wraps the expanded video quick-view layout in a typed holder. Either `inflate` overload creates
 * the view tree and passes its root to `bind`. `bind` checks seven required children in a fixed
 * order and throws on the first one it cannot find. `bind` can also be called on a tree inflated
 * elsewhere, as long as that tree's root is a ConstraintLayout. The stored fields are the cover
 * image, the length badge and its text, the loading bar and the ExoPlayer `PlayerView`.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.melmenex.android.melmenex.R;

public final class FragmentQuickviewExpandedVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ConstraintLayout lytVideoLength;

  @NonNull
  public final ProgressBar pbarLoading;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvVideoLength;

  /**
   * `imgPlaceholder` and `lytCover` are accepted without being kept in fields. `bind` still
   * requires both to exist, so a layout without them fails before reaching this constructor.
   */
  public FragmentQuickviewExpandedVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCover, @NonNull ImageView imgPlaceholder,
      @NonNull ConstraintLayout lytCover, @NonNull ConstraintLayout lytVideoLength,
      @NonNull ProgressBar pbarLoading, @NonNull PlayerView playerView,
      @NonNull TextView tvVideoLength) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.lytVideoLength = lytVideoLength;
    this.pbarLoading = pbarLoading;
    this.playerView = playerView;
    this.tvVideoLength = tvVideoLength;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickviewExpandedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back without parent-specific layout
    // params, and the caller decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickviewExpandedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against `parent` without attaching yields layout params that match the parent
    // while `root` stays the layout's own root. The optional `addView` then attaches it, and
    // `bind` runs on that root either way.
    View root = inflater.inflate(R.layout.fragment_quickview_expanded_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickviewExpandedVideoBinding bind(@NonNull View rootView) {
    int id;
    // `id` is updated before every lookup, so a `break` leaves it holding the first id that
    // returned null. For example, if `pbarLoading` is missing, the four earlier views were found,
    // `id` is `R.id.pbarLoading`, and control skips the return and reaches the throw.
    missingId: {
      id = R.id.imgCover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgPlaceholder;
      ImageView imgPlaceholder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceholder == null) {
        break missingId;
      }

      id = R.id.lytCover;
      ConstraintLayout lytCover = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytCover == null) {
        break missingId;
      }

      id = R.id.lytVideoLength;
      ConstraintLayout lytVideoLength = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytVideoLength == null) {
        break missingId;
      }

      id = R.id.pbarLoading;
      ProgressBar pbarLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbarLoading == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The found view is cast to ExoPlayer's `PlayerView`, so the view carrying this id in the
      // layout must be that type or the cast fails.
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvVideoLength;
      TextView tvVideoLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLength == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A root of any other type makes `bind` throw
      // ClassCastException rather than the missing-view exception.
      return new FragmentQuickviewExpandedVideoBinding(
          (ConstraintLayout) rootView, imgCover, imgPlaceholder, lytCover, lytVideoLength,
          pbarLoading, playerView, tvVideoLength);
    }
    // This line is reached only through a `break`. It converts `id` to its resource name so the
    // exception names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
