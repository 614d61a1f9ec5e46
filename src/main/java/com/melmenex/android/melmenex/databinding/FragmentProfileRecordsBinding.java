package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The filter is held as its own ViewInterestFilterBinding rather than as a View, so its views are
 * reached through that binding.
 */
public final class FragmentProfileRecordsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewInterestFilterBinding lytInterestFilter;

  public FragmentProfileRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewInterestFilterBinding lytInterestFilter) {
    this.rootView = rootView;
    this.lytInterestFilter = lytInterestFilter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
