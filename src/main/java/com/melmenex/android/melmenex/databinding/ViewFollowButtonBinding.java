/*
 * Holds one ConstraintLayout root, one ImageView and two TextViews, which one of two static
 * factories finds by resource ID under the root. bind fills the follow-button children and tags
 * the instance classId 0. bindEmptyState puts the empty-state children into the same three fields
 * and tags it 1, so code reading imgFollowed, tvDot or tvFollow must check classId to know which
 * layout's view it holds. A factory that cannot find a child throws before any instance exists.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ViewFollowButtonBinding implements ViewBinding {
    // Selects which of the layouts sharing this class the instance binds.
    public final int classId;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgFollowed;

    @NonNull
    public final TextView tvDot;

    @NonNull
    public final TextView tvFollow;

    public ViewFollowButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgFollowed, @NonNull TextView tvDot, @NonNull TextView tvFollow,
            int classId) {
        this.classId = classId;
        // Both branches store the same four references, so instances differ by classId alone; the
        // fields are final, so each path must assign all four before returning.
        if (classId != 1) {
            this.rootView = rootView;
            this.imgFollowed = imgFollowed;
            this.tvDot = tvDot;
            this.tvFollow = tvFollow;
            return;
        }
        this.rootView = rootView;
        this.imgFollowed = imgFollowed;
        this.tvDot = tvDot;
        this.tvFollow = tvFollow;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Every classId reaches getConstraintRoot, so the result is always the rootView given to
        // the constructor.
        switch (classId) {
            case 0:
                return getConstraintRoot();
            default:
                return getConstraintRoot();
        }
    }

    public ConstraintLayout getConstraintRoot() {
        switch (classId) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

  @NonNull
  public static ViewFollowButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return, and id always holds the last
    // ID tried. For example, if imgFollowed is found but tvDot is not, the break leaves id at
    // R.id.tvDot and tvFollow is never looked up.
    missingId: {
      id = R.id.imgFollowed;
      ImageView imgFollowed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFollowed == null) {
        break missingId;
      }

      id = R.id.tvDot;
      TextView tvDot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root itself is a ConstraintLayout; the
      // trailing 0 marks this as the follow-button binding.
      return new ViewFollowButtonBinding((ConstraintLayout) rootView, imgFollowed, tvDot, tvFollow,
          0);
    }
    // getResourceName turns the int ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds the comments empty state (view_comments_empty_state) as classId 1: imgEmptyState lands
   * in imgFollowed, tvEmptyOne in tvDot and tvEmptyTwo in tvFollow.
   */
  @NonNull
  public static ViewFollowButtonBinding bindEmptyState(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgEmptyState;
      ImageView imgEmptyState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyState == null) {
        break missingId;
      }

      id = R.id.tvEmptyOne;
      TextView tvEmptyOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyOne == null) {
        break missingId;
      }

      id = R.id.tvEmptyTwo;
      TextView tvEmptyTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTwo == null) {
        break missingId;
      }

      // Passing 1 tells readers that tvDot and tvFollow now hold the empty-state lines; the root
      // must be a ConstraintLayout here too.
      return new ViewFollowButtonBinding((ConstraintLayout) rootView, imgEmptyState, tvEmptyOne,
          tvEmptyTwo, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The empty state's first line (classId 1), held in tvDot.
   */
  @NonNull
  public TextView getTvEmptyOne() {
    return tvDot;
  }

  /**
   * The empty state's second line (classId 1), held in tvFollow.
   */
  @NonNull
  public TextView getTvEmptyTwo() {
    return tvFollow;
  }
}
