/*
 * Holds the views of one inflated closed-step card so callers can reach them as fields. inflate
 * builds the view tree and hands it to bind. bind looks up each required child by ID and either
 * returns a fully filled binding or throws with the name of the first ID it could not find.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmenex.android.melmenex.R;

/**
 * Binding for list_item_project_show_challenge_closed: one closed step of a project, a card with
 * a colour strip (lytColorLine), its interest type and its title.
 */
public final class ListItemProjectShowChallengeClosedBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView lytColorLine;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvType;

  public ListItemProjectShowChallengeClosedBinding(@NonNull CardView rootView,
      @NonNull CardView lytColorLine, @NonNull TextView tvBody, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.lytColorLine = lytColorLine;
    this.tvBody = tvBody;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProjectShowChallengeClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProjectShowChallengeClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters apply, but the view is not attached here. It
    // is added only when attachToParent is set, and then parent must not be null.
    View root = inflater.inflate(R.layout.list_item_project_show_challenge_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProjectShowChallengeClosedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a search fails, the break leaves it holding that
    // view's ID for the message below.
    missingId: {
      id = R.id.lytColorLine;
      CardView lytColorLine = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (lytColorLine == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // rootView itself must be a CardView, since that is the layout's root; any other type fails
      // this cast.
      return new ListItemProjectShowChallengeClosedBinding((CardView) rootView, lytColorLine,
          tvBody, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
