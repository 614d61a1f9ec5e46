/*
 * Stores the views, or nested bindings, of any of twelve layouts in one binding type with five
 * Object fields, where $r8$classId (0 to 11) records which constructor built it and so what each
 * field holds. Each constructor is chosen purely by its parameter types and writes its arguments
 * straight into the fields, so a field's name does not tell its content: in bindRemixCard a
 * ProgressBar lands in tvUsername. bind and bindRemixCard look up required children by id in a
 * fixed order and throw a NullPointerException naming the first missing one. getRoot switches on
 * the class id and casts the root to CardView through getRoot_2 or to ConstraintLayout through
 * getRoot_3, so the id must match the real root type.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;
import com.melmenex.android.melmenex.common.customview.FollowButton;
import com.linkedin.android.spyglass.ui.MentionsEditText;

// Shared binding for several layouts; the class id tells which layout the fields belong to.
public final class ViewUserCardBinding implements ViewBinding {
  /**
   * Set once per constructor; getRoot, getRoot_2 and getRoot_3 read it to pick the root cast.
   * Example: bindRemixCard sets 11, which getRoot handles in its default branch.
   */
  public final int $r8$classId;

  public final Object rootView;

  /**
   * Holds an ImageView for most ids but a nested binding for ids 4, 5, 6 and 7, so callers must
   * cast by class id.
   */
  public final Object imgAvatar;

  public final Object btnFollow;

  public final Object tvUserRole;

  public final Object tvUsername;

  /**
   * Same leading types as the classId 1 constructor; only the fourth parameter, a CardView here,
   * selects id 3, and it is stored in tvUsername.
   */
  public ViewUserCardBinding(CardView rootView, ImageView imgAvatar, ImageView btnFollow, CardView tvUsername,
      TextView tvUserRole) {
    $r8$classId = 3;
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.btnFollow = btnFollow;
    this.tvUsername = tvUsername;
    this.tvUserRole = tvUserRole;
  }

  /**
   * Looks up btnFollow, imgAvatar, tvUserRole and tvUsername in that order, updating id before
   * each, so the first absent view stops the search and is the one reported.
   */
  public static ViewUserCardBinding bind(View rootView) {
    int id = R.id.btnFollow;
    FollowButton btnFollow = (FollowButton) ViewBindings.findChildViewById(rootView, R.id.btnFollow);
    if (btnFollow != null) {
      id = R.id.imgAvatar;
      ImageView imgAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgAvatar);
      if (imgAvatar != null) {
        id = R.id.tvUserRole;
        TextView tvUserRole = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvUserRole);
        if (tvUserRole != null) {
          id = R.id.tvUsername;
          TextView tvUsername = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvUsername);
          if (tvUsername != null) {
            // The ConstraintLayout root and FollowButton select the classId 0 constructor, whose
            // parameters take tvUserRole before tvUsername, matching this argument order.
            return new ViewUserCardBinding((ConstraintLayout) rootView, btnFollow, imgAvatar, tvUserRole, tvUsername);
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName renders the stored id as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    // Ids 1, 3 and any value not listed, such as 11 from bindRemixCard, go to getRoot_2; ids 0, 2
    // and 4 to 10 go to getRoot_3.
    switch ($r8$classId) {
      case 0:
        return getRoot_3();
      case 1:
        return getRoot_2();
      case 2:
        return getRoot_3();
      case 3:
        return getRoot_2();
      case 4:
        return getRoot_3();
      case 5:
        return getRoot_3();
      case 6:
        return getRoot_3();
      case 7:
        return getRoot_3();
      case 8:
        return getRoot_3();
      case 9:
        return getRoot_3();
      case 10:
        return getRoot_3();
      default:
        return getRoot_2();
    }
  }

  /**
   * Fields hold nested bindings rather than views here; this and the three constructors below
   * share the shape and differ only in imgAvatar's binding type, which picks id 4, 6, 7 or 5.
   */
  public ViewUserCardBinding(ConstraintLayout rootView, ConstraintLayout btnFollow, DialogNewMessageBinding imgAvatar,
      ListItemLoadStateBinding tvUserRole, ListItemCommentNewBinding tvUsername) {
    $r8$classId = 4;
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.imgAvatar = imgAvatar;
    this.tvUserRole = tvUserRole;
    this.tvUsername = tvUsername;
  }

  public ViewUserCardBinding(ConstraintLayout rootView, ConstraintLayout btnFollow,
      ListItemTeamMemberBinding imgAvatar, ListItemLoadStateBinding tvUserRole,
      ListItemCommentNewBinding tvUsername) {
    $r8$classId = 6;
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.imgAvatar = imgAvatar;
    this.tvUserRole = tvUserRole;
    this.tvUsername = tvUsername;
  }

  /**
   * All branches do the same cast, which succeeds only for a CardView root, as built by the
   * constructors for ids 1, 3 and 11.
   */
  public CardView getRoot_2() {
    switch ($r8$classId) {
      case 1:
        return (CardView) rootView;
      case 3:
        return (CardView) rootView;
      default:
        return (CardView) rootView;
    }
  }

  /**
   * Every branch casts to ConstraintLayout, so calling this on a binding built with a CardView
   * root throws ClassCastException.
   */
  public ConstraintLayout getRoot_3() {
    switch ($r8$classId) {
      case 0:
        return (ConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      case 4:
        return (ConstraintLayout) rootView;
      case 5:
        return (ConstraintLayout) rootView;
      case 6:
        return (ConstraintLayout) rootView;
      case 7:
        return (ConstraintLayout) rootView;
      case 8:
        return (ConstraintLayout) rootView;
      case 9:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  public ViewUserCardBinding(ConstraintLayout rootView, ConstraintLayout btnFollow, ViewTagShowBodyBinding imgAvatar,
      ListItemLoadStateBinding tvUserRole, ListItemCommentNewBinding tvUsername) {
    $r8$classId = 7;
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.imgAvatar = imgAvatar;
    this.tvUserRole = tvUserRole;
    this.tvUsername = tvUsername;
  }

  public ViewUserCardBinding(ConstraintLayout rootView, ConstraintLayout btnFollow, ViewTrendingTagsBinding imgAvatar,
      ListItemLoadStateBinding tvUserRole, ListItemCommentNewBinding tvUsername) {
    $r8$classId = 5;
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.imgAvatar = imgAvatar;
    this.tvUserRole = tvUserRole;
    this.tvUsername = tvUsername;
  }

  /**
   * A TextView fourth parameter, instead of the CardView in the classId 3 constructor, selects id
   * 1.
   */
  public ViewUserCardBinding(CardView rootView, ImageView imgAvatar, ImageView btnFollow, TextView tvUserRole,
      TextView tvUsername) {
    $r8$classId = 1;
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.btnFollow = btnFollow;
    this.tvUserRole = tvUserRole;
    this.tvUsername = tvUsername;
  }

  public ViewUserCardBinding(ConstraintLayout rootView, FollowButton btnFollow, ImageView imgAvatar,
      TextView tvUserRole, TextView tvUsername) {
    $r8$classId = 0;
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.imgAvatar = imgAvatar;
    this.tvUserRole = tvUserRole;
    this.tvUsername = tvUsername;
  }

  /**
   * tvUsername is assigned before tvUserRole, following the parameter order; here tvUsername holds
   * an ImageView.
   */
  public ViewUserCardBinding(ConstraintLayout rootView, CardView btnFollow, ImageView imgAvatar, ImageView tvUsername,
      TextView tvUserRole) {
    $r8$classId = 8;
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.imgAvatar = imgAvatar;
    this.tvUsername = tvUsername;
    this.tvUserRole = tvUserRole;
  }

  /**
   * Mixes views and a nested binding: a ProgressBar in tvUserRole and a
   * ViewSeekbarAudioplayerBinding in tvUsername.
   */
  public ViewUserCardBinding(ConstraintLayout rootView, CardView btnFollow, ImageView imgAvatar,
      ProgressBar tvUserRole, ViewSeekbarAudioplayerBinding tvUsername) {
    $r8$classId = 9;
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.imgAvatar = imgAvatar;
    this.tvUserRole = tvUserRole;
    this.tvUsername = tvUsername;
  }

  public ViewUserCardBinding(ConstraintLayout rootView, CardView btnFollow, ImageView imgAvatar,
      ConstraintLayout tvUsername, TextView tvUserRole) {
    $r8$classId = 2;
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.imgAvatar = imgAvatar;
    this.tvUsername = tvUsername;
    this.tvUserRole = tvUserRole;
  }

  /**
   * The MentionsEditText stored in btnFollow is the only parameter type that sets this constructor
   * apart from classId 2.
   */
  public ViewUserCardBinding(ConstraintLayout rootView, MentionsEditText btnFollow, ImageView imgAvatar,
      ConstraintLayout tvUsername, TextView tvUserRole) {
    $r8$classId = 10;
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.imgAvatar = imgAvatar;
    this.tvUsername = tvUsername;
    this.tvUserRole = tvUserRole;
  }

  /**
   * The only constructor taking a MaterialButton; id 11 has no case in getRoot or getRoot_2, so
   * both reach it through their default branch and return the CardView root.
   */
  public ViewUserCardBinding(CardView rootView, MaterialButton btnFollow, ImageView imgAvatar, ProgressBar tvUsername,
      TextView tvUserRole) {
    $r8$classId = 11;
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.imgAvatar = imgAvatar;
    this.tvUsername = tvUsername;
    this.tvUserRole = tvUserRole;
  }

  /**
   * Binds the record show remix card (view_record_show_remix_card) as classId 11: btnRemix lands
   * in btnFollow, imgWhatsARemix in imgAvatar, pbarRemix in tvUsername and tvWhatsARemix in
   * tvUserRole.
   */
  @NonNull
  public static ViewUserCardBinding bindRemixCard(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block to the single throw, with id already set
    // to the view that was not found.
    missingId: {
      id = R.id.btnRemix;
      MaterialButton btnRemix = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRemix == null) {
        break missingId;
      }

      id = R.id.imgWhatsARemix;
      ImageView imgWhatsARemix = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsARemix == null) {
        break missingId;
      }

      id = R.id.pbarRemix;
      ProgressBar pbarRemix = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbarRemix == null) {
        break missingId;
      }

      id = R.id.tvWhatsARemix;
      TextView tvWhatsARemix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsARemix == null) {
        break missingId;
      }

      // The CardView root and MaterialButton select the classId 11 constructor; for example a
      // found pbarRemix is stored in tvUsername and read back from there by callers.
      return new ViewUserCardBinding((CardView) rootView, btnRemix, imgWhatsARemix, pbarRemix,
          tvWhatsARemix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
