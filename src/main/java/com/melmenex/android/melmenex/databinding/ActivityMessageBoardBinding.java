package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Holds the views of the message board screen as final fields, each assigned once in the
 * constructor and never changed afterwards.
 */
public final class ActivityMessageBoardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnNewMessage;

  @NonNull
  public final AppBarLayout lytAppBar;

  @NonNull
  public final SlidingUpPanelLayout lytSlidingPanel;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMessages;

  /**
   * vwNewMessage is a nested binding object, not a View; reach its views through its own fields.
   */
  @NonNull
  public final DialogNewMessageBinding vwNewMessage;

  /**
   * Several parameters share a type, such as the two Guidelines and the two TextViews. Swapping
   * them still compiles but binds the wrong view, so keep the declared order.
   */
  public ActivityMessageBoardBinding(@NonNull FrameLayout rootView,
      @NonNull ExtendedFloatingActionButton btnNewMessage, @NonNull Guideline firstGuideline,
      @NonNull Guideline secondGuideline, @NonNull AppBarLayout lytAppBar,
      @NonNull CoordinatorLayout lytParent, @NonNull ConstraintLayout lytRoot,
      @NonNull SlidingUpPanelLayout lytSlidingPanel, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvMessages, @NonNull TextView tvEmpty, @NonNull TextView tvInbox,
      @NonNull DialogNewMessageBinding vwNewMessage) {
    this.rootView = rootView;
    this.btnNewMessage = btnNewMessage;
    this.lytAppBar = lytAppBar;
    this.lytSlidingPanel = lytSlidingPanel;
    this.refreshLayout = refreshLayout;
    this.rvMessages = rvMessages;
    this.vwNewMessage = vwNewMessage;
  }

  /**
   * Returns the FrameLayout passed as rootView, the outermost view of this screen.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
