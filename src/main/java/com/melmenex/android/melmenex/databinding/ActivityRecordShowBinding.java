/*
 * Binds R.layout.activity_record_show, a CoordinatorLayout tree, and wraps two subtrees in their
 * own bindings. bind searches leftGuideline, rightGuideline, lytContent and scrollView, and takes
 * the root itself as lytParent. It passes the views under vwBody and vwParentBar to
 * ListItemTeamMemberBinding.bindRecordBody and ViewParentBarRecordBinding.bind. The first ID not
 * found ends bind with a NullPointerException naming it.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ActivityRecordShowBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout lytContent;

  /**
   * The root itself, cast to CoordinatorLayout in bind; it is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout lytParent;

  /**
   * Binding created by ListItemTeamMemberBinding.bindRecordBody from the view with ID vwBody.
   */
  @NonNull
  public final ListItemTeamMemberBinding vwBody;

  /**
   * Binding created by ViewParentBarRecordBinding.bind from the view with ID vwParentBar.
   */
  @NonNull
  public final ViewParentBarRecordBinding vwParentBar;

  public ActivityRecordShowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull FrameLayout lytContent, @NonNull CoordinatorLayout lytParent,
      @NonNull NestedScrollView scrollView, @NonNull ListItemTeamMemberBinding vwBody,
      @NonNull ViewParentBarRecordBinding vwParentBar) {
    this.rootView = rootView;
    this.lytContent = lytContent;
    this.lytParent = lytParent;
    this.vwBody = vwBody;
    this.vwParentBar = vwParentBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only for layout params; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_record_show, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when six IDs resolve and both nested binds succeed.
   */
  @NonNull
  public static ActivityRecordShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leftGuideline;
      Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.lytContent;
      FrameLayout lytContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      // The root is used directly, since findChildViewById skips the view it starts from; a root
      // that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout lytParent = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.vwBody;
      View vwBody = ViewBindings.findChildViewById(rootView, id);
      if (vwBody == null) {
        break missingId;
      }
      // Runs before vwParentBar is searched; if it throws, that lookup never happens.
      ListItemTeamMemberBinding binding_vwBody = ListItemTeamMemberBinding.bindRecordBody(vwBody);

      // Example: if every earlier ID is found but vwParentBar is missing, id is R.id.vwParentBar
      // and the message names it; the body binding already built is dropped.
      id = R.id.vwParentBar;
      View vwParentBar = ViewBindings.findChildViewById(rootView, id);
      if (vwParentBar == null) {
        break missingId;
      }
      ViewParentBarRecordBinding binding_vwParentBar = ViewParentBarRecordBinding.bind(vwParentBar);

      return new ActivityRecordShowBinding(
          (CoordinatorLayout) rootView, leftGuideline, rightGuideline, lytContent, lytParent,
          scrollView, binding_vwBody, binding_vwParentBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package:type/entry name of the failed ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
