/*
 * Binds the dialog_new_message layout and, through the same class, a card holding a cover image,
 * an icon, a progress bar and a circular seek bar. Each constructor records a classId and stores
 * its arguments in five Object fields plus the root, so callers must cast fields according to the
 * classId that built the instance. bind and inflate produce classId 0 from a ConstraintLayout
 * root, and bindPlayerCard produces classId 8 from a CardView root. getRoot reads classId to
 * decide whether the root is returned as a ConstraintLayout or a CardView.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public final class DialogNewMessageBinding implements ViewBinding {
  // Selects which layout this instance binds; the runtime types of the fields depend on it.
  public final int classId;

  /**
   * A ConstraintLayout for classIds 0 through 7 and a CardView for 8; read it through getRoot.
   */
  @NonNull
  public final Object rootView;

  /**
   * An EditText after bind; after bindPlayerCard it is the root card itself.
   */
  @NonNull
  public final Object editEditor;

  /**
   * An ImageView after bind; imgCover after bindPlayerCard.
   */
  @NonNull
  public final Object imgCollapse;

  /**
   * An AppBarLayout after bind, imgIcon after bindPlayerCard, and a nested binding object, not a
   * view, for classIds 1 to 4.
   */
  @NonNull
  public final Object lytAppBar;

  /**
   * A TextView after bind; the pbarLoading ProgressBar after bindPlayerCard.
   */
  @NonNull
  public final Object tvPost;

  /**
   * A TextView after bind; the CircularSeekBar after bindPlayerCard.
   */
  @NonNull
  public final Object tvTitle;

  /**
   * classId 6: CardViews in editEditor and imgCollapse and a plain View in lytAppBar; the
   * parameter order differs from the field order, so match by name.
   */
  public DialogNewMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView editEditor, @NonNull CardView imgCollapse, @NonNull TextView tvPost,
      @NonNull TextView tvTitle, @NonNull View lytAppBar) {
    this.classId = 6;
    this.rootView = rootView;
    this.editEditor = editEditor;
    this.imgCollapse = imgCollapse;
    this.tvPost = tvPost;
    this.tvTitle = tvTitle;
    this.lytAppBar = lytAppBar;
  }

  @NonNull
  public static DialogNewMessageBinding bindPlayerCard(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a CardView throws
    // ClassCastException even when every child exists.
    CardView card = (CardView) rootView;
    // Remembers the id being looked up so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.imgCover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.pbarLoading;
      ProgressBar pbarLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbarLoading == null) {
        break missingId;
      }

      id = R.id.seekbar;
      CircularSeekBar seekbar = (CircularSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // Passing the card as both root and editEditor selects the classId 8 constructor, and the
      // four children fill imgCollapse, lytAppBar, tvPost and tvTitle in that order.
      return new DialogNewMessageBinding(card, card, imgCover, imgIcon, pbarLoading, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Values 0 to 7 share the ConstraintLayout path; 8 (the bindPlayerCard result) and any other
    // value fall through to the CardView cast.
    switch (classId) {
      case 0:
        return getConstraintLayoutRoot();
      case 1:
        return getConstraintLayoutRoot();
      case 2:
        return getConstraintLayoutRoot();
      case 3:
        return getConstraintLayoutRoot();
      case 4:
        return getConstraintLayoutRoot();
      case 5:
        return getConstraintLayoutRoot();
      case 6:
        return getConstraintLayoutRoot();
      case 7:
        return getConstraintLayoutRoot();
      default:
        return (CardView) rootView;
    }
  }

  public DialogNewMessageBinding(@NonNull CardView rootView, @NonNull CardView editEditor,
      @NonNull ImageView imgCollapse, @NonNull ImageView lytAppBar,
      @NonNull ProgressBar tvPost, @NonNull CircularSeekBar tvTitle) {
    this.classId = 8;
    this.rootView = rootView;
    this.editEditor = editEditor;
    this.imgCollapse = imgCollapse;
    this.lytAppBar = lytAppBar;
    this.tvPost = tvPost;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getConstraintLayoutRoot() {
    // All branches cast alike; on a classId 8 instance the CardView root makes this throw
    // ClassCastException, so prefer getRoot.
    switch (classId) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      case 3:
        return (ConstraintLayout) rootView;
      case 4:
        return (ConstraintLayout) rootView;
      case 5:
        return (ConstraintLayout) rootView;
      case 6:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  public DialogNewMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView editEditor, @NonNull ImageView imgCollapse,
      @NonNull ConstraintLayout lytAppBar, @NonNull TextView tvPost, @NonNull TextView tvTitle) {
    this.classId = 7;
    this.rootView = rootView;
    this.editEditor = editEditor;
    this.imgCollapse = imgCollapse;
    this.lytAppBar = lytAppBar;
    this.tvPost = tvPost;
    this.tvTitle = tvTitle;
  }

  /**
   * This and the next three constructors differ only in the binding type stored in lytAppBar and
   * in classId (1, 3, 4, 2); tvPost and tvTitle hold ViewInterestFilterBinding and
   * ListItemCommentNewBinding objects, not views.
   */
  public DialogNewMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline editEditor, @NonNull Guideline imgCollapse,
      @NonNull DialogNewMessageBinding lytAppBar, @NonNull ViewInterestFilterBinding tvPost,
      @NonNull ListItemCommentNewBinding tvTitle) {
    this.classId = 1;
    this.rootView = rootView;
    this.editEditor = editEditor;
    this.imgCollapse = imgCollapse;
    this.lytAppBar = lytAppBar;
    this.tvPost = tvPost;
    this.tvTitle = tvTitle;
  }

  public DialogNewMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline editEditor, @NonNull Guideline imgCollapse,
      @NonNull ListItemTeamMemberBinding lytAppBar, @NonNull ViewInterestFilterBinding tvPost,
      @NonNull ListItemCommentNewBinding tvTitle) {
    this.classId = 3;
    this.rootView = rootView;
    this.editEditor = editEditor;
    this.imgCollapse = imgCollapse;
    this.lytAppBar = lytAppBar;
    this.tvPost = tvPost;
    this.tvTitle = tvTitle;
  }

  public DialogNewMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline editEditor, @NonNull Guideline imgCollapse,
      @NonNull ViewTagShowBodyBinding lytAppBar, @NonNull ViewInterestFilterBinding tvPost,
      @NonNull ListItemCommentNewBinding tvTitle) {
    this.classId = 4;
    this.rootView = rootView;
    this.editEditor = editEditor;
    this.imgCollapse = imgCollapse;
    this.lytAppBar = lytAppBar;
    this.tvPost = tvPost;
    this.tvTitle = tvTitle;
  }

  public DialogNewMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline editEditor, @NonNull Guideline imgCollapse,
      @NonNull ViewTrendingTagsBinding lytAppBar, @NonNull ViewInterestFilterBinding tvPost,
      @NonNull ListItemCommentNewBinding tvTitle) {
    this.classId = 2;
    this.rootView = rootView;
    this.editEditor = editEditor;
    this.imgCollapse = imgCollapse;
    this.lytAppBar = lytAppBar;
    this.tvPost = tvPost;
    this.tvTitle = tvTitle;
  }

  /**
   * classId 5: lytAppBar comes second and is a CardView, while editEditor is a MaterialCardView.
   */
  public DialogNewMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView editEditor, @NonNull CardView lytAppBar,
      @NonNull ImageView imgCollapse, @NonNull ImageView tvPost, @NonNull View tvTitle) {
    this.classId = 5;
    this.rootView = rootView;
    this.editEditor = editEditor;
    this.lytAppBar = lytAppBar;
    this.imgCollapse = imgCollapse;
    this.tvPost = tvPost;
    this.tvTitle = tvTitle;
  }

  /**
   * Target of bind: each field receives the view its name refers to.
   */
  public DialogNewMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editEditor, @NonNull ImageView imgCollapse,
      @NonNull AppBarLayout lytAppBar, @NonNull TextView tvPost, @NonNull TextView tvTitle) {
    this.classId = 0;
    this.rootView = rootView;
    this.editEditor = editEditor;
    this.imgCollapse = imgCollapse;
    this.lytAppBar = lytAppBar;
    this.tvPost = tvPost;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only on request; attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds dialog_new_message as classId 0.
   */
  @NonNull
  public static DialogNewMessageBinding bind(@NonNull View rootView) {
    int id;
    // The first id in this order that cannot be found is the one reported.
    missingId: {
      id = R.id.editEditor;
      EditText editEditor = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editEditor == null) {
        break missingId;
      }

      id = R.id.imgCollapse;
      ImageView imgCollapse = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCollapse == null) {
        break missingId;
      }

      id = R.id.lytAppBar;
      AppBarLayout lytAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAppBar == null) {
        break missingId;
      }

      id = R.id.tvPost;
      TextView tvPost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument types select the classId 0 constructor; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogNewMessageBinding((ConstraintLayout) rootView, editEditor, imgCollapse,
          lytAppBar, tvPost, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
