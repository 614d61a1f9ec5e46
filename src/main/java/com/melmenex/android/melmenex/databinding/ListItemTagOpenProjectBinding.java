/*
 * Wraps the inflated row for one open project and exposes its cover image and two text views as
 * fields. Both inflate overloads end in bind. bind either finds all three children or throws for
 * the first one it cannot find, so a returned binding never has a null view.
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
 * Binding for list_item_tag_open_project: one open project of a tag, with its cover, title and
 * a subtitle giving its type and step count.
 */
public final class ListItemTagOpenProjectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public ListItemTagOpenProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCover, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTagOpenProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTagOpenProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root that parent's layout parameters. The root is
    // attached only on request, and a request with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_tag_open_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTagOpenProjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each view is searched for only among rootView's descendants. None is optional, so a null
      // result goes straight to the exception.
      id = R.id.imgCover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a ConstraintLayout.
      return new ListItemTagOpenProjectBinding((ConstraintLayout) rootView, imgCover, tvSubtitle,
          tvTitle);
    }
    // This line is reached only through a break. id then holds the first view that was not found;
    // for example, it is tvSubtitle if imgCover was found but tvSubtitle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
