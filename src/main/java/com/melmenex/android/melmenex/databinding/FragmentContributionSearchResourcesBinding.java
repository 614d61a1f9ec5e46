/*
 * Inflates or binds the search-resources screen, a ConstraintLayout with a search EditText, a
 * resources RecyclerView, a Toolbar and done text. The one-argument inflate calls the
 * three-argument form with no parent. That form inflates
 * R.layout.fragment_contribution_search_resources, optionally adds the root to the parent and
 * passes it to bind. bind checks eight child ids in order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class FragmentContributionSearchResourcesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText editSearch;

    @NonNull
    public final RecyclerView rvResources;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDone;

    public FragmentContributionSearchResourcesBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText editSearch, @NonNull Guideline guideline0, @NonNull Guideline guideline1,
            @NonNull RecyclerView rvResources, @NonNull Toolbar toolbar, @NonNull TextView tvDone,
            @NonNull TextView tvDoneTitle, @NonNull TextView tvSearchTitle) {
        this.rootView = rootView;
        this.editSearch = editSearch;
        this.rvResources = rvResources;
        this.toolbar = toolbar;
        this.tvDone = tvDone;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentContributionSearchResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContributionSearchResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, while
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_contribution_search_resources, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContributionSearchResourcesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editSearch;
      EditText editSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      // Guidelines are required like any other view: a layout without guideline0 fails at this
      // check.
      id = R.id.guideline0;
      Guideline guideline0 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline0 == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.rvResources;
      RecyclerView rvResources = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvResources == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvDoneTitle;
      TextView tvDoneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDoneTitle == null) {
        break missingId;
      }

      id = R.id.tvSearchTitle;
      TextView tvSearchTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      // All eight lookups have passed here; the root is cast to ConstraintLayout, so another root
      // type throws ClassCastException.
      return new FragmentContributionSearchResourcesBinding(
          (ConstraintLayout) rootView, editSearch, guideline0, guideline1, rvResources, toolbar,
          tvDone, tvDoneTitle, tvSearchTitle);
    }
    // Example: if tvDone is missing, id is R.id.tvDone and the message carries its full resource
    // name, even if tvDoneTitle is missing too, because lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
