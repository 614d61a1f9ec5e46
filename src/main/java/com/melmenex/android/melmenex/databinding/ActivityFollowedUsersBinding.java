/*
 * Binds activity_followed_users. bind requires six child views under the ConstraintLayout root and
 * keeps four of them as fields: the explore button, the app bar, the refresh layout and the list.
 * inflate creates the tree unattached, attaches it by hand if asked, and passes its root to bind.
 * The first missing id aborts with a NullPointerException that names it.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.melmenex.android.melmenex.R;

public final class ActivityFollowedUsersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnExploreCommunity;

  @NonNull
  public final AppBarLayout lytAppBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * lytCoordParent and tvLabel are passed in but not stored; bind has already confirmed they
   * exist.
   */
  public ActivityFollowedUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnExploreCommunity, @NonNull AppBarLayout lytAppBar,
      @NonNull CoordinatorLayout lytCoordParent, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvItems, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnExploreCommunity = btnExploreCommunity;
    this.lytAppBar = lytAppBar;
    this.refreshLayout = refreshLayout;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. Attachment happens on the next lines and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_followed_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowedUsersBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor call with id left at the
    // missing view. For example, id is R.id.refreshLayout if the swipe layout is absent.
    missingId: {
      id = R.id.btnExploreCommunity;
      MaterialButton btnExploreCommunity = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnExploreCommunity == null) {
        break missingId;
      }

      id = R.id.lytAppBar;
      AppBarLayout lytAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAppBar == null) {
        break missingId;
      }

      // Must be present for bind to succeed, even though no field keeps it.
      id = R.id.lytCoordParent;
      CoordinatorLayout lytCoordParent = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytCoordParent == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvItems;
      // Must be a RecyclerView or a subclass. Another widget under this id throws
      // ClassCastException, not the missing-view error.
      RecyclerView rvItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Every lookup found a view. The root, cast to ConstraintLayout, becomes rootView.
      return new ActivityFollowedUsersBinding(
          (ConstraintLayout) rootView, btnExploreCommunity, lytAppBar, lytCoordParent,
          refreshLayout, rvItems, tvLabel);
    }
    // Builds the message from the resource name of the failed id, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
