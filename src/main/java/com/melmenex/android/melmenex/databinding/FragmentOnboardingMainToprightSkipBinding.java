/*
 * Binds the views of the fragment_onboarding_main_topright_skip layout: a ScrollView root holding
 * three sections, each with a card, a person image, a type image, a prompt text and a type text,
 * plus a skip label. Callers go through inflate, which builds the view tree and hands it to bind.
 * bind looks up each required child by id in a fixed order and calls the constructor only after
 * every lookup has succeeded. If any lookup comes back empty, bind stops at that id and throws, so
 * a binding returned by bind holds no null view. After construction the object only carries final
 * references to views in the tree.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class FragmentOnboardingMainToprightSkipBinding implements ViewBinding {
  /**
   * Same object bind received, cast to ScrollView; getRoot returns it, so it is the view a caller
   * places on screen.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CardView cardFirstSection;

  @NonNull
  public final CardView cardSecondSection;

  @NonNull
  public final CardView cardThirdSection;

  @NonNull
  public final ImageView imgPersonFirstSection;

  @NonNull
  public final ImageView imgPersonSecondSection;

  @NonNull
  public final ImageView imgPersonThirdSection;

  @NonNull
  public final ImageView imgTypeFirstSection;

  @NonNull
  public final ImageView imgTypeSecondSection;

  @NonNull
  public final ImageView imgTypeThirdSection;

  @NonNull
  public final TextView tvPromptFirstSection;

  @NonNull
  public final TextView tvPromptSecondSection;

  @NonNull
  public final TextView tvPromptThirdSection;

  /**
   * The one exposed view not tied to any of the three sections; bind requires it like the others,
   * so a layout without R.id.tvSkip cannot be bound.
   */
  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTypeFirstSection;

  @NonNull
  public final TextView tvTypeSecondSection;

  @NonNull
  public final TextView tvTypeThirdSection;

  /**
   * Arguments must follow the order bind passes them, and many share a type, so a swap still
   * compiles but stores the wrong view. The four guidelines, lytFirstSection and tvPrompt are
   * accepted but not stored, so they matter only as requirements checked in bind.
   */
  public FragmentOnboardingMainToprightSkipBinding(@NonNull ScrollView rootView,
      @NonNull CardView cardFirstSection, @NonNull CardView cardSecondSection,
      @NonNull CardView cardThirdSection, @NonNull Guideline guidelineFirstSection,
      @NonNull Guideline guidelineFirstSectionBoundary,
      @NonNull Guideline guidelineSecondSectionBoundary, @NonNull Guideline guidelineThirdSection,
      @NonNull ImageView imgPersonFirstSection, @NonNull ImageView imgPersonSecondSection,
      @NonNull ImageView imgPersonThirdSection, @NonNull ImageView imgTypeFirstSection,
      @NonNull ImageView imgTypeSecondSection, @NonNull ImageView imgTypeThirdSection,
      @NonNull ConstraintLayout lytFirstSection, @NonNull TextView tvPrompt,
      @NonNull TextView tvPromptFirstSection, @NonNull TextView tvPromptSecondSection,
      @NonNull TextView tvPromptThirdSection, @NonNull TextView tvSkip,
      @NonNull TextView tvTypeFirstSection, @NonNull TextView tvTypeSecondSection,
      @NonNull TextView tvTypeThirdSection) {
    this.rootView = rootView;
    this.cardFirstSection = cardFirstSection;
    this.cardSecondSection = cardSecondSection;
    this.cardThirdSection = cardThirdSection;
    this.imgPersonFirstSection = imgPersonFirstSection;
    this.imgPersonSecondSection = imgPersonSecondSection;
    this.imgPersonThirdSection = imgPersonThirdSection;
    this.imgTypeFirstSection = imgTypeFirstSection;
    this.imgTypeSecondSection = imgTypeSecondSection;
    this.imgTypeThirdSection = imgTypeThirdSection;
    this.tvPromptFirstSection = tvPromptFirstSection;
    this.tvPromptSecondSection = tvPromptSecondSection;
    this.tvPromptThirdSection = tvPromptThirdSection;
    this.tvSkip = tvSkip;
    this.tvTypeFirstSection = tvTypeFirstSection;
    this.tvTypeSecondSection = tvTypeSecondSection;
    this.tvTypeThirdSection = tvTypeThirdSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root, typed as View to meet the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingMainToprightSkipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no layout params derived from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingMainToprightSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving attachment to the check below.
    View root = inflater.inflate(R.layout.fragment_onboarding_main_topright_skip, parent, false);
    // Adding is done by hand only on request; a true flag needs a non-null parent, because addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the fresh tree to bind, which checks every required id before a binding is returned.
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingMainToprightSkipBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the throw below; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.cardFirstSection;
      CardView cardFirstSection = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardFirstSection == null) {
        break missingId;
      }

      id = R.id.cardSecondSection;
      CardView cardSecondSection = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardSecondSection == null) {
        break missingId;
      }

      id = R.id.cardThirdSection;
      CardView cardThirdSection = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardThirdSection == null) {
        break missingId;
      }

      // The guidelines are looked up and required although the constructor keeps none of them, so
      // removing one from the layout still makes bind throw.
      id = R.id.guidelineFirstSection;
      Guideline guidelineFirstSection = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineFirstSection == null) {
        break missingId;
      }

      id = R.id.guidelineFirstSectionBoundary;
      Guideline guidelineFirstSectionBoundary = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineFirstSectionBoundary == null) {
        break missingId;
      }

      id = R.id.guidelineSecondSectionBoundary;
      Guideline guidelineSecondSectionBoundary = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineSecondSectionBoundary == null) {
        break missingId;
      }

      id = R.id.guidelineThirdSection;
      Guideline guidelineThirdSection = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineThirdSection == null) {
        break missingId;
      }

      id = R.id.imgPersonFirstSection;
      ImageView imgPersonFirstSection = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPersonFirstSection == null) {
        break missingId;
      }

      id = R.id.imgPersonSecondSection;
      ImageView imgPersonSecondSection = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPersonSecondSection == null) {
        break missingId;
      }

      id = R.id.imgPersonThirdSection;
      ImageView imgPersonThirdSection = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPersonThirdSection == null) {
        break missingId;
      }

      id = R.id.imgTypeFirstSection;
      ImageView imgTypeFirstSection = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTypeFirstSection == null) {
        break missingId;
      }

      id = R.id.imgTypeSecondSection;
      ImageView imgTypeSecondSection = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTypeSecondSection == null) {
        break missingId;
      }

      id = R.id.imgTypeThirdSection;
      ImageView imgTypeThirdSection = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTypeThirdSection == null) {
        break missingId;
      }

      // lytFirstSection and tvPrompt are required in the same way but are not kept as fields after
      // the constructor runs.
      id = R.id.lytFirstSection;
      ConstraintLayout lytFirstSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytFirstSection == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvPromptFirstSection;
      TextView tvPromptFirstSection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromptFirstSection == null) {
        break missingId;
      }

      id = R.id.tvPromptSecondSection;
      TextView tvPromptSecondSection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromptSecondSection == null) {
        break missingId;
      }

      id = R.id.tvPromptThirdSection;
      TextView tvPromptThirdSection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromptThirdSection == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTypeFirstSection;
      TextView tvTypeFirstSection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeFirstSection == null) {
        break missingId;
      }

      id = R.id.tvTypeSecondSection;
      TextView tvTypeSecondSection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSecondSection == null) {
        break missingId;
      }

      id = R.id.tvTypeThirdSection;
      TextView tvTypeThirdSection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeThirdSection == null) {
        break missingId;
      }

      // rootView is cast rather than looked up by id, so it must be a ScrollView or this line
      // throws ClassCastException.
      return new FragmentOnboardingMainToprightSkipBinding(
          (ScrollView) rootView, cardFirstSection, cardSecondSection, cardThirdSection,
          guidelineFirstSection, guidelineFirstSectionBoundary, guidelineSecondSectionBoundary,
          guidelineThirdSection, imgPersonFirstSection, imgPersonSecondSection,
          imgPersonThirdSection, imgTypeFirstSection, imgTypeSecondSection, imgTypeThirdSection,
          lytFirstSection, tvPrompt, tvPromptFirstSection, tvPromptSecondSection,
          tvPromptThirdSection, tvSkip, tvTypeFirstSection, tvTypeSecondSection,
          tvTypeThirdSection);
    }
    // Turns the id left from the failed lookup into its resource name; for example, if only tvSkip
    // is absent, id still equals R.id.tvSkip here and the message ends with that view's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends here as a NullPointerException whose message names the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
