package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed references into the activity feed layout, whose root is a CoordinatorLayout.
 */
public final class FragmentMainnavActivityBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout lytAppBar;

    /**
     * The pull-to-refresh spinner stays visible until setRefreshing(false) is called on this
     * layout.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvActivityFeed;

    @NonNull
    public final AppCompatSpinner spinFilter;

    @NonNull
    public final TextView tvEmptyActivity;

    /**
     * frFragment is a second CoordinatorLayout passed after lytAppBar. It must be non-null, but it
     * is not the root that getRoot returns.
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

    /**
     * Returns rootView, the first argument, not frFragment.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
