/*
 * Binds view_featured_record_content_text, which shows a record's title, body and author along
 * with a featured comment. Two constructors give two shapes. classId 0 takes plain Views for the
 * background and gradient. classId 1 takes an ImageView background, a RecyclerView in the gradient
 * slot and a Group. vwBackground and vwGradient are typed as Object so that both shapes fit, and
 * the other fields are the same in both. inflate and bind build only classId 0, checking eleven
 * children in a fixed order and throwing on the first one that is missing.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ViewFeaturedRecordContentTextBinding implements ViewBinding {
  // 0 for plain background views, 1 for an image background and a list as gradient
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFeaturedCommentUser;

  @NonNull
  public final ImageView imgUserIcon;

  /**
   * Holds a plain View for classId 0 and an ImageView for classId 1.
   */
  @NonNull
  public final Object vwBackground;

  /**
   * Holds a plain View for classId 0 and a RecyclerView for classId 1.
   */
  @NonNull
  public final Object vwGradient;

  @NonNull
  public final TextView tvBy;

  @NonNull
  public final TextView tvFeaturedByUser;

  @NonNull
  public final TextView tvFeaturedCommentBody;

  @NonNull
  public final TextView tvTextBody;

  @NonNull
  public final TextView tvTextTitle;

  @NonNull
  public final TextView tvUsername;

  public ViewFeaturedRecordContentTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFeaturedCommentUser, @NonNull ImageView imgUserIcon,
      @NonNull ConstraintLayout layout, @NonNull TextView tvBy,
      @NonNull TextView tvFeaturedByUser, @NonNull TextView tvFeaturedCommentBody,
      @NonNull TextView tvTextBody, @NonNull TextView tvTextTitle, @NonNull TextView tvUsername,
      @NonNull View vwBackground, @NonNull View vwGradient) {
    // Always 0 here, so every binding returned by bind or inflate has this value.
    classId = 0;
    this.rootView = rootView;
    this.imgFeaturedCommentUser = imgFeaturedCommentUser;
    this.imgUserIcon = imgUserIcon;
    this.tvBy = tvBy;
    this.tvFeaturedByUser = tvFeaturedByUser;
    this.tvFeaturedCommentBody = tvFeaturedCommentBody;
    this.tvTextBody = tvTextBody;
    this.tvTextTitle = tvTextTitle;
    this.tvUsername = tvUsername;
    // vwBackground and vwGradient are stored as plain Views, so code that reads them for classId 0
    // should not cast them to ImageView or RecyclerView.
    this.vwBackground = vwBackground;
    this.vwGradient = vwGradient;
  }

  public ViewFeaturedRecordContentTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group featuredCommentGroup, @NonNull ImageView imgFeaturedCommentUser,
      @NonNull ImageView imgUserIcon, @NonNull ImageView vwBackground,
      @NonNull RecyclerView vwGradient,
      @NonNull TextView tvBy, @NonNull TextView tvFeaturedByUser,
      @NonNull TextView tvFeaturedCommentBody, @NonNull TextView tvTextBody,
      @NonNull TextView tvTextTitle, @NonNull TextView tvUsername) {
    // Always 1 here. This shape is built only by calling this constructor directly, because bind
    // always uses the other constructor.
    classId = 1;
    this.rootView = rootView;
    this.imgFeaturedCommentUser = imgFeaturedCommentUser;
    this.imgUserIcon = imgUserIcon;
    // In this shape vwBackground casts to ImageView and vwGradient to RecyclerView.
    this.vwBackground = vwBackground;
    this.vwGradient = vwGradient;
    this.tvBy = tvBy;
    this.tvFeaturedByUser = tvFeaturedByUser;
    this.tvFeaturedCommentBody = tvFeaturedCommentBody;
    this.tvTextBody = tvTextBody;
    this.tvTextTitle = tvTextTitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type narrows getRoot to ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ViewFeaturedRecordContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeaturedRecordContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only afterwards. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_featured_record_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds view_featured_record_content_text as classId 0.
   */
  @NonNull
  public static ViewFeaturedRecordContentTextBinding bind(@NonNull View rootView) {
    int id;
    // The label lets all eleven lookups share one throw. id is reassigned before each lookup, so
    // it names the one that failed; for example, if tvBy is missing after three successful
    // lookups, id is R.id.tvBy.
    missingId: {
      id = R.id.imgFeaturedCommentUser;
      ImageView imgFeaturedCommentUser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFeaturedCommentUser == null) {
        break missingId;
      }

      id = R.id.imgUserIcon;
      ImageView imgUserIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgUserIcon == null) {
        break missingId;
      }

      id = R.id.lytTextContent;
      // lytTextContent is looked up as a ConstraintLayout, and binding fails if it is absent.
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tvBy;
      TextView tvBy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBy == null) {
        break missingId;
      }

      id = R.id.tvFeaturedByUser;
      TextView tvFeaturedByUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedByUser == null) {
        break missingId;
      }

      id = R.id.tvFeaturedCommentBody;
      TextView tvFeaturedCommentBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedCommentBody == null) {
        break missingId;
      }

      id = R.id.tvTextBody;
      TextView tvTextBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextBody == null) {
        break missingId;
      }

      id = R.id.tvTextTitle;
      TextView tvTextTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.vwBackground;
      // vwBackground and vwGradient are fetched as plain Views, so any view type carrying these
      // IDs is accepted.
      View vwBackground = ViewBindings.findChildViewById(rootView, id);
      if (vwBackground == null) {
        break missingId;
      }

      id = R.id.vwGradient;
      View vwGradient = ViewBindings.findChildViewById(rootView, id);
      if (vwGradient == null) {
        break missingId;
      }

      // The arguments are passed in lookup order, which differs from the order the fields are
      // declared in; the classId 0 constructor assigns each one to its field.
      return new ViewFeaturedRecordContentTextBinding((ConstraintLayout) rootView,
          imgFeaturedCommentUser, imgUserIcon, layout, tvBy, tvFeaturedByUser,
          tvFeaturedCommentBody, tvTextBody, tvTextTitle, tvUsername, vwBackground, vwGradient);
    }
    // id holds the first missing ID from the sequence above, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
