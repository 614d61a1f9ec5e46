/*
 * Binds two layouts into one class marked by classId. inflate builds
 * list_item_tag_contribution_video and looks up imgCover, lytVideoLength and tvVideoLength itself,
 * giving classId 1. bind takes a root the caller supplies and looks up imgEmptyIcon, lytEmptyState
 * and tvEmptyMessage, giving classId 0. In both paths the image and text views fill imgEmptyIcon
 * and tvEmptyMessage, while the middle ConstraintLayout must be present but is not kept. The first
 * missing child ends the lookup with a NullPointerException naming its id.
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

public final class ViewRecyclerviewEmptyStateBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was built for.
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEmptyIcon;

  @NonNull
  public final TextView tvEmptyMessage;

  /**
   * The third argument must be found for either path to reach here, but no field stores it.
   * Callers can reach that view only through the root.
   */
  public ViewRecyclerviewEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEmptyIcon, @NonNull ConstraintLayout lytVideoLength,
      @NonNull TextView tvEmptyMessage, int classId) {
    this.classId = classId;
    this.rootView = rootView;
    this.imgEmptyIcon = imgEmptyIcon;
    this.tvEmptyMessage = tvEmptyMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecyclerviewEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses its own lookups rather than bind, so ids differ: imgCover fills imgEmptyIcon and
    // tvVideoLength fills tvEmptyMessage. A null parent with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.list_item_tag_contribution_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Looks up each required child and reports the first one that is missing.
    int id;
    // id is assigned only on failure, right before each break, so the throw always has the id of
    // the first view that was absent.
    missingId: {
      ImageView imgEmptyIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.imgCover);
      if (imgEmptyIcon == null) {
        id = R.id.imgCover;
        break missingId;
      }

      ConstraintLayout lytVideoLength =
          (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.lytVideoLength);
      if (lytVideoLength == null) {
        id = R.id.lytVideoLength;
        break missingId;
      }

      TextView tvEmptyMessage = (TextView) ViewBindings.findChildViewById(root, R.id.tvVideoLength);
      if (tvEmptyMessage == null) {
        id = R.id.tvVideoLength;
        break missingId;
      }

      return new ViewRecyclerviewEmptyStateBinding((ConstraintLayout) root, imgEmptyIcon,
          lytVideoLength, tvEmptyMessage, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds view_recyclerview_empty_state as classId 0; lytEmptyState takes the lytVideoLength slot.
   */
  @NonNull
  public static ViewRecyclerviewEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgEmptyIcon;
      ImageView imgEmptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyIcon == null) {
        break missingId;
      }

      // lytEmptyState is looked up second. If it is absent, the message names it even when
      // tvEmptyMessage is missing too.
      id = R.id.lytEmptyState;
      ConstraintLayout lytEmptyState = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyState == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewRecyclerviewEmptyStateBinding((ConstraintLayout) rootView, imgEmptyIcon,
          lytEmptyState, tvEmptyMessage, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
