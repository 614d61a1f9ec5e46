/*
 * Binds activity_edit_profile to typed views. bind resolves nineteen child ids in a fixed order,
 * requires all of them, and keeps eight as fields alongside the ConstraintLayout root. inflate
 * creates the tree and passes its root to bind. A missing id ends the lookup with a
 * NullPointerException that names it.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melmenex.android.melmenex.R;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnChangePhoto;

  @NonNull
  public final EditText editBio;

  @NonNull
  public final EditText editLocation;

  @NonNull
  public final EditText editWebsite;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final RecyclerView rvInterests;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  /**
   * Takes all nineteen views plus the root but stores only the eight that have fields. The
   * guidelines, lytAppBar, lytParent, toolbar and the label views are required by bind and then
   * discarded.
   */
  public ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnChangePhoto, @NonNull EditText editBio,
      @NonNull EditText editLocation, @NonNull EditText editWebsite,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineTop, @NonNull Guideline guidelineBottom,
      @NonNull ImageView imgAvatar, @NonNull ConstraintLayout lytAppBar,
      @NonNull ScrollView lytParent, @NonNull RecyclerView rvInterests,
      @NonNull Toolbar toolbar, @NonNull TextView tvCancel, @NonNull TextView tvLabelBio,
      @NonNull TextView tvLabelLocation, @NonNull TextView tvLabelWebsite,
      @NonNull TextView tvLabelInterests, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.btnChangePhoto = btnChangePhoto;
    this.editBio = editBio;
    this.editLocation = editLocation;
    this.editWebsite = editWebsite;
    this.imgAvatar = imgAvatar;
    this.rvInterests = rvInterests;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  /**
   * Returns the ConstraintLayout root. lytParent is a separate ScrollView inside it.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on a break it names the missing view. Only the first
    // missing view in this order is reported; for example, with both imgAvatar and tvSave absent,
    // imgAvatar is named.
    missingId: {
      id = R.id.btnChangePhoto;
      MaterialButton btnChangePhoto = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhoto == null) {
        break missingId;
      }

      id = R.id.editBio;
      EditText editBio = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editBio == null) {
        break missingId;
      }

      id = R.id.editLocation;
      EditText editLocation = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editLocation == null) {
        break missingId;
      }

      id = R.id.editWebsite;
      EditText editWebsite = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editWebsite == null) {
        break missingId;
      }

      // The four guidelines are required even though no field keeps them. Removing one from the
      // layout makes bind throw.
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

      id = R.id.guidelineTop;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.lytAppBar;
      ConstraintLayout lytAppBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAppBar == null) {
        break missingId;
      }

      // Here lytParent is a ScrollView found below the root, not the root itself, so it needs its
      // own id lookup.
      id = R.id.lytParent;
      ScrollView lytParent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      // A view of another class under this id fails the cast with ClassCastException before the
      // null check runs.
      id = R.id.rvInterests;
      RecyclerView rvInterests = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInterests == null) {
        break missingId;
      }

      // toolbar is an appcompat Toolbar here; a different widget class under this id fails the
      // cast.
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

      // Label views are only checked for presence. Their text cannot be reached through the
      // binding.
      id = R.id.tvLabelBio;
      TextView tvLabelBio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelBio == null) {
        break missingId;
      }

      id = R.id.tvLabelLocation;
      TextView tvLabelLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLocation == null) {
        break missingId;
      }

      id = R.id.tvLabelWebsite;
      TextView tvLabelWebsite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelWebsite == null) {
        break missingId;
      }

      id = R.id.tvLabelInterests;
      TextView tvLabelInterests = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelInterests == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups succeed. A root that is not a ConstraintLayout fails
      // this cast.
      return new ActivityEditProfileBinding(
          (ConstraintLayout) rootView, btnChangePhoto, editBio, editLocation, editWebsite,
          guidelineStart, guidelineEnd, guidelineTop, guidelineBottom, imgAvatar, lytAppBar,
          lytParent, rvInterests, toolbar, tvCancel, tvLabelBio, tvLabelLocation, tvLabelWebsite,
          tvLabelInterests, tvSave);
    }
    // Converts the numeric id into its resource name for the message. An id without a resource
    // entry would make getResourceName throw NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
