/*
 * Binds the dialog_comment_replies layout: inflate creates the views, and bind checks that ten
 * required children exist and keeps six of them in typed fields. The vwComment child is wrapped by
 * ListItemCommentNewBinding.bind, so a missing view inside that nested layout fails there before
 * this binding is built. The cards, app bar, coordinator and tvEmpty must be present but are not
 * retained after construction.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.melmenex.android.melmenex.R;

public final class DialogCommentRepliesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MentionsEditText editPostReply;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvReplies;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ListItemCommentNewBinding vwComment;

  /**
   * Callers that need the unretained views must find them again from rootView.
   */
  public DialogCommentRepliesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBackground, @NonNull CardView cardReplies,
      @NonNull MentionsEditText editPostReply, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvReplies, @NonNull Toolbar toolbar,
      @NonNull ListItemCommentNewBinding vwComment, @NonNull View tvEmpty) {
    this.rootView = rootView;
    this.editPostReply = editPostReply;
    this.refreshLayout = refreshLayout;
    this.rvReplies = rvReplies;
    this.toolbar = toolbar;
    this.vwComment = vwComment;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout itself rather than the parent; attaching
    // is then done by hand, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_comment_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentRepliesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and the first missing id ends the block; a found view of the
    // wrong class fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.cardBackground;
      CardView cardBackground = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.cardReplies;
      CardView cardReplies = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardReplies == null) {
        break missingId;
      }

      id = R.id.editPostReply;
      MentionsEditText editPostReply = (MentionsEditText) ViewBindings.findChildViewById(rootView, id);
      if (editPostReply == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvReplies;
      RecyclerView rvReplies = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvReplies == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vwComment;
      // Fetched as a plain View because it is handed to the nested binding, which runs its own
      // lookups and may throw for its own missing children.
      View vwComment = ViewBindings.findChildViewById(rootView, id);
      if (vwComment == null) {
        break missingId;
      }
      ListItemCommentNewBinding binding_vwComment = ListItemCommentNewBinding.bind(vwComment);

      id = R.id.tvEmpty;
      // Required to exist although the constructor does not keep it.
      View tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new DialogCommentRepliesBinding(
          (ConstraintLayout) rootView, cardBackground, cardReplies, editPostReply, appBar,
          coordinator, refreshLayout, rvReplies, toolbar, binding_vwComment, tvEmpty);
    }
    // Reached only by a break; the last attempted id is the missing one and is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
