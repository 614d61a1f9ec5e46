/*
 * Wraps the profile layout, R.layout.activity_profile, in an object whose public final fields
 * point at its views. inflate creates the tree and, when asked, adds it to a parent before calling
 * bind. bind searches below the root for 28 IDs in a fixed order, then casts the root to
 * ConstraintLayout and passes all 29 views to the constructor. The first ID that cannot be found
 * ends the search with a NullPointerException carrying that ID's resource name, so a returned
 * binding has no null field.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.melmenex.android.melmenex.R;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree as cast by bind; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * btnFollow and btnFollowing are separate MaterialButton views, each found under its own ID;
   * bind fails if either is absent.
   */
  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final MaterialButton btnFollowing;

  /**
   * A ChipGroup found under chgrpInterests; bind only locates it and neither adds nor removes
   * chips.
   */
  @NonNull
  public final ChipGroup chgrpInterests;

  @NonNull
  public final ImageView imgFollowed;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final ImageView imgOptions;

  /**
   * One of seven ImageView fields; bind casts each found view to ImageView, so a different widget
   * type under the same ID fails with ClassCastException.
   */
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
   * lytFollow, lytSettings and lytTitle are ConstraintLayout descendants of the root, never the
   * root itself, since findChildViewById skips the view it searches from.
   */
  @NonNull
  public final ConstraintLayout lytFollow;

  @NonNull
  public final ConstraintLayout lytSettings;

  @NonNull
  public final ConstraintLayout lytTitle;

  /**
   * Found under ID tabLayout; bind does not link it to vwpgTabContent and only stores both.
   */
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
   * A ViewPager found under vwpgTabContent; it is the last of the 28 lookups, so it is searched
   * only when every other ID was found.
   */
  @NonNull
  public final ViewPager vwpgTabContent;

  /**
   * Takes, after the root, the 28 views in the order bind finds them. Many arguments share a type,
   * so a swap in a call would still compile; the order has to match this signature.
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), returning a root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params, while the add is
    // done explicitly afterwards.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent then throws from this call.
      parent.addView(root);
    }
    // bind runs after the add, so a missing ID throws while the new root stays attached to parent.
    return bind(root);
  }

  /**
   * Returns a binding only when all 28 IDs resolve below rootView; otherwise it throws a
   * NullPointerException for the first unresolved one.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Set before every lookup; it is read only after a break, where it names the lookup that
    // failed.
    int id;
    // Breaking out of this labeled block is the single failure path; the return inside it is the
    // single success path.
    missingId: {
      id = R.id.btnFollow;
      MaterialButton btnFollow = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnFollowing;
      MaterialButton btnFollowing = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFollowing == null) {
        break missingId;
      }

      id = R.id.chgrpInterests;
      ChipGroup chgrpInterests = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chgrpInterests == null) {
        break missingId;
      }

      id = R.id.firstGuideline;
      Guideline firstGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      // Example: a layout lacking guideline2 but holding btnFollow, btnFollowing, chgrpInterests
      // and firstGuideline stops here with id equal to R.id.guideline2, and the message names
      // guideline2.
      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imgFollowed;
      ImageView imgFollowed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFollowed == null) {
        break missingId;
      }

      id = R.id.imgMessage;
      ImageView imgMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.imgOptions;
      ImageView imgOptions = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOptions == null) {
        break missingId;
      }

      id = R.id.imgProfilePicture;
      ImageView imgProfilePicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePicture == null) {
        break missingId;
      }

      id = R.id.imgSettings;
      ImageView imgSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.imgStar;
      ImageView imgStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.imgTitleStar;
      ImageView imgTitleStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTitleStar == null) {
        break missingId;
      }

      id = R.id.lytAppBar;
      AppBarLayout lytAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAppBar == null) {
        break missingId;
      }

      id = R.id.lytFollow;
      ConstraintLayout lytFollow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytFollow == null) {
        break missingId;
      }

      id = R.id.lytSettings;
      ConstraintLayout lytSettings = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytSettings == null) {
        break missingId;
      }

      id = R.id.lytTitle;
      ConstraintLayout lytTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytTitle == null) {
        break missingId;
      }

      id = R.id.lytUpdates;
      ConstraintLayout lytUpdates = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytUpdates == null) {
        break missingId;
      }

      // space2 and space3 are looked up as Space views, and bind fails if either is missing, like
      // any other required ID.
      id = R.id.space2;
      Space space2 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Searched after tabLayout; lookups are strictly sequential, so a missing toolbar is
      // reported only if every earlier ID was found.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBio;
      TextView tvBio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tvJoinDate;
      TextView tvJoinDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoinDate == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvWebsite;
      TextView tvWebsite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.vwpgTabContent;
      ViewPager vwpgTabContent = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vwpgTabContent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a root of the wrong type fails only after all
      // lookups succeed.
      return new ActivityProfileBinding(
          (ConstraintLayout) rootView, btnFollow, btnFollowing, chgrpInterests, firstGuideline,
          guideline2, imgFollowed, imgMessage, imgOptions, imgProfilePicture, imgSettings, imgStar,
          imgTitleStar, lytAppBar, lytFollow, lytSettings, lytTitle, lytUpdates, space2, space3,
          tabLayout, toolbar, tvBio, tvJoinDate, tvLocation, tvTitle, tvUsername, tvWebsite,
          vwpgTabContent);
    }
    // Converts the failing id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as NullPointerException; the message is the fixed prefix
    // followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
