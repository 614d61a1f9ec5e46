/*
 * Binds the list_item_prompt_interstitial_interest layout: a ConstraintLayout root plus one child
 * stored in tvLabelInterests. inflate builds the view tree and hands it to bind, which needs only
 * that one child and creates the object through the TextView constructor, so those instances carry
 * $r8$classId 0. The ImageView constructor fills the same two fields with $r8$classId 1, and
 * getRoot returns rootView through getRoot_2 in either case.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ListItemPromptInterstitialInterestBinding implements ViewBinding {
    public final int $r8$classId;
    public final ConstraintLayout rootView;
    /**
     * Typed Object so it can hold the TextView or the ImageView given to the constructors; a
     * reader must cast it to the type that matches $r8$classId.
     */
    public final Object tvLabelInterests;

    public ListItemPromptInterstitialInterestBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.$r8$classId = 1;
        this.rootView = constraintLayout;
        this.tvLabelInterests = imageView;
    }

    @Override
    public final View getRoot() {
        switch (this.$r8$classId) {
            case 0:
                return getRoot_2();
            default:
                return getRoot_2();
        }
    }

    public ListItemPromptInterstitialInterestBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.$r8$classId = 0;
        this.rootView = constraintLayout;
        this.tvLabelInterests = textView;
    }

    public ConstraintLayout getRoot_2() {
        switch (this.$r8$classId) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

  @NonNull
  public static ListItemPromptInterstitialInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false lets it apply the parent's layout parameters
    // without attaching, so the returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.list_item_prompt_interstitial_interest, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPromptInterstitialInterestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvLabelInterests;
      // findChildViewById returns null when nothing under rootView has this id, and that null
      // sends control to the throw below.
      TextView tvLabelInterests = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelInterests == null) {
        break missingId;
      }

      return new ListItemPromptInterstitialInterestBinding((ConstraintLayout) rootView,
          tvLabelInterests);
    }
    // id still holds the lookup that failed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
