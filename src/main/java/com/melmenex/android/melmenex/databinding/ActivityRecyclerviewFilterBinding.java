/*
 * Binds the activity_recyclerview_filter layout to typed references for a screen with a toolbar, a
 * refreshable list and two nested tag views. inflate builds the view tree and hands its root to
 * bind, which looks up each required child by id in a fixed order and passes them all to the
 * constructor. The nested vwFilter and vwSort views are each wrapped in their own
 * ViewTrendingTagsBinding through bind$8, so callers reach their inner views through those
 * objects. Only the root, refresh layout, list, toolbar and the two nested bindings are kept as
 * fields. If any child is missing, bind throws, so it never returns a partly filled binding.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melmenex.android.melmenex.R;

public final class ActivityRecyclerviewFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewTrendingTagsBinding vwFilter;

  @NonNull
  public final ViewTrendingTagsBinding vwSort;

  /**
   * Takes every view bind finds, in the order bind passes them, but keeps only those exposed as
   * fields. The card, guidelines, app bar and coordinator layout are not kept, yet bind still
   * requires each of them in the layout.
   */
  public ActivityRecyclerviewFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppBarLayout lytAppBar, @NonNull CoordinatorLayout lytRecordUserSearch,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvRecyclerView,
      @NonNull Toolbar toolbar, @NonNull ViewTrendingTagsBinding vwFilter,
      @NonNull ViewTrendingTagsBinding vwSort) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvRecyclerView = rvRecyclerView;
    this.toolbar = toolbar;
    this.vwFilter = vwFilter;
    this.vwSort = vwSort;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecyclerviewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecyclerviewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build the root's layout
    // parameters from the parent without adding it. Any adding happens on the next lines. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_recyclerview_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecyclerviewFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break out of this block therefore leaves
    // id holding the first missing view, and the lookups after it never run.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.lytAppBar;
      AppBarLayout lytAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAppBar == null) {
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

      id = R.id.rvRecyclerView;
      RecyclerView rvRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vwFilter;
      View vwFilter = ViewBindings.findChildViewById(rootView, id);
      if (vwFilter == null) {
        break missingId;
      }
      // The nested view is wrapped in its own binding before the next lookup starts; if bind$8
      // throws, the vwSort lookup is never reached.
      ViewTrendingTagsBinding binding_vwFilter = ViewTrendingTagsBinding.bind$8(vwFilter);

      id = R.id.vwSort;
      View vwSort = ViewBindings.findChildViewById(rootView, id);
      if (vwSort == null) {
        break missingId;
      }
      ViewTrendingTagsBinding binding_vwSort = ViewTrendingTagsBinding.bind$8(vwSort);

      return new ActivityRecyclerviewFilterBinding(
          (ConstraintLayout) rootView, cardView2, guidelineEnd, guidelineStart, lytAppBar,
          lytRecordUserSearch, refreshLayout, rvRecyclerView, toolbar, binding_vwFilter,
          binding_vwSort);
    }
    // Reached only through a break. It turns the remembered id into its full resource name, in the
    // form package:id/name, and reports it as a NullPointerException. For example, if the toolbar
    // is absent, the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
