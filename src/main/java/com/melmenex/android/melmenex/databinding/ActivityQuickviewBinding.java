/*
 * Binds R.layout.activity_quickview, a ConstraintLayout tree, to final fields covering a
 * resource-user group, close and user images, a resource list, four text views and a gradient
 * view. bind looks up ten IDs below the root in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. inflate simply creates the tree and hands its root to bind.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ActivityQuickviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group found under groupResourceUser; bind stores it without touching the
   * views it refers to.
   */
  @NonNull
  public final Group groupResourceUser;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgResourceUser;

  @NonNull
  public final RecyclerView rvResources;

  @NonNull
  public final TextView tvLabelHint;

  @NonNull
  public final TextView tvResourceTitle;

  /**
   * tvResourceTitle and tvResourcesTitle are distinct IDs that differ by one letter, and bind
   * searches each separately.
   */
  @NonNull
  public final TextView tvResourcesTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * A plain View, uncast in bind, so a view of any type under vwGradientTop is accepted.
   */
  @NonNull
  public final View vwGradientTop;

  /**
   * Argument order follows bind's lookup order after the root.
   */
  public ActivityQuickviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupResourceUser, @NonNull ImageView imgClose,
      @NonNull ImageView imgResourceUser, @NonNull FrameLayout lytResource2,
      @NonNull RecyclerView rvResources, @NonNull TextView tvLabelHint,
      @NonNull TextView tvResourceTitle, @NonNull TextView tvResourcesTitle,
      @NonNull TextView tvUsername, @NonNull View vwGradientTop) {
    this.rootView = rootView;
    this.groupResourceUser = groupResourceUser;
    this.imgClose = imgClose;
    this.imgResourceUser = imgResourceUser;
    this.rvResources = rvResources;
    this.tvLabelHint = tvLabelHint;
    this.tvResourceTitle = tvResourceTitle;
    this.tvResourcesTitle = tvResourcesTitle;
    this.tvUsername = tvUsername;
    this.vwGradientTop = vwGradientTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the addView below attaches the root when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_quickview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows the add, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Returns a binding only when all ten lookups succeed.
   */
  @NonNull
  public static ActivityQuickviewBinding bind(@NonNull View rootView) {
    int id;
    // Every break in this block leads to the throw after it, with id set to the lookup that
    // failed.
    missingId: {
      id = R.id.groupResourceUser;
      Group groupResourceUser = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupResourceUser == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgResourceUser;
      ImageView imgResourceUser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgResourceUser == null) {
        break missingId;
      }

      // lytResource2 must be a FrameLayout; a different type under that ID fails at the cast, not
      // at the null check.
      id = R.id.lytResource2;
      FrameLayout lytResource2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytResource2 == null) {
        break missingId;
      }

      id = R.id.rvResources;
      RecyclerView rvResources = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvResources == null) {
        break missingId;
      }

      id = R.id.tvLabelHint;
      TextView tvLabelHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHint == null) {
        break missingId;
      }

      id = R.id.tvResourceTitle;
      TextView tvResourceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResourceTitle == null) {
        break missingId;
      }

      // Example: if every ID up to tvResourceTitle is found but tvResourcesTitle is not, id is
      // R.id.tvResourcesTitle and the message names tvResourcesTitle; tvUsername and vwGradientTop
      // are skipped.
      id = R.id.tvResourcesTitle;
      TextView tvResourcesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResourcesTitle == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.vwGradientTop;
      View vwGradientTop = ViewBindings.findChildViewById(rootView, id);
      if (vwGradientTop == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all lookups; a different root type throws
      // ClassCastException.
      return new ActivityQuickviewBinding(
          (ConstraintLayout) rootView, groupResourceUser, imgClose, imgResourceUser, lytResource2,
          rvResources, tvLabelHint, tvResourceTitle, tvResourcesTitle, tvUsername, vwGradientTop);
    }
    // Builds the readable package:type/entry name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
