package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

/**
 * Final view references for the profile screen, assigned once in the constructor.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final MaterialButton btnFollowing;

  @NonNull
  public final ChipGroup chgrpInterests;

  @NonNull
  public final ImageView imgFollowed;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final ImageView imgOptions;

  @NonNull
  public final ImageView imgProfilePicture;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final ImageView imgTitleStar;

  @NonNull
  public final AppBarLayout lytAppBar;

  /**
   * lytFollow, lytSettings and lytTitle are ConstraintLayouts like rootView. Only rootView is the
   * outermost one returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout lytFollow;

  @NonNull
  public final ConstraintLayout lytSettings;

  @NonNull
  public final ConstraintLayout lytTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final TextView tvJoinDate;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWebsite;

  /**
   * vwpgTabContent is the older androidx.viewpager ViewPager, not ViewPager2, so its adapter must
   * be a PagerAdapter.
   */
  @NonNull
  public final ViewPager vwpgTabContent;

  /**
   * The long argument list has many same-typed neighbours: two MaterialButtons, seven ImageViews,
   * four ConstraintLayouts after the app bar, two Spaces and six TextViews. The compiler cannot
   * catch a swap among them, so edits must keep the exact declared order.
   */
  public ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFollow, @NonNull MaterialButton btnFollowing,
      @NonNull ChipGroup chgrpInterests, @NonNull Guideline firstGuideline,
      @NonNull Guideline guideline2, @NonNull ImageView imgFollowed,
      @NonNull ImageView imgMessage, @NonNull ImageView imgOptions,
      @NonNull ImageView imgProfilePicture, @NonNull ImageView imgSettings,
      @NonNull ImageView imgStar, @NonNull ImageView imgTitleStar, @NonNull AppBarLayout lytAppBar,
      @NonNull ConstraintLayout lytFollow, @NonNull ConstraintLayout lytSettings,
      @NonNull ConstraintLayout lytTitle, @NonNull ConstraintLayout lytUpdates,
      @NonNull Space space2, @NonNull Space space3, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvBio, @NonNull TextView tvJoinDate,
      @NonNull TextView tvLocation, @NonNull TextView tvTitle, @NonNull TextView tvUsername,
      @NonNull TextView tvWebsite, @NonNull ViewPager vwpgTabContent) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnFollowing = btnFollowing;
    this.chgrpInterests = chgrpInterests;
    this.imgFollowed = imgFollowed;
    this.imgMessage = imgMessage;
    this.imgOptions = imgOptions;
    this.imgProfilePicture = imgProfilePicture;
    this.imgSettings = imgSettings;
    this.imgStar = imgStar;
    this.imgTitleStar = imgTitleStar;
    this.lytAppBar = lytAppBar;
    this.lytFollow = lytFollow;
    this.lytSettings = lytSettings;
    this.lytTitle = lytTitle;
    this.tabLayout = tabLayout;
    this.tvBio = tvBio;
    this.tvJoinDate = tvJoinDate;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.tvWebsite = tvWebsite;
    this.vwpgTabContent = vwpgTabContent;
  }

  /**
   * Returns rootView, not lytTitle or another inner ConstraintLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
