/*
 * Inflates or binds the project screen, a CoordinatorLayout holding an empty-list Group, a filter
 * icon and title, an AppBarLayout and a nested interest-filter binding. It also holds bookmark
 * progress, label and list, a SwipeRefreshLayout, a project-feed RecyclerView and a nested
 * get-started cover binding. The inflate overloads inflate R.layout.fragment_mainnav_project and
 * call bind. bind checks fourteen child ids in order, binds the two nested sections as soon as
 * their roots are found, uses the root itself for lytProjects, and throws on the first missing
 * child.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melmenex.android.melmenex.R;

public final class FragmentMainnavProjectBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * A ConstraintLayout Group, so setting its visibility shows or hides all views it references
     * together.
     */
    @NonNull
    public final Group groupEmptyList;

    @NonNull
    public final ImageView imgFilter;

    @NonNull
    public final AppBarLayout lytAppBar;

    /**
     * Binding built by ViewInterestFilterBinding.bind from the lytInterestFilter view found in
     * bind.
     */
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

    /**
     * Binding built by ViewGetStartedCoverBinding.bind from the vwGetStarted view, the last one
     * bind looks up.
     */
    @NonNull
    public final ViewGetStartedCoverBinding vwGetStarted;

    /**
     * Sixteen positional parameters, many sharing a type such as ImageView, TextView or
     * RecyclerView, so the argument order in bind must match this list exactly.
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

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentMainnavProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainnavProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only supplies layout params here; the root is attached below only
    // if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mainnav_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainnavProjectBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks to the throw with id set to the id being searched; all fourteen
    // must pass to reach the return.
    missingId: {
      id = R.id.groupEmptyList;
      Group groupEmptyList = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyList == null) {
        break missingId;
      }

      id = R.id.imgFilter;
      ImageView imgFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.imgEmptyListCategory;
      ImageView imgEmptyListCategory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyListCategory == null) {
        break missingId;
      }

      id = R.id.lytAppBar;
      AppBarLayout lytAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAppBar == null) {
        break missingId;
      }

      id = R.id.lytInterestFilter;
      View lytInterestFilter = ViewBindings.findChildViewById(rootView, id);
      if (lytInterestFilter == null) {
        break missingId;
      }
      // Bound right after its root is found and before the remaining lookups, so an exception from
      // the nested bind stops binding before pbarBookmarks is checked.
      ViewInterestFilterBinding binding_lytInterestFilter = ViewInterestFilterBinding.bind(lytInterestFilter);

      // lytProjects is the root itself, so this step sets no id and cannot take the missing-view
      // path; it throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout lytProjects = (CoordinatorLayout) rootView;

      id = R.id.pbarBookmarks;
      ProgressBar pbarBookmarks = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbarBookmarks == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvBookmarks;
      RecyclerView rvBookmarks = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBookmarks == null) {
        break missingId;
      }

      id = R.id.rvProjectFeed;
      RecyclerView rvProjectFeed = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvProjectFeed == null) {
        break missingId;
      }

      id = R.id.tvFilterTitle;
      TextView tvFilterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      id = R.id.tvLabelBookmarks;
      TextView tvLabelBookmarks = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelBookmarks == null) {
        break missingId;
      }

      id = R.id.tvEmptyListMessage;
      TextView tvEmptyListMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyListMessage == null) {
        break missingId;
      }

      // vwContainer is found as a plain View, so any view type with this id satisfies the check.
      id = R.id.vwContainer;
      View vwContainer = ViewBindings.findChildViewById(rootView, id);
      if (vwContainer == null) {
        break missingId;
      }

      id = R.id.vwGetStarted;
      View vwGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (vwGetStarted == null) {
        break missingId;
      }
      // The second nested binding is built last, after all plain-view lookups have passed.
      ViewGetStartedCoverBinding binding_vwGetStarted = ViewGetStartedCoverBinding.bind(vwGetStarted);

      return new FragmentMainnavProjectBinding(
          (CoordinatorLayout) rootView, groupEmptyList, imgFilter, imgEmptyListCategory, lytAppBar,
          binding_lytInterestFilter, lytProjects, pbarBookmarks, refreshLayout, rvBookmarks,
          rvProjectFeed, tvFilterTitle, tvLabelBookmarks, tvEmptyListMessage, vwContainer,
          binding_vwGetStarted);
    }
    // Example: if rvBookmarks is absent, the seven lookups before it passed and the message ends
    // with the full resource name of rvBookmarks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
