/*
 * Binds the dialog_recyclerview_fullscreen layout, which requires a cardBackground card, a
 * RecyclerView and a Toolbar under a ConstraintLayout root. inflate creates the views and hands
 * them to bind, which looks up each child and throws with the resource name of the first one
 * missing. Only the list and the toolbar are kept; the card is checked for presence and then
 * discarded.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class DialogRecyclerviewFullscreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  public DialogRecyclerviewFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBackground, @NonNull RecyclerView rvRecyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvRecyclerView = rvRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecyclerviewFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecyclerviewFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root; attaching happens separately
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_recyclerview_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecyclerviewFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id, and that id is the one named in the exception.
    missingId: {
      id = R.id.cardBackground;
      CardView cardBackground = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.rvRecyclerView;
      RecyclerView rvRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type.
      return new DialogRecyclerviewFullscreenBinding(
          (ConstraintLayout) rootView, cardBackground, rvRecyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
