/*
 * Binds activity_edit_push_notification_setttings, whose root is a ConstraintLayout, to four
 * spinners, five switches and two text views kept as fields, plus lytParent, which is the root
 * itself. bind looks up twenty-five child ids in a fixed order. Any absent id stops bind with a
 * NullPointerException that names it. Otherwise the constructor receives all the views and stores
 * the twelve that have fields.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ActivityEditPushNotificationSetttingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind casts the root for both rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout lytParent;

  @NonNull
  public final Spinner spinComments;

  @NonNull
  public final Spinner spinHearts;

  @NonNull
  public final Spinner spinMessages;

  @NonNull
  public final Spinner spinRemixes;

  @NonNull
  public final SwitchCompat swchContributionsToMyProjects;

  @NonNull
  public final SwitchCompat swchDeadlineAlerts;

  @NonNull
  public final SwitchCompat swchFeaturedInterestAlerts;

  @NonNull
  public final SwitchCompat swchScreeningRoomReleases;

  @NonNull
  public final SwitchCompat swchWhenFeatured;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  /**
   * Accepts twenty-six views besides the root but stores only the twelve that have fields. The
   * guidelines, lytScrollParent, toolbar and the ten numbered labels are dropped after bind has
   * confirmed they exist.
   */
  public ActivityEditPushNotificationSetttingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
      @NonNull ConstraintLayout lytParent, @NonNull ScrollView lytScrollParent,
      @NonNull Spinner spinComments, @NonNull Spinner spinHearts, @NonNull Spinner spinMessages,
      @NonNull Spinner spinRemixes, @NonNull SwitchCompat swchContributionsToMyProjects,
      @NonNull SwitchCompat swchDeadlineAlerts, @NonNull SwitchCompat swchFeaturedInterestAlerts,
      @NonNull SwitchCompat swchScreeningRoomReleases, @NonNull SwitchCompat swchWhenFeatured,
      @NonNull Toolbar toolbar, @NonNull TextView tvCancel, @NonNull TextView tvLabelOne,
      @NonNull TextView tvLabelTwo, @NonNull TextView tvLabelThree, @NonNull TextView tvLabelFour,
      @NonNull TextView tvLabelFive, @NonNull TextView tvLabelSix, @NonNull TextView tvLabelSeven,
      @NonNull TextView tvLabelEight, @NonNull TextView tvLabelNine,
      @NonNull TextView tvLabelTen, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.lytParent = lytParent;
    this.spinComments = spinComments;
    this.spinHearts = spinHearts;
    this.spinMessages = spinMessages;
    this.spinRemixes = spinRemixes;
    this.swchContributionsToMyProjects = swchContributionsToMyProjects;
    this.swchDeadlineAlerts = swchDeadlineAlerts;
    this.swchFeaturedInterestAlerts = swchFeaturedInterestAlerts;
    this.swchScreeningRoomReleases = swchScreeningRoomReleases;
    this.swchWhenFeatured = swchWhenFeatured;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPushNotificationSetttingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent; getRoot() returns the new tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPushNotificationSetttingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so inflate returns the layout root itself, which is what
    // bind expects. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_edit_push_notification_setttings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPushNotificationSetttingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so after a break the code below names exactly
    // the view that failed. Views later in the order are not checked.
    missingId: {
      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by a cast. This step
      // can never break out to the error.
      ConstraintLayout lytParent = (ConstraintLayout) rootView;

      // The ScrollView must exist for bind to succeed, but no field keeps it.
      id = R.id.lytScrollParent;
      ScrollView lytScrollParent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (lytScrollParent == null) {
        break missingId;
      }

      // The four spinners are stored in fields. A Spinner subclass also passes the cast.
      id = R.id.spinComments;
      Spinner spinComments = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinComments == null) {
        break missingId;
      }

      id = R.id.spinHearts;
      Spinner spinHearts = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinHearts == null) {
        break missingId;
      }

      id = R.id.spinMessages;
      Spinner spinMessages = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinMessages == null) {
        break missingId;
      }

      id = R.id.spinRemixes;
      Spinner spinRemixes = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinRemixes == null) {
        break missingId;
      }

      // Each switch must be a SwitchCompat or a subclass of it. A plain android.widget.Switch
      // under this id would fail the cast with ClassCastException.
      id = R.id.swchContributionsToMyProjects;
      SwitchCompat swchContributionsToMyProjects = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swchContributionsToMyProjects == null) {
        break missingId;
      }

      id = R.id.swchDeadlineAlerts;
      SwitchCompat swchDeadlineAlerts = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swchDeadlineAlerts == null) {
        break missingId;
      }

      id = R.id.swchFeaturedInterestAlerts;
      SwitchCompat swchFeaturedInterestAlerts = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swchFeaturedInterestAlerts == null) {
        break missingId;
      }

      id = R.id.swchScreeningRoomReleases;
      SwitchCompat swchScreeningRoomReleases = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swchScreeningRoomReleases == null) {
        break missingId;
      }

      id = R.id.swchWhenFeatured;
      SwitchCompat swchWhenFeatured = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swchWhenFeatured == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Ten numbered labels follow, and all must exist. If tvLabelFour is missing, for instance,
      // the lookups for Five through Ten and tvSave never run.
      id = R.id.tvLabelOne;
      TextView tvLabelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOne == null) {
        break missingId;
      }

      id = R.id.tvLabelTwo;
      TextView tvLabelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTwo == null) {
        break missingId;
      }

      id = R.id.tvLabelThree;
      TextView tvLabelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelThree == null) {
        break missingId;
      }

      id = R.id.tvLabelFour;
      TextView tvLabelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFour == null) {
        break missingId;
      }

      id = R.id.tvLabelFive;
      TextView tvLabelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFive == null) {
        break missingId;
      }

      id = R.id.tvLabelSix;
      TextView tvLabelSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSix == null) {
        break missingId;
      }

      id = R.id.tvLabelSeven;
      TextView tvLabelSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSeven == null) {
        break missingId;
      }

      id = R.id.tvLabelEight;
      TextView tvLabelEight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEight == null) {
        break missingId;
      }

      id = R.id.tvLabelNine;
      TextView tvLabelNine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNine == null) {
        break missingId;
      }

      id = R.id.tvLabelTen;
      TextView tvLabelTen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTen == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned a view. The root is cast to
      // ConstraintLayout once more for rootView.
      return new ActivityEditPushNotificationSetttingsBinding(
          (ConstraintLayout) rootView, guidelineStart, guidelineEnd, lytParent, lytScrollParent,
          spinComments, spinHearts, spinMessages, spinRemixes, swchContributionsToMyProjects,
          swchDeadlineAlerts, swchFeaturedInterestAlerts, swchScreeningRoomReleases,
          swchWhenFeatured, toolbar, tvCancel, tvLabelOne, tvLabelTwo, tvLabelThree, tvLabelFour,
          tvLabelFive, tvLabelSix, tvLabelSeven, tvLabelEight, tvLabelNine, tvLabelTen, tvSave);
    }
    // getResourceName gives the full name in the package:type/entry form, which is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
