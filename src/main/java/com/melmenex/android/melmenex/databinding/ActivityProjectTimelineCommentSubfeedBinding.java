/*
 * Gives typed access to the card header, comment list and header text of
 * R.layout.activity_project_timeline_comment_subfeed. bind searches three IDs below the root, uses
 * the root itself as lytParent, and throws a NullPointerException naming the first ID it cannot
 * find.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ActivityProjectTimelineCommentSubfeedBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardHeader;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final TextView tvHeader;

  /**
   * When called from bind, lytParent receives the same object as rootView, both cast to
   * CoordinatorLayout.
   */
  public ActivityProjectTimelineCommentSubfeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardHeader, @NonNull CoordinatorLayout lytParent,
      @NonNull RecyclerView rvComments, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.rvComments = rvComments;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectTimelineCommentSubfeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectTimelineCommentSubfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot false leaves adding to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_project_timeline_comment_subfeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns once cardHeader, rvComments and tvHeader are all found; otherwise it throws.
   */
  @NonNull
  public static ActivityProjectTimelineCommentSubfeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardHeader;
      CardView cardHeader = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      // Taken from the root, not searched, since findChildViewById skips its starting view; a root
      // of another type throws ClassCastException here.
      CoordinatorLayout lytParent = (CoordinatorLayout) rootView;

      id = R.id.rvComments;
      RecyclerView rvComments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      // Example: if cardHeader and rvComments exist but tvHeader does not, id is R.id.tvHeader at
      // the break, and the message names tvHeader.
      id = R.id.tvHeader;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new ActivityProjectTimelineCommentSubfeedBinding(
          (CoordinatorLayout) rootView, cardHeader, lytParent, rvComments, tvHeader);
    }
    // Only reached through a break; id holds the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
