/*
 * Binds the views of the fragment_onboarding_photography layout, whose ScrollView root holds a
 * toolbar, a select-photo button, a description card, an expand image and prompt and description
 * texts. inflate builds the tree and passes it to bind. bind looks up fourteen children by id in a
 * fixed order and throws on the first one missing. Only seven of them, plus the root, are kept as
 * public fields; the rest must exist for bind to succeed but cannot be reached through the binding
 * afterwards.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.melmenex.android.melmenex.R;

public final class FragmentOnboardingPhotographyBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Typed as MaterialButton; bind casts the found view to that type, so a plain Button under this
   * id fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton btnSelectPhoto;

  @NonNull
  public final CardView cardDescription;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescriptionBody;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Order matters among arguments of the same type, such as the two guidelines, the three
   * images and the four TextViews. A swap compiles but binds the wrong view. Only the views
   * assigned below are kept as fields, and no null checks are made.
   */
  public FragmentOnboardingPhotographyBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSelectPhoto, @NonNull MaterialCardView cardBackground,
      @NonNull CardView cardDescription, @NonNull Guideline guidelineFirstSectionBoundary,
      @NonNull Guideline guidelineSecondSectionBoundary, @NonNull ImageView imgExpand,
      @NonNull ImageView imgIconBackground,
      @NonNull ImageView imgIconForeground, @NonNull Space lytSection,
      @NonNull Toolbar toolbar, @NonNull TextView tvDescriptionBody,
      @NonNull TextView tvDescriptionTitle, @NonNull TextView tvPrompt,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.btnSelectPhoto = btnSelectPhoto;
    this.cardDescription = cardDescription;
    this.imgExpand = imgExpand;
    this.toolbar = toolbar;
    this.tvDescriptionBody = tvDescriptionBody;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPhotographyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPhotographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attachment is left to the flag check below; a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_photography, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPhotographyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error after the block can name the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.btnSelectPhoto;
      MaterialButton btnSelectPhoto = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhoto == null) {
        break missingId;
      }

      // cardBackground is required here, as are the guidelines, both icon images, lytSection and
      // tvTypeName, yet the constructor stores none of them.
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

      id = R.id.imgExpand;
      ImageView imgExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.imgIconBackground;
      ImageView imgIconBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIconBackground == null) {
        break missingId;
      }

      id = R.id.imgIconForeground;
      ImageView imgIconForeground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIconForeground == null) {
        break missingId;
      }

      // lytSection is cast to android.widget.Space, so the view under this id must be a Space.
      id = R.id.lytSection;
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

      id = R.id.tvTypeName;
      TextView tvTypeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the three ImageViews and four
      // TextViews share types and are kept apart only by position.
      return new FragmentOnboardingPhotographyBinding(
          (ScrollView) rootView, btnSelectPhoto, cardBackground, cardDescription,
          guidelineFirstSectionBoundary, guidelineSecondSectionBoundary, imgExpand,
          imgIconBackground, imgIconForeground, lytSection, toolbar, tvDescriptionBody, tvDescriptionTitle, tvPrompt,
          tvTypeName);
    }
    // Reached only through a break; id then names the first missing view, for example R.id.toolbar
    // if every view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
