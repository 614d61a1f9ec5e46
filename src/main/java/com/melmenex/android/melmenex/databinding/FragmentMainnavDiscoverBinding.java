/*
 * Inflates or binds the discover layout, a CoordinatorLayout with an AppBarLayout, a nested
 * trending-tags binding, a SwipeRefreshLayout and two RecyclerViews. The inflate overloads inflate
 * R.layout.fragment_mainnav_discover and call bind. bind checks six child ids in order, binds the
 * trending-tags view through ViewTrendingTagsBinding.bind as soon as it is found, and throws on
 * the first missing child.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melmenex.android.melmenex.R;

public final class FragmentMainnavDiscoverBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Holds the binding built from the lytTrendingTags view, not the view itself.
     */
    @NonNull
    public final ViewTrendingTagsBinding lytTrendingTags;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvDiscoverFeed;

    @NonNull
    public final RecyclerView rvFeaturedRecords;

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

  @NonNull
  public static FragmentMainnavDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainnavDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params only; addView below attaches the root
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mainnav_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainnavDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so leaving the block by break sends that id to the throw below.
    missingId: {
      id = R.id.lytAppBar;
      AppBarLayout lytAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAppBar == null) {
        break missingId;
      }

      id = R.id.lytTrendingTags;
      View lytTrendingTags = ViewBindings.findChildViewById(rootView, id);
      if (lytTrendingTags == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups; an exception from it surfaces as is, and
      // refreshLayout and the rest are then never checked.
      ViewTrendingTagsBinding binding_lytTrendingTags = ViewTrendingTagsBinding.bind(lytTrendingTags);

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvDiscoverFeed;
      RecyclerView rvDiscoverFeed = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDiscoverFeed == null) {
        break missingId;
      }

      id = R.id.rvFeaturedRecords;
      RecyclerView rvFeaturedRecords = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFeaturedRecords == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; another root type throws ClassCastException only
      // after every lookup and the nested bind have succeeded.
      return new FragmentMainnavDiscoverBinding(
          (CoordinatorLayout) rootView, lytAppBar, binding_lytTrendingTags, refreshLayout,
          rvDiscoverFeed, rvFeaturedRecords, tvSubtitle);
    }
    // Example: if rvFeaturedRecords is missing, id is R.id.rvFeaturedRecords and its full resource
    // name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
