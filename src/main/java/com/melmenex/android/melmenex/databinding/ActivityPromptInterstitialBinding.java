/*
 * Binds R.layout.activity_prompt_interstitial, whose root is a ConstraintLayout, to final fields
 * for a button, two images, a list, a background view and a ViewPager2. bind searches six IDs
 * below the root in order, casts each found view to its field type, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.melmenex.android.melmenex.R;

public final class ActivityPromptInterstitialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContributeAndCommunity;

  @NonNull
  public final ImageView imgCheckmark;

  @NonNull
  public final ImageView imgInterest;

  @NonNull
  public final RecyclerView rvInterests;

  /**
   * Held as a plain View; bind does not cast it, so any widget with ID vwBackground fits.
   */
  @NonNull
  public final View vwBackground;

  /**
   * A ViewPager2; bind casts the view found under vwpgPrompt to this type.
   */
  @NonNull
  public final ViewPager2 vwpgPrompt;

  /**
   * Every constructor argument is kept as a field; none is checked.
   */
  public ActivityPromptInterstitialBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContributeAndCommunity, @NonNull ImageView imgCheckmark,
      @NonNull ImageView imgInterest, @NonNull RecyclerView rvInterests, @NonNull View vwBackground,
      @NonNull ViewPager2 vwpgPrompt) {
    this.rootView = rootView;
    this.btnContributeAndCommunity = btnContributeAndCommunity;
    this.imgCheckmark = imgCheckmark;
    this.imgInterest = imgInterest;
    this.rvInterests = rvInterests;
    this.vwBackground = vwBackground;
    this.vwpgPrompt = vwpgPrompt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromptInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromptInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the root; the parent only informs layout
    // params.
    View root = inflater.inflate(R.layout.activity_prompt_interstitial, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all six IDs resolve below rootView.
   */
  @NonNull
  public static ActivityPromptInterstitialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnContributeAndCommunity;
      // The cast throws ClassCastException when btnContributeAndCommunity is not a MaterialButton;
      // only a null result reaches the break.
      MaterialButton btnContributeAndCommunity = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContributeAndCommunity == null) {
        break missingId;
      }

      id = R.id.imgCheckmark;
      ImageView imgCheckmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCheckmark == null) {
        break missingId;
      }

      id = R.id.imgInterest;
      ImageView imgInterest = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgInterest == null) {
        break missingId;
      }

      id = R.id.rvInterests;
      RecyclerView rvInterests = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInterests == null) {
        break missingId;
      }

      // Example: with the first four IDs found and vwBackground missing, id equals
      // R.id.vwBackground at the break, and vwpgPrompt is never searched.
      id = R.id.vwBackground;
      View vwBackground = ViewBindings.findChildViewById(rootView, id);
      if (vwBackground == null) {
        break missingId;
      }

      id = R.id.vwpgPrompt;
      ViewPager2 vwpgPrompt = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vwpgPrompt == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root is the last step, after every lookup has succeeded.
      return new ActivityPromptInterstitialBinding(
          (ConstraintLayout) rootView, btnContributeAndCommunity, imgCheckmark, imgInterest,
          rvInterests, vwBackground, vwpgPrompt);
    }
    // Resolves the failed id to package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
