package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melmenex.android.melmenex.common.customview.ManualPagingViewPager;

public final class ActivityMainNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupSearchBar;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final BottomNavigationView navMain;

  /**
   * toolbar is a ConstraintLayout, not a Toolbar widget, so Toolbar methods cannot be called on
   * it.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vwSearchClickOverlay;

  @NonNull
  public final ManualPagingViewPager vwpgContent;

  /**
   * editSearch, imgSearch and lytContainer are accepted but not stored. groupSearchBar and
   * vwSearchClickOverlay are the only search views kept.
   */
  public ActivityMainNewBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editSearch,
      @NonNull Group groupSearchBar, @NonNull ImageView imgProfile, @NonNull ImageView imgSearch,
      @NonNull ConstraintLayout lytContainer, @NonNull BottomNavigationView navMain,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvTitle,
      @NonNull View vwSearchClickOverlay, @NonNull ManualPagingViewPager vwpgContent) {
    this.rootView = rootView;
    this.groupSearchBar = groupSearchBar;
    this.imgProfile = imgProfile;
    this.navMain = navMain;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vwSearchClickOverlay = vwSearchClickOverlay;
    this.vwpgContent = vwpgContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
