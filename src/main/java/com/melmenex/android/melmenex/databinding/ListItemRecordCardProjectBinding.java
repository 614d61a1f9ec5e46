/*
 * Binds the list_item_record_card_project layout, whose CardView root holds title, type, cover,
 * interest chips, hashtag and contribution views. Both inflate overloads end in bind. bind looks
 * up every required child in a fixed order, throws a NullPointerException naming the first that is
 * absent, and otherwise passes all of them by position to the constructor. Unlike the bindings
 * with $r8$classId, every field here has its concrete view type, and getRoot returns rootView
 * directly.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.melmenex.android.melmenex.R;

public final class ListItemRecordCardProjectBinding implements ViewBinding {
    public final ImageView btnBookmark;
    public final CardView cardContributions;
    public final MaterialCardView cardProjectType;
    public final ChipGroup chgrpInterests;
    public final Group groupHashtag;
    public final ImageView imgCover;
    public final ImageView imgUser;
    public final CardView lytParent;
    public final CardView rootView;
    public final TextView tvContributionCount;
    public final TextView tvContributionCountHashtag;
    public final TextView tvHashtag;
    public final TextView tvProjectType;
    public final TextView tvTitle;

    /**
     * Parameters match bind's call by position. imageView is btnBookmark and imageView2 is the
     * contributions icon, so imgCover comes from imageView3 and imgUser from imageView4. textView6
     * and textView7 are tvProjectType and tvTitle. Swapping arguments of the same type would
     * compile but would bind the wrong views.
     */
    public ListItemRecordCardProjectBinding(CardView cardView, Barrier barrier, ImageView imageView, CardView cardView2, CardView cardView3, CardView cardView4, MaterialCardView materialCardView, ChipGroup chipGroup, Group group, Guideline guideline, Guideline guideline2, ImageView imageView2, ImageView imageView3, CardView cardView5, ImageView imageView4, CardView cardView6, Space space, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.rootView = cardView;
        this.btnBookmark = imageView;
        this.cardContributions = cardView2;
        this.cardProjectType = materialCardView;
        this.chgrpInterests = chipGroup;
        this.groupHashtag = group;
        this.imgCover = imageView3;
        this.imgUser = imageView4;
        // cardView6 is the root itself, as bind passes it for both rootView and lytParent.
        this.lytParent = cardView6;
        this.tvContributionCount = textView;
        this.tvContributionCountHashtag = textView2;
        this.tvHashtag = textView3;
        this.tvProjectType = textView6;
        this.tvTitle = textView7;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ListItemRecordCardProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the inflated root gets no layout parameters from
    // a parent; the false keeps the three-argument overload from calling addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecordCardProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done separately, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.list_item_record_card_project, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecordCardProjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported: a layout missing both cardHashtag and tvTitle
      // reports cardHashtag, because checks stop at the first null.
      id = R.id.barrierContributions;
      Barrier barrierContributions = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierContributions == null) {
        break missingId;
      }

      id = R.id.btnBookmark;
      ImageView btnBookmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.cardContributions;
      CardView cardContributions = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardContributions == null) {
        break missingId;
      }

      id = R.id.cardContributionsHashtag;
      CardView cardContributionsHashtag = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardContributionsHashtag == null) {
        break missingId;
      }

      id = R.id.cardHashtag;
      CardView cardHashtag = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardHashtag == null) {
        break missingId;
      }

      id = R.id.cardProjectType;
      MaterialCardView cardProjectType = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardProjectType == null) {
        break missingId;
      }

      id = R.id.chgrpInterests;
      ChipGroup chgrpInterests = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chgrpInterests == null) {
        break missingId;
      }

      id = R.id.groupHashtag;
      Group groupHashtag = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupHashtag == null) {
        break missingId;
      }

      id = R.id.guidelineLeftMargin;
      Guideline guidelineLeftMargin = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftMargin == null) {
        break missingId;
      }

      id = R.id.guidelineRightMargin;
      Guideline guidelineRightMargin = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightMargin == null) {
        break missingId;
      }

      id = R.id.imgContributionsIcon;
      ImageView imgContributionsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgContributionsIcon == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgCoverContainer;
      CardView imgCoverContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (imgCoverContainer == null) {
        break missingId;
      }

      id = R.id.imgUser;
      ImageView imgUser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      // The root doubles as lytParent; no lookup is needed, and the cast requires a CardView root.
      CardView lytParent = (CardView) rootView;

      id = R.id.spcTitleTop;
      Space spcTitleTop = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spcTitleTop == null) {
        break missingId;
      }

      id = R.id.tvContributionCount;
      TextView tvContributionCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContributionCount == null) {
        break missingId;
      }

      id = R.id.tvContributionCountHashtag;
      TextView tvContributionCountHashtag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContributionCountHashtag == null) {
        break missingId;
      }

      id = R.id.tvHashtag;
      TextView tvHashtag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHashtag == null) {
        break missingId;
      }

      id = R.id.tvHashtagLabel;
      TextView tvHashtagLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHashtagLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelContributions;
      TextView tvLabelContributions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelContributions == null) {
        break missingId;
      }

      id = R.id.tvProjectType;
      TextView tvProjectType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProjectType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to CardView becomes rootView; a root of another type throws
      // ClassCastException after all children were found.
      return new ListItemRecordCardProjectBinding((CardView) rootView, barrierContributions,
          btnBookmark, cardContributions, cardContributionsHashtag, cardHashtag, cardProjectType,
          chgrpInterests, groupHashtag, guidelineLeftMargin, guidelineRightMargin,
          imgContributionsIcon, imgCover, imgCoverContainer, imgUser, lytParent, spcTitleTop,
          tvContributionCount, tvContributionCountHashtag, tvHashtag, tvHashtagLabel,
          tvLabelContributions, tvProjectType, tvTitle);
    }
    // id still names the lookup that returned null when a break led here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
