/*
 * Binds R.layout.activity_record_resource_comment, exposing a MentionsEditText and a comment list
 * from a CoordinatorLayout tree. bind searches three IDs below the root, uses the root itself as
 * lytParent, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.melmenex.android.melmenex.R;

public final class ActivityRecordResourceCommentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MentionsEditText editPostComment;

  @NonNull
  public final RecyclerView rvComments;

  /**
   * When called from bind, lytParent is the same object as rootView.
   */
  public ActivityRecordResourceCommentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardParent, @NonNull MentionsEditText editPostComment,
      @NonNull CoordinatorLayout lytParent, @NonNull RecyclerView rvComments) {
    this.rootView = rootView;
    this.editPostComment = editPostComment;
    this.rvComments = rvComments;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordResourceCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordResourceCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the parent, if any, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_record_resource_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a failed lookup leaves the root attached.
    return bind(root);
  }

  /**
   * Returns a binding only when cardParent, editPostComment and rvComments all resolve.
   */
  @NonNull
  public static ActivityRecordResourceCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardParent;
      CardView cardParent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      id = R.id.editPostComment;
      // The cast fails with ClassCastException if editPostComment is not a MentionsEditText;
      // absence alone leads to the break.
      MentionsEditText editPostComment = (MentionsEditText) ViewBindings.findChildViewById(rootView, id);
      if (editPostComment == null) {
        break missingId;
      }

      // Not searched, because findChildViewById skips its starting view; the root is cast directly
      // and sets no id.
      CoordinatorLayout lytParent = (CoordinatorLayout) rootView;

      // Example: if cardParent and editPostComment are found but rvComments is not, id is
      // R.id.rvComments, and the message names rvComments.
      id = R.id.rvComments;
      RecyclerView rvComments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      return new ActivityRecordResourceCommentBinding(
          (CoordinatorLayout) rootView, cardParent, editPostComment, lytParent, rvComments);
    }
    // Reached only by break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
