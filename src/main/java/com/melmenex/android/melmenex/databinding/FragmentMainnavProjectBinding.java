package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed references into the project tab layout. It includes the nested bindings lytInterestFilter
 * and vwGetStarted for included layouts.
 */
public final class FragmentMainnavProjectBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * A ConstraintLayout Group: setting its visibility shows or hides all the views it references
     * at once.
     */
    @NonNull
    public final Group groupEmptyList;

    @NonNull
    public final ImageView imgFilter;

    @NonNull
    public final AppBarLayout lytAppBar;

    @NonNull
    public final ViewInterestFilterBinding lytInterestFilter;

    @NonNull
    public final ProgressBar pbarBookmarks;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvBookmarks;

    @NonNull
    public final RecyclerView rvProjectFeed;

    @NonNull
    public final TextView tvFilterTitle;

    @NonNull
    public final TextView tvLabelBookmarks;

    @NonNull
    public final ViewGetStartedCoverBinding vwGetStarted;

    /**
     * Sixteen positional arguments, all required non-null. Several share a type (ImageView,
     * CoordinatorLayout, TextView, RecyclerView), so swapping neighbours compiles silently. For
     * example, rvBookmarks must come before rvProjectFeed, and imgFilter before
     * imgEmptyListCategory.
     */
    public FragmentMainnavProjectBinding(@NonNull CoordinatorLayout rootView, @NonNull Group groupEmptyList,
            @NonNull ImageView imgFilter, @NonNull ImageView imgEmptyListCategory,
            @NonNull AppBarLayout lytAppBar, @NonNull ViewInterestFilterBinding lytInterestFilter,
            @NonNull CoordinatorLayout lytProjects, @NonNull ProgressBar pbarBookmarks,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvBookmarks,
            @NonNull RecyclerView rvProjectFeed, @NonNull TextView tvFilterTitle,
            @NonNull TextView tvLabelBookmarks, @NonNull TextView tvEmptyListMessage, @NonNull View vwContainer,
            @NonNull ViewGetStartedCoverBinding vwGetStarted) {
        this.rootView = rootView;
        this.groupEmptyList = groupEmptyList;
        this.imgFilter = imgFilter;
        this.lytAppBar = lytAppBar;
        this.lytInterestFilter = lytInterestFilter;
        this.pbarBookmarks = pbarBookmarks;
        this.refreshLayout = refreshLayout;
        this.rvBookmarks = rvBookmarks;
        this.rvProjectFeed = rvProjectFeed;
        this.tvFilterTitle = tvFilterTitle;
        this.tvLabelBookmarks = tvLabelBookmarks;
        this.vwGetStarted = vwGetStarted;
    }

    /**
     * Returns rootView, not lytProjects, though both are CoordinatorLayouts.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
