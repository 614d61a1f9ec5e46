/*
 * Binds the fragment_onboarding_voice_acting_info layout: a ScrollView root with a toolbar, a
 * media image, a loading bar, title and description fields, a prompt, a contribute button and an
 * embedded audio seek bar. inflate builds the tree and bind checks twelve child ids in order,
 * throwing on the first missing one. The seek bar is found as a plain View and then wrapped by
 * ViewSeekbarAudioplayerBinding.bind, so this binding exposes it as a nested binding rather than a
 * view. The two cards and two guidelines are required but not stored.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public final class FragmentOnboardingVoiceActingInfoBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnContribute;

  @NonNull
  public final EditText editDescription;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final ImageView imgMedia;

  @NonNull
  public final ProgressBar pbarLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrompt;

  /**
   * A nested binding rather than a view, built in bind from the view found under R.id.vwSeekbar.
   */
  @NonNull
  public final ViewSeekbarAudioplayerBinding vwSeekbar;

  /**
   * cardBackground, cardContent and the two guidelines are accepted but not kept; the last
   * argument must be the nested seek bar binding.
   */
  public FragmentOnboardingVoiceActingInfoBinding(@NonNull ScrollView rootView,
      @NonNull Button btnContribute, @NonNull MaterialCardView cardBackground,
      @NonNull CardView cardContent, @NonNull EditText editDescription, @NonNull EditText editTitle,
      @NonNull Guideline guidelineFirstSectionBoundary,
      @NonNull Guideline guidelineSecondSectionBoundary,
      @NonNull ImageView imgMedia, @NonNull ProgressBar pbarLoading, @NonNull Toolbar toolbar,
      @NonNull TextView tvPrompt, @NonNull ViewSeekbarAudioplayerBinding vwSeekbar) {
    this.rootView = rootView;
    this.btnContribute = btnContribute;
    this.editDescription = editDescription;
    this.editTitle = editTitle;
    this.imgMedia = imgMedia;
    this.pbarLoading = pbarLoading;
    this.toolbar = toolbar;
    this.tvPrompt = tvPrompt;
    this.vwSeekbar = vwSeekbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingVoiceActingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingVoiceActingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the flag below adds the root to parent when true.
    View root = inflater.inflate(R.layout.fragment_onboarding_voice_acting_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingVoiceActingInfoBinding bind(@NonNull View rootView) {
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

      // Here the content card is looked up under R.id.cardContent itself.
      id = R.id.cardContent;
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

      id = R.id.imgMedia;
      ImageView imgMedia = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMedia == null) {
        break missingId;
      }

      id = R.id.pbarLoading;
      ProgressBar pbarLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbarLoading == null) {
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

      // Fetched untyped, so no cast is needed; what the view must contain is left to the nested
      // bind below.
      id = R.id.vwSeekbar;
      View vwSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (vwSeekbar == null) {
        break missingId;
      }
      // A failure inside the nested bind does not go through the missingId path below; whatever it
      // throws propagates from this line.
      ViewSeekbarAudioplayerBinding binding_vwSeekbar = ViewSeekbarAudioplayerBinding.bind(vwSeekbar);

      // Passes the nested binding, not the raw seek bar view, as the last argument.
      return new FragmentOnboardingVoiceActingInfoBinding(
          (ScrollView) rootView, btnContribute, cardBackground, cardContent, editDescription,
          editTitle, guidelineFirstSectionBoundary, guidelineSecondSectionBoundary, imgMedia,
          pbarLoading, toolbar, tvPrompt, binding_vwSeekbar);
    }
    // Reports only failures of this method's own lookups, naming the id that was last tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
