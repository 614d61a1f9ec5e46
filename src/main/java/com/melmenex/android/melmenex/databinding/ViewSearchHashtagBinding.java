/*
 * Binds a layout holding cards, lists, empty-state views and labels. bind looks up fifteen
 * children by id in a fixed order and throws a NullPointerException naming the first one absent.
 * Otherwise it builds a classId 0 binding. A second constructor, not reached from bind, builds a
 * classId 1 binding in which several of the same fields hold views of other types. Those fields
 * are typed Object and must be cast according to classId before use.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.melmenex.android.melmenex.R;

public final class ViewSearchHashtagBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was built for.
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardRecent;

  @NonNull
  public final ImageView imgEmptyIcon;

  /**
   * An AppBarLayout for classId 0, a MaterialButton for classId 1.
   */
  @NonNull
  public final Object lytAppBar;

  @NonNull
  public final ConstraintLayout lytEmptyState;

  /**
   * A CoordinatorLayout for classId 0, a Guideline for classId 1.
   */
  @NonNull
  public final Object lytSearchResult;

  /**
   * A SwipeRefreshLayout for classId 0, a Guideline for classId 1.
   */
  @NonNull
  public final Object refreshLayout;

  /**
   * A RecyclerView under both classIds. For classId 1 it is the argument named scrlRecent.
   */
  @NonNull
  public final RecyclerView rvFeatured;

  /**
   * A RecyclerView for classId 0, a CardView for classId 1. Casting a classId 1 value to
   * RecyclerView throws ClassCastException.
   */
  @NonNull
  public final Object rvRecent;

  /**
   * A RecyclerView for classId 0, a CardView for classId 1.
   */
  @NonNull
  public final Object rvResult;

  /**
   * A NestedScrollView for classId 0, a ConstraintLayout for classId 1.
   */
  @NonNull
  public final Object scrlFeatured;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvLabelFeatured;

  @NonNull
  public final TextView tvLabelRecent;

  /**
   * A TextView for classId 0. For classId 1 it may be any View, so check classId before casting.
   */
  @NonNull
  public final Object tvResultCount;

  /**
   * Stores arguments by position, not by name. fabCreate goes to lytAppBar, the two guidelines go
   * to lytSearchResult and refreshLayout, and scrlRecent goes to rvFeatured. The CardView passed
   * as lytSearchResult is not kept.
   */
  public ViewSearchHashtagBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton fabCreate, @NonNull CardView lytSearchResult,
      @NonNull Guideline horizontalGuideline1st, @NonNull Guideline horizontalGuideline3rd,
      @NonNull ImageView imgEmptyIcon, @NonNull ConstraintLayout lytEmptyState,
      @NonNull CardView cardRecent, @NonNull CardView rvRecent, @NonNull CardView rvResult,
      @NonNull ConstraintLayout scrlFeatured, @NonNull RecyclerView scrlRecent,
      @NonNull TextView tvEmptyMessage, @NonNull TextView tvLabelFeatured,
      @NonNull TextView tvLabelRecent, @NonNull View tvResultCount) {
    this.classId = 1;
    this.rootView = rootView;
    this.lytAppBar = fabCreate;
    this.lytSearchResult = horizontalGuideline1st;
    this.refreshLayout = horizontalGuideline3rd;
    this.imgEmptyIcon = imgEmptyIcon;
    this.lytEmptyState = lytEmptyState;
    this.cardRecent = cardRecent;
    this.rvRecent = rvRecent;
    this.rvResult = rvResult;
    this.scrlFeatured = scrlFeatured;
    this.rvFeatured = scrlRecent;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvLabelFeatured = tvLabelFeatured;
    this.tvLabelRecent = tvLabelRecent;
    this.tvResultCount = tvResultCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Stores each argument in the field of the same name, so every Object field holds the classId 0
   * type noted above it.
   */
  public ViewSearchHashtagBinding(@NonNull ConstraintLayout rootView, @NonNull CardView view,
      @NonNull CardView cardRecent, @NonNull ImageView imgEmptyIcon,
      @NonNull AppBarLayout lytAppBar, @NonNull ConstraintLayout lytEmptyState,
      @NonNull CoordinatorLayout lytSearchResult, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvFeatured, @NonNull RecyclerView rvRecent,
      @NonNull RecyclerView rvResult, @NonNull NestedScrollView scrlFeatured,
      @NonNull TextView tvEmptyMessage, @NonNull TextView tvLabelFeatured,
      @NonNull TextView tvLabelRecent, @NonNull TextView tvResultCount) {
    this.classId = 0;
    this.rootView = rootView;
    this.cardRecent = cardRecent;
    this.imgEmptyIcon = imgEmptyIcon;
    this.lytAppBar = lytAppBar;
    this.lytEmptyState = lytEmptyState;
    this.lytSearchResult = lytSearchResult;
    this.refreshLayout = refreshLayout;
    this.rvFeatured = rvFeatured;
    this.rvRecent = rvRecent;
    this.rvResult = rvResult;
    this.scrlFeatured = scrlFeatured;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvLabelFeatured = tvLabelFeatured;
    this.tvLabelRecent = tvLabelRecent;
    this.tvResultCount = tvResultCount;
  }

  /**
   * Binds view_search_hashtag as classId 0. cardFeatured is required but not kept.
   */
  @NonNull
  public static ViewSearchHashtagBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the failed view. Lookups run from
    // cardFeatured to tvResultCount, so with both rvRecent and rvResult absent the message names
    // rvRecent.
    int id;
    missingId: {
      id = R.id.cardFeatured;
      CardView view = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.cardRecent;
      CardView cardRecent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardRecent == null) {
        break missingId;
      }

      id = R.id.imgEmptyIcon;
      ImageView imgEmptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyIcon == null) {
        break missingId;
      }

      id = R.id.lytAppBar;
      // A view under this id that is not an AppBarLayout throws ClassCastException here instead of
      // the missing-id error. The same holds for each typed lookup.
      AppBarLayout lytAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAppBar == null) {
        break missingId;
      }

      id = R.id.lytEmptyState;
      ConstraintLayout lytEmptyState = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyState == null) {
        break missingId;
      }

      id = R.id.lytSearchResult;
      CoordinatorLayout lytSearchResult = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytSearchResult == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvFeatured;
      RecyclerView rvFeatured = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFeatured == null) {
        break missingId;
      }

      id = R.id.rvRecent;
      RecyclerView rvRecent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
        break missingId;
      }

      id = R.id.rvResult;
      RecyclerView rvResult = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.scrlFeatured;
      NestedScrollView scrlFeatured = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrlFeatured == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvLabelFeatured;
      TextView tvLabelFeatured = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFeatured == null) {
        break missingId;
      }

      id = R.id.tvLabelRecent;
      TextView tvLabelRecent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRecent == null) {
        break missingId;
      }

      id = R.id.tvResultCount;
      TextView tvResultCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      // Arguments follow lookup order, which matches the classId 0 constructor. The root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ViewSearchHashtagBinding((ConstraintLayout) rootView, view, cardRecent,
          imgEmptyIcon, lytAppBar, lytEmptyState, lytSearchResult, refreshLayout, rvFeatured,
          rvRecent, rvResult, scrlFeatured, tvEmptyMessage, tvLabelFeatured, tvLabelRecent,
          tvResultCount);
    }
    // getResourceName yields a name such as package:id/rvRecent, which is joined to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
