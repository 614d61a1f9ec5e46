package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class ActivityTagProjectsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is the androidx ViewPager, not ViewPager2, so an adapter set on it must be a
   * PagerAdapter.
   */
  @NonNull
  public final ViewPager vwpgTabContent;

  /**
   * The toolbar and tag name text are taken but not stored. Only the tabs and the pager are
   * exposed besides the root.
   */
  public ActivityTagProjectsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvTagName,
      @NonNull ViewPager vwpgTabContent) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vwpgTabContent = vwpgTabContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
