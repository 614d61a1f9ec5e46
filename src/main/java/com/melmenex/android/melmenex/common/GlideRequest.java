/*
 * Wraps Glide's RequestBuilder so a request can be built and configured while its runtime class
 * stays GlideRequest. Each override forwards to the superclass and casts the result back. Most,
 * though, keep the broader RequestBuilder or BaseRequestOptions return type, so the Typed variants
 * are there for callers that need GlideRequest itself. GlideRequests creates these builders
 * through its as method.
 */
package com.melmenex.android.melmenex.common;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.util.ArrayList;

public class GlideRequest<TranscodeType> extends RequestBuilder {
  public GlideRequest(
      Glide glide,
      RequestManager requestManager,
      Class transcodeClass,
      Context context) {
    // transcodeClass is the resource type the request ends in, such as Bitmap when the builder is
    // created through asBitmap.
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public RequestBuilder addListener(RequestListener requestListener) {
    // A null listener is ignored. The superclass creates the list on the first non-null listener
    // and keeps listeners in the order they were added.
    return (GlideRequest<TranscodeType>) super.addListener(requestListener);
  }

  @Override
  public RequestBuilder apply(BaseRequestOptions requestOptions) {
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  /**
   * Makes the same call as apply but is declared to return GlideRequest, so a chain can keep using
   * this class's methods without a cast.
   */
  public GlideRequest<TranscodeType> applyTyped(BaseRequestOptions<?> requestOptions) {
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @Override
  public BaseRequestOptions transform(Transformation transformation) {
    // The superclass makes the transformation required rather than optional.
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @Override
  public BaseRequestOptions circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // The clone bottoms out in Object.clone, which keeps the runtime class, so the copy is a
    // GlideRequest.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  public BaseRequestOptions decode(Class clazz) {
    // clazz names the resource class to decode into, recorded in this builder's options.
    return (GlideRequest<TranscodeType>) super.decode(clazz);
  }

  @Override
  public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @Override
  public BaseRequestOptions downsample(DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @Override
  public BaseRequestOptions fallback(int i) {
    return (GlideRequest<TranscodeType>) super.fallback(i);
  }

  @Override
  public BaseRequestOptions fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  /**
   * Typed twin of fitCenter; it calls the superclass directly so the result is declared as
   * GlideRequest.
   */
  public GlideRequest<TranscodeType> fitCenterTyped() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @Override
  public RequestBuilder load(String s) {
    // Like load(Integer), this goes through the superclass, which sets the model.
    return (GlideRequest<TranscodeType>) super.load(s);
  }

  @Override
  public RequestBuilder load(Uri uri) {
    // The Uri is stored as the model, and nothing is fetched until the request is started.
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @Override
  public RequestBuilder load(Integer integer) {
    return (GlideRequest<TranscodeType>) super.load(integer);
  }

  /**
   * Typed twin of load(Integer); the integer is the model, which Glide treats as an Android
   * resource id.
   */
  public GlideRequest<TranscodeType> loadTyped(Integer integer) {
    return (GlideRequest<TranscodeType>) super.load(integer);
  }

  @Override
  public RequestBuilder load(Object o) {
    // The superclass stores the model as given, so it counts as set even when o is null.
    return (GlideRequest<TranscodeType>) super.load(o);
  }

  @Override
  public BaseRequestOptions optionalCenterCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  public BaseRequestOptions optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  public BaseRequestOptions optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @Override
  public BaseRequestOptions override(int i, int i1) {
    // Width comes first, then height; both are passed through unchanged.
    return (GlideRequest<TranscodeType>) super.override(i, i1);
  }

  @Override
  public BaseRequestOptions priority(Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @Override
  public BaseRequestOptions set(Option option, Object y) {
    return (GlideRequest<TranscodeType>) super.set(option, y);
  }

  @Override
  public BaseRequestOptions signature(Key key) {
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  @Override
  public BaseRequestOptions skipMemoryCache(boolean b) {
    // Passing true bypasses the memory cache for this request; the disk cache is governed
    // separately by diskCacheStrategy.
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(b);
  }

  @Override
  public BaseRequestOptions useAnimationPool(boolean b) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(b);
  }
}
