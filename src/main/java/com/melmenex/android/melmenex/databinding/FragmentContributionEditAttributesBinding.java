/*
 * Binds the fragment_contribution_edit_attributes layout under a ConstraintLayout root. bind looks
 * up thirteen children in a fixed order, throws with the resource name of the first missing one,
 * and passes all thirteen to the constructor. The constructor keeps eight of them in fields; the
 * two guidelines, the coordinator, tvSubtitle and tvHint must exist but are not retained. inflate
 * creates the views and ends in bind.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.melmenex.android.melmenex.R;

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
   * Receives every looked-up child; the unretained ones cannot be reached later through this
   * binding.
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

  @NonNull
  public static FragmentContributionEditAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContributionEditAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand only on request; attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_contribution_edit_attributes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContributionEditAttributesBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out of this block with id still set to that child, so only the
    // first missing id is reported.
    missingId: {
      id = R.id.btnContribute;
      Button btnContribute = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnContribute == null) {
        break missingId;
      }

      id = R.id.btnSearchResources;
      MaterialButton btnSearchResources = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSearchResources == null) {
        break missingId;
      }

      id = R.id.cardBackground;
      MaterialCardView cardBackground = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.chgrpTags;
      ChipGroup chgrpTags = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chgrpTags == null) {
        break missingId;
      }

      id = R.id.editSearchTag;
      EditText editSearchTag = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editSearchTag == null) {
        break missingId;
      }

      // The guidelines are required here even though the binding drops them after construction.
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

      id = R.id.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.rvResources;
      RecyclerView rvResources = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvResources == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Arguments are positional: tvSubtitle, tvPrompt and tvHint are all TextViews and the two
      // guidelines share a type, so a reordering here or in the constructor would bind the wrong
      // view without a compile error.
      return new FragmentContributionEditAttributesBinding(
          (ConstraintLayout) rootView, btnContribute, btnSearchResources, cardBackground, chgrpTags,
          editSearchTag, guideline, guideline2, coordinator, rvResources, toolbar, tvSubtitle,
          tvPrompt, tvHint);
    }
    // Only reached through a break, with id naming the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
