/*
 * One binding class covers more than one layout and tells them apart by classId. inflate builds
 * list_item_tag_contribution_audio and binds it as classId 2, while bind binds a root the caller
 * supplies as classId 3. Each path looks up two ImageViews and a title TextView and passes them,
 * in that order, to the four-argument constructor, which leaves vvMediaViewer null. A missing
 * child ends the lookup with a NullPointerException naming its id.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ViewRecordShowContentVideoBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was built for.
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgVideoMediaIcon;

  @NonNull
  public final ImageView imgVideoThumbnail;

  @NonNull
  public final TextView tvVideoTitle;

  // Only view_record_show_content_video has this view; bindings of the other layouts hold null,
  // so it is not final like the views every layout has.
  public VideoView vvMediaViewer;

  /**
   * Delegates with a null VideoView. inflate and bind both come through here, so neither one sets
   * vvMediaViewer.
   */
  public ViewRecordShowContentVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgVideoMediaIcon, @NonNull ImageView imgVideoThumbnail,
      @NonNull TextView tvVideoTitle, int classId) {
    this(rootView, imgVideoMediaIcon, imgVideoThumbnail, tvVideoTitle, null, classId);
  }

  public ViewRecordShowContentVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgVideoMediaIcon, @NonNull ImageView imgVideoThumbnail,
      @NonNull TextView tvVideoTitle, VideoView vvMediaViewer, int classId) {
    this.classId = classId;
    this.rootView = rootView;
    this.imgVideoMediaIcon = imgVideoMediaIcon;
    this.imgVideoThumbnail = imgVideoThumbnail;
    this.tvVideoTitle = tvVideoTitle;
    this.vvMediaViewer = vvMediaViewer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordShowContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates list_item_tag_contribution_audio and does its own lookups instead of calling bind,
    // so the binding it returns has classId 2 rather than bind's 3. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_tag_contribution_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Looks up each required child and reports the first one that is missing.
    int id;
    // Here id is set only just before each break, so it is definitely assigned whenever the throw
    // is reached.
    missingId: {
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(root, R.id.imgCover);
      if (imgCover == null) {
        id = R.id.imgCover;
        break missingId;
      }

      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.imgIcon);
      if (imgIcon == null) {
        id = R.id.imgIcon;
        break missingId;
      }

      TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }

      // Arguments fill slots by position: imgCover goes to imgVideoMediaIcon, imgIcon to
      // imgVideoThumbnail and tvTitle to tvVideoTitle.
      return new ViewRecordShowContentVideoBinding((ConstraintLayout) root, imgCover, imgIcon,
          tvTitle, 2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewRecordShowContentVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child and reports the first one that is missing.
    int id;
    missingId: {
      // bind reads imgComments into imgVideoMediaIcon and imgHeart into imgVideoThumbnail. If both
      // exist but tvTitle is absent, the message names tvTitle.
      ImageView imgVideoMediaIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgComments);
      if (imgVideoMediaIcon == null) {
        id = R.id.imgComments;
        break missingId;
      }

      ImageView imgVideoThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgHeart);
      if (imgVideoThumbnail == null) {
        id = R.id.imgHeart;
        break missingId;
      }

      TextView tvVideoTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvVideoTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. classId 3 marks bindings made by bind.
      return new ViewRecordShowContentVideoBinding((ConstraintLayout) rootView, imgVideoMediaIcon,
          imgVideoThumbnail, tvVideoTitle, 3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
