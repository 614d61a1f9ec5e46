package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

/**
 * Binds the contribution attribute editing screen. Fields carry their concrete types, so no
 * casting is needed, and getRoot always returns the ConstraintLayout root.
 */
public final class FragmentContributionEditAttributesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnContribute;

  @NonNull
  public final MaterialButton btnSearchResources;

  @NonNull
  public final MaterialCardView cardBackground;

  @NonNull
  public final ChipGroup chgrpTags;

  @NonNull
  public final EditText editSearchTag;

  @NonNull
  public final RecyclerView rvResources;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Arguments are positional, and several share a type (two Guidelines, three TextViews). Swapping
   * same-typed arguments still compiles but binds the wrong views. tvPrompt is the thirteenth
   * parameter, between tvSubtitle and tvHint.
   */
  public FragmentContributionEditAttributesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContribute, @NonNull MaterialButton btnSearchResources,
      @NonNull MaterialCardView cardBackground, @NonNull ChipGroup chgrpTags,
      @NonNull EditText editSearchTag, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView rvResources, @NonNull Toolbar toolbar, @NonNull TextView tvSubtitle,
      @NonNull TextView tvPrompt, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnContribute = btnContribute;
    this.btnSearchResources = btnSearchResources;
    this.cardBackground = cardBackground;
    this.chgrpTags = chgrpTags;
    this.editSearchTag = editSearchTag;
    this.rvResources = rvResources;
    this.toolbar = toolbar;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
