/*
 * Holds typed references to the child views of an inflated layout, and this one class serves
 * several layouts. Each constructor stamps a fixed classId and stores its arguments into the same
 * generic Object fields, so what a field holds depends on which constructor ran. bind and inflate
 * look up the bottomsheet_remixes children and build a classId 0 instance. bindResourcesSheet
 * looks up a different set of children under a ScrollView root and builds a classId 5 instance.
 * getRoot reads classId to pick the typed root accessor, and callers must cast each field to the
 * type that their classId stored.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class BottomsheetRemixesBinding implements ViewBinding {
  // Selects which layout this instance binds; the runtime types of the fields depend on it.
  public final int classId;

  /**
   * Typed Object because the constructors receive either a ConstraintLayout or a ScrollView; read
   * it through getRoot or the matching typed getter instead of casting by hand.
   */
  @NonNull
  public final Object rootView;

  /**
   * A MaterialButton after bind, but the cardBackground MaterialCardView after bindResourcesSheet.
   */
  @NonNull
  public final Object btnRemix;

  /**
   * A Group after bind; the chipContributionType Chip after bindResourcesSheet.
   */
  @NonNull
  public final Object groupRemixes;

  /**
   * A Group after bind; the guidelineLeftMargin Guideline after bindResourcesSheet.
   */
  @NonNull
  public final Object groupResources;

  /**
   * The rvRemixes RecyclerView after bind; after bindResourcesSheet it holds the RecyclerView
   * found under id rvResources.
   */
  @NonNull
  public final Object rvRemixes;

  /**
   * A RecyclerView after bind; the guidelineRightMargin Guideline after bindResourcesSheet.
   */
  @NonNull
  public final Object rvResources;

  /**
   * Statically a TextView because every constructor takes a TextView here; after
   * bindResourcesSheet it is tvClose.
   */
  @NonNull
  public final TextView tvRemixCount;

  /**
   * After bindResourcesSheet this holds tvPrompt.
   */
  @NonNull
  public final TextView tvRemixTitle;

  /**
   * After bindResourcesSheet this holds tvTitleResources.
   */
  @NonNull
  public final TextView tvResourceCount;

  /**
   * A TextView after bind, the spcBackgroundBottomMargin Space after bindResourcesSheet, and a
   * plain View for classId 3.
   */
  @NonNull
  public final Object tvResourceTitle;

  /**
   * Stores a Group in groupRemixes, ImageViews in btnRemix, groupResources and rvRemixes, and a
   * TextView in rvResources; getRoot treats classId 4 as a ConstraintLayout root.
   */
  public BottomsheetRemixesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupRemixes, @NonNull ImageView btnRemix,
      @NonNull ImageView groupResources, @NonNull ImageView rvRemixes,
      @NonNull TextView tvRemixCount, @NonNull TextView tvRemixTitle,
      @NonNull TextView tvResourceCount, @NonNull TextView tvResourceTitle,
      @NonNull TextView rvResources) {
    this.classId = 4;
    this.rootView = rootView;
    this.groupRemixes = groupRemixes;
    this.btnRemix = btnRemix;
    this.groupResources = groupResources;
    this.rvRemixes = rvRemixes;
    this.tvRemixCount = tvRemixCount;
    this.tvRemixTitle = tvRemixTitle;
    this.tvResourceCount = tvResourceCount;
    this.tvResourceTitle = tvResourceTitle;
    this.rvResources = rvResources;
  }

  /**
   * Finds nine required children in a fixed order and stops at the first missing one. Each cast
   * assumes the layout declares that id with that class; a view of another class throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static BottomsheetRemixesBinding bindResourcesSheet(@NonNull View rootView) {
    // Remembers the id being looked up so a missing child can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the error path with id still naming the view that was not found.
    missingId: {
      id = R.id.cardBackground;
      MaterialCardView cardBackground = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.chipContributionType;
      Chip chipContributionType = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipContributionType == null) {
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

      id = R.id.rvResources;
      RecyclerView rvResources = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvResources == null) {
        break missingId;
      }

      id = R.id.spcBackgroundBottomMargin;
      Space spcBackgroundBottomMargin = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spcBackgroundBottomMargin == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvTitleResources;
      TextView tvTitleResources = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResources == null) {
        break missingId;
      }

      // Argument types select the classId 5 constructor, which spreads these views over the
      // generic fields as noted on each field; a root that is not a ScrollView throws
      // ClassCastException here.
      return new BottomsheetRemixesBinding((ScrollView) rootView, cardBackground,
          chipContributionType, guidelineLeftMargin, guidelineRightMargin, rvResources,
          spcBackgroundBottomMargin, tvClose, tvPrompt, tvTitleResources);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // classIds 0, 2, 3 and 4 have ConstraintLayout roots; 1 and any other value, including the 5
    // from bindResourcesSheet, go to the ScrollView getter.
    switch (classId) {
      case 0:
        return getConstraintLayoutRoot();
      case 1:
        return getScrollViewRoot();
      case 2:
        return getConstraintLayoutRoot();
      case 3:
        return getConstraintLayoutRoot();
      case 4:
        return getConstraintLayoutRoot();
      default:
        return getScrollViewRoot();
    }
  }

  @NonNull
  public ScrollView getScrollViewRoot() {
    // Both branches cast the same way, so the result depends only on the stored root; on a
    // ConstraintLayout-rooted instance this throws ClassCastException.
    switch (classId) {
      case 1:
        return (ScrollView) rootView;
      default:
        return (ScrollView) rootView;
    }
  }

  @NonNull
  public ConstraintLayout getConstraintLayoutRoot() {
    // Every branch performs the same cast; on a ScrollView-rooted instance (classId 1 or 5) it
    // throws ClassCastException, so use getRoot when the layout is not known.
    switch (classId) {
      case 0:
        return (ConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      case 3:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * classId 1: ScrollView root, Guidelines in btnRemix and groupResources, ImageViews in rvRemixes
   * and rvResources.
   */
  public BottomsheetRemixesBinding(@NonNull ScrollView rootView,
      @NonNull Group groupRemixes, @NonNull Guideline btnRemix,
      @NonNull Guideline groupResources, @NonNull ImageView rvRemixes,
      @NonNull ImageView rvResources, @NonNull TextView tvRemixCount,
      @NonNull TextView tvRemixTitle, @NonNull TextView tvResourceCount,
      @NonNull TextView tvResourceTitle) {
    this.classId = 1;
    this.rootView = rootView;
    this.groupRemixes = groupRemixes;
    this.btnRemix = btnRemix;
    this.groupResources = groupResources;
    this.rvRemixes = rvRemixes;
    this.rvResources = rvResources;
    this.tvRemixCount = tvRemixCount;
    this.tvRemixTitle = tvRemixTitle;
    this.tvResourceCount = tvResourceCount;
    this.tvResourceTitle = tvResourceTitle;
  }

  /**
   * Target of bind: each argument lands in the field of the same name, and its type matches the id
   * bind looked it up by.
   */
  public BottomsheetRemixesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRemix, @NonNull Group groupRemixes,
      @NonNull Group groupResources, @NonNull RecyclerView rvRemixes,
      @NonNull RecyclerView rvResources, @NonNull TextView tvRemixCount,
      @NonNull TextView tvRemixTitle, @NonNull TextView tvResourceCount,
      @NonNull TextView tvResourceTitle) {
    this.classId = 0;
    this.rootView = rootView;
    this.btnRemix = btnRemix;
    this.groupRemixes = groupRemixes;
    this.groupResources = groupResources;
    this.rvRemixes = rvRemixes;
    this.rvResources = rvResources;
    this.tvRemixCount = tvRemixCount;
    this.tvRemixTitle = tvRemixTitle;
    this.tvResourceCount = tvResourceCount;
    this.tvResourceTitle = tvResourceTitle;
  }

  /**
   * classId 3: Chips in btnRemix and groupRemixes, Guidelines in groupResources and rvRemixes, and
   * a plain View in tvResourceTitle.
   */
  public BottomsheetRemixesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip btnRemix, @NonNull Chip groupRemixes,
      @NonNull Guideline groupResources, @NonNull Guideline rvRemixes,
      @NonNull ImageView rvResources, @NonNull TextView tvRemixCount,
      @NonNull TextView tvRemixTitle, @NonNull TextView tvResourceCount,
      @NonNull View tvResourceTitle) {
    this.classId = 3;
    this.rootView = rootView;
    this.btnRemix = btnRemix;
    this.groupRemixes = groupRemixes;
    this.groupResources = groupResources;
    this.rvRemixes = rvRemixes;
    this.rvResources = rvResources;
    this.tvRemixCount = tvRemixCount;
    this.tvRemixTitle = tvRemixTitle;
    this.tvResourceCount = tvResourceCount;
    this.tvResourceTitle = tvResourceTitle;
  }

  /**
   * Parameters are matched by position, so bindResourcesSheet's RecyclerView lands in rvRemixes
   * and the rvResources slot receives a Guideline.
   */
  public BottomsheetRemixesBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCardView btnRemix, @NonNull Chip groupRemixes,
      @NonNull Guideline groupResources, @NonNull Guideline rvResources,
      @NonNull RecyclerView rvRemixes, @NonNull Space tvResourceTitle,
      @NonNull TextView tvRemixCount, @NonNull TextView tvRemixTitle,
      @NonNull TextView tvResourceCount) {
    this.classId = 5;
    this.rootView = rootView;
    this.btnRemix = btnRemix;
    this.groupRemixes = groupRemixes;
    this.groupResources = groupResources;
    this.rvResources = rvResources;
    this.rvRemixes = rvRemixes;
    this.tvResourceTitle = tvResourceTitle;
    this.tvRemixCount = tvRemixCount;
    this.tvRemixTitle = tvRemixTitle;
    this.tvResourceCount = tvResourceCount;
  }

  /**
   * classId 2: a CardView in groupRemixes, a Chip in groupResources, Guidelines in both list
   * fields and an ImageView in tvResourceTitle.
   */
  public BottomsheetRemixesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRemix, @NonNull CardView groupRemixes,
      @NonNull Chip groupResources, @NonNull Guideline rvRemixes,
      @NonNull Guideline rvResources, @NonNull ImageView tvResourceTitle,
      @NonNull TextView tvRemixCount, @NonNull TextView tvRemixTitle,
      @NonNull TextView tvResourceCount) {
    this.classId = 2;
    this.rootView = rootView;
    this.btnRemix = btnRemix;
    this.groupRemixes = groupRemixes;
    this.groupResources = groupResources;
    this.rvRemixes = rvRemixes;
    this.rvResources = rvResources;
    this.tvResourceTitle = tvResourceTitle;
    this.tvRemixCount = tvRemixCount;
    this.tvRemixTitle = tvRemixTitle;
    this.tvResourceCount = tvResourceCount;
  }

  @NonNull
  public static BottomsheetRemixesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false uses the parent for layout params but keeps
    // the returned view the layout root; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottomsheet_remixes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout must therefore contain every id bind requires.
    return bind(root);
  }

  /**
   * Binds bottomsheet_remixes as classId 0.
   */
  @NonNull
  public static BottomsheetRemixesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: the first absent one
      // in this sequence wins.
      id = R.id.btnRemix;
      MaterialButton btnRemix = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRemix == null) {
        break missingId;
      }

      id = R.id.groupRemixes;
      Group groupRemixes = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupRemixes == null) {
        break missingId;
      }

      id = R.id.groupResources;
      Group groupResources = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupResources == null) {
        break missingId;
      }

      id = R.id.rvRemixes;
      RecyclerView rvRemixes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRemixes == null) {
        break missingId;
      }

      id = R.id.rvResources;
      RecyclerView rvResources = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvResources == null) {
        break missingId;
      }

      id = R.id.tvRemixCount;
      TextView tvRemixCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemixCount == null) {
        break missingId;
      }

      id = R.id.tvRemixTitle;
      TextView tvRemixTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemixTitle == null) {
        break missingId;
      }

      id = R.id.tvResourceCount;
      TextView tvResourceCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResourceCount == null) {
        break missingId;
      }

      id = R.id.tvResourceTitle;
      TextView tvResourceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResourceTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast means bind cannot accept the ScrollView root that
      // bindResourcesSheet expects.
      return new BottomsheetRemixesBinding((ConstraintLayout) rootView, btnRemix, groupRemixes,
          groupResources, rvRemixes, rvResources, tvRemixCount, tvRemixTitle, tvResourceCount,
          tvResourceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
