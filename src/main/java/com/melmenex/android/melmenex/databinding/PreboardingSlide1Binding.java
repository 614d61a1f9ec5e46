/*
 * Abstract data-binding base for the second preboarding slide. It hands the binding component,
 * root and local field count to ViewDataBinding and keeps the ExoPlayer PlayerView as its one
 * public view field.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PreboardingSlide1Binding extends ViewDataBinding {
  @NonNull
  public final PlayerView playerView;

  public PreboardingSlide1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView playerView, TextView tvSlide1Bottom, TextView tvSlide1Top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }
}
