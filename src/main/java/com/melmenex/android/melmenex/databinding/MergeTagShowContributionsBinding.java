package com.melmenex.android.melmenex.databinding;

import android.view.View;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

/**
 * The root is typed View, so any container holding rvContributions can be bound.
 */
public final class MergeTagShowContributionsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout lyContributionsHeader;

  @NonNull
  public final RecyclerView rvContributions;

  @NonNull
  public final TextView tvPostCount;

  public MergeTagShowContributionsBinding(@NonNull View rootView,
      @NonNull ConstraintLayout lyContributionsHeader, @NonNull RecyclerView rvContributions,
      @NonNull TextView tvPostCount) {
    this.rootView = rootView;
    this.lyContributionsHeader = lyContributionsHeader;
    this.rvContributions = rvContributions;
    this.tvPostCount = tvPostCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeTagShowContributionsBinding bind(@NonNull View rootView) {
    int id;
    // The break skips the return and reaches the shared error path. id still holds the looked-up
    // resource for the message.
    missingId: {
      id = R.id.lyContributionsHeader;
      ConstraintLayout lyContributionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyContributionsHeader == null) {
        break missingId;
      }

      id = R.id.rvContributions;
      RecyclerView rvContributions = ViewBindings.findChildViewById(rootView, id);
      if (rvContributions == null) {
        break missingId;
      }

      id = R.id.tvPostCount;
      TextView tvPostCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPostCount == null) {
        break missingId;
      }

      return new MergeTagShowContributionsBinding(rootView, lyContributionsHeader, rvContributions,
          tvPostCount);
    }
    // This is reached only when a view is absent. The exception names the missing resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
