/*
 * Binds R.layout.activity_record_quick_viewer, a ConstraintLayout tree with two images, a progress
 * bar and a record list. bind searches four IDs below the root in order and throws a
 * NullPointerException naming the first missing one. inflate creates the tree and passes it to
 * bind.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ActivityRecordQuickViewerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSwipeUp;

  /**
   * A ProgressBar found under progressBar; bind changes neither its visibility nor its progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvRecords;

  /**
   * Stores the views passed in, with no checks.
   */
  public ActivityRecordQuickViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgSwipeUp, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvRecords) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgSwipeUp = imgSwipeUp;
    this.progressBar = progressBar;
    this.rvRecords = rvRecords;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordQuickViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordQuickViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_record_quick_viewer, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only once imgClose, imgSwipeUp, progressBar and rvRecords are all found.
   */
  @NonNull
  public static ActivityRecordQuickViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgSwipeUp;
      ImageView imgSwipeUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSwipeUp == null) {
        break missingId;
      }

      // Example: if both images are found but progressBar is not, id is R.id.progressBar at the
      // break, and rvRecords is never searched.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvRecords;
      RecyclerView rvRecords = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout happens only after all four lookups succeed.
      return new ActivityRecordQuickViewerBinding(
          (ConstraintLayout) rootView, imgClose, imgSwipeUp, progressBar, rvRecords);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
