package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Settings screen binding exposing four buttons and the build number text.
 */
public final class ActivityUserSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBlockedProfiles;

  @NonNull
  public final MaterialButton btnLogOut;

  @NonNull
  public final MaterialButton btnProfile;

  @NonNull
  public final MaterialButton btnPushNotifications;

  @NonNull
  public final TextView tvBuildNumber;

  /**
   * The guidelines, lytRoot, the remaining text views and the divider are accepted but not kept.
   * lytRoot is a separate argument from rootView, so the two are not assumed to be one object.
   */
  public ActivityUserSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBlockedProfiles, @NonNull MaterialButton btnLogOut,
      @NonNull MaterialButton btnProfile, @NonNull MaterialButton btnPushNotifications,
      @NonNull Guideline gdlneLeft, @NonNull Guideline gdlneRight, @NonNull ConstraintLayout lytRoot,
      @NonNull TextView tvBuildNumber, @NonNull TextView tvDirectMessages,
      @NonNull TextView tvPushNotifications, @NonNull TextView tvPushNotificationsDescription,
      @NonNull TextView tvTitle, @NonNull TextView tvVersion,
      @NonNull View vwDirectMessagesDivider) {
    this.rootView = rootView;
    this.btnBlockedProfiles = btnBlockedProfiles;
    this.btnLogOut = btnLogOut;
    this.btnProfile = btnProfile;
    this.btnPushNotifications = btnPushNotifications;
    this.tvBuildNumber = tvBuildNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
