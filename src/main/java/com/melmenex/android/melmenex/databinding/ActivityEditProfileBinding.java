package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * rootView is a ConstraintLayout and lytParent is a ScrollView. Only rootView is kept and returned
 * by getRoot.
 */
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
   * The guidelines, lytAppBar, lytParent, toolbar and the tvLabel views are accepted but not
   * stored, so callers cannot reach them through this binding.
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
