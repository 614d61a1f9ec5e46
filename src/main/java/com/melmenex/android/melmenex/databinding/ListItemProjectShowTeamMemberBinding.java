/*
 * Holds a root ConstraintLayout and one team member view, which is an ImageView or a TextView
 * depending on the constructor used. bind builds only the ImageView form by finding imgTeamMember,
 * and throws a NullPointerException naming that ID if it is absent.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ListItemProjectShowTeamMemberBinding implements ViewBinding {
  // 0: image team member item, 1: text team member item
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An ImageView when classId is 0 and a TextView when it is 1; cast it according to classId.
   */
  @NonNull
  public final Object imgTeamMember;

  public ListItemProjectShowTeamMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTeamMember) {
    classId = 0;
    this.rootView = rootView;
    this.imgTeamMember = imgTeamMember;
  }

  /**
   * Sets classId 1. bind never calls this, so the TextView form comes only from direct
   * construction.
   */
  public ListItemProjectShowTeamMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imgTeamMember) {
    classId = 1;
    this.rootView = rootView;
    this.imgTeamMember = imgTeamMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Both branches return the same rootView.
    switch (classId) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Binds list_item_project_show_team_member as classId 0.
   */
  @NonNull
  public static ListItemProjectShowTeamMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgTeamMember;
      ImageView imgTeamMember = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTeamMember == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout.
      return new ListItemProjectShowTeamMemberBinding((ConstraintLayout) rootView, imgTeamMember);
    }
    // Reached only when imgTeamMember was not found; id still holds that ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
