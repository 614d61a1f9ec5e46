/*
 * Binds the list_item_search_tag layout, keeping the ConstraintLayout root, the imgProductionStar
 * icon and three text views. inflate builds the tree and passes it to bind. bind checks the four
 * children in a fixed order, throws a NullPointerException naming the first one absent, and
 * otherwise calls the constructor with marker 0. getRoot returns rootView through getRoot_2 for
 * any $r8$classId.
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

public final class ListItemSearchTagBinding implements ViewBinding {
    public final int $r8$classId;
    public final ImageView imgProductionStar;
    public final ConstraintLayout rootView;
    public final TextView tvContributionCount;
    public final TextView tvOpenProjectCount;
    public final TextView tvTitle;

    /**
     * i only sets $r8$classId: both branches assign the same fields, so the 0 passed by bind and a
     * 1 give identical objects.
     */
    public ListItemSearchTagBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, int i) {
        this.$r8$classId = i;
        if (i != 1) {
            this.rootView = constraintLayout;
            this.imgProductionStar = imageView;
            this.tvContributionCount = textView;
            this.tvOpenProjectCount = textView2;
            this.tvTitle = textView3;
        } else {
            this.rootView = constraintLayout;
            this.imgProductionStar = imageView;
            this.tvContributionCount = textView;
            this.tvOpenProjectCount = textView2;
            this.tvTitle = textView3;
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
  public static ListItemSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching, so bind receives the layout root; a
    // non-null parent is needed when attachToParent is true, as addView is called on it.
    View root = inflater.inflate(R.layout.list_item_search_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that a miss names the first absent view; if
      // tvOpenProjectCount is missing, tvTitle is never searched.
      id = R.id.imgProductionStar;
      ImageView imgProductionStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProductionStar == null) {
        break missingId;
      }

      id = R.id.tvContributionCount;
      TextView tvContributionCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContributionCount == null) {
        break missingId;
      }

      id = R.id.tvOpenProjectCount;
      TextView tvOpenProjectCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenProjectCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so another root type throws ClassCastException even
      // when all four children were found.
      return new ListItemSearchTagBinding((ConstraintLayout) rootView, imgProductionStar,
          tvContributionCount, tvOpenProjectCount, tvTitle, 0);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
