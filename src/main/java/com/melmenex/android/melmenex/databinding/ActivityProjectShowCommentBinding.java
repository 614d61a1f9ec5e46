/*
 * Binds the views of R.layout.activity_project_show_comment. bind locates five IDs below the root
 * and takes lytParent from the root view itself rather than searching for it. It wraps
 * vwEmptyState through ViewFollowButtonBinding.bindEmptyState and then builds the instance. A
 * missing ID throws a NullPointerException naming it.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.melmenex.android.melmenex.R;

public final class ActivityProjectShowCommentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A MentionsEditText found under editPostComment; the cast fails with ClassCastException if that
   * ID holds a different view type.
   */
  @NonNull
  public final MentionsEditText editPostComment;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvComments;

  /**
   * Built from the view with ID vwEmptyState through ViewFollowButtonBinding.bindEmptyState.
   */
  @NonNull
  public final ViewFollowButtonBinding vwEmptyState;

  public ActivityProjectShowCommentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardParent, @NonNull MentionsEditText editPostComment,
      @NonNull CoordinatorLayout lytParent, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvComments, @NonNull ViewFollowButtonBinding vwEmptyState) {
    this.rootView = rootView;
    this.editPostComment = editPostComment;
    this.refreshLayout = refreshLayout;
    this.rvComments = rvComments;
    this.vwEmptyState = vwEmptyState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectShowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectShowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, when present, serves only for layout params before the
    // optional addView below.
    View root = inflater.inflate(R.layout.activity_project_show_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a full binding, or throws for the first of its five IDs that cannot be found.
   */
  @NonNull
  public static ActivityProjectShowCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardParent;
      CardView cardParent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      id = R.id.editPostComment;
      MentionsEditText editPostComment = (MentionsEditText) ViewBindings.findChildViewById(rootView, id);
      if (editPostComment == null) {
        break missingId;
      }

      // Not searched: findChildViewById skips the view it starts from, so lytParent is the root
      // itself, cast to CoordinatorLayout. No id is set here, and a wrong root type throws
      // ClassCastException.
      CoordinatorLayout lytParent = (CoordinatorLayout) rootView;

      // Example: if cardParent and editPostComment are found but refreshLayout is not, id is
      // R.id.refreshLayout at the break, so the message names refreshLayout, not lytParent.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvComments;
      RecyclerView rvComments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.vwEmptyState;
      View vwEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (vwEmptyState == null) {
        break missingId;
      }
      // Called only after vwEmptyState was found; its exceptions pass through bind unchanged.
      ViewFollowButtonBinding binding_vwEmptyState = ViewFollowButtonBinding.bindEmptyState(vwEmptyState);

      return new ActivityProjectShowCommentBinding(
          (CoordinatorLayout) rootView, cardParent, editPostComment, lytParent, refreshLayout,
          rvComments, binding_vwEmptyState);
    }
    // id is the ID of the failed lookup, resolved here to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
