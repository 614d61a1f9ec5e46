/*
 * Binds the tag projects fragment layout, which embeds two included sub-layouts. `inflate` creates
 * the tree and calls `bind`. `bind` finds the interest filter container, the projects list and the
 * empty-state container in order. It wraps each container in its own binding by calling that
 * binding's `bind`. The resulting holder exposes the nested bindings and the RecyclerView, so
 * callers reach inner views through those nested bindings.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class FragmentTagProjectsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view. The filter's own child views are accessed through its
   * fields.
   */
  @NonNull
  public final ViewInterestFilterBinding lytInterestFilter;

  @NonNull
  public final RecyclerView rvProjects;

  /**
   * A nested binding for the empty-state block, built from the view found under
   * `R.id.vwEmptyState`.
   */
  @NonNull
  public final ViewRecyclerviewEmptyStateBinding vwEmptyState;

  public FragmentTagProjectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewInterestFilterBinding lytInterestFilter, @NonNull RecyclerView rvProjects,
      @NonNull ViewRecyclerviewEmptyStateBinding vwEmptyState) {
    this.rootView = rootView;
    this.lytInterestFilter = lytInterestFilter;
    this.rvProjects = rvProjects;
    this.vwEmptyState = vwEmptyState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against `parent` without attaching gives `root` layout params for that parent
    // while keeping it as the layout root. `addView` attaches it when requested.
    View root = inflater.inflate(R.layout.fragment_tag_projects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagProjectsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included container is first found as a plain View, because its concrete type is
      // decided by the nested layout and is checked only when that layout is bound.
      id = R.id.lytInterestFilter;
      View lytInterestFilter = ViewBindings.findChildViewById(rootView, id);
      if (lytInterestFilter == null) {
        break missingId;
      }
      // The nested `bind` runs before `rvProjects` is looked up. A child missing inside the filter
      // layout therefore makes that nested call throw its own exception, naming the inner id,
      // before the later lookups are reached.
      ViewInterestFilterBinding binding_lytInterestFilter = ViewInterestFilterBinding.bind(lytInterestFilter);

      id = R.id.rvProjects;
      RecyclerView rvProjects = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvProjects == null) {
        break missingId;
      }

      id = R.id.vwEmptyState;
      View vwEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (vwEmptyState == null) {
        break missingId;
      }
      // Same as the filter: the nested bind checks the empty-state layout's children, and any
      // failure there surfaces from that call rather than from this method's throw.
      ViewRecyclerviewEmptyStateBinding binding_vwEmptyState = ViewRecyclerviewEmptyStateBinding.bind(vwEmptyState);

      // The root must be a ConstraintLayout. The nested bindings are passed in place of the raw
      // container views.
      return new FragmentTagProjectsBinding(
          (ConstraintLayout) rootView, binding_lytInterestFilter, rvProjects, binding_vwEmptyState);
    }
    // Reached only when one of the three direct lookups broke out. The failed id's resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
