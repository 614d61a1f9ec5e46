package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.linkedin.android.spyglass.ui.MentionsEditText;

/**
 * Binds the comment replies dialog, which has a ConstraintLayout root. vwComment is a nested
 * binding for the included comment row, so the row's views are reached through it, not through
 * fields here.
 */
public final class DialogCommentRepliesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MentionsEditText editPostReply;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvReplies;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ListItemCommentNewBinding vwComment;

  public DialogCommentRepliesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBackground, @NonNull CardView cardReplies,
      @NonNull MentionsEditText editPostReply, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvReplies, @NonNull Toolbar toolbar,
      @NonNull ListItemCommentNewBinding vwComment, @NonNull View tvEmpty) {
    this.rootView = rootView;
    this.editPostReply = editPostReply;
    this.refreshLayout = refreshLayout;
    this.rvReplies = rvReplies;
    this.toolbar = toolbar;
    this.vwComment = vwComment;
  }

  /**
   * Returns the outermost view, the one to hand to the host as this layout's content.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
