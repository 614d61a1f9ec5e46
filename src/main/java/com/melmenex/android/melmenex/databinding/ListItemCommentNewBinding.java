/*
 * Wraps the views of several different layouts in one binding type, and classId records which
 * constructor filled it. Every constructor stores its views in the same seven fields, so most
 * fields are typed Object and hold a different view class, or a nested binding, for each classId.
 * getRoot switches on classId to cast rootView to a ConstraintLayout, CardView or RelativeLayout.
 * Each static bind method looks up its required children by id in a fixed order and passes them to
 * the constructor that matches their types. The first id it cannot find is named in a
 * NullPointerException.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.chip.Chip;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public final class ListItemCommentNewBinding implements ViewBinding {
  /**
   * Typed Object because the root is a CardView, RelativeLayout or ConstraintLayout depending on
   * the constructor; read it through getRoot or the typed getters, which cast according to
   * classId.
   */
  public final Object rootView;

  // Identifies which layout this binding holds; decides the type of the root view.
  public final int classId;

  /**
   * The runtime type depends on classId: a Chip for 0, a PhotoView for 1, a Guideline for 3, a
   * CircularProgressBar for 5, a TextView for 7 and a Group for 8. Casting to any other type
   * throws ClassCastException.
   */
  @NonNull
  public final Object chipHeart;

  @NonNull
  public final Object chipReply;

  @NonNull
  public final Object tvDate;

  /**
   * For classId 0 this holds a ViewUserCardBinding and for 4 a ViewRecordCardInfoBinding rather
   * than a View, so casting it to View fails for those two.
   */
  @NonNull
  public final Object vwUser;

  /**
   * Unlike the Object fields, this and tvCommentBody have a fixed type, because every constructor
   * passes an ImageView and a TextView for them.
   */
  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final TextView tvCommentBody;

  /**
   * classId 3 has a CardView root, a Guideline in chipHeart, and CardViews in chipReply and
   * vwUser; getRoot reaches the root through getCardRoot.
   */
  public ListItemCommentNewBinding(@NonNull CardView rootView, @NonNull Guideline chipHeart,
      @NonNull ImageView imgMenu, @NonNull CardView chipReply, @NonNull CardView vwUser,
      @NonNull TextView tvCommentBody, @NonNull TextView tvDate) {
    classId = 3;
    this.rootView = rootView;
    this.chipHeart = chipHeart;
    this.imgMenu = imgMenu;
    this.chipReply = chipReply;
    this.vwUser = vwUser;
    this.tvCommentBody = tvCommentBody;
    this.tvDate = tvDate;
  }

  /**
   * classId 5 is the only RelativeLayout-rooted form and the one bindInterstitial builds; getRoot
   * casts its root directly, because neither typed getter covers a RelativeLayout.
   */
  public ListItemCommentNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCommentBody, @NonNull ImageView imgMenu, @NonNull TextView tvDate,
      @NonNull CircularProgressBar chipHeart, @NonNull TextView chipReply,
      @NonNull ImageView vwUser) {
    classId = 5;
    this.rootView = rootView;
    this.tvCommentBody = tvCommentBody;
    this.imgMenu = imgMenu;
    this.tvDate = tvDate;
    this.chipHeart = chipHeart;
    this.chipReply = chipReply;
    this.vwUser = vwUser;
  }

  /**
   * In classId 4, tvDate holds a CircularSeekBar and chipReply a ProgressBar, and vwUser holds a
   * nested binding instead of a view.
   */
  public ListItemCommentNewBinding(@NonNull CardView rootView, @NonNull ImageView imgMenu,
      @NonNull ImageView chipHeart, @NonNull ProgressBar chipReply,
      @NonNull CircularSeekBar tvDate, @NonNull TextView tvCommentBody,
      @NonNull ViewRecordCardInfoBinding vwUser) {
    classId = 4;
    this.rootView = rootView;
    this.imgMenu = imgMenu;
    this.chipHeart = chipHeart;
    this.chipReply = chipReply;
    this.tvDate = tvDate;
    this.tvCommentBody = tvCommentBody;
    this.vwUser = vwUser;
  }

  /**
   * classId 1: chipHeart is a PhotoView, and vwUser is a ConstraintLayout nested under the
   * ConstraintLayout root.
   */
  public ListItemCommentNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgMenu,
      @NonNull PhotoView chipHeart, @NonNull ImageView chipReply,
      @NonNull ConstraintLayout vwUser, @NonNull TextView tvCommentBody,
      @NonNull TextView tvDate) {
    classId = 1;
    this.rootView = rootView;
    this.imgMenu = imgMenu;
    this.chipHeart = chipHeart;
    this.chipReply = chipReply;
    this.vwUser = vwUser;
    this.tvCommentBody = tvCommentBody;
    this.tvDate = tvDate;
  }

  /**
   * classId 7 is reached from bindWithType, whose arguments (an ImageView, four TextViews and a
   * View) match only this signature. The looked-up views land in fields with other names; for
   * example, tvTitle goes into tvDate and tvType into chipHeart.
   */
  public ListItemCommentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMenu, @NonNull TextView tvCommentBody, @NonNull TextView tvDate,
      @NonNull TextView chipHeart, @NonNull TextView chipReply, @NonNull View vwUser) {
    classId = 7;
    this.rootView = rootView;
    this.imgMenu = imgMenu;
    this.tvCommentBody = tvCommentBody;
    this.tvDate = tvDate;
    this.chipHeart = chipHeart;
    this.chipReply = chipReply;
    this.vwUser = vwUser;
  }

  /**
   * classId 0 is the form bind builds: both chips hold Chip views, and vwUser holds the nested
   * user-card binding.
   */
  public ListItemCommentNewBinding(@NonNull ConstraintLayout rootView, @NonNull Chip chipHeart,
      @NonNull Chip chipReply, @NonNull ImageView imgMenu, @NonNull TextView tvCommentBody,
      @NonNull TextView tvDate, @NonNull ViewUserCardBinding vwUser) {
    classId = 0;
    this.rootView = rootView;
    this.chipHeart = chipHeart;
    this.chipReply = chipReply;
    this.imgMenu = imgMenu;
    this.tvCommentBody = tvCommentBody;
    this.tvDate = tvDate;
    this.vwUser = vwUser;
  }

  /**
   * classId 8 has no case of its own in getRoot, so it falls to the default branch and its root is
   * read as a ConstraintLayout. Here vwUser holds a PlayerView and tvDate a ConstraintLayout.
   */
  public ListItemCommentNewBinding(@NonNull ConstraintLayout rootView, @NonNull Group chipHeart,
      @NonNull ImageView imgMenu, @NonNull ImageView chipReply,
      @NonNull ConstraintLayout tvDate, @NonNull PlayerView vwUser,
      @NonNull TextView tvCommentBody) {
    classId = 8;
    this.rootView = rootView;
    this.chipHeart = chipHeart;
    this.imgMenu = imgMenu;
    this.chipReply = chipReply;
    this.tvDate = tvDate;
    this.vwUser = vwUser;
    this.tvCommentBody = tvCommentBody;
  }

  /**
   * classId 2 differs from the classId 6 constructor only in its root (a CardView here) and in
   * chipReply (an ImageView here). Overload resolution picks between the two by those argument
   * types.
   */
  public ListItemCommentNewBinding(@NonNull CardView rootView, @NonNull View chipHeart,
      @NonNull ImageView imgMenu, @NonNull ImageView chipReply, @NonNull TextView tvCommentBody,
      @NonNull TextView tvDate, @NonNull TextView vwUser) {
    classId = 2;
    this.rootView = rootView;
    this.chipHeart = chipHeart;
    this.imgMenu = imgMenu;
    this.chipReply = chipReply;
    this.tvCommentBody = tvCommentBody;
    this.tvDate = tvDate;
    this.vwUser = vwUser;
  }

  /**
   * classId 6 is reached from bindWithGuideline: guidelineAvatar lands in chipHeart, lytColorLine
   * in chipReply, tvTimestamp in tvCommentBody, tvTitle in tvDate and tvUsername in vwUser.
   */
  public ListItemCommentNewBinding(@NonNull ConstraintLayout rootView, @NonNull View chipHeart,
      @NonNull ImageView imgMenu, @NonNull CardView chipReply, @NonNull TextView tvCommentBody,
      @NonNull TextView tvDate, @NonNull TextView vwUser) {
    classId = 6;
    this.rootView = rootView;
    this.chipHeart = chipHeart;
    this.imgMenu = imgMenu;
    this.chipReply = chipReply;
    this.tvCommentBody = tvCommentBody;
    this.tvDate = tvDate;
    this.vwUser = vwUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Roots for 0, 1, 6, 7 and the default case (8) are ConstraintLayouts, and roots for 2 to 4
    // are CardViews, matching what each constructor accepted.
    switch (classId) {
      case 0:
        return getConstraintRoot();
      case 1:
        return getConstraintRoot();
      case 2:
        return getCardRoot();
      case 3:
        return getCardRoot();
      case 4:
        return getCardRoot();
      case 5:
        return (RelativeLayout) rootView;
      case 6:
        return getConstraintRoot();
      case 7:
        return getConstraintRoot();
      default:
        return getConstraintRoot();
    }
  }

  @NonNull
  public ConstraintLayout getConstraintRoot() {
    // Every branch performs the same cast. It succeeds only for classIds 0, 1, 6, 7 and 8, whose
    // constructors took a ConstraintLayout, and throws ClassCastException for the CardView and
    // RelativeLayout roots.
    switch (classId) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 6:
        return (ConstraintLayout) rootView;
      case 7:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @NonNull
  public CardView getCardRoot() {
    // This cast holds only for classIds 2, 3 and 4, the CardView-rooted constructors; any other
    // root fails it.
    switch (classId) {
      case 2:
        return (CardView) rootView;
      case 3:
        return (CardView) rootView;
      default:
        return (CardView) rootView;
    }
  }

  @NonNull
  public static ListItemCommentNewBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a lookup breaks out of the labelled block,
    // the code below can name exactly the view that was missing.
    int id;
    // The children are checked in order, and the first null breaks out of this block; the return
    // at its end runs only when all six were found. For example, if tvDate and vwUser are both
    // absent, the error names tvDate, because it is checked first.
    missingId: {
      id = R.id.chipHeart;
      // findChildViewById returns null when no descendant has this id. A view found under the id
      // but of another class fails the Chip cast with ClassCastException instead.
      Chip chipHeart = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipHeart == null) {
        break missingId;
      }

      id = R.id.chipReply;
      Chip chipReply = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipReply == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.tvCommentBody;
      TextView tvCommentBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentBody == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.vwUser;
      View vwUser = ViewBindings.findChildViewById(rootView, id);
      if (vwUser == null) {
        break missingId;
      }
      // vwUser is wrapped in its own binding before it is stored, so the classId 0 instance
      // exposes a ViewUserCardBinding in vwUser, not the view looked up here.
      ViewUserCardBinding binding_vwUser = ViewUserCardBinding.bind(vwUser);

      // The root itself must be a ConstraintLayout or this cast throws; these arguments resolve to
      // the classId 0 constructor.
      return new ListItemCommentNewBinding((ConstraintLayout) rootView, chipHeart, chipReply,
          imgMenu, tvCommentBody, tvDate, binding_vwUser);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the view. The unchecked NullPointerException means callers are not forced to
    // handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemCommentNewBinding bindWithType(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgAvatar;
      ImageView imgAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // vwGuidelineAvatar is only checked for presence as a plain View, so a view of any class
      // under this id passes.
      id = R.id.vwGuidelineAvatar;
      View vwGuidelineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vwGuidelineAvatar == null) {
        break missingId;
      }

      return new ListItemCommentNewBinding((ConstraintLayout) rootView, imgAvatar, tvDate, tvTitle,
          tvType, tvUsername, vwGuidelineAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemCommentNewBinding bindWithGuideline(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guidelineAvatar;
      // Taken as a plain View with no cast, so any view class under guidelineAvatar is accepted.
      View guidelineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAvatar == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.lytColorLine;
      CardView lytColorLine = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (lytColorLine == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // These arguments match only the classId 6 constructor, which stores each view in the field
      // listed there.
      return new ListItemCommentNewBinding((ConstraintLayout) rootView, guidelineAvatar, imgAvatar,
          lytColorLine, tvTimestamp, tvTitle, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds the screening room interstitial (view_screening_room_interstitial) as classId 5:
   * tvCancel lands in tvCommentBody, imgThumbnail in imgMenu, tvTitle in tvDate, pbarCountdown in
   * chipHeart, tvReplay in chipReply and imgNext in vwUser.
   */
  @NonNull
  public static ListItemCommentNewBinding bindInterstitial(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.pbarCountdown;
      CircularProgressBar pbarCountdown = (CircularProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbarCountdown == null) {
        break missingId;
      }

      id = R.id.tvReplay;
      TextView tvReplay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so passing a view of any other class throws
      // ClassCastException before the binding is built.
      return new ListItemCommentNewBinding((RelativeLayout) rootView, tvCancel, imgThumbnail,
          tvTitle, pbarCountdown, tvReplay, imgNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
