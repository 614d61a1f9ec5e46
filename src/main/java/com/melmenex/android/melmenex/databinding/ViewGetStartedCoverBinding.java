/*
 * Caches the cover screen's ConstraintLayout root and eighteen child views (a Button, three
 * Groups, eight ImageViews, five TextViews and a LottieAnimationView) so callers reach them
 * without repeated lookups. bind finds every child under the root by resource ID, in a fixed
 * order, and hands them to the typed constructor, which tags the instance classId 0. A second
 * constructor takes the same children but receives six of them as plain Views, in a different
 * order, and tags classId 1. Because the two constructors accept different types, those six fields
 * are declared Object and callers must cast them to what the chosen constructor received.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melmenex.android.melmenex.R;

public final class ViewGetStartedCoverBinding implements ViewBinding {
    // Selects which of the layouts sharing this class the instance binds.
    public final int classId;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Declared Object because the classId 0 constructor stores a Button here while the classId 1
     * constructor accepts any View; cast before use.
     */
    @NonNull
    public final Object btnGetStarted;

    @NonNull
    public final Group groupDailyWarmUpsCompleteUi;

    @NonNull
    public final Group groupDailyWarmUpsUi;

    @NonNull
    public final Group groupNewUserUi;

    @NonNull
    public final ImageView imgCurveShape;

    @NonNull
    public final ImageView imgDailyWarmUpCompleted;

    @NonNull
    public final ImageView imgDailyWarmUpIcon;

    @NonNull
    public final ImageView imgDailyWarmUpIconCompleted;

    /**
     * Same Object typing as btnGetStarted for this and the next three fields: an ImageView under
     * classId 0, a plain View under classId 1.
     */
    @NonNull
    public final Object imgDailyWarmUpStartArrow;

    @NonNull
    public final Object imgProfile;

    @NonNull
    public final Object imgProfileBackground;

    @NonNull
    public final Object imgUnicorn;

    @NonNull
    public final TextView tvDailyWarmUpCompletedDate;

    @NonNull
    public final TextView tvDailyWarmUpDate;

    @NonNull
    public final TextView tvDailyWarmUpTitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * Holds a LottieAnimationView under classId 0 and a plain View under classId 1, so cast to
     * LottieAnimationView only after checking classId.
     */
    @NonNull
    public final Object vwDailyWarmUpStart;

    /**
     * Typed constructor used by bind: the parameter order follows the field order, and every
     * argument keeps its concrete widget type.
     */
    public ViewGetStartedCoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnGetStarted, @NonNull Group groupDailyWarmUpsCompleteUi,
            @NonNull Group groupDailyWarmUpsUi, @NonNull Group groupNewUserUi,
            @NonNull ImageView imgCurveShape, @NonNull ImageView imgDailyWarmUpCompleted,
            @NonNull ImageView imgDailyWarmUpIcon, @NonNull ImageView imgDailyWarmUpIconCompleted,
            @NonNull ImageView imgDailyWarmUpStartArrow, @NonNull ImageView imgProfile,
            @NonNull ImageView imgProfileBackground, @NonNull ImageView imgUnicorn,
            @NonNull TextView tvDailyWarmUpCompletedDate, @NonNull TextView tvDailyWarmUpDate,
            @NonNull TextView tvDailyWarmUpTitle, @NonNull TextView tvDescription,
            @NonNull TextView tvTitle, @NonNull LottieAnimationView vwDailyWarmUpStart) {
        // 0 tells getRoot and readers of the Object fields that the concrete types from this
        // constructor's parameters are stored.
        classId = 0;
        this.rootView = rootView;
        this.btnGetStarted = btnGetStarted;
        this.groupDailyWarmUpsCompleteUi = groupDailyWarmUpsCompleteUi;
        this.groupDailyWarmUpsUi = groupDailyWarmUpsUi;
        this.groupNewUserUi = groupNewUserUi;
        this.imgCurveShape = imgCurveShape;
        this.imgDailyWarmUpCompleted = imgDailyWarmUpCompleted;
        this.imgDailyWarmUpIcon = imgDailyWarmUpIcon;
        this.imgDailyWarmUpIconCompleted = imgDailyWarmUpIconCompleted;
        this.imgDailyWarmUpStartArrow = imgDailyWarmUpStartArrow;
        this.imgProfile = imgProfile;
        this.imgProfileBackground = imgProfileBackground;
        this.imgUnicorn = imgUnicorn;
        this.tvDailyWarmUpCompletedDate = tvDailyWarmUpCompletedDate;
        this.tvDailyWarmUpDate = tvDailyWarmUpDate;
        this.tvDailyWarmUpTitle = tvDailyWarmUpTitle;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.vwDailyWarmUpStart = vwDailyWarmUpStart;
    }

    /**
     * The parameter order differs from the classId 0 constructor. The groups and imgCurveShape
     * come first, then btnGetStarted, imgDailyWarmUpStartArrow and imgProfile;
     * imgProfileBackground, imgUnicorn and vwDailyWarmUpStart come last. Arguments of the same
     * type, such as the ImageViews or TextViews, can be swapped without a compile error, so pass
     * them in exactly this order.
     */
    public ViewGetStartedCoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupDailyWarmUpsCompleteUi, @NonNull Group groupDailyWarmUpsUi,
            @NonNull Group groupNewUserUi, @NonNull ImageView imgCurveShape,
            @NonNull View btnGetStarted, @NonNull View imgDailyWarmUpStartArrow,
            @NonNull View imgProfile, @NonNull ImageView imgDailyWarmUpCompleted,
            @NonNull ImageView imgDailyWarmUpIcon, @NonNull ImageView imgDailyWarmUpIconCompleted,
            @NonNull TextView tvDailyWarmUpCompletedDate, @NonNull TextView tvDailyWarmUpDate,
            @NonNull TextView tvDailyWarmUpTitle, @NonNull TextView tvDescription,
            @NonNull TextView tvTitle, @NonNull View imgProfileBackground,
            @NonNull View imgUnicorn, @NonNull View vwDailyWarmUpStart) {
        classId = 1;
        this.rootView = rootView;
        this.groupDailyWarmUpsCompleteUi = groupDailyWarmUpsCompleteUi;
        this.groupDailyWarmUpsUi = groupDailyWarmUpsUi;
        this.groupNewUserUi = groupNewUserUi;
        this.imgCurveShape = imgCurveShape;
        this.btnGetStarted = btnGetStarted;
        this.imgDailyWarmUpStartArrow = imgDailyWarmUpStartArrow;
        this.imgProfile = imgProfile;
        this.imgDailyWarmUpCompleted = imgDailyWarmUpCompleted;
        this.imgDailyWarmUpIcon = imgDailyWarmUpIcon;
        this.imgDailyWarmUpIconCompleted = imgDailyWarmUpIconCompleted;
        this.tvDailyWarmUpCompletedDate = tvDailyWarmUpCompletedDate;
        this.tvDailyWarmUpDate = tvDailyWarmUpDate;
        this.tvDailyWarmUpTitle = tvDailyWarmUpTitle;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.imgProfileBackground = imgProfileBackground;
        this.imgUnicorn = imgUnicorn;
        this.vwDailyWarmUpStart = vwDailyWarmUpStart;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Both arms call getConstraintRoot, so either classId yields the same rootView.
        switch (classId) {
            case 0:
                return getConstraintRoot();
            default:
                return getConstraintRoot();
        }
    }

    public ConstraintLayout getConstraintRoot() {
        switch (classId) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

  /**
   * Binds view_get_started_cover as classId 0.
   */
  @NonNull
  public static ViewGetStartedCoverBinding bind(@NonNull View rootView) {
    // The labeled block gives every failed lookup one exit. Because id is set before each lookup,
    // the thrown message names the first of the eighteen IDs that is missing, and no ID after it
    // is searched.
    int id;
    missingId: {
      id = R.id.btnGetStarted;
      // findChildViewById returns a plain View; the cast throws ClassCastException if the view
      // with this ID is not a Button, and the same holds for every cast below.
      Button btnGetStarted = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.groupDailyWarmUpsCompleteUi;
      // Group is a ConstraintLayout helper that sets visibility on the views it references; it is
      // looked up like any other child.
      Group groupDailyWarmUpsCompleteUi = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupDailyWarmUpsCompleteUi == null) {
        break missingId;
      }

      id = R.id.groupDailyWarmUpsUi;
      Group groupDailyWarmUpsUi = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupDailyWarmUpsUi == null) {
        break missingId;
      }

      id = R.id.groupNewUserUi;
      Group groupNewUserUi = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupNewUserUi == null) {
        break missingId;
      }

      id = R.id.imgCurveShape;
      ImageView imgCurveShape = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCurveShape == null) {
        break missingId;
      }

      id = R.id.imgDailyWarmUpCompleted;
      ImageView imgDailyWarmUpCompleted = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDailyWarmUpCompleted == null) {
        break missingId;
      }

      id = R.id.imgDailyWarmUpIcon;
      ImageView imgDailyWarmUpIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDailyWarmUpIcon == null) {
        break missingId;
      }

      id = R.id.imgDailyWarmUpIconCompleted;
      ImageView imgDailyWarmUpIconCompleted = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDailyWarmUpIconCompleted == null) {
        break missingId;
      }

      id = R.id.imgDailyWarmUpStartArrow;
      ImageView imgDailyWarmUpStartArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDailyWarmUpStartArrow == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgProfileBackground;
      ImageView imgProfileBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProfileBackground == null) {
        break missingId;
      }

      id = R.id.imgUnicorn;
      ImageView imgUnicorn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgUnicorn == null) {
        break missingId;
      }

      id = R.id.tvDailyWarmUpCompletedDate;
      TextView tvDailyWarmUpCompletedDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyWarmUpCompletedDate == null) {
        break missingId;
      }

      id = R.id.tvDailyWarmUpDate;
      TextView tvDailyWarmUpDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyWarmUpDate == null) {
        break missingId;
      }

      id = R.id.tvDailyWarmUpTitle;
      TextView tvDailyWarmUpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyWarmUpTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vwDailyWarmUpStart;
      // Last lookup; reaching the return below means all eighteen children were found.
      LottieAnimationView vwDailyWarmUpStart = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (vwDailyWarmUpStart == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; the arguments
      // follow the typed constructor's order, so this instance gets classId 0.
      return new ViewGetStartedCoverBinding((ConstraintLayout) rootView, btnGetStarted,
          groupDailyWarmUpsCompleteUi, groupDailyWarmUpsUi, groupNewUserUi, imgCurveShape,
          imgDailyWarmUpCompleted, imgDailyWarmUpIcon, imgDailyWarmUpIconCompleted,
          imgDailyWarmUpStartArrow, imgProfile, imgProfileBackground, imgUnicorn,
          tvDailyWarmUpCompletedDate, tvDailyWarmUpDate, tvDailyWarmUpTitle, tvDescription, tvTitle,
          vwDailyWarmUpStart);
    }
    // Reached only through a break. For example, a layout lacking tvTitle leaves id at
    // R.id.tvTitle, and getResourceName turns it into the resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
