/*
 * Binds the list_item_tag_index_create layout, a ConstraintLayout root with a single tvAdd
 * TextView. The inflate overloads inflate the layout and hand the root to bind. bind looks up
 * tvAdd and throws a NullPointerException naming that ID when it is absent.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ListItemTagIndexCreateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAdd;

  public ListItemTagIndexCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTagIndexCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns the root detached, with no layout parameters taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTagIndexCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and only added to parent afterwards, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_tag_index_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTagIndexCreateBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup, the label sends a miss to the shared throw below, where id is
    // R.id.tvAdd.
    missingId: {
      id = R.id.tvAdd;
      TextView tvAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new ListItemTagIndexCreateBinding((ConstraintLayout) rootView, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
