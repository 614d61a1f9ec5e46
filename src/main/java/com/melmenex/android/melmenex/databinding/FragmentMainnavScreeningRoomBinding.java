package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed references into the screening room layout. imgProfile, lytAppBar, refreshLayout and
 * rvCategories are kept besides the root.
 */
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
     * Three ImageViews and two CoordinatorLayouts arrive by position, and a wrong order still
     * compiles. imgProfile must be the fourth argument, between imgNotifications and
     * imgSearchScreeningRoom.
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

    /**
     * Returns rootView, the first CoordinatorLayout argument.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
