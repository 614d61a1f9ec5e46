/*
 * Binds the merge_profile_records_recyclerview layout by finding its rvRecords RecyclerView under
 * a given root. rootView stays a plain View and is never cast, so bind works on whatever container
 * the merged children were placed into. The class has no inflate method.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class MergeProfileRecordsRecyclerviewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView rvRecords;

  public MergeProfileRecordsRecyclerviewBinding(@NonNull View rootView,
      @NonNull RecyclerView rvRecords) {
    this.rootView = rootView;
    this.rvRecords = rvRecords;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeProfileRecordsRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvRecords;
      // The search covers rootView and its descendants. If nothing matches, control reaches the
      // throw below with id set to R.id.rvRecords.
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      return new MergeProfileRecordsRecyclerviewBinding(rootView, rvRecords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
