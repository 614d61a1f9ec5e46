package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Final view references for the quick view screen, set once in the constructor.
 */
public final class ActivityQuickviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group; setting its visibility shows or hides all the views it references
   * together.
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

  @NonNull
  public final TextView tvResourcesTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View vwGradientTop;

  /**
   * Four TextViews appear in a row and two ImageViews earlier. Swapped arguments compile but bind
   * the wrong views, so keep the declared order.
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
}
