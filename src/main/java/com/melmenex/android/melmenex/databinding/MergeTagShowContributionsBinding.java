/*
 * Binds the merge_tag_show_contributions layout and exposes its rvContributions RecyclerView. bind
 * takes the container the merged content was placed in and keeps it uncast as rootView. If that
 * child cannot be found, it throws a NullPointerException naming rvContributions.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class MergeTagShowContributionsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView rvContributions;

  public MergeTagShowContributionsBinding(@NonNull View rootView,
      @NonNull RecyclerView rvContributions) {
    this.rootView = rootView;
    this.rvContributions = rvContributions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeTagShowContributionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvContributions;
      // The result is typed by its assignment target, so a view with this ID that is not a
      // RecyclerView fails with a ClassCastException rather than returning null.
      RecyclerView rvContributions = ViewBindings.findChildViewById(rootView, id);
      if (rvContributions == null) {
        break missingId;
      }

      return new MergeTagShowContributionsBinding(rootView, rvContributions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
