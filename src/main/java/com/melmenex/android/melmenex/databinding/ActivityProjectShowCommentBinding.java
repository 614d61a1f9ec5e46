package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.linkedin.android.spyglass.ui.MentionsEditText;

/**
 * Final view references for the project comment screen, set once in the constructor.
 */
public final class ActivityProjectShowCommentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MentionsEditText editPostComment;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvComments;

  /**
   * A nested binding, not a View; reach its children through its own fields.
   */
  @NonNull
  public final ViewFollowButtonBinding vwEmptyState;

  /**
   * rootView and lytParent are both CoordinatorLayout. Only the first is returned by getRoot, so
   * their order must not change.
   */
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
}
