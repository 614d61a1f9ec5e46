/*
 * Binds one row of the activity feed list. `inflate` creates the row and calls `bind`. `bind`
 * resolves the cover card, cover image, user image and description text by id and reuses the root
 * as `lytParent`. It then constructs the holder with `classId` 0. `getRoot` is declared to return
 * ConstraintLayout, so callers get the row root already typed without casting.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ListItemActivityFeedBinding implements ViewBinding {
  /**
   * Set from the last constructor argument. `bind` passes 0, and in the code shown the value
   * changes neither which fields are set nor what `getRoot` returns.
   */
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final ConstraintLayout lytParent;

  @NonNull
  public final TextView tvDescription;

  public ListItemActivityFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardCover, @NonNull ImageView imgCover, @NonNull ImageView imgUser,
      @NonNull ConstraintLayout lytParent, @NonNull TextView tvDescription, int classId) {
    // Both branches bind the same views; classId only records which variant was created.
    this.classId = classId;
    if (classId != 1) {
      this.rootView = rootView;
      this.cardCover = cardCover;
      this.imgCover = imgCover;
      this.imgUser = imgUser;
      this.lytParent = lytParent;
      this.tvDescription = tvDescription;
      return;
    }
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.imgCover = imgCover;
    this.imgUser = imgUser;
    this.lytParent = lytParent;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Every case returns `rootView`, so the result is the same whatever `classId` holds.
    switch (classId) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static ListItemActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against `parent` without attaching gives the row layout params that fit the
    // parent, for example a RecyclerView, while `root` stays the row itself. `addView` runs only
    // when asked.
    View root = inflater.inflate(R.layout.list_item_activity_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemActivityFeedBinding bind(@NonNull View rootView) {
    int id;
    // `id` is updated before each lookup, and a `break` leaves it on the first one that returned
    // null. For example, if `imgUser` is absent, the card and cover image were found, and the
    // exception names `R.id.imgUser`.
    missingId: {
      id = R.id.cardCover;
      CardView cardCover = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgUser;
      ImageView imgUser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      // `lytParent` is the root itself rather than a lookup result, so it has no id check. It is
      // the same object as `rootView`, and the cast fails with ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout lytParent = (ConstraintLayout) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Passes 0 as `classId`. The same root object fills both the `rootView` and `lytParent`
      // parameters.
      return new ListItemActivityFeedBinding((ConstraintLayout) rootView, cardCover, imgCover,
          imgUser, lytParent, tvDescription, 0);
    }
    // Reached only through a `break`. The failed id's resource name is placed in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
