/*
 * Binds the list_item_quickview_resource_audio layout, keeping the ConstraintLayout root and three
 * children as fields. inflate builds the tree and passes it to bind. bind checks six child ids in
 * a fixed order, stops at the first one that is absent and throws with its resource name;
 * otherwise it hands all six views and the marker 0 to the constructor. The constructor stores the
 * same four fields whatever marker it receives, and getRoot goes through getRoot_2 to return
 * rootView.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melmenex.android.melmenex.R;

public final class ListItemQuickviewResourceAudioBinding implements ViewBinding {
    public final int $r8$classId;
    public final CardView cardGradient;
    public final ImageView imgCover;
    public final ImageView imgDownload;
    public final ConstraintLayout rootView;

    /**
     * i only sets $r8$classId: both branches assign alike, so the 0 that bind passes and a 1 give
     * the same fields. They are taken from the root ConstraintLayout, the CardView and the first
     * two ImageViews.
     */
    public ListItemQuickviewResourceAudioBinding(ConstraintLayout constraintLayout, MaterialCardView materialCardView, CardView cardView, ImageView imageView, ImageView imageView2, ImageView imageView3, View view, int i) {
        this.$r8$classId = i;
        if (i != 1) {
            this.rootView = constraintLayout;
            this.cardGradient = cardView;
            this.imgCover = imageView;
            this.imgDownload = imageView2;
        } else {
            this.rootView = constraintLayout;
            this.cardGradient = cardView;
            this.imgCover = imageView;
            this.imgDownload = imageView2;
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.$r8$classId) {
            case 0:
                return getRoot_2();
            default:
                return getRoot_2();
        }
    }

    public final ConstraintLayout getRoot_2() {
        switch (this.$r8$classId) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

  @NonNull
  public static ListItemQuickviewResourceAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but does not attach the view, so bind always receives
    // the inflated layout root; a non-null parent is needed when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.list_item_quickview_resource_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemQuickviewResourceAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that on a miss it names the first absent view; for
      // example, if cardBackground exists but cardGradient does not, the message reports
      // cardGradient and no later views are searched.
      id = R.id.cardBackground;
      MaterialCardView cardBackground = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.cardGradient;
      CardView cardGradient = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardGradient == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgDownload;
      ImageView imgDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.vwRightMargin;
      // vwRightMargin is fetched as a plain View, so a view of any type with this id passes the
      // check.
      View vwRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (vwRightMargin == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even when every child was found; the trailing 0 becomes $r8$classId.
      return new ListItemQuickviewResourceAudioBinding((ConstraintLayout) rootView, cardBackground,
          cardGradient, imgCover, imgDownload, imgIcon, vwRightMargin, 0);
    }
    // Reached only through a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
