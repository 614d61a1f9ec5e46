/*
 * Binds the fragment_contribution_info layout under a ConstraintLayout root. bind requires ten
 * children and throws with the resource name of the first missing one. The constructor keeps seven
 * of them: btnNext, cardBackground, editDescription, editTitle, lytContent, toolbar and tvPrompt.
 * The guidelines and scrollView must exist but are not stored.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melmenex.android.melmenex.R;

public final class FragmentContributionInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final MaterialCardView cardBackground;

  @NonNull
  public final EditText editDescription;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final FrameLayout lytContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrompt;

  /**
   * editDescription and editTitle are both EditTexts and the guidelines share a type, so the
   * positional order must match bind's call exactly or views are swapped without a compile error.
   */
  public FragmentContributionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull MaterialCardView cardBackground,
      @NonNull EditText editDescription, @NonNull EditText editTitle,
      @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull FrameLayout lytContent, @NonNull ScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardBackground = cardBackground;
    this.editDescription = editDescription;
    this.editTitle = editTitle;
    this.lytContent = lytContent;
    this.toolbar = toolbar;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContributionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContributionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after a detached inflate keeps the returned root the layout itself; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contribution_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContributionInfoBinding bind(@NonNull View rootView) {
    int id;
    // The first absent id in this order ends the lookups and becomes the reported one.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cardBackground;
      MaterialCardView cardBackground = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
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

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.lytContent;
      FrameLayout lytContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      // Checked for presence only; callers cannot reach it through this binding.
      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // The root cast assumes a ConstraintLayout; any other root type throws ClassCastException.
      return new FragmentContributionInfoBinding(
          (ConstraintLayout) rootView, btnNext, cardBackground, editDescription, editTitle,
          guideline, guideline2, lytContent, scrollView, toolbar, tvPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
