/*
 * Binds the fragment_onboarding_writing layout: a ScrollView root with a toolbar, a prompt, a
 * picture card with its image, a type icon and label, a text input and a contribute button.
 * inflate builds the tree and bind checks thirteen child ids in order, throwing on the first that
 * is missing. Several locals and constructor parameters carry names that differ from the ids they
 * come from. The constructor stores five of them under field names that match the ids again, and
 * drops the background card and both guidelines.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

import com.google.android.material.card.MaterialCardView;
import com.melmenex.android.melmenex.R;

public final class FragmentOnboardingWritingBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnContribute;

  /**
   * The single text input, read from R.id.editInput and kept under the same name throughout.
   */
  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrompt;

  // The views the writing fragment reads, under the names it gives them.
  @NonNull
  public final CardView cardPicture;

  /**
   * Holds the view found under R.id.imgExpand, which reaches the constructor as imgIconBackground.
   */
  @NonNull
  public final ImageView imgExpand;

  /**
   * Holds the view from R.id.imgType, passed in as imgIconForeground; it is distinct from
   * imgPicture though both are ImageViews.
   */
  @NonNull
  public final ImageView imgType;

  /**
   * The Space from R.id.spcBackgroundBottomMargin, passed in as lytSection.
   */
  @NonNull
  public final Space spcBackgroundBottomMargin;

  /**
   * Comes from R.id.tvType through the parameter tvTypeName.
   */
  @NonNull
  public final TextView tvType;

  /**
   * Three ImageViews arrive in the order imgIconBackground, imgPicture, imgIconForeground,
   * matching R.id.imgExpand, R.id.imgPicture and R.id.imgType; swapping any two compiles but
   * stores the wrong image. cardBackground and both guidelines are not kept.
   */
  public FragmentOnboardingWritingBinding(@NonNull ScrollView rootView,
      @NonNull Button btnContribute, @NonNull MaterialCardView cardBackground,
      @NonNull CardView cardContent, @NonNull EditText editInput,
      @NonNull Guideline guidelineFirstSectionBoundary,
      @NonNull Guideline guidelineSecondSectionBoundary, @NonNull ImageView imgIconBackground,
      @NonNull ImageView imgPicture, @NonNull ImageView imgIconForeground,
      @NonNull Space lytSection, @NonNull Toolbar toolbar, @NonNull TextView tvPrompt,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.btnContribute = btnContribute;
    this.editInput = editInput;
    this.imgPicture = imgPicture;
    this.toolbar = toolbar;
    this.tvPrompt = tvPrompt;
    this.cardPicture = cardContent;
    this.imgExpand = imgIconBackground;
    this.imgType = imgIconForeground;
    this.spcBackgroundBottomMargin = lytSection;
    this.tvType = tvTypeName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds the tree with parent's layout params but unattached; the flag below handles attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_writing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingWritingBinding bind(@NonNull View rootView) {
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

      // Read into a local named cardContent; the field it ends in is cardPicture, matching this
      // id.
      id = R.id.cardPicture;
      CardView cardContent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.editInput;
      EditText editInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      // The margin guidelines are read into section-boundary locals and only checked for presence.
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

      // This id's view becomes the local imgIconForeground and, through the constructor, the field
      // imgType.
      id = R.id.imgType;
      ImageView imgIconForeground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIconForeground == null) {
        break missingId;
      }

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

      id = R.id.tvPrompt;
      TextView tvPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvTypeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Argument order must mirror the constructor exactly, since the renamed locals give no type
      // protection among the ImageViews.
      return new FragmentOnboardingWritingBinding(
          (ScrollView) rootView, btnContribute, cardBackground, cardContent, editInput,
          guidelineFirstSectionBoundary, guidelineSecondSectionBoundary, imgIconBackground,
          imgPicture, imgIconForeground, lytSection, toolbar, tvPrompt, tvTypeName);
    }
    // Names the id that failed; a missing R.id.tvType is reported under that name even though the
    // local is tvTypeName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
