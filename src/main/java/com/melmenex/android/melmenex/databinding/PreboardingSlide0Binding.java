/*
 * Abstract data-binding base for the first preboarding slide. It passes the binding component,
 * root and local field count to ViewDataBinding and exposes the ExoPlayer PlayerView to callers.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PreboardingSlide0Binding extends ViewDataBinding {
  @NonNull
  public final PlayerView playerView;

  public PreboardingSlide0Binding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView playerView, TextView tvSlide0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }
}
