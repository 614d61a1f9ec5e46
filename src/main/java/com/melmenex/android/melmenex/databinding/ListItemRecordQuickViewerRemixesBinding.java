/*
 * Gives typed access to the views of one remix row. inflate creates the row from its layout and
 * passes the root to bind. bind finds each of the three required children beneath that root and
 * builds the binding from them. If any child is missing, bind throws instead of returning a
 * binding with empty fields.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenex.android.melmenex.R;

/**
 * Binding for list_item_record_quick_viewer_remixes: one remix in the quick viewer's remixes
 * sheet, with its author, a thumbnail of its content and the content type.
 */
public final class ListItemRecordQuickViewerRemixesBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns; the three child fields below are looked up beneath
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgContentThumbnail;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final TextView tvContent;

  public ListItemRecordQuickViewerRemixesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgContentThumbnail, @NonNull ImageView imgUser,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imgContentThumbnail = imgContentThumbnail;
    this.imgUser = imgUser;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecordQuickViewerRemixesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecordQuickViewerRemixesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent so its layout parameters apply, but it is added to
    // parent only when attachToParent is true. The single-argument inflate passes null and false.
    View root = inflater.inflate(R.layout.list_item_record_quick_viewer_remixes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecordQuickViewerRemixesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order imgContentThumbnail, imgUser, tvContent. The first one that is
    // missing ends the block, with id pointing at it.
    missingId: {
      id = R.id.imgContentThumbnail;
      ImageView imgContentThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgContentThumbnail == null) {
        break missingId;
      }

      id = R.id.imgUser;
      ImageView imgUser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ListItemRecordQuickViewerRemixesBinding((ConstraintLayout) rootView,
          imgContentThumbnail, imgUser, tvContent);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
