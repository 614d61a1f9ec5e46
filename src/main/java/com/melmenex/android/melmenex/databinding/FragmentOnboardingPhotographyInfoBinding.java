/*
 * Binds the fragment_onboarding_photography_info layout: a ScrollView root with a toolbar, a
 * picture, title and description input fields, a prompt and a contribute button. inflate builds
 * the tree and bind checks eleven child ids in order, throwing on the first missing one. Several
 * locals take names that differ from the ids they are read from, so the constructor's parameter
 * names do not always match the layout ids. Six views and the root are kept as fields.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melmenex.android.melmenex.R;

public final class FragmentOnboardingPhotographyInfoBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnContribute;

  /**
   * Both input fields are EditTexts, so which one becomes editDescription and which editTitle
   * depends only on their position in bind's constructor call.
   */
  @NonNull
  public final EditText editDescription;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrompt;

  /**
   * The parameters cardContent, guidelineFirstSectionBoundary, guidelineSecondSectionBoundary and
   * imgIconBackground receive the views found under R.id.cardPicture, R.id.guidelineLeftMargin,
   * R.id.guidelineRightMargin and R.id.imgExpand; none of those four, nor cardBackground, is
   * stored.
   */
  public FragmentOnboardingPhotographyInfoBinding(@NonNull ScrollView rootView,
      @NonNull Button btnContribute, @NonNull MaterialCardView cardBackground,
      @NonNull CardView cardContent, @NonNull EditText editDescription, @NonNull EditText editTitle,
      @NonNull Guideline guidelineFirstSectionBoundary,
      @NonNull Guideline guidelineSecondSectionBoundary, @NonNull ImageView imgIconBackground,
      @NonNull ImageView imgPicture, @NonNull Toolbar toolbar, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.btnContribute = btnContribute;
    this.editDescription = editDescription;
    this.editTitle = editTitle;
    this.imgPicture = imgPicture;
    this.toolbar = toolbar;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPhotographyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPhotographyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds the tree without attaching it; the flag below decides attachment and needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.fragment_onboarding_photography_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPhotographyInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnContribute;
      Button btnContribute = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnContribute == null) {
        break missingId;
      }

      id = R.id.cardBackground;
      MaterialCardView cardBackground = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      // The lookup uses R.id.cardPicture but stores into a local named cardContent; a missing card
      // is reported under the id name cardPicture.
      id = R.id.cardPicture;
      CardView cardContent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.editDescription;
      EditText editDescription = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.editTitle;
      EditText editTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      // The margin guidelines land in locals named after section boundaries; the error message
      // would still name guidelineLeftMargin or guidelineRightMargin.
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

      // The image under R.id.imgExpand goes into imgIconBackground and is only checked for
      // presence, then dropped by the constructor.
      id = R.id.imgExpand;
      ImageView imgIconBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIconBackground == null) {
        break missingId;
      }

      id = R.id.imgPicture;
      ImageView imgPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new FragmentOnboardingPhotographyInfoBinding(
          (ScrollView) rootView, btnContribute, cardBackground, cardContent, editDescription,
          editTitle, guidelineFirstSectionBoundary, guidelineSecondSectionBoundary,
          imgIconBackground, imgPicture, toolbar, tvPrompt);
    }
    // Converts the id of the failed lookup into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
