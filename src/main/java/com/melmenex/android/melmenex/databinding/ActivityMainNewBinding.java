/*
 * Binds activity_main_new to a ConstraintLayout root. bind resolves ten child ids in order,
 * requires each of them, and keeps seven as fields, among them a bottom navigation view and a
 * ManualPagingViewPager. inflate builds the tree, attaches it if asked, and delegates to bind. The
 * first missing id causes a NullPointerException that names it.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melmenex.android.melmenex.R;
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
   * Held as a ConstraintLayout, so the view with this id must be one or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any widget class under this id is accepted.
   */
  @NonNull
  public final View vwSearchClickOverlay;

  @NonNull
  public final ManualPagingViewPager vwpgContent;

  /**
   * editSearch, imgSearch and lytContainer are accepted but not stored; bind still requires them.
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

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root returned here is what bind needs. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block keeps the lookups in a straight line. A null result breaks out with id
    // set to the failing view, and later views go unchecked.
    missingId: {
      id = R.id.editSearch;
      EditText editSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.groupSearchBar;
      // Group is a ConstraintLayout helper, and it must exist under this id like any other view.
      Group groupSearchBar = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSearchBar == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.lytContainer;
      ConstraintLayout lytContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytContainer == null) {
        break missingId;
      }

      id = R.id.navMain;
      BottomNavigationView navMain = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vwSearchClickOverlay;
      // There is no cast here because the overlay is used as a plain View, so only its presence is
      // checked.
      View vwSearchClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vwSearchClickOverlay == null) {
        break missingId;
      }

      id = R.id.vwpgContent;
      // Must be a ManualPagingViewPager or a subclass. A view of another class under this id fails
      // the cast.
      ManualPagingViewPager vwpgContent = (ManualPagingViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vwpgContent == null) {
        break missingId;
      }

      // All ten views exist. The root must also be a ConstraintLayout for this cast to pass.
      return new ActivityMainNewBinding(
          (ConstraintLayout) rootView, editSearch, groupSearchBar, imgProfile, imgSearch,
          lytContainer, navMain, toolbar, tvTitle, vwSearchClickOverlay, vwpgContent);
    }
    // Turns the failing id into its resource name. For example, with vwpgContent absent, that name
    // is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
