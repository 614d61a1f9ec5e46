/*
 * A Glide RequestManager that hands out GlideRequest builders and keeps its default options as
 * GlideOptions. Builders are created in as, and asBitmap, asDrawable and both load methods go
 * through it, so they return GlideRequest instances.
 */
package com.melmenex.android.melmenex.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
  public GlideRequests(
      Glide glide,
      Lifecycle lifecycle,
      RequestManagerTreeNode treeNode,
      Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public void setRequestOptions(RequestOptions toSet) {
    // Options that are already GlideOptions are stored as given; anything else is merged into a
    // new GlideOptions, so a plain RequestOptions with circleCrop set becomes a GlideOptions with
    // circleCrop set.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }

  @Override
  public RequestBuilder as(Class resourceClass) {
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  public RequestBuilder asBitmap() {
    // The superclass builds it through as(), so the result is a GlideRequest, then applies the
    // bitmap decode options.
    return (GlideRequest) super.asBitmap();
  }

  @Override
  public RequestBuilder asDrawable() {
    return (GlideRequest) super.asDrawable();
  }

  @Override
  public RequestBuilder load(String s) {
    RequestBuilder builder = asDrawable();
    builder.load(s);
    return (GlideRequest) builder;
  }

  @Override
  public RequestBuilder load(Integer integer) {
    return (GlideRequest) asDrawable().load(integer);
  }
}
