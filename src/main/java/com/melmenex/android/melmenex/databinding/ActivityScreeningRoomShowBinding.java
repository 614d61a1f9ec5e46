package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * Binding for the screening room screen. Every field is final and non-null, set once in the
 * constructor and never reassigned.
 */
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

  /**
   * A constraint Group only switches the visibility of the views it references and does not
   * contain them, so the queue list is still exposed on its own.
   */
  @NonNull
  public final Group groupVideoQueue;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgOpenProjectCover;

  @NonNull
  public final ConstraintLayout lytParent;

  @NonNull
  public final ScrollView lytScroll;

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
   * This is a nested binding object, not a view, so its child views are reached through it.
   */
  @NonNull
  public final ListItemCommentNewBinding vwInterstitial;

  /**
   * Arguments must come in this exact order. Many share a type (TextViews, Guidelines,
   * RecyclerViews, ConstraintLayouts), so swapping two still compiles but binds the wrong view to
   * a field.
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
      @NonNull TextView tvLabelHowWasThisMade, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvOpenProjectDescription,
      @NonNull TextView tvOpenProjectTitle, @NonNull TextView tvOpenProjectType,
      @NonNull TextView tvReadMore, @NonNull TextView tvTitle,
      @NonNull ListItemCommentNewBinding vwInterstitial) {
    // Only some arguments become fields. The cards, guidelines, still image scroller, attachment
    // and video containers and the numbered labels are accepted here but not kept.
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
    this.tvOpenProjectDescription = tvOpenProjectDescription;
    this.tvOpenProjectTitle = tvOpenProjectTitle;
    this.tvOpenProjectType = tvOpenProjectType;
    this.tvReadMore = tvReadMore;
    this.tvTitle = tvTitle;
    this.vwInterstitial = vwInterstitial;
  }

  /**
   * Exposes the outermost layout. Callers attach this view, not lytParent or any other child
   * field.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
