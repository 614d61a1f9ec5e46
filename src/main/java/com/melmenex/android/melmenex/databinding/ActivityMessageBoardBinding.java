/*
 * Gives typed, non-null access to the views of the message board screen. inflate builds the tree
 * from R.layout.activity_message_board, adds it to a parent when asked, and passes the root to
 * bind; bind can also be called on its own with a tree that already exists. bind searches the
 * root's descendants for each required ID in a fixed order and wraps the vwNewMessage subtree in a
 * DialogNewMessageBinding. It either returns a fully filled instance or throws on the first ID it
 * cannot find.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.melmenex.android.melmenex.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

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
   * Binding for the subtree under ID vwNewMessage; that subtree's children are reached through its
   * own fields.
   */
  @NonNull
  public final DialogNewMessageBinding vwNewMessage;

  /**
   * Only stores references, with no lookup or check; bind is what guarantees that the arguments
   * come from one matching tree.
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached and
    // the inflater creates no layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false: a given parent only supplies layout params for the root, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_message_board, parent, false);
    // Passing true with a null parent fails here, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails, the root is already in the parent when
    // the exception leaves.
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBoardBinding bind(@NonNull View rootView) {
    // Reassigned before every search, so after a break it holds the ID of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throwing code after it; success
    // returns from inside, so that code runs only on failure.
    missingId: {
      id = R.id.btnNewMessage;
      ExtendedFloatingActionButton btnNewMessage = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNewMessage == null) {
        break missingId;
      }

      // Example: with btnNewMessage present and firstGuideline absent, id is R.id.firstGuideline
      // at the break, the remaining IDs are never searched, and the message names firstGuideline.
      id = R.id.firstGuideline;
      Guideline firstGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.secondGuideline;
      Guideline secondGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.id.lytAppBar;
      AppBarLayout lytAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAppBar == null) {
        break missingId;
      }

      id = R.id.lytParent;
      CoordinatorLayout lytParent = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.lytRoot;
      ConstraintLayout lytRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytRoot == null) {
        break missingId;
      }

      id = R.id.lytSlidingPanel;
      SlidingUpPanelLayout lytSlidingPanel = (SlidingUpPanelLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytSlidingPanel == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView rvMessages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvInbox;
      TextView tvInbox = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInbox == null) {
        break missingId;
      }

      id = R.id.vwNewMessage;
      View vwNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (vwNewMessage == null) {
        break missingId;
      }
      // DialogNewMessageBinding.bind runs on the found view; anything it throws leaves this method
      // before a binding is built.
      DialogNewMessageBinding binding_vwNewMessage = DialogNewMessageBinding.bind(vwNewMessage);

      return new ActivityMessageBoardBinding(
          (FrameLayout) rootView, btnNewMessage, firstGuideline, secondGuideline, lytAppBar,
          lytParent, lytRoot, lytSlidingPanel, refreshLayout, rvMessages, tvEmpty, tvInbox,
          binding_vwNewMessage);
    }
    // getResourceName turns the int ID into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
