/*
 * Binds the fragment_onboarding_prompt_text layout, whose root is a ConstraintLayout rather than a
 * scroll container, holding a toolbar, a background card, a description card, a type icon and
 * label, and prompt text. inflate creates the tree and bind resolves twelve child ids in order,
 * throwing on the first that is absent. The constructor keeps eight of them plus the root. Two
 * guidelines, the image under R.id.imgExpand and the Space are required but dropped.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melmenex.android.melmenex.R;

public final class FragmentOnboardingPromptTextBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout; bind casts its argument to this type, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.cardBackground and kept as a field, giving callers direct access to the
   * background card.
   */
  @NonNull
  public final MaterialCardView cardBackground;

  @NonNull
  public final CardView cardDescription;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescriptionBody;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvType;

  /**
   * Parameter order must match bind's call; imgIconBackground and imgType are both ImageViews, so
   * swapping them compiles but stores the wrong image as imgType.
   */
  public FragmentOnboardingPromptTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardBackground, @NonNull CardView cardDescription,
      @NonNull Guideline guidelineFirstSectionBoundary,
      @NonNull Guideline guidelineSecondSectionBoundary, @NonNull ImageView imgIconBackground,
      @NonNull ImageView imgType, @NonNull Space lytSection, @NonNull Toolbar toolbar,
      @NonNull TextView tvDescriptionBody, @NonNull TextView tvDescriptionTitle,
      @NonNull TextView tvPrompt, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
    this.cardDescription = cardDescription;
    this.imgType = imgType;
    this.toolbar = toolbar;
    this.tvDescriptionBody = tvDescriptionBody;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvPrompt = tvPrompt;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPromptTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPromptTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag, not the inflater, decides attachment; a true flag with no parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_prompt_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPromptTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardBackground;
      MaterialCardView cardBackground = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.cardDescription;
      CardView cardDescription = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      // Found under the margin guideline ids but held in locals named for section boundaries;
      // neither guideline is kept.
      id = R.id.guidelineLeftMargin;
      Guideline guidelineFirstSectionBoundary = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineFirstSectionBoundary == null) {
        break missingId;
      }

      id = R.id.guidelineRightMargin;
      Guideline guidelineSecondSectionBoundary = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineSecondSectionBoundary == null) {
        break missingId;
      }

      // The view under R.id.imgExpand goes into imgIconBackground and is only checked, not kept.
      id = R.id.imgExpand;
      ImageView imgIconBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIconBackground == null) {
        break missingId;
      }

      id = R.id.imgType;
      ImageView imgType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      // R.id.spcBackgroundBottomMargin must be a Space; its local is named lytSection, and it is
      // passed on but not stored.
      id = R.id.spcBackgroundBottomMargin;
      Space lytSection = (Space) ViewBindings.findChildViewById(rootView, id);
      if (lytSection == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescriptionBody;
      TextView tvDescriptionBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionBody == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      TextView tvDescriptionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded.
      return new FragmentOnboardingPromptTextBinding(
          (ConstraintLayout) rootView, cardBackground, cardDescription,
          guidelineFirstSectionBoundary, guidelineSecondSectionBoundary, imgIconBackground, imgType,
          lytSection, toolbar, tvDescriptionBody, tvDescriptionTitle, tvPrompt, tvType);
    }
    // id still holds the failed lookup; for example, with only tvType absent, the message names
    // R.id.tvType's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
