package com.melmenex.android.melmenex.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one of two team member item layouts. imgTeamMember is an ImageView when classId is 0 and a
 * TextView when it is 1, so callers must cast it by classId.
 */
public final class ListItemProjectShowTeamMemberBinding implements ViewBinding {
  // 0: image team member item, 1: text team member item
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Object imgTeamMember;

  public ListItemProjectShowTeamMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTeamMember) {
    classId = 0;
    this.rootView = rootView;
    this.imgTeamMember = imgTeamMember;
  }

  public ListItemProjectShowTeamMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imgTeamMember) {
    classId = 1;
    this.rootView = rootView;
    this.imgTeamMember = imgTeamMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    switch (classId) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
