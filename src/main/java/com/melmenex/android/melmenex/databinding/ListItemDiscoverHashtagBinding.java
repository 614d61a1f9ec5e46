/*
 * Holds the views of the list_item_discover_hashtag layout under a ConstraintLayout root, with
 * classId distinguishing three constructor forms. Fields typed Object carry a different view class
 * for each form, while lytContributionOne and the three text fields keep fixed types. inflate
 * creates the layout, can attach it to a parent, and hands the root to bind. bind looks up each
 * required child in a fixed order and builds the classId 0 form, or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.melmenex.android.melmenex.R;

public final class ListItemDiscoverHashtagBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout under every constructor, so getRoot needs no cast and returns the same
   * object whatever the classId is.
   */
  public final ConstraintLayout rootView;

  // Identifies which layout this binding holds.
  public final int classId;

  /**
   * A MaterialButton for classIds 0 and 1 but an ImageView for 2; callers must cast according to
   * classId.
   */
  @NonNull
  public final Object btnViewAll;

  @NonNull
  public final CardView lytContributionOne;

  /**
   * Holds a Guideline for classIds 0 and 1 and an ImageView for 2; guidelineRightMargin follows
   * the same split.
   */
  @NonNull
  public final Object guidelineLeftMargin;

  @NonNull
  public final Object guidelineRightMargin;

  /**
   * For classId 0, bind stores the root itself here, so lytParent and getRoot refer to the same
   * ConstraintLayout; for classId 1 this holds a Chip.
   */
  @NonNull
  public final Object lytParent;

  /**
   * A RecyclerView for classIds 0 and 1 but a TextView for 2.
   */
  @NonNull
  public final Object rvOpenProjects;

  @NonNull
  public final TextView tvContributions;

  @NonNull
  public final TextView tvOpenProjects;

  @NonNull
  public final TextView tvTitle;

  /**
   * A ConstraintLayout for classIds 0 and 2 and a Barrier for 1.
   */
  @NonNull
  public final Object lytContributionContainer;

  /**
   * A CardView for classId 0 and an ImageView for classIds 1 and 2.
   */
  @NonNull
  public final Object lytContributionThree;

  /**
   * A CardView for classId 0, a plain View for 1 and an ImageView for 2.
   */
  @NonNull
  public final Object lytContributionTwo;

  /**
   * classId 0 is the form bind builds; each Object field holds the class that bind looks up for
   * that id.
   */
  public ListItemDiscoverHashtagBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnViewAll, @NonNull Guideline guidelineLeftMargin,
      @NonNull Guideline guidelineRightMargin,
      @NonNull ConstraintLayout lytContributionContainer, @NonNull CardView lytContributionOne,
      @NonNull CardView lytContributionThree, @NonNull CardView lytContributionTwo,
      @NonNull ConstraintLayout lytParent, @NonNull RecyclerView rvOpenProjects,
      @NonNull TextView tvContributions, @NonNull TextView tvOpenProjects,
      @NonNull TextView tvTitle) {
    classId = 0;
    this.rootView = rootView;
    this.btnViewAll = btnViewAll;
    this.guidelineLeftMargin = guidelineLeftMargin;
    this.guidelineRightMargin = guidelineRightMargin;
    this.lytContributionContainer = lytContributionContainer;
    this.lytContributionOne = lytContributionOne;
    this.lytContributionThree = lytContributionThree;
    this.lytContributionTwo = lytContributionTwo;
    this.lytParent = lytParent;
    this.rvOpenProjects = rvOpenProjects;
    this.tvContributions = tvContributions;
    this.tvOpenProjects = tvOpenProjects;
    this.tvTitle = tvTitle;
  }

  /**
   * In classId 1 the parameter order differs from classId 0, but each argument is still assigned
   * to the field of the same name.
   */
  public ListItemDiscoverHashtagBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier lytContributionContainer, @NonNull MaterialButton btnViewAll,
      @NonNull CardView lytContributionOne, @NonNull Chip lytParent,
      @NonNull Guideline guidelineLeftMargin, @NonNull Guideline guidelineRightMargin,
      @NonNull ImageView lytContributionThree, @NonNull RecyclerView rvOpenProjects,
      @NonNull TextView tvContributions, @NonNull TextView tvOpenProjects,
      @NonNull TextView tvTitle, @NonNull View lytContributionTwo) {
    classId = 1;
    this.rootView = rootView;
    this.lytContributionContainer = lytContributionContainer;
    this.btnViewAll = btnViewAll;
    this.lytContributionOne = lytContributionOne;
    this.lytParent = lytParent;
    this.guidelineLeftMargin = guidelineLeftMargin;
    this.guidelineRightMargin = guidelineRightMargin;
    this.lytContributionThree = lytContributionThree;
    this.rvOpenProjects = rvOpenProjects;
    this.tvContributions = tvContributions;
    this.tvOpenProjects = tvOpenProjects;
    this.tvTitle = tvTitle;
    this.lytContributionTwo = lytContributionTwo;
  }

  /**
   * In classId 2, the ids that hold Guidelines or a RecyclerView under classId 0 hold ImageViews
   * and a TextView instead.
   */
  public ListItemDiscoverHashtagBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView lytContributionOne, @NonNull ImageView btnViewAll,
      @NonNull ImageView guidelineLeftMargin, @NonNull ImageView guidelineRightMargin,
      @NonNull ImageView lytContributionThree, @NonNull ImageView lytContributionTwo,
      @NonNull ConstraintLayout lytContributionContainer, @NonNull ConstraintLayout lytParent,
      @NonNull TextView tvContributions, @NonNull TextView tvOpenProjects,
      @NonNull TextView tvTitle, @NonNull TextView rvOpenProjects) {
    classId = 2;
    this.rootView = rootView;
    this.lytContributionOne = lytContributionOne;
    this.btnViewAll = btnViewAll;
    this.guidelineLeftMargin = guidelineLeftMargin;
    this.guidelineRightMargin = guidelineRightMargin;
    this.lytContributionThree = lytContributionThree;
    this.lytContributionTwo = lytContributionTwo;
    this.lytContributionContainer = lytContributionContainer;
    this.lytParent = lytParent;
    this.tvContributions = tvContributions;
    this.tvOpenProjects = tvOpenProjects;
    this.tvTitle = tvTitle;
    this.rvOpenProjects = rvOpenProjects;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Every branch returns the same field, since rootView already has the declared type.
    switch (classId) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static ListItemDiscoverHashtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while attachToRoot false
    // defers attaching so that addView attaches only when asked. A null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_item_discover_hashtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ListItemDiscoverHashtagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnViewAll;
      MaterialButton btnViewAll = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnViewAll == null) {
        break missingId;
      }

      id = R.id.guidelineLeftMargin;
      Guideline guidelineLeftMargin = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftMargin == null) {
        break missingId;
      }

      id = R.id.guidelineRightMargin;
      Guideline guidelineRightMargin = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightMargin == null) {
        break missingId;
      }

      id = R.id.lytContributionContainer;
      // A view of another class under this id fails the cast with ClassCastException, not with the
      // missing-id error.
      ConstraintLayout lytContributionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytContributionContainer == null) {
        break missingId;
      }

      id = R.id.lytContributionOne;
      CardView lytContributionOne = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (lytContributionOne == null) {
        break missingId;
      }

      id = R.id.lytContributionThree;
      CardView lytContributionThree = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (lytContributionThree == null) {
        break missingId;
      }

      id = R.id.lytContributionTwo;
      CardView lytContributionTwo = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (lytContributionTwo == null) {
        break missingId;
      }

      // Not looked up: the root is taken as lytParent, so there is no missing-id check for it, and
      // the cast fails if the root is not a ConstraintLayout.
      ConstraintLayout lytParent = (ConstraintLayout) rootView;

      id = R.id.rvOpenProjects;
      RecyclerView rvOpenProjects = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOpenProjects == null) {
        break missingId;
      }

      id = R.id.tvContributions;
      TextView tvContributions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContributions == null) {
        break missingId;
      }

      id = R.id.tvOpenProjects;
      TextView tvOpenProjects = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenProjects == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListItemDiscoverHashtagBinding((ConstraintLayout) rootView, btnViewAll,
          guidelineLeftMargin, guidelineRightMargin, lytContributionContainer, lytContributionOne,
          lytContributionThree, lytContributionTwo, lytParent, rvOpenProjects, tvContributions,
          tvOpenProjects, tvTitle);
    }
    // id still holds the lookup that broke out, so the message names the first missing view in
    // check order. For example, with rvOpenProjects and tvTitle both absent, it names
    // rvOpenProjects.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
