/*
 * Narrows Glide's RequestOptions so each option setter returns GlideOptions, which keeps a chain
 * of calls typed. Every override delegates to the superclass and casts the result. The cast holds
 * while the superclass returns this object or a clone of it, whose runtime class stays
 * GlideOptions. GlideRequests turns any other RequestOptions into a GlideOptions through apply
 * before storing it.
 */
package com.melmenex.android.melmenex.common;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {
  @Override
  public GlideOptions transform(Transformation transformation) {
    // The superclass makes the transformation required rather than optional.
    return (GlideOptions) super.transform(transformation);
  }

  public GlideOptions apply(BaseRequestOptions<?> other) {
    return (GlideOptions) super.apply(other);
  }

  @Override
  public GlideOptions autoClone() {
    return (GlideOptions) super.autoClone();
  }

  @Override
  public GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  @Override
  public GlideOptions clone() {
    // Object.clone keeps the runtime class, so the copy is a GlideOptions and the cast cannot
    // fail.
    return (GlideOptions) super.clone();
  }

  @Override
  public GlideOptions decode(Class clazz) {
    return (GlideOptions) super.decode(clazz);
  }

  @Override
  public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideOptions downsample(DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  @Override
  public GlideOptions fallback(int i) {
    return (GlideOptions) super.fallback(i);
  }

  @Override
  public GlideOptions lock() {
    // The superclass sets the flag and returns this instance, not a copy.
    return (GlideOptions) super.lock();
  }

  @Override
  public GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @Override
  public GlideOptions override(int i, int i1) {
    // Width comes first, then height; both are passed through unchanged.
    return (GlideOptions) super.override(i, i1);
  }

  @Override
  public GlideOptions priority(Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  public GlideOptions set(Option option, Object y) {
    // Stores y under the given option key, replacing any earlier value for that key.
    return (GlideOptions) super.set(option, y);
  }

  @Override
  public GlideOptions signature(Key key) {
    return (GlideOptions) super.signature(key);
  }

  @Override
  public GlideOptions skipMemoryCache(boolean b) {
    return (GlideOptions) super.skipMemoryCache(b);
  }

  @Override
  public GlideOptions useAnimationPool(boolean b) {
    return (GlideOptions) super.useAnimationPool(b);
  }
}
