/*
 * Inflates or binds the screening-room layout, a CoordinatorLayout with profile, notifications and
 * search icons, an AppBarLayout, a SwipeRefreshLayout and a categories RecyclerView. The inflate
 * overloads inflate R.layout.fragment_mainnav_screening_room and hand the root to bind. bind
 * checks ten child ids in order, uses the root itself for lytScreeningRoom and throws on the first
 * missing child. The resulting holder exposes the profile image, app bar, refresh layout and
 * categories list.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melmenex.android.melmenex.R;

public final class FragmentMainnavScreeningRoomBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final AppBarLayout lytAppBar;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvCategories;

    /**
     * Twelve positional parameters; three ImageViews and two TextViews share types, so bind must
     * pass them in exactly this order.
     */
    public FragmentMainnavScreeningRoomBinding(@NonNull CoordinatorLayout rootView, @NonNull Guideline guideline,
            @NonNull ImageView imgNotifications, @NonNull ImageView imgProfile,
            @NonNull ImageView imgSearchScreeningRoom, @NonNull AppBarLayout lytAppBar,
            @NonNull CoordinatorLayout lytScreeningRoom, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull RecyclerView rvCategories, @NonNull Space space0, @NonNull TextView tvLabelRecommendations,
            @NonNull TextView tvUsername) {
        this.rootView = rootView;
        this.imgProfile = imgProfile;
        this.lytAppBar = lytAppBar;
        this.refreshLayout = refreshLayout;
        this.rvCategories = rvCategories;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentMainnavScreeningRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainnavScreeningRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional parent supplies layout params, and addView below
    // attaches only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mainnav_screening_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainnavScreeningRoomBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return and reaches the throw with id still naming the
    // view that was not found.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgNotifications;
      ImageView imgNotifications = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotifications == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgSearchScreeningRoom;
      ImageView imgSearchScreeningRoom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSearchScreeningRoom == null) {
        break missingId;
      }

      id = R.id.lytAppBar;
      AppBarLayout lytAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAppBar == null) {
        break missingId;
      }

      // lytScreeningRoom is the root itself, not a lookup, so it never triggers the missing-view
      // message; the cast throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout lytScreeningRoom = (CoordinatorLayout) rootView;

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      // space0 must be an android.widget.Space; a different view type with this id throws
      // ClassCastException instead of the missing-view exception.
      id = R.id.space0;
      Space space0 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space0 == null) {
        break missingId;
      }

      id = R.id.tvLabelRecommendations;
      TextView tvLabelRecommendations = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRecommendations == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // rootView and lytScreeningRoom are the same object passed twice.
      return new FragmentMainnavScreeningRoomBinding(
          (CoordinatorLayout) rootView, guideline, imgNotifications, imgProfile,
          imgSearchScreeningRoom, lytAppBar, lytScreeningRoom, refreshLayout, rvCategories, space0,
          tvLabelRecommendations, tvUsername);
    }
    // Example: if imgProfile is missing, only guideline and imgNotifications have been found, id
    // is R.id.imgProfile, and the message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
