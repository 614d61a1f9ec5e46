/*
 * Binds the completed prompt page and exposes its fourteen required child views, plus the root, as
 * fields. inflate creates the page and calls bind. bind looks up every child in a fixed order and
 * stops at the first missing one, so callers either get a binding whose fields are all set or an
 * exception that names the missing view. The binding does nothing beyond finding and holding the
 * views.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenex.android.melmenex.R;

/**
 * Binding for prompt_interstitial_content_completed: the prompt interstitial page shown once
 * the warm-up is done, with the user's contribution card and the members who took part.
 */
public final class PromptInterstitialContentCompletedBinding implements ViewBinding {
  /**
   * Root of the completed page; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * cardContribution and lytContribution are separate views of the layout, each found by its own
   * ID.
   */
  @NonNull
  public final CardView cardContribution;

  @NonNull
  public final ImageView imgCheckmark;

  @NonNull
  public final ImageView imgContentThumbnail;

  /**
   * The member avatars are three fixed fields, first to third, and bind requires each of them.
   */
  @NonNull
  public final ImageView imgMemberFirst;

  @NonNull
  public final ImageView imgMemberSecond;

  @NonNull
  public final ImageView imgMemberThird;

  @NonNull
  public final ImageView imgPaperClip;

  @NonNull
  public final ConstraintLayout lytContribution;

  @NonNull
  public final ConstraintLayout lytMemberIcons;

  @NonNull
  public final TextView tvContribution;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvResourcesTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Takes the fourteen child views plus the root in the order bind passes them. The arguments are
   * only stored, with no checks.
   */
  public PromptInterstitialContentCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardContribution, @NonNull ImageView imgCheckmark,
      @NonNull ImageView imgContentThumbnail, @NonNull ImageView imgMemberFirst, @NonNull ImageView imgMemberSecond,
      @NonNull ImageView imgMemberThird, @NonNull ImageView imgPaperClip,
      @NonNull ConstraintLayout lytContribution, @NonNull ConstraintLayout lytMemberIcons,
      @NonNull TextView tvContribution, @NonNull TextView tvDescription,
      @NonNull TextView tvResourcesTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.cardContribution = cardContribution;
    this.imgCheckmark = imgCheckmark;
    this.imgContentThumbnail = imgContentThumbnail;
    this.imgMemberFirst = imgMemberFirst;
    this.imgMemberSecond = imgMemberSecond;
    this.imgMemberThird = imgMemberThird;
    this.imgPaperClip = imgPaperClip;
    this.lytContribution = lytContribution;
    this.lytMemberIcons = lytMemberIcons;
    this.tvContribution = tvContribution;
    this.tvDescription = tvDescription;
    this.tvResourcesTitle = tvResourcesTitle;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptInterstitialContentCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptInterstitialContentCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this point. Adding the root to it is a
    // separate step, taken only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.prompt_interstitial_content_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptInterstitialContentCompletedBinding bind(@NonNull View rootView) {
    int id;
    // All fourteen lookups share one labelled block. Each one sets id first, and a null result
    // breaks out with id still naming that view, so the views after it are not searched.
    missingId: {
      id = R.id.cardContribution;
      CardView cardContribution = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardContribution == null) {
        break missingId;
      }

      id = R.id.imgCheckmark;
      ImageView imgCheckmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCheckmark == null) {
        break missingId;
      }

      id = R.id.imgContentThumbnail;
      ImageView imgContentThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgContentThumbnail == null) {
        break missingId;
      }

      id = R.id.imgMemberFirst;
      ImageView imgMemberFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMemberFirst == null) {
        break missingId;
      }

      id = R.id.imgMemberSecond;
      ImageView imgMemberSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMemberSecond == null) {
        break missingId;
      }

      id = R.id.imgMemberThird;
      ImageView imgMemberThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMemberThird == null) {
        break missingId;
      }

      id = R.id.imgPaperClip;
      ImageView imgPaperClip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPaperClip == null) {
        break missingId;
      }

      id = R.id.lytContribution;
      // Each found view is cast to the type the layout declares. A view of another type under this
      // ID would throw ClassCastException here rather than be reported as missing.
      ConstraintLayout lytContribution = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytContribution == null) {
        break missingId;
      }

      id = R.id.lytMemberIcons;
      ConstraintLayout lytMemberIcons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytMemberIcons == null) {
        break missingId;
      }

      id = R.id.tvContribution;
      TextView tvContribution = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContribution == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvResourcesTitle;
      TextView tvResourcesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResourcesTitle == null) {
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

      // This line is reached only when every lookup found its view; the root is cast to
      // ConstraintLayout here.
      return new PromptInterstitialContentCompletedBinding((ConstraintLayout) rootView,
          cardContribution, imgCheckmark, imgContentThumbnail, imgMemberFirst, imgMemberSecond,
          imgMemberThird, imgPaperClip, lytContribution, lytMemberIcons, tvContribution,
          tvDescription, tvResourcesTitle, tvTitle, tvUsername);
    }
    // For example, with imgPaperClip missing, every earlier lookup succeeds and the message names
    // imgPaperClip's resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with this message, never as a binding that
    // has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
