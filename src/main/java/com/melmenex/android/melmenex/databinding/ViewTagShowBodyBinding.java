/*
 * Holds the views of several unrelated layouts in one fixed set of nine fields, with $r8$classId
 * recording which of the ten constructors filled them. Each static factory looks up its required
 * children by id in a fixed order, stops at the first null and throws NullPointerException naming
 * that resource. If every child is found, it calls the constructor for its id: bind gives 0,
 * inflate 2, bind$6 6, bind$7 7 and bindRecordDetails 9. Field names fit only id 0; under other
 * ids the same field holds a different view, so callers must know the id before casting. getRoot
 * reads $r8$classId to decide whether the root lives in rvOpenProjects or in rootView.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ViewTagShowBodyBinding implements ViewBinding {
  /**
   * Set once by the constructor and never changed; getRoot switches on it, so which view counts as
   * the root depends on which constructor built the binding.
   */
  public final int $r8$classId;
  /**
   * Declared Object because each constructor stores a different type here, such as a Group under
   * id 0, a MaterialButton under id 6 and an ImageButton under id 9; cast it according to
   * $r8$classId.
   */
  public final Object grpOpenProjects;
  public final Object imgViewAllCaret;
  /**
   * Typed ConstraintLayout in every constructor, but getRoot ignores it under ids 1, 4 and 7;
   * under id 7 bind$7 stores the inner lytVideoLength here, not the root.
   */
  public final ConstraintLayout rootView;
  /**
   * Holds the CardView that getRoot returns under ids 1, 4 and 7; under id 0 it is a RecyclerView
   * and under id 2 a toggle button.
   */
  public final Object rvOpenProjects;
  /**
   * The only view field typed as TextView, because every constructor takes a TextView for it, so
   * it needs no cast under any id.
   */
  public final TextView tvContributionCount;
  public final Object tvLabelContributions;
  public final Object tvLabelOpenProjects;
  public final Object tvOpenProjectCount;
  /**
   * Not always a View: under ids 4, 8 and 9 it holds a nested binding object, and under ids 6 and
   * 7 a RecyclerView and a PlayerView.
   */
  public final Object tvViewAll;

  /**
   * Id 9: the two ImageButtons and the ChipGroup go into Object fields, so readers must cast them
   * back to those types.
   */
  public ViewTagShowBodyBinding(ConstraintLayout rootView, ImageButton grpOpenProjects, ImageButton imgViewAllCaret, ChipGroup rvOpenProjects, TextView tvContributionCount, TextView tvLabelContributions, TextView tvLabelOpenProjects, ViewUserCardBinding tvOpenProjectCount, ViewUserCardBinding tvViewAll) {
    this.$r8$classId = 9;
    this.rootView = rootView;
    this.grpOpenProjects = grpOpenProjects;
    this.imgViewAllCaret = imgViewAllCaret;
    this.rvOpenProjects = rvOpenProjects;
    this.tvContributionCount = tvContributionCount;
    this.tvLabelContributions = tvLabelContributions;
    this.tvLabelOpenProjects = tvLabelOpenProjects;
    this.tvOpenProjectCount = tvOpenProjectCount;
    this.tvViewAll = tvViewAll;
  }

  /**
   * Id 3: the two Guidelines go to grpOpenProjects and rvOpenProjects, and tvViewAll takes a plain
   * View.
   */
  public ViewTagShowBodyBinding(ConstraintLayout rootView, Guideline grpOpenProjects, Guideline rvOpenProjects, ImageView imgViewAllCaret, ImageView tvOpenProjectCount, TextView tvContributionCount, TextView tvLabelContributions, TextView tvLabelOpenProjects, View tvViewAll) {
    this.$r8$classId = 3;
    this.rootView = rootView;
    this.grpOpenProjects = grpOpenProjects;
    this.rvOpenProjects = rvOpenProjects;
    this.imgViewAllCaret = imgViewAllCaret;
    this.tvOpenProjectCount = tvOpenProjectCount;
    this.tvContributionCount = tvContributionCount;
    this.tvLabelContributions = tvLabelContributions;
    this.tvLabelOpenProjects = tvLabelOpenProjects;
    this.tvViewAll = tvViewAll;
  }

  /**
   * Id 5: a second ConstraintLayout goes to tvOpenProjectCount, while getRoot returns the one in
   * rootView.
   */
  public ViewTagShowBodyBinding(ConstraintLayout rootView, Group grpOpenProjects, ImageView imgViewAllCaret, ImageView rvOpenProjects, ImageView tvLabelOpenProjects, ConstraintLayout tvOpenProjectCount, PlayerView tvViewAll, TextView tvContributionCount, TextView tvLabelContributions) {
    this.$r8$classId = 5;
    this.rootView = rootView;
    this.grpOpenProjects = grpOpenProjects;
    this.imgViewAllCaret = imgViewAllCaret;
    this.rvOpenProjects = rvOpenProjects;
    this.tvLabelOpenProjects = tvLabelOpenProjects;
    this.tvOpenProjectCount = tvOpenProjectCount;
    this.tvViewAll = tvViewAll;
    this.tvContributionCount = tvContributionCount;
    this.tvLabelContributions = tvLabelContributions;
  }

  /**
   * Id 7, used by bind$7: getRoot relies on the first argument, the root CardView, landing in
   * rvOpenProjects.
   */
  public ViewTagShowBodyBinding(CardView rvOpenProjects, CardView tvLabelContributions, CardView tvLabelOpenProjects, Group grpOpenProjects, ImageView imgViewAllCaret, ImageView tvOpenProjectCount, ConstraintLayout rootView, PlayerView tvViewAll, TextView tvContributionCount) {
    this.$r8$classId = 7;
    this.rvOpenProjects = rvOpenProjects;
    this.tvLabelContributions = tvLabelContributions;
    this.tvLabelOpenProjects = tvLabelOpenProjects;
    this.grpOpenProjects = grpOpenProjects;
    this.imgViewAllCaret = imgViewAllCaret;
    this.tvOpenProjectCount = tvOpenProjectCount;
    this.rootView = rootView;
    this.tvViewAll = tvViewAll;
    this.tvContributionCount = tvContributionCount;
  }

  /**
   * Id 4: getRoot returns the CardView stored in rvOpenProjects, not the ConstraintLayout passed
   * as rootView.
   */
  public ViewTagShowBodyBinding(CardView rvOpenProjects, CardView tvLabelContributions, Group grpOpenProjects, ImageView imgViewAllCaret, ImageView tvLabelOpenProjects, ConstraintLayout rootView, PlayerView tvOpenProjectCount, TextView tvContributionCount, ViewRecordCardInfoBinding tvViewAll) {
    this.$r8$classId = 4;
    this.rvOpenProjects = rvOpenProjects;
    this.tvLabelContributions = tvLabelContributions;
    this.grpOpenProjects = grpOpenProjects;
    this.imgViewAllCaret = imgViewAllCaret;
    this.tvLabelOpenProjects = tvLabelOpenProjects;
    this.rootView = rootView;
    this.tvOpenProjectCount = tvOpenProjectCount;
    this.tvContributionCount = tvContributionCount;
    this.tvViewAll = tvViewAll;
  }

  /**
   * Sets id 2, which only inflate produces. tvViewAll receives the same ConstraintLayout as
   * rootView.
   */
  public ViewTagShowBodyBinding(ConstraintLayout rootView, CardView grpOpenProjects, AppCompatToggleButton rvOpenProjects, ImageView imgViewAllCaret, ImageView tvOpenProjectCount, ConstraintLayout tvViewAll, TextView tvContributionCount, TextView tvLabelContributions, TextView tvLabelOpenProjects) {
    this.$r8$classId = 2;
    this.rootView = rootView;
    this.grpOpenProjects = grpOpenProjects;
    this.rvOpenProjects = rvOpenProjects;
    this.imgViewAllCaret = imgViewAllCaret;
    this.tvOpenProjectCount = tvOpenProjectCount;
    this.tvViewAll = tvViewAll;
    this.tvContributionCount = tvContributionCount;
    this.tvLabelContributions = tvLabelContributions;
    this.tvLabelOpenProjects = tvLabelOpenProjects;
  }

  public ViewTagShowBodyBinding(ConstraintLayout rootView, Group grpOpenProjects, ImageView imgViewAllCaret, RecyclerView rvOpenProjects, TextView tvContributionCount, TextView tvLabelContributions, TextView tvLabelOpenProjects, TextView tvOpenProjectCount, TextView tvViewAll) {
    this.$r8$classId = 0;
    this.rootView = rootView;
    this.grpOpenProjects = grpOpenProjects;
    this.imgViewAllCaret = imgViewAllCaret;
    this.rvOpenProjects = rvOpenProjects;
    this.tvContributionCount = tvContributionCount;
    this.tvLabelContributions = tvLabelContributions;
    this.tvLabelOpenProjects = tvLabelOpenProjects;
    this.tvOpenProjectCount = tvOpenProjectCount;
    this.tvViewAll = tvViewAll;
  }

  public ViewTagShowBodyBinding(CardView rvOpenProjects, Group grpOpenProjects, ImageView imgViewAllCaret, ImageView tvLabelOpenProjects, ImageView tvOpenProjectCount, ConstraintLayout rootView, PlayerView tvViewAll, TextView tvContributionCount, TextView tvLabelContributions) {
    this.$r8$classId = 1;
    this.rvOpenProjects = rvOpenProjects;
    this.grpOpenProjects = grpOpenProjects;
    this.imgViewAllCaret = imgViewAllCaret;
    this.tvLabelOpenProjects = tvLabelOpenProjects;
    this.tvOpenProjectCount = tvOpenProjectCount;
    this.rootView = rootView;
    this.tvViewAll = tvViewAll;
    this.tvContributionCount = tvContributionCount;
    this.tvLabelContributions = tvLabelContributions;
  }

  /**
   * Id 8: a Space goes to tvOpenProjectCount and a ProgressBar to tvLabelOpenProjects, so the
   * text-view names do not apply.
   */
  public ViewTagShowBodyBinding(ConstraintLayout rootView, CardView grpOpenProjects, ImageView imgViewAllCaret, ImageView rvOpenProjects, ImageView tvLabelContributions, ProgressBar tvLabelOpenProjects, Space tvOpenProjectCount, TextView tvContributionCount, ViewSeekbarAudioplayerBinding tvViewAll) {
    this.$r8$classId = 8;
    this.rootView = rootView;
    this.grpOpenProjects = grpOpenProjects;
    this.imgViewAllCaret = imgViewAllCaret;
    this.rvOpenProjects = rvOpenProjects;
    this.tvLabelContributions = tvLabelContributions;
    this.tvLabelOpenProjects = tvLabelOpenProjects;
    this.tvOpenProjectCount = tvOpenProjectCount;
    this.tvContributionCount = tvContributionCount;
    this.tvViewAll = tvViewAll;
  }

  public ViewTagShowBodyBinding(ConstraintLayout rootView, MaterialButton grpOpenProjects, MaterialButton imgViewAllCaret, Guideline tvLabelOpenProjects, Guideline tvOpenProjectCount, RecyclerView rvOpenProjects, RecyclerView tvViewAll, TextView tvContributionCount, TextView tvLabelContributions) {
    this.$r8$classId = 6;
    this.rootView = rootView;
    this.grpOpenProjects = grpOpenProjects;
    this.imgViewAllCaret = imgViewAllCaret;
    this.tvLabelOpenProjects = tvLabelOpenProjects;
    this.tvOpenProjectCount = tvOpenProjectCount;
    this.rvOpenProjects = rvOpenProjects;
    this.tvViewAll = tvViewAll;
    this.tvContributionCount = tvContributionCount;
    this.tvLabelContributions = tvLabelContributions;
  }

  public static ViewTagShowBodyBinding bind(View rootView) {
    // id always holds the last id looked up, so the throw below names exactly the view that was
    // missing; for example, if grpOpenProjects is found but imgViewAllCaret is not, the message
    // names imgViewAllCaret.
    int id = R.id.grpOpenProjects;
    Group grpOpenProjects = (Group) ViewBindings.findChildViewById(rootView, R.id.grpOpenProjects);
    if (grpOpenProjects != null) {
      id = R.id.imgViewAllCaret;
      ImageView imgViewAllCaret = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgViewAllCaret);
      if (imgViewAllCaret != null) {
        id = R.id.rvOpenProjects;
        RecyclerView rvOpenProjects = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvOpenProjects);
        if (rvOpenProjects != null) {
          id = R.id.tvContributionCount;
          TextView tvContributionCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvContributionCount);
          if (tvContributionCount != null) {
            id = R.id.tvLabelContributions;
            TextView tvLabelContributions = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLabelContributions);
            if (tvLabelContributions != null) {
              id = R.id.tvLabelOpenProjects;
              TextView tvLabelOpenProjects = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLabelOpenProjects);
              if (tvLabelOpenProjects != null) {
                id = R.id.tvOpenProjectCount;
                TextView tvOpenProjectCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvOpenProjectCount);
                if (tvOpenProjectCount != null) {
                  id = R.id.tvViewAll;
                  TextView tvViewAll = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvViewAll);
                  if (tvViewAll != null) {
                    // rootView is cast to ConstraintLayout only here, so a root of another type
                    // fails with ClassCastException after all eight children were found.
                    return new ViewTagShowBodyBinding((ConstraintLayout) rootView, grpOpenProjects, imgViewAllCaret, rvOpenProjects, tvContributionCount, tvLabelContributions, tvLabelOpenProjects, tvOpenProjectCount, tvViewAll);
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * Binds the project screen's steps (view_project_show_challenges) as classId 6: the closed and
   * open View All buttons, the guidelines, the closed and open lists and their labels.
   */
  public static ViewTagShowBodyBinding bind$6(View rootView) {
    // The order of ids must match, by index, the casts and constructor arguments below; reordering
    // one without the other gives a ClassCastException or puts a view in the wrong field.
    int[] ids = {R.id.btnViewAllClosed, R.id.btnViewAllOpen, R.id.guidelineEnd, R.id.guidelineStart, R.id.rvClosedChallenges,
        R.id.rvOpenChallenges, R.id.tvLabelClosedChallenges, R.id.tvLabelOpenChallenges};
    View[] views = new View[ids.length];
    // Looks up the ids in array order and throws at the first null, so later ids are never
    // searched; once the loop ends, views holds no null entries.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // Mapping: views[0] and views[1] go to grpOpenProjects and imgViewAllCaret, views[2] and
    // views[3] to tvLabelOpenProjects and tvOpenProjectCount, views[4] and views[5] to
    // rvOpenProjects and tvViewAll, and views[6] and views[7] to tvContributionCount and
    // tvLabelContributions.
    return new ViewTagShowBodyBinding((ConstraintLayout) rootView, (MaterialButton) views[0], (MaterialButton) views[1], (Guideline) views[2],
        (Guideline) views[3], (RecyclerView) views[4], (RecyclerView) views[5], (TextView) views[6], (TextView) views[7]);
  }

  public static ViewTagShowBodyBinding bind$7(View rootView) {
    // The cast comes before any lookup, so a root that is not a CardView fails with
    // ClassCastException rather than with the missing-view message.
    CardView rootView2 = (CardView) rootView;
    int id = R.id.cardCover;
    CardView cardCover = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardCover);
    if (cardCover != null) {
      id = R.id.grpVideoOverlay;
      Group grpVideoOverlay = (Group) ViewBindings.findChildViewById(rootView, R.id.grpVideoOverlay);
      if (grpVideoOverlay != null) {
        id = R.id.imgCover;
        ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgCover);
        if (imgCover != null) {
          id = R.id.imgPlay;
          ImageView imgPlay = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgPlay);
          if (imgPlay != null) {
            id = R.id.lytVideoLength;
            ConstraintLayout lytVideoLength = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.lytVideoLength);
            if (lytVideoLength != null) {
              id = R.id.playerView;
              PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, R.id.playerView);
              if (playerView != null) {
                id = R.id.tvVideoLength;
                TextView tvVideoLength = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvVideoLength);
                if (tvVideoLength != null) {
                  // The root CardView is passed twice and lands in rvOpenProjects, which getRoot
                  // returns for id 7, and in tvLabelContributions; lytVideoLength goes to
                  // rootView.
                  return new ViewTagShowBodyBinding(rootView2, rootView2, cardCover, grpVideoOverlay, imgCover, imgPlay, lytVideoLength, playerView, tvVideoLength);
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static ViewTagShowBodyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds root to parent only when asked, so parent must be
    // non-null when attachToParent is true. The add happens before the lookups, so root stays
    // attached even if a child is missing and the method throws.
    View root = inflater.inflate(R.layout.list_item_mini_card_with_checkmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id = R.id.cardThumbnail;
    CardView cardThumbnail = (CardView) ViewBindings.findChildViewById(root, R.id.cardThumbnail);
    if (cardThumbnail != null) {
      id = R.id.chkSelect;
      AppCompatToggleButton chkSelect = (AppCompatToggleButton) ViewBindings.findChildViewById(root, R.id.chkSelect);
      if (chkSelect != null) {
        id = R.id.imgAudioIcon;
        ImageView imgAudioIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.imgAudioIcon);
        if (imgAudioIcon != null) {
          id = R.id.imgThumbnail;
          ImageView imgThumbnail = (ImageView) ViewBindings.findChildViewById(root, R.id.imgThumbnail);
          if (imgThumbnail != null) {
            // This cast comes after the first four lookups, so a missing child among them is
            // reported before a wrong root type.
            ConstraintLayout rootView2 = (ConstraintLayout) root;
            id = R.id.tvLabelTitle;
            TextView tvLabelTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tvLabelTitle);
            if (tvLabelTitle != null) {
              id = R.id.tvLabelType;
              TextView tvLabelType = (TextView) ViewBindings.findChildViewById(root, R.id.tvLabelType);
              if (tvLabelType != null) {
                id = R.id.tvLabelUsernameDate;
                TextView tvLabelUsernameDate = (TextView) ViewBindings.findChildViewById(root, R.id.tvLabelUsernameDate);
                if (tvLabelUsernameDate != null) {
                  // Mapping: cardThumbnail goes to grpOpenProjects, chkSelect to rvOpenProjects,
                  // imgAudioIcon to imgViewAllCaret, imgThumbnail to tvOpenProjectCount, and the
                  // three labels, in order, to tvContributionCount, tvLabelContributions and
                  // tvLabelOpenProjects.
                  return new ViewTagShowBodyBinding(rootView2, cardThumbnail, chkSelect, imgAudioIcon, imgThumbnail, rootView2, tvLabelTitle, tvLabelType, tvLabelUsernameDate);
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  @Override
  public View getRoot() {
    // A new id whose root is not stored in rootView must be added to these cases; otherwise
    // getRoot returns the wrong view, as it would for id 7, whose rootView is an inner layout.
    switch (this.$r8$classId) {
      // These layouts have a CardView as their root.
      case 1:
      case 4:
      case 7:
        return getRoot_2();
      default:
        return getRoot_3();
    }
  }

  /**
   * Has only a default branch, so it casts rvOpenProjects under any id; called on a binding of id
   * 0 it throws ClassCastException, since that id stores a RecyclerView there.
   */
  public CardView getRoot_2() {
    switch (this.$r8$classId) {
      default:
        return (CardView) this.rvOpenProjects;
    }
  }

  /**
   * Returns rootView under every id, including id 7, where that field holds lytVideoLength rather
   * than the root CardView.
   */
  public ConstraintLayout getRoot_3() {
    switch (this.$r8$classId) {
      default:
        return this.rootView;
    }
  }

  /**
   * Binds the record show details (view_record_show_details) as classId 9: btnHeart lands in
   * grpOpenProjects, btnViewAll in imgViewAllCaret, chgrpHashTags in rvOpenProjects,
   * tvDescription in tvContributionCount, tvReport in tvLabelContributions, tvShowMore in
   * tvLabelOpenProjects, the remix card in tvOpenProjectCount and the user card in tvViewAll.
   */
  @NonNull
  public static ViewTagShowBodyBinding bindRecordDetails(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block with id still set to the view that was not found, and
    // the code after the block names that view in the exception; the return inside the block is
    // the only normal exit.
    missingId: {
      id = R.id.btnHeart;
      ImageButton btnHeart = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnHeart == null) {
        break missingId;
      }

      id = R.id.btnViewAll;
      ImageButton btnViewAll = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnViewAll == null) {
        break missingId;
      }

      id = R.id.chgrpHashTags;
      ChipGroup chgrpHashTags = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chgrpHashTags == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvShowMore;
      TextView tvShowMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      id = R.id.vwRemix;
      View vwRemix = ViewBindings.findChildViewById(rootView, id);
      if (vwRemix == null) {
        break missingId;
      }
      // The remix child is wrapped with bindRemixCard and vwUser below with bind, so the new
      // binding stores nested bindings, not raw Views, for these two.
      ViewUserCardBinding binding_vwRemix = ViewUserCardBinding.bindRemixCard(vwRemix);

      id = R.id.vwUser;
      View vwUser = ViewBindings.findChildViewById(rootView, id);
      if (vwUser == null) {
        break missingId;
      }
      ViewUserCardBinding binding_vwUser = ViewUserCardBinding.bind(vwUser);

      // rootView is cast to ConstraintLayout only here, after every child has been found.
      return new ViewTagShowBodyBinding((ConstraintLayout) rootView, btnHeart, btnViewAll,
          chgrpHashTags, tvDescription, tvReport, tvShowMore, binding_vwRemix, binding_vwUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
