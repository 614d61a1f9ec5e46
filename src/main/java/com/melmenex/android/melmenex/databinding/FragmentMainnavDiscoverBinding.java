package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed references into the discover layout. It has two separate lists: rvDiscoverFeed and
 * rvFeaturedRecords.
 */
public final class FragmentMainnavDiscoverBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Binding for an included layout; reach its children through it, not by ID lookup on rootView.
     */
    @NonNull
    public final ViewTrendingTagsBinding lytTrendingTags;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvDiscoverFeed;

    @NonNull
    public final RecyclerView rvFeaturedRecords;

    /**
     * The two RecyclerView arguments are positional: the discover feed comes first and featured
     * records second. Swapping them compiles but binds them the other way round.
     */
    public FragmentMainnavDiscoverBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout lytAppBar,
            @NonNull ViewTrendingTagsBinding lytTrendingTags, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull RecyclerView rvDiscoverFeed, @NonNull RecyclerView rvFeaturedRecords,
            @NonNull TextView tvSubtitle) {
        this.rootView = rootView;
        this.lytTrendingTags = lytTrendingTags;
        this.refreshLayout = refreshLayout;
        this.rvDiscoverFeed = rvDiscoverFeed;
        this.rvFeaturedRecords = rvFeaturedRecords;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
