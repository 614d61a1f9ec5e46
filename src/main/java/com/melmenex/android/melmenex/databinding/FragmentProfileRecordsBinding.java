/*
 * Binds the fragment_profile_records layout, a ConstraintLayout root holding one included interest
 * filter. inflate builds the tree and bind looks up the filter by id, wraps it with
 * ViewInterestFilterBinding.bind and stores that nested binding. A missing filter id ends in an
 * exception naming it.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class FragmentProfileRecordsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding built from the view under R.id.lytInterestFilter, not the view itself.
   */
  @NonNull
  public final ViewInterestFilterBinding lytInterestFilter;

  public FragmentProfileRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewInterestFilterBinding lytInterestFilter) {
    this.rootView = rootView;
    this.lytInterestFilter = lytInterestFilter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileRecordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lytInterestFilter;
      // Found untyped; the nested bind below decides what the view must contain.
      View lytInterestFilter = ViewBindings.findChildViewById(rootView, id);
      if (lytInterestFilter == null) {
        break missingId;
      }
      // Anything thrown by the nested bind propagates from here rather than through the missingId
      // path.
      ViewInterestFilterBinding binding_lytInterestFilter = ViewInterestFilterBinding.bind(lytInterestFilter);

      return new FragmentProfileRecordsBinding(
          (ConstraintLayout) rootView, binding_lytInterestFilter);
    }
    // Only R.id.lytInterestFilter can be named here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
