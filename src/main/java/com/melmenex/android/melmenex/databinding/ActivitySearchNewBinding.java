package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the search screen. Every field is final and non-null, set once in the constructor.
 */
public final class ActivitySearchNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout lytAppBar;

  @NonNull
  public final ConstraintLayout lytEmptyState;

  @NonNull
  public final CoordinatorLayout lytRecordUserSearch;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatSpinner spinSort;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvResultCount;

  /**
   * Interest filter and tag search are nested binding objects rather than views; their child views
   * are reached through them.
   */
  @NonNull
  public final ViewInterestFilterBinding vwInterestFilter;

  @NonNull
  public final ViewSearchHashtagBinding vwTagSearch;

  /**
   * The root and the empty state are both ConstraintLayouts and sit close together in the argument
   * list. Swapping them compiles but exposes the wrong layout as root.
   */
  public ActivitySearchNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEmptyStateSearch, @NonNull AppBarLayout lytAppBar,
      @NonNull ConstraintLayout lytEmptyState, @NonNull CoordinatorLayout lytRecordUserSearch,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvResult,
      @NonNull SearchView searchView, @NonNull AppCompatSpinner spinSort,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvEmptyStateSearch,
      @NonNull TextView tvResultCount, @NonNull View vwEmptyStateBackground,
      @NonNull ViewInterestFilterBinding vwInterestFilter,
      @NonNull ViewSearchHashtagBinding vwTagSearch) {
    // The empty-state image, its text and its background view are not stored. Code that shows or
    // hides the empty state can only reach lytEmptyState.
    this.rootView = rootView;
    this.lytAppBar = lytAppBar;
    this.lytEmptyState = lytEmptyState;
    this.lytRecordUserSearch = lytRecordUserSearch;
    this.refreshLayout = refreshLayout;
    this.rvResult = rvResult;
    this.searchView = searchView;
    this.spinSort = spinSort;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvResultCount = tvResultCount;
    this.vwInterestFilter = vwInterestFilter;
    this.vwTagSearch = vwTagSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
