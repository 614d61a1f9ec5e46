/*
 * Binds the activity_user_settings layout to typed references for a settings screen with buttons
 * for blocked profiles, log out, profile and push notifications, plus a build number text. inflate
 * builds the tree and hands its root to bind, which looks up every required child in a fixed order
 * and passes them to the constructor. Guidelines, several text views and a divider are required by
 * bind but not kept as fields. The first missing child stops bind with a NullPointerException
 * naming its id.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melmenex.android.melmenex.R;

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
   * Receives the root twice, once as rootView and once as lytRoot, plus guidelines, labels and a
   * divider that it does not store. Only the four buttons and the build number text are kept.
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

  @NonNull
  public static ActivityUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout parameters, because attach is forced to
    // false. A true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. The first null leaves the block with that id and
    // skips later lookups.
    missingId: {
      id = R.id.btnBlockedProfiles;
      MaterialButton btnBlockedProfiles = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBlockedProfiles == null) {
        break missingId;
      }

      id = R.id.btnLogOut;
      MaterialButton btnLogOut = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLogOut == null) {
        break missingId;
      }

      id = R.id.btnProfile;
      MaterialButton btnProfile = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.btnPushNotifications;
      MaterialButton btnPushNotifications = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPushNotifications == null) {
        break missingId;
      }

      id = R.id.gdlneLeft;
      Guideline gdlneLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gdlneLeft == null) {
        break missingId;
      }

      id = R.id.gdlneRight;
      Guideline gdlneRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gdlneRight == null) {
        break missingId;
      }

      // The root is taken by a cast, because findChildViewById searches only below it. The cast
      // does not set id, so if it fails, the error is a ClassCastException, not the missing-view
      // message.
      ConstraintLayout lytRoot = (ConstraintLayout) rootView;

      id = R.id.tvBuildNumber;
      TextView tvBuildNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuildNumber == null) {
        break missingId;
      }

      id = R.id.tvDirectMessages;
      TextView tvDirectMessages = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDirectMessages == null) {
        break missingId;
      }

      id = R.id.tvPushNotifications;
      TextView tvPushNotifications = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPushNotifications == null) {
        break missingId;
      }

      id = R.id.tvPushNotificationsDescription;
      TextView tvPushNotificationsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPushNotificationsDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The divider is fetched as a plain View with no cast, so any view type satisfies it as long
      // as the id exists.
      id = R.id.vwDirectMessagesDivider;
      View vwDirectMessagesDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwDirectMessagesDivider == null) {
        break missingId;
      }

      return new ActivityUserSettingsBinding(
          (ConstraintLayout) rootView, btnBlockedProfiles, btnLogOut, btnProfile,
          btnPushNotifications, gdlneLeft, gdlneRight, lytRoot, tvBuildNumber, tvDirectMessages,
          tvPushNotifications, tvPushNotificationsDescription, tvTitle, tvVersion,
          vwDirectMessagesDivider);
    }
    // Names the first missing id by resource name. For example, if gdlneRight and tvVersion are
    // both absent, the message names gdlneRight, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
