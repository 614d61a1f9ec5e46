/*
 * Binds the project cover layout under a ConstraintLayout root. It exposes title, type,
 * description, hashtag and video length texts, the cover, bookmark and share images, a details
 * chip and a hashtag group. inflate loads view_project_show_cover and passes the root to bind.
 * bind looks up seventeen ids in a fixed order and builds the binding only when all are present.
 * The guidelines, imgFirst, imgSecond, imgThird and vwExtra must exist for bind to succeed,
 * although no field exposes them.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.melmenex.android.melmenex.R;

public final class ViewProjectShowCoverBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Chip chipDetails;

    @NonNull
    public final Group grpProductionHashtag;

    @NonNull
    public final ImageView imgBookmark;

    @NonNull
    public final ImageView imgCover;

    @NonNull
    public final ImageView imgShare;

    @NonNull
    public final ConstraintLayout lytVideoLength;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvProductionHashtag;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvVideoLength;

    @NonNull
    public View getRoot() {
        return this.rootView;
    }


    /**
     * Parameter order follows bind's lookup order, with the two guidelines, imgFirst, imgSecond,
     * imgThird and vwExtra interleaved among the views that have fields.
     */
    public ViewProjectShowCoverBinding(@NonNull ConstraintLayout rootView, @NonNull Chip chipDetails, @NonNull Group grpProductionHashtag, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull ImageView imgBookmark, @NonNull ImageView imgCover, @NonNull ImageView imgFirst, @NonNull ImageView imgSecond, @NonNull ImageView imgThird, @NonNull ImageView imgShare, @NonNull ConstraintLayout lytVideoLength, @NonNull TextView tvDescription, @NonNull TextView tvProductionHashtag, @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvVideoLength, @NonNull View vwExtra) {
        this.rootView = rootView;
        this.chipDetails = chipDetails;
        this.grpProductionHashtag = grpProductionHashtag;
        this.imgBookmark = imgBookmark;
        this.imgCover = imgCover;
        this.imgShare = imgShare;
        this.lytVideoLength = lytVideoLength;
        this.tvDescription = tvDescription;
        this.tvProductionHashtag = tvProductionHashtag;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvVideoLength = tvVideoLength;
    }

  @NonNull
  public static ViewProjectShowCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProjectShowCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent, which may be null, only provides layout parameters;
    // bind then runs on the detached or just-added root.
    View root = inflater.inflate(R.layout.view_project_show_cover, parent, false);
    // true requires a non-null parent, since addView is called on it before bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProjectShowCoverBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before searching, and a null result breaks to the throw with that
    // id. Example: with chipDetails and grpProductionHashtag present but guidelineEnd absent, the
    // message names guidelineEnd and later ids are never searched.
    missingId: {
      id = R.id.chipDetails;
      Chip chipDetails = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipDetails == null) {
        break missingId;
      }

      id = R.id.grpProductionHashtag;
      Group grpProductionHashtag = (Group) ViewBindings.findChildViewById(rootView, id);
      if (grpProductionHashtag == null) {
        break missingId;
      }

      // Both guidelines are cast to Guideline, so the layout must declare them with that class
      // under these ids.
      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imgBookmark;
      ImageView imgBookmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBookmark == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgFirst;
      ImageView imgFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFirst == null) {
        break missingId;
      }

      id = R.id.imgSecond;
      ImageView imgSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSecond == null) {
        break missingId;
      }

      id = R.id.imgThird;
      ImageView imgThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgThird == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.lytVideoLength;
      ConstraintLayout lytVideoLength = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytVideoLength == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvProductionHashtag;
      TextView tvProductionHashtag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductionHashtag == null) {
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

      id = R.id.tvVideoLength;
      TextView tvVideoLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLength == null) {
        break missingId;
      }

      // vwExtra is the last lookup and the only one without a cast, so any View class with this id
      // passes.
      id = R.id.vwExtra;
      View vwExtra = ViewBindings.findChildViewById(rootView, id);
      if (vwExtra == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded.
      return new ViewProjectShowCoverBinding(
          (ConstraintLayout) rootView, chipDetails, grpProductionHashtag, guidelineEnd,
          guidelineStart, imgBookmark, imgCover, imgFirst, imgSecond, imgThird, imgShare,
          lytVideoLength, tvDescription, tvProductionHashtag, tvTitle, tvType, tvVideoLength,
          vwExtra);
    }
    // getResourceName gives the full resource name of the id that failed, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
