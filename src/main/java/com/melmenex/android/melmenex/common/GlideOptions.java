package com.melmenex.android.melmenex.common;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions whose overrides cast the superclass result back to GlideOptions. Each cast holds
 * only while the superclass returns this instance or a clone, which keeps the runtime class.
 */
public final class GlideOptions extends RequestOptions {
  @Override
  public BaseRequestOptions transform(Transformation transformation) {
    // Passing true makes the transformation required rather than optional.
    return (GlideOptions) transform(transformation, true);
  }

  /**
   * Not an override. GlideRequests uses it to copy plain RequestOptions into a new GlideOptions.
   */
  public GlideOptions apply(BaseRequestOptions<?> other) {
    return (GlideOptions) super.apply(other);
  }

  @Override
  public BaseRequestOptions autoClone() {
    return (GlideOptions) super.autoClone();
  }

  @Override
  public BaseRequestOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  @Override
  public BaseRequestOptions clone() {
    return (GlideOptions) super.clone();
  }

  @Override
  public BaseRequestOptions decode(Class clazz) {
    return (GlideOptions) super.decode(clazz);
  }

  @Override
  public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public BaseRequestOptions downsample(DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  @Override
  public BaseRequestOptions fallback(int i) {
    return (GlideOptions) super.fallback(i);
  }

  @Override
  public BaseRequestOptions lock() {
    // Sets the flag directly and returns this instance, not a copy.
    isLocked = true;
    return this;
  }

  @Override
  public BaseRequestOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  public BaseRequestOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  public BaseRequestOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @Override
  public BaseRequestOptions override(int i, int i1) {
    return (GlideOptions) super.override(i, i1);
  }

  @Override
  public BaseRequestOptions priority(Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  public BaseRequestOptions set(Option option, Object y) {
    return (GlideOptions) super.set(option, y);
  }

  @Override
  public BaseRequestOptions signature(Key key) {
    return (GlideOptions) super.signature(key);
  }

  @Override
  public BaseRequestOptions skipMemoryCache(boolean b) {
    return (GlideOptions) super.skipMemoryCache(b);
  }

  @Override
  public BaseRequestOptions useAnimationPool(boolean b) {
    return (GlideOptions) super.useAnimationPool(b);
  }
}
