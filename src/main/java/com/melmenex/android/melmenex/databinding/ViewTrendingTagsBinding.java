/*
 * Holds the child views of any of nine layouts in one binding type, with $r8$classId (0 to 8)
 * recording which constructor built it and so what rootView, chgrpTrendingTags and
 * horizontalScrollView actually contain. Four static bind methods look up the required children by
 * id, throw a NullPointerException naming the first one not found, and hand the found views to the
 * constructor overload whose parameter types match; that overload stamps the class id. getRoot
 * switches on the class id and returns the root as a plain View, a CardView through getRoot_2 or a
 * ConstraintLayout through getRoot_3, so the id set at construction must agree with the real root
 * type.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

// Shared binding for several layouts; the class id tells which layout the fields belong to.
public final class ViewTrendingTagsBinding implements ViewBinding {
  /**
   * Written once by each constructor; getRoot and its helpers switch on it. Example: bind$5 builds
   * a classId 5 binding, and getRoot sends 5 to getRoot_2, which returns rootView as a CardView.
   */
  public final int $r8$classId;

  /**
   * Typed Object so one field can hold a View, CardView or ConstraintLayout root; readers must
   * cast to the type their constructor took.
   */
  public final Object rootView;

  /**
   * Content depends on the class id: a ChipGroup for 0, an AppBarLayout for 4, the CardView root
   * itself for 5, a Spinner for 8.
   */
  public final Object chgrpTrendingTags;

  public final Object horizontalScrollView;

  /**
   * Keeps a root of any View type, which is why getRoot case 4 returns rootView with no layout
   * cast.
   */
  public ViewTrendingTagsBinding(View rootView, AppBarLayout chgrpTrendingTags, Toolbar horizontalScrollView) {
    $r8$classId = 4;
    this.rootView = rootView;
    this.chgrpTrendingTags = chgrpTrendingTags;
    this.horizontalScrollView = horizontalScrollView;
  }

  public static ViewTrendingTagsBinding bind$4(View rootView) {
    // id is updated before each lookup so the throw below names the view that was missing; if
    // lytAppBar is absent the toolbar is not searched for.
    int id = R.id.lytAppBar;
    AppBarLayout lytAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.lytAppBar);
    if (lytAppBar != null) {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar != null) {
        return new ViewTrendingTagsBinding(rootView, lytAppBar, toolbar);
      }
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewTrendingTagsBinding bind$5(View rootView) {
    // The root is cast before any lookup, so a root that is not a CardView fails with
    // ClassCastException rather than the missing-view message.
    CardView cardView = (CardView) rootView;
    ImageView imgContent = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgContent);
    if (imgContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imgContent);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Passing the CardView as both first and second argument selects the (CardView, CardView,
    // ImageView) overload, giving classId 5.
    return new ViewTrendingTagsBinding(cardView, cardView, imgContent);
  }

  public static ViewTrendingTagsBinding bind$8(View rootView) {
    int id = R.id.spinFilter;
    Spinner spinFilter = (Spinner) ViewBindings.findChildViewById(rootView, R.id.spinFilter);
    if (spinFilter != null) {
      id = R.id.tvFilter;
      TextView tvFilter = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvFilter);
      if (tvFilter != null) {
        // The Spinner argument selects the classId 8 constructor; getRoot has no case 8, so its
        // default reaches getRoot_3, whose cast matches this ConstraintLayout root.
        return new ViewTrendingTagsBinding((ConstraintLayout) rootView, spinFilter, tvFilter);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    // Ids 0, 1, 3, 6, 7, 8 and any other value go to getRoot_3; 2 and 5 go to getRoot_2; only 4
    // returns the root uncast.
    switch ($r8$classId) {
      case 0:
        return getRoot_3();
      case 1:
        return getRoot_3();
      case 2:
        return getRoot_2();
      case 3:
        return getRoot_3();
      case 4:
        return (View) rootView;
      case 5:
        return getRoot_2();
      case 6:
        return getRoot_3();
      case 7:
        return getRoot_3();
      default:
        return getRoot_3();
    }
  }

  public ViewTrendingTagsBinding(CardView rootView, CardView chgrpTrendingTags, ImageView horizontalScrollView) {
    $r8$classId = 5;
    this.rootView = rootView;
    this.chgrpTrendingTags = chgrpTrendingTags;
    this.horizontalScrollView = horizontalScrollView;
  }

  public ViewTrendingTagsBinding(ConstraintLayout rootView, TextView chgrpTrendingTags, TextView horizontalScrollView) {
    $r8$classId = 6;
    this.rootView = rootView;
    this.chgrpTrendingTags = chgrpTrendingTags;
    this.horizontalScrollView = horizontalScrollView;
  }

  /**
   * Both branches do the same cast, which succeeds only when the root is a CardView, as for ids 2
   * and 5.
   */
  public CardView getRoot_2() {
    switch ($r8$classId) {
      case 2:
        return (CardView) rootView;
      default:
        return (CardView) rootView;
    }
  }

  /**
   * Every branch casts to ConstraintLayout, so calling this on a binding whose root is not a
   * ConstraintLayout throws ClassCastException.
   */
  public ConstraintLayout getRoot_3() {
    switch ($r8$classId) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 3:
        return (ConstraintLayout) rootView;
      case 6:
        return (ConstraintLayout) rootView;
      case 7:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * The CardView root with an ImageView second argument is what separates classId 2 from classId
   * 5.
   */
  public ViewTrendingTagsBinding(CardView rootView, ImageView chgrpTrendingTags, TextView horizontalScrollView) {
    $r8$classId = 2;
    this.rootView = rootView;
    this.chgrpTrendingTags = chgrpTrendingTags;
    this.horizontalScrollView = horizontalScrollView;
  }

  public ViewTrendingTagsBinding(ConstraintLayout rootView, ImageView chgrpTrendingTags,
      TextView horizontalScrollView) {
    $r8$classId = 7;
    this.rootView = rootView;
    this.chgrpTrendingTags = chgrpTrendingTags;
    this.horizontalScrollView = horizontalScrollView;
  }

  /**
   * Parameter types alone choose the class id, so two layouts with the same three types could not
   * be told apart.
   */
  public ViewTrendingTagsBinding(ConstraintLayout rootView, ProgressBar chgrpTrendingTags,
      RecyclerView horizontalScrollView) {
    $r8$classId = 1;
    this.rootView = rootView;
    this.chgrpTrendingTags = chgrpTrendingTags;
    this.horizontalScrollView = horizontalScrollView;
  }

  public ViewTrendingTagsBinding(ConstraintLayout rootView, Spinner chgrpTrendingTags, TextView horizontalScrollView) {
    $r8$classId = 8;
    this.rootView = rootView;
    this.chgrpTrendingTags = chgrpTrendingTags;
    this.horizontalScrollView = horizontalScrollView;
  }

  public ViewTrendingTagsBinding(ConstraintLayout rootView, RecyclerView chgrpTrendingTags,
      TextView horizontalScrollView) {
    $r8$classId = 3;
    this.rootView = rootView;
    this.chgrpTrendingTags = chgrpTrendingTags;
    this.horizontalScrollView = horizontalScrollView;
  }

  public ViewTrendingTagsBinding(ConstraintLayout rootView, ChipGroup chgrpTrendingTags,
      HorizontalScrollView horizontalScrollView) {
    $r8$classId = 0;
    this.rootView = rootView;
    this.chgrpTrendingTags = chgrpTrendingTags;
    this.horizontalScrollView = horizontalScrollView;
  }

  /**
   * Binds view_trending_tags as classId 0.
   */
  @NonNull
  public static ViewTrendingTagsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw, with id already
    // naming the missing view.
    missingId: {
      id = R.id.chgrpTrendingTags;
      ChipGroup chgrpTrendingTags = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chgrpTrendingTags == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // The ChipGroup argument selects the classId 0 constructor; the cast assumes the layout's
      // root is a ConstraintLayout.
      return new ViewTrendingTagsBinding((ConstraintLayout) rootView, chgrpTrendingTags,
          horizontalScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
