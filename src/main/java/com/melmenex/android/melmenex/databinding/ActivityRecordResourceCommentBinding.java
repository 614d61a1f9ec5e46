package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.linkedin.android.spyglass.ui.MentionsEditText;

/**
 * Final view references for the record resource comment screen.
 */
public final class ActivityRecordResourceCommentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MentionsEditText editPostComment;

  @NonNull
  public final RecyclerView rvComments;

  /**
   * rootView and lytParent are both CoordinatorLayout. getRoot returns only rootView, so keep it
   * first.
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
}
