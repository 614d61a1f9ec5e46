/*
 * Binds the activity_search_new layout to typed references for a search screen with a search view,
 * tabs, a sort spinner, a result count, a refreshable result list and an empty-state panel.
 * inflate builds the tree and hands its root to bind. bind looks up each required child in a fixed
 * order, wraps the included vwInterestFilter and vwTagSearch views in their own bindings, and
 * passes everything to the constructor. The empty-state image, text and background are required by
 * bind but not kept as fields. A missing child stops bind with a NullPointerException naming its
 * id.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melmenex.android.melmenex.R;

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

  @NonNull
  public final ViewInterestFilterBinding vwInterestFilter;

  @NonNull
  public final ViewSearchHashtagBinding vwTagSearch;

  /**
   * Receives the empty-state image, text and background together with the kept views, but stores
   * only the fields. Those three views must still exist, because bind looks them up before
   * building this object.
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

  @NonNull
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that any adding happens only through the explicit addView
    // below. Passing attachToParent as true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_search_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. On the first null the block is left, so id names
    // that view and no later lookup runs.
    missingId: {
      id = R.id.imgEmptyStateSearch;
      ImageView imgEmptyStateSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyStateSearch == null) {
        break missingId;
      }

      id = R.id.lytAppBar;
      AppBarLayout lytAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAppBar == null) {
        break missingId;
      }

      id = R.id.lytEmptyState;
      ConstraintLayout lytEmptyState = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyState == null) {
        break missingId;
      }

      id = R.id.lytRecordUserSearch;
      CoordinatorLayout lytRecordUserSearch = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytRecordUserSearch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvResult;
      RecyclerView rvResult = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.spinSort;
      AppCompatSpinner spinSort = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spinSort == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyStateSearch;
      TextView tvEmptyStateSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStateSearch == null) {
        break missingId;
      }

      id = R.id.tvResultCount;
      TextView tvResultCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      // The background is fetched as a plain View with no cast, so it may be any view type; it
      // only has to be present.
      id = R.id.vwEmptyStateBackground;
      View vwEmptyStateBackground = ViewBindings.findChildViewById(rootView, id);
      if (vwEmptyStateBackground == null) {
        break missingId;
      }

      id = R.id.vwInterestFilter;
      View vwInterestFilter = ViewBindings.findChildViewById(rootView, id);
      if (vwInterestFilter == null) {
        break missingId;
      }
      // The nested view is bound as soon as it is found, before vwTagSearch is searched for. If
      // ViewInterestFilterBinding.bind throws, the remaining lookup never happens.
      ViewInterestFilterBinding binding_vwInterestFilter = ViewInterestFilterBinding.bind(vwInterestFilter);

      id = R.id.vwTagSearch;
      View vwTagSearch = ViewBindings.findChildViewById(rootView, id);
      if (vwTagSearch == null) {
        break missingId;
      }
      // The second nested binding is built the same way and is the last step before the
      // constructor call.
      ViewSearchHashtagBinding binding_vwTagSearch = ViewSearchHashtagBinding.bind(vwTagSearch);

      return new ActivitySearchNewBinding(
          (ConstraintLayout) rootView, imgEmptyStateSearch, lytAppBar, lytEmptyState,
          lytRecordUserSearch, refreshLayout, rvResult, searchView, spinSort, tabLayout, toolbar,
          tvEmptyStateSearch, tvResultCount, vwEmptyStateBackground, binding_vwInterestFilter,
          binding_vwTagSearch);
    }
    // Turns the last id tried into its resource name, in the form package:id/name, and throws. For
    // example, if tabLayout and toolbar are both absent, the message names tabLayout, since its
    // lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
