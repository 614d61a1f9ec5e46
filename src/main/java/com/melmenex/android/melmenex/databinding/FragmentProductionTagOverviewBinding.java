/*
 * Binds the fragment_production_tag_overview layout, a ConstraintLayout root with a cover image, a
 * close image, a description, a title and four cards, two of them named for gradients. inflate
 * builds the tree and bind checks nine child ids in order, throwing on the first missing one. The
 * constructor keeps seven views plus the root and drops the gradient FrameLayout and the title
 * text.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class FragmentProductionTagOverviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * One of four CardView fields; since they share a type, which card lands in which field depends
   * only on argument position in bind's call.
   */
  @NonNull
  public final CardView cardCover;

  @NonNull
  public final CardView cardDescription;

  @NonNull
  public final CardView cardGradientCover;

  @NonNull
  public final CardView cardGradientDescription;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvDescription;

  /**
   * lytGradient and tvTitle are accepted but not stored, so the title text cannot be reached
   * through this binding even though bind requires it.
   */
  public FragmentProductionTagOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardCover, @NonNull CardView cardDescription,
      @NonNull CardView cardGradientCover, @NonNull CardView cardGradientDescription,
      @NonNull ImageView imgClose, @NonNull ImageView imgCover, @NonNull FrameLayout lytGradient,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.cardDescription = cardDescription;
    this.cardGradientCover = cardGradientCover;
    this.cardGradientDescription = cardGradientDescription;
    this.imgClose = imgClose;
    this.imgCover = imgCover;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductionTagOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductionTagOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent only by the flag check below; a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_production_tag_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductionTagOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardCover;
      CardView cardCover = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.cardDescription;
      CardView cardDescription = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.cardGradientCover;
      CardView cardGradientCover = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardGradientCover == null) {
        break missingId;
      }

      id = R.id.cardGradientDescription;
      CardView cardGradientDescription = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardGradientDescription == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // lytGradient must be present and a FrameLayout, though it is dropped after this check.
      id = R.id.lytGradient;
      FrameLayout lytGradient = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytGradient == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // tvTitle is the last required lookup; if it alone is missing, the error names R.id.tvTitle.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new FragmentProductionTagOverviewBinding(
          (ConstraintLayout) rootView, cardCover, cardDescription, cardGradientCover,
          cardGradientDescription, imgClose, imgCover, lytGradient, tvDescription, tvTitle);
    }
    // Reached only through a break, with id naming the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
