package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes the ConstraintLayout root, the RecyclerView and the Toolbar with their concrete types.
 * getRoot always returns that root.
 */
public final class DialogRecyclerviewFullscreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  public DialogRecyclerviewFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBackground, @NonNull RecyclerView rvRecyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvRecyclerView = rvRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
