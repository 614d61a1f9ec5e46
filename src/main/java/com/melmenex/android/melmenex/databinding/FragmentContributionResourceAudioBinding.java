/*
 * Binds a layout whose only required child is vwResources and wraps that child with
 * BottomsheetRemixesBinding.bindResourcesSheet. The nested binding is classId 5, so its generic
 * fields hold the resource-sheet views and must be cast to those types.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class FragmentContributionResourceAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomsheetRemixesBinding vwResources;

  public FragmentContributionResourceAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomsheetRemixesBinding vwResources) {
    this.rootView = rootView;
    this.vwResources = vwResources;
  }

  @NonNull
  public static FragmentContributionResourceAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vwResources;
      View vwResources = ViewBindings.findChildViewById(rootView, id);
      if (vwResources == null) {
        break missingId;
      }
      // bindResourcesSheet casts vwResources to ScrollView and runs its own lookups, so its
      // missing children throw before this binding exists.
      BottomsheetRemixesBinding binding_vwResources =
          BottomsheetRemixesBinding.bindResourcesSheet(vwResources);

      return new FragmentContributionResourceAudioBinding((ConstraintLayout) rootView,
          binding_vwResources);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
