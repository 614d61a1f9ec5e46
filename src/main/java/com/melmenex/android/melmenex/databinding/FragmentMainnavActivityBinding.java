/*
 * Inflates or binds the activity-feed layout, whose root is a CoordinatorLayout holding an
 * AppBarLayout, a SwipeRefreshLayout, a feed RecyclerView, a filter spinner and an empty-state
 * TextView. Both inflate overloads finish in bind. bind looks up five child ids in order, uses the
 * root itself for the frFragment argument and throws on the first missing child.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melmenex.android.melmenex.R;

public final class FragmentMainnavActivityBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout lytAppBar;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvActivityFeed;

    @NonNull
    public final AppCompatSpinner spinFilter;

    @NonNull
    public final TextView tvEmptyActivity;

    /**
     * frFragment is always the same object as rootView when called from bind.
     */
    public FragmentMainnavActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout lytAppBar,
            @NonNull CoordinatorLayout frFragment, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull RecyclerView rvActivityFeed, @NonNull AppCompatSpinner spinFilter,
            @NonNull TextView tvEmptyActivity) {
        this.rootView = rootView;
        this.lytAppBar = lytAppBar;
        this.refreshLayout = refreshLayout;
        this.rvActivityFeed = rvActivityFeed;
        this.spinFilter = spinFilter;
        this.tvEmptyActivity = tvEmptyActivity;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentMainnavActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainnavActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the optional parent only supplies layout params; attachment is
    // decided by attachToParent below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_mainnav_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainnavActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and reaches the throw, carrying the id of
    // the first child not found.
    missingId: {
      id = R.id.lytAppBar;
      AppBarLayout lytAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAppBar == null) {
        break missingId;
      }

      // No lookup is needed for frFragment, since it is the root; this step cannot fail for a
      // missing view, though the cast throws ClassCastException if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout frFragment = (CoordinatorLayout) rootView;

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvActivityFeed;
      RecyclerView rvActivityFeed = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvActivityFeed == null) {
        break missingId;
      }

      id = R.id.spinFilter;
      AppCompatSpinner spinFilter = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spinFilter == null) {
        break missingId;
      }

      id = R.id.tvEmptyActivity;
      TextView tvEmptyActivity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyActivity == null) {
        break missingId;
      }

      // rootView is cast again here; both casts succeed or fail together since they act on the
      // same object.
      return new FragmentMainnavActivityBinding(
          (CoordinatorLayout) rootView, lytAppBar, frFragment, refreshLayout, rvActivityFeed,
          spinFilter, tvEmptyActivity);
    }
    // Example: with tvEmptyActivity absent and the other four found, the message ends with the
    // full resource name for tvEmptyActivity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
