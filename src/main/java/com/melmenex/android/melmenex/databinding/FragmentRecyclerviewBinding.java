/*
 * Builds a typed holder for the toolbar-plus-RecyclerView fragment layout. Its single `inflate`
 * entry point creates the view tree and resolves three children (the toolbar's card, the list and
 * the toolbar) in order. It throws naming the first child it cannot find. Only the list and the
 * toolbar are kept as fields.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class FragmentRecyclerviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * `cardToolbar` is taken but not stored. `inflate` still requires it, so the layout must contain
   * it.
   */
  public FragmentRecyclerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardToolbar, @NonNull RecyclerView rvRecyclerView,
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
  public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no parent-specific layout params and is never
    // attached. The caller must add `getRoot()` to a container itself.
    View root = inflater.inflate(R.layout.fragment_recyclerview, null, false);
    // Remembers the id of the first required view that is missing.
    int id;
    // `id` tracks the lookup in progress, and a null result breaks out with that id still set. For
    // example, if `rvRecyclerView` is absent, the card was found and `id` is `R.id.rvRecyclerView`
    // when the throw runs.
    missingId: {
      id = R.id.cardToolbar;
      CardView cardToolbar = (CardView) ViewBindings.findChildViewById(root, id);
      if (cardToolbar == null) {
        break missingId;
      }

      id = R.id.rvRecyclerView;
      RecyclerView rvRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (rvRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentRecyclerviewBinding((ConstraintLayout) root, cardToolbar, rvRecyclerView,
          toolbar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
