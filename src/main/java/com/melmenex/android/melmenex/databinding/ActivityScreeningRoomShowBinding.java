/*
 * Binds the activity_screening_room_show layout to typed references for a screen with a video
 * player, a video queue list with its switch and group, a contributions list, interest chips,
 * cover images, buttons and text labels. inflate builds the tree and hands the root to bind, which
 * looks up every required child by id in a fixed order and passes them to the constructor. The
 * included vwInterstitial view is wrapped in its own ListItemCommentNewBinding. Cards, guidelines,
 * several containers and the numbered labels are required by bind but not kept as fields. The
 * first missing child ends bind with a NullPointerException naming its id.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.melmenex.android.melmenex.R;

public final class ActivityScreeningRoomShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnExploreOpenProject;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final MaterialButton btnViewProject;

  @NonNull
  public final ChipGroup chgrpInterests;

  @NonNull
  public final Group groupVideoQueue;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgOpenProjectCover;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for it. Changing the root's type in the layout therefore breaks both.
   */
  @NonNull
  public final ConstraintLayout lytParent;

  @NonNull
  public final ScrollView lytScroll;

  /**
   * The ExoPlayer view. The binding only holds it; nothing here attaches a player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView rvContributions;

  @NonNull
  public final RecyclerView rvVideoQueue;

  @NonNull
  public final SwitchCompat swchVideoQueue;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLabelContributors;

  @NonNull
  public final TextView tvLabelHowWasThisMade;

  @NonNull
  public final TextView tvLabelLookingFor;

  @NonNull
  public final TextView tvOpenProjectDescription;

  @NonNull
  public final TextView tvOpenProjectTitle;

  @NonNull
  public final TextView tvOpenProjectType;

  @NonNull
  public final TextView tvReadMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the binding built from the included vwInterstitial view, so its inner views are reached
   * through this object rather than through the screen's root.
   */
  @NonNull
  public final ListItemCommentNewBinding vwInterstitial;

  /**
   * Accepts every view bind finds: the cards, guidelines, the still-image scroller, the attachment
   * and video containers and the three numbered labels, along with the fields. It keeps only the
   * fields, but the others must still exist in the layout, because bind requires them.
   */
  public ActivityScreeningRoomShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnExploreOpenProject, @NonNull ImageButton btnShare,
      @NonNull MaterialButton btnViewProject, @NonNull CardView cvw4d, @NonNull
      CardView cvwAsSeenIn, @NonNull ChipGroup chgrpInterests, @NonNull Group groupVideoQueue,
      @NonNull Guideline gud, @NonNull Guideline gud25, @NonNull Guideline gudVerticalCenter,
      @NonNull Guideline guidelineEnd, @NonNull HorizontalScrollView hscrlvwStillImagesContainer,
      @NonNull ImageView imgCover, @NonNull ImageView imgOpenProjectCover,
      @NonNull ConstraintLayout lytAttachments, @NonNull ConstraintLayout lytParent,
      @NonNull ScrollView lytScroll, @NonNull ConstraintLayout lytVideoContainer,
      @NonNull PlayerView playerView, @NonNull RecyclerView rvContributions,
      @NonNull RecyclerView rvVideoQueue, @NonNull SwitchCompat swchVideoQueue,
      @NonNull TextView tvDescription, @NonNull TextView tvLabelContributors,
      @NonNull TextView tvLabelHowWasThisMade, @NonNull TextView tvLabelLookingFor,
      @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvOpenProjectDescription,
      @NonNull TextView tvOpenProjectTitle, @NonNull TextView tvOpenProjectType,
      @NonNull TextView tvReadMore, @NonNull TextView tvTitle,
      @NonNull ListItemCommentNewBinding vwInterstitial) {
    this.rootView = rootView;
    this.btnExploreOpenProject = btnExploreOpenProject;
    this.btnShare = btnShare;
    this.btnViewProject = btnViewProject;
    this.chgrpInterests = chgrpInterests;
    this.groupVideoQueue = groupVideoQueue;
    this.imgCover = imgCover;
    this.imgOpenProjectCover = imgOpenProjectCover;
    this.lytParent = lytParent;
    this.lytScroll = lytScroll;
    this.playerView = playerView;
    this.rvContributions = rvContributions;
    this.rvVideoQueue = rvVideoQueue;
    this.swchVideoQueue = swchVideoQueue;
    this.tvDescription = tvDescription;
    this.tvLabelContributors = tvLabelContributors;
    this.tvLabelHowWasThisMade = tvLabelHowWasThisMade;
    this.tvLabelLookingFor = tvLabelLookingFor;
    this.tvOpenProjectDescription = tvOpenProjectDescription;
    this.tvOpenProjectTitle = tvOpenProjectTitle;
    this.tvOpenProjectType = tvOpenProjectType;
    this.tvReadMore = tvReadMore;
    this.tvTitle = tvTitle;
    this.vwInterstitial = vwInterstitial;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreeningRoomShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreeningRoomShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters, since attach is forced to
    // false here. Adding the root happens on the next lines. If attachToParent is true with a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_screening_room_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root that is a ConstraintLayout holding every listed id. A view of the wrong type
   * under a right id fails its cast with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityScreeningRoomShowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search. A break therefore leaves it holding the first view not found,
    // and every lookup after that is skipped.
    missingId: {
      id = R.id.btnExploreOpenProject;
      MaterialButton btnExploreOpenProject = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnExploreOpenProject == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnViewProject;
      MaterialButton btnViewProject = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnViewProject == null) {
        break missingId;
      }

      // The cards and guidelines from here on have no fields, but each is still required. Removing
      // one from the layout makes bind throw even though no field exposes it.
      id = R.id.cvw4d;
      CardView cvw4d = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvw4d == null) {
        break missingId;
      }

      id = R.id.cvwAsSeenIn;
      CardView cvwAsSeenIn = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvwAsSeenIn == null) {
        break missingId;
      }

      id = R.id.chgrpInterests;
      ChipGroup chgrpInterests = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chgrpInterests == null) {
        break missingId;
      }

      id = R.id.groupVideoQueue;
      Group groupVideoQueue = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupVideoQueue == null) {
        break missingId;
      }

      id = R.id.gud;
      Guideline gud = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gud == null) {
        break missingId;
      }

      id = R.id.gud25;
      Guideline gud25 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gud25 == null) {
        break missingId;
      }

      id = R.id.gudVerticalCenter;
      Guideline gudVerticalCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gudVerticalCenter == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.hscrlvwStillImagesContainer;
      HorizontalScrollView hscrlvwStillImagesContainer = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (hscrlvwStillImagesContainer == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgOpenProjectCover;
      ImageView imgOpenProjectCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOpenProjectCover == null) {
        break missingId;
      }

      id = R.id.lytAttachments;
      ConstraintLayout lytAttachments = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAttachments == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own view is taken by a cast.
      // This step cannot break out of the block, so it leaves id unchanged.
      ConstraintLayout lytParent = (ConstraintLayout) rootView;

      id = R.id.lytScroll;
      ScrollView lytScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (lytScroll == null) {
        break missingId;
      }

      id = R.id.lytVideoContainer;
      ConstraintLayout lytVideoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytVideoContainer == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rvContributions;
      RecyclerView rvContributions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContributions == null) {
        break missingId;
      }

      id = R.id.rvVideoQueue;
      RecyclerView rvVideoQueue = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvVideoQueue == null) {
        break missingId;
      }

      id = R.id.swchVideoQueue;
      SwitchCompat swchVideoQueue = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swchVideoQueue == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLabelContributors;
      TextView tvLabelContributors = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelContributors == null) {
        break missingId;
      }

      id = R.id.tvLabelHowWasThisMade;
      TextView tvLabelHowWasThisMade = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHowWasThisMade == null) {
        break missingId;
      }

      id = R.id.tvLabelLookingFor;
      TextView tvLabelLookingFor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLookingFor == null) {
        break missingId;
      }

      // The three numbered labels are required just like the named ones. Their place in this
      // sequence decides which id the error names when several views are missing.
      id = R.id.tvLabel1;
      TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvLabel2;
      TextView tvLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tvLabel3;
      TextView tvLabel3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tvOpenProjectDescription;
      TextView tvOpenProjectDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenProjectDescription == null) {
        break missingId;
      }

      id = R.id.tvOpenProjectTitle;
      TextView tvOpenProjectTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenProjectTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenProjectType;
      TextView tvOpenProjectType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenProjectType == null) {
        break missingId;
      }

      id = R.id.tvReadMore;
      TextView tvReadMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vwInterstitial;
      View vwInterstitial = ViewBindings.findChildViewById(rootView, id);
      if (vwInterstitial == null) {
        break missingId;
      }
      // Runs only once the included view has been found. bindInterstitial then binds that view's
      // own children, and anything it throws passes straight out of bind.
      ListItemCommentNewBinding binding_vwInterstitial = ListItemCommentNewBinding.bindInterstitial(vwInterstitial);

      // The root is passed twice, once as rootView and once as lytParent, so the two fields name
      // one object.
      return new ActivityScreeningRoomShowBinding(
          (ConstraintLayout) rootView, btnExploreOpenProject, btnShare, btnViewProject, cvw4d,
          cvwAsSeenIn, chgrpInterests, groupVideoQueue, gud, gud25, gudVerticalCenter, guidelineEnd,
          hscrlvwStillImagesContainer, imgCover, imgOpenProjectCover, lytAttachments, lytParent,
          lytScroll, lytVideoContainer, playerView, rvContributions, rvVideoQueue, swchVideoQueue,
          tvDescription, tvLabelContributors, tvLabelHowWasThisMade, tvLabelLookingFor, tvLabel1,
          tvLabel2, tvLabel3,
          tvOpenProjectDescription, tvOpenProjectTitle, tvOpenProjectType, tvReadMore, tvTitle,
          binding_vwInterstitial);
    }
    // Names the first missing view in lookup order. For example, if both rvVideoQueue and tvTitle
    // are absent, the message names rvVideoQueue, because its lookup runs first and the break
    // skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
