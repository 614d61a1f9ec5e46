/*
 * Supplies a new VideoPlayerViewModel on every get(). InstanceHolder keeps one shared factory,
 * which the JVM creates when the holder is first accessed.
 */
package com.melmenex.android.melmenex.common.videoplayer;

import javax.inject.Provider;

public final class VideoPlayerViewModel_Factory implements Provider {
  @Override
  public Object get() {
    return new VideoPlayerViewModel();
  }

  public static final class InstanceHolder {
    public static final VideoPlayerViewModel_Factory INSTANCE = new VideoPlayerViewModel_Factory();
  }
}
