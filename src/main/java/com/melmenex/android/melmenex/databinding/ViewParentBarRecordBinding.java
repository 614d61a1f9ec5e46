/*
 * Holds typed references to the child views of a row layout and exposes them through fields shared
 * by several variants. bind looks up a fixed list of ids under an already inflated view and builds
 * a classId 0 binding. inflate loads the list_item_featured_record layout, looks up a different id
 * list and builds a classId 2 binding through the third constructor. Each lookup must succeed
 * before the next runs, and the first absent id ends the method with a NullPointerException naming
 * that id. Fields typed Object hold different view classes per variant, so readers must check
 * classId before casting.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.chip.ChipGroup;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

/**
 * Three constructors fill the same fields, and each sets its own classId. Variant 0 comes from the
 * lookups in bind. In variant 1 the layout blocks are chip groups and a horizontal scroll view.
 * Variant 2 holds the featured-record views found by inflate. A field name only describes its role
 * in variant 0; in variant 2, for example, lytProduction holds the view found under
 * R.id.avHearted.
 */
public final class ViewParentBarRecordBinding implements ViewBinding {
    // Tells which of the shared layouts this binding was created for
    public final int classId;
    /**
     * Root of the layout in every variant. bind and inflate cast the incoming view to
     * ConstraintLayout, so a root of another class makes the final constructor call throw
     * ClassCastException after all lookups pass.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Typed Object because the variants differ: a CardView in classId 0 and 2, a plain View in
     * classId 1. Cast only after checking classId.
     */
    @NonNull
    public final Object cardProjectIcon;

    @NonNull
    public final ImageView imgChallengeIcon;

    @NonNull
    public final View imgDashedLineChallenge;

    /**
     * A View in classId 0 and 1, but in classId 2 it is the FrameLayout found as lytContent.
     */
    @NonNull
    public final Object imgDashedLineProduction;

    /**
     * A View in classId 0 and 1; in classId 2 it is the TextView found as tvUsername.
     */
    @NonNull
    public final Object imgDashedLineProject;

    /**
     * In classId 2 this holds the ImageView found as imgFeaturedCommentUser.
     */
    @NonNull
    public final ImageView imgParentBarCaret;

    @NonNull
    public final ImageView imgProductionIcon;

    @NonNull
    public final ImageView imgProjectIcon;

    /**
     * A ConstraintLayout in classId 0, a ChipGroup in classId 1, and the lytUser ConstraintLayout
     * in classId 2.
     */
    @NonNull
    public final Object lytChallenge;

    /**
     * A ConstraintLayout in classId 0, a ChipGroup in classId 1, and the avHearted
     * LottieAnimationView in classId 2.
     */
    @NonNull
    public final Object lytProduction;

    /**
     * A ConstraintLayout in classId 0, a HorizontalScrollView in classId 1, and the
     * groupRecordDetails Group in classId 2.
     */
    @NonNull
    public final Object lytProject;

    @NonNull
    public final TextView tvChallengeName;

    @NonNull
    public final TextView tvChallengeType;

    @NonNull
    public final TextView tvProductionName;

    @NonNull
    public final TextView tvProjectName;

    /**
     * A TextView in classId 0 and 2 (the tvHeartCount view in the latter) but a plain View in
     * classId 1, so code that sets text must check classId first.
     */
    @NonNull
    public final Object tvProjectType;

    /**
     * Binds an already inflated view as variant 0 without inflating anything. Each
     * findChildViewById call searches the root's descendants for one id. The ids are tried in a
     * fixed order, and each must be found before the next lookup runs, so the exception names the
     * first absent id in that order.
     */
    @NonNull
    public static ViewParentBarRecordBinding bind(@NonNull View view) {
          // id is set before each lookup, so when a lookup returns null and control falls out of
          // the labeled block it still names the missing view. Example: if cardProjectIcon and
          // imgChallengeIcon exist but imgDashedLineChallenge does not, id ends as
          // R.id.imgDashedLineChallenge and the message carries that resource name.
          int id;
          missingId: {
              id = R.id.cardProjectIcon;
              // If the id exists but belongs to a view of another class, the cast throws
              // ClassCastException instead of reaching the null check.
              CardView cardProjectIcon = (CardView) ViewBindings.findChildViewById(view, R.id.cardProjectIcon);
              if (cardProjectIcon != null) {
                  id = R.id.imgChallengeIcon;
                  ImageView imgChallengeIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.imgChallengeIcon);
                  if (imgChallengeIcon != null) {
                      id = R.id.imgDashedLineChallenge;
                      // The dashed-line views are looked up without a cast, so any View class with
                      // these ids satisfies them.
                      View imgDashedLineChallenge = ViewBindings.findChildViewById(view, R.id.imgDashedLineChallenge);
                      if (imgDashedLineChallenge != null) {
                          id = R.id.imgDashedLineProduction;
                          View imgDashedLineProduction = ViewBindings.findChildViewById(view, R.id.imgDashedLineProduction);
                          if (imgDashedLineProduction != null) {
                              id = R.id.imgDashedLineProject;
                              View imgDashedLineProject = ViewBindings.findChildViewById(view, R.id.imgDashedLineProject);
                              if (imgDashedLineProject != null) {
                                  id = R.id.imgParentBarCaret;
                                  ImageView imgParentBarCaret = (ImageView) ViewBindings.findChildViewById(view, R.id.imgParentBarCaret);
                                  if (imgParentBarCaret != null) {
                                      id = R.id.imgProductionIcon;
                                      ImageView imgProductionIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.imgProductionIcon);
                                      if (imgProductionIcon != null) {
                                          id = R.id.imgProjectIcon;
                                          ImageView imgProjectIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.imgProjectIcon);
                                          if (imgProjectIcon != null) {
                                              id = R.id.lytChallenge;
                                              ConstraintLayout lytChallenge = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.lytChallenge);
                                              if (lytChallenge != null) {
                                                  id = R.id.lytProduction;
                                                  ConstraintLayout lytProduction = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.lytProduction);
                                                  if (lytProduction != null) {
                                                      id = R.id.lytProject;
                                                      ConstraintLayout lytProject = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.lytProject);
                                                      if (lytProject != null) {
                                                          id = R.id.tvChallengeName;
                                                          TextView tvChallengeName = (TextView) ViewBindings.findChildViewById(view, R.id.tvChallengeName);
                                                          if (tvChallengeName != null) {
                                                              id = R.id.tvChallengeType;
                                                              TextView tvChallengeType = (TextView) ViewBindings.findChildViewById(view, R.id.tvChallengeType);
                                                              if (tvChallengeType != null) {
                                                                  id = R.id.tvProductionName;
                                                                  TextView tvProductionName = (TextView) ViewBindings.findChildViewById(view, R.id.tvProductionName);
                                                                  if (tvProductionName != null) {
                                                                      id = R.id.tvProjectName;
                                                                      TextView tvProjectName = (TextView) ViewBindings.findChildViewById(view, R.id.tvProjectName);
                                                                      if (tvProjectName != null) {
                                                                          id = R.id.tvProjectType;
                                                                          TextView tvProjectType = (TextView) ViewBindings.findChildViewById(view, R.id.tvProjectType);
                                                                          if (tvProjectType != null) {
                                                                              // All sixteen children were found; these argument
                                                                              // types match the second constructor, which records
                                                                              // classId 0.
                                                                              return new ViewParentBarRecordBinding((ConstraintLayout) view, cardProjectIcon, imgChallengeIcon, imgDashedLineChallenge, imgDashedLineProduction, imgDashedLineProject, imgParentBarCaret, imgProductionIcon, imgProjectIcon, lytChallenge, lytProduction, lytProject, tvChallengeName, tvChallengeType, tvProductionName, tvProjectName, tvProjectType);
                                                                          }
                                                                      }
                                                                  }
                                                              }
                                                          }
                                                      }
                                                  }
                                              }
                                          }
                                      }
                                  }
                              }
                          }
                      }
                  }
              }
          }
          // Reached only when a lookup returned null; getResourceName turns the int id into its
          // full resource name for the message.
          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Loads list_item_featured_record and binds it as variant 2. viewGroup goes to the inflater
     * with attachToRoot false, so it only supplies layout parameters. It is marked non-null and is
     * passed even when z is false.
     */
    @NonNull
    public static ViewParentBarRecordBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.list_item_featured_record, viewGroup, false);
        // When z is true the view is added before any lookup, so if a lookup then fails, the
        // exception is thrown with the view already attached to viewGroup.
        if (z) {
            viewGroup.addView(inflate);
        }
        int id;
        // Same pattern as bind, over the featured-record ids: id names the pending lookup, and the
        // first null result falls through to the throw.
        missingId: {
            id = R.id.avHearted;
            LottieAnimationView avHearted = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.avHearted);
            if (avHearted != null) {
                id = R.id.cardContent;
                CardView cardContent = (CardView) ViewBindings.findChildViewById(inflate, R.id.cardContent);
                if (cardContent != null) {
                    id = R.id.groupRecordDetails;
                    Group groupRecordDetails = (Group) ViewBindings.findChildViewById(inflate, R.id.groupRecordDetails);
                    if (groupRecordDetails != null) {
                        id = R.id.imgComments;
                        ImageView imgComments = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imgComments);
                        if (imgComments != null) {
                            id = R.id.imgFeaturedCommentUser;
                            ImageView imgFeaturedCommentUser = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imgFeaturedCommentUser);
                            if (imgFeaturedCommentUser != null) {
                                id = R.id.imgHeart;
                                ImageView imgHeart = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imgHeart);
                                if (imgHeart != null) {
                                    id = R.id.imgUserIcon;
                                    ImageView imgUserIcon = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imgUserIcon);
                                    if (imgUserIcon != null) {
                                        id = R.id.lytContent;
                                        FrameLayout lytContent = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.lytContent);
                                        if (lytContent != null) {
                                            id = R.id.lytUser;
                                            ConstraintLayout lytUser = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.lytUser);
                                            if (lytUser != null) {
                                                id = R.id.tvBy;
                                                TextView tvBy = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvBy);
                                                if (tvBy != null) {
                                                    id = R.id.tvCommentsCount;
                                                    TextView tvCommentsCount = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvCommentsCount);
                                                    if (tvCommentsCount != null) {
                                                        id = R.id.tvFeaturedByUser;
                                                        TextView tvFeaturedByUser = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvFeaturedByUser);
                                                        if (tvFeaturedByUser != null) {
                                                            id = R.id.tvFeaturedCommentBody;
                                                            TextView tvFeaturedCommentBody = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvFeaturedCommentBody);
                                                            if (tvFeaturedCommentBody != null) {
                                                                id = R.id.tvHeartCount;
                                                                TextView tvHeartCount = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvHeartCount);
                                                                if (tvHeartCount != null) {
                                                                    id = R.id.tvUsername;
                                                                    TextView tvUsername = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvUsername);
                                                                    if (tvUsername != null) {
                                                                        id = R.id.vwGradient;
                                                                        // vwGradient is the last lookup and the only one
                                                                        // here without a cast, so any View class with this
                                                                        // id passes.
                                                                        View vwGradient = ViewBindings.findChildViewById(inflate, R.id.vwGradient);
                                                                        if (vwGradient != null) {
                                                                            // All sixteen children were found. The argument
                                                                            // types, a LottieAnimationView second and a
                                                                            // FrameLayout ninth, select the third constructor.
                                                                            // So avHearted is stored in lytProduction,
                                                                            // cardContent in cardProjectIcon, groupRecordDetails
                                                                            // in lytProject, lytContent in
                                                                            // imgDashedLineProduction, tvUsername in
                                                                            // imgDashedLineProject and vwGradient in
                                                                            // imgDashedLineChallenge.
                                                                            return new ViewParentBarRecordBinding((ConstraintLayout) inflate, avHearted, cardContent, groupRecordDetails, imgComments, imgFeaturedCommentUser, imgHeart, imgUserIcon, lytContent, lytUser, tvBy, tvCommentsCount, tvFeaturedByUser, tvFeaturedCommentBody, tvHeartCount, tvUsername, vwGradient);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first absent featured-record id, with its name resolved through the inflated
        // view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Every branch returns rootView, so the result is the same ConstraintLayout for any classId.
     * The field is already typed ConstraintLayout, so no cast happens here.
     */
    @NonNull
    public ConstraintLayout getRootConstraintLayout() {
        switch (this.classId) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * Satisfies ViewBinding by returning the root through getRootConstraintLayout; as there, the
     * value does not depend on classId.
     */
    @NonNull
    public View getRoot() {
        switch (this.classId) {
            case 0:
                return getRootConstraintLayout();
            case 1:
                return getRootConstraintLayout();
            default:
                return getRootConstraintLayout();
        }
    }


    /**
     * Builds variant 1 and sets classId to 1. Here the three lyt fields receive two ChipGroups and
     * a HorizontalScrollView, and cardProjectIcon and tvProjectType receive plain Views, unlike
     * variants 0 and 2. Parameter order differs from field order, so arguments must follow the
     * order declared here.
     */
    public ViewParentBarRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup lytChallenge, @NonNull ChipGroup lytProduction, @NonNull HorizontalScrollView lytProject, @NonNull ImageView imgChallengeIcon, @NonNull ImageView imgParentBarCaret, @NonNull ImageView imgProductionIcon, @NonNull ImageView imgProjectIcon, @NonNull TextView tvChallengeName, @NonNull TextView tvChallengeType, @NonNull TextView tvProductionName, @NonNull TextView tvProjectName, @NonNull View imgDashedLineChallenge, @NonNull View imgDashedLineProduction, @NonNull View imgDashedLineProject, @NonNull View cardProjectIcon, @NonNull View tvProjectType) {
        this.classId = 1;
        this.rootView = rootView;
        this.lytChallenge = lytChallenge;
        this.lytProduction = lytProduction;
        this.lytProject = lytProject;
        this.imgChallengeIcon = imgChallengeIcon;
        this.imgParentBarCaret = imgParentBarCaret;
        this.imgProductionIcon = imgProductionIcon;
        this.imgProjectIcon = imgProjectIcon;
        this.tvChallengeName = tvChallengeName;
        this.tvChallengeType = tvChallengeType;
        this.tvProductionName = tvProductionName;
        this.tvProjectName = tvProjectName;
        this.imgDashedLineChallenge = imgDashedLineChallenge;
        this.imgDashedLineProduction = imgDashedLineProduction;
        this.imgDashedLineProject = imgDashedLineProject;
        this.cardProjectIcon = cardProjectIcon;
        this.tvProjectType = tvProjectType;
    }

    /**
     * Builds variant 0, the one bind produces. Every field gets the view found under the id of the
     * same name, and the parameter order matches bind's lookup order.
     */
    public ViewParentBarRecordBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardProjectIcon, @NonNull ImageView imgChallengeIcon, @NonNull View imgDashedLineChallenge, @NonNull View imgDashedLineProduction, @NonNull View imgDashedLineProject, @NonNull ImageView imgParentBarCaret, @NonNull ImageView imgProductionIcon, @NonNull ImageView imgProjectIcon, @NonNull ConstraintLayout lytChallenge, @NonNull ConstraintLayout lytProduction, @NonNull ConstraintLayout lytProject, @NonNull TextView tvChallengeName, @NonNull TextView tvChallengeType, @NonNull TextView tvProductionName, @NonNull TextView tvProjectName, @NonNull TextView tvProjectType) {
        this.classId = 0;
        this.rootView = rootView;
        this.cardProjectIcon = cardProjectIcon;
        this.imgChallengeIcon = imgChallengeIcon;
        this.imgDashedLineChallenge = imgDashedLineChallenge;
        this.imgDashedLineProduction = imgDashedLineProduction;
        this.imgDashedLineProject = imgDashedLineProject;
        this.imgParentBarCaret = imgParentBarCaret;
        this.imgProductionIcon = imgProductionIcon;
        this.imgProjectIcon = imgProjectIcon;
        this.lytChallenge = lytChallenge;
        this.lytProduction = lytProduction;
        this.lytProject = lytProject;
        this.tvChallengeName = tvChallengeName;
        this.tvChallengeType = tvChallengeType;
        this.tvProductionName = tvProductionName;
        this.tvProjectName = tvProjectName;
        this.tvProjectType = tvProjectType;
    }

    /**
     * Builds variant 2, the one inflate produces. Parameters keep the field names but receive
     * featured-record views. The LottieAnimationView, Group and FrameLayout parameter types set
     * this overload apart from the other two at compile time.
     */
    public ViewParentBarRecordBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView lytProduction, @NonNull CardView cardProjectIcon, @NonNull Group lytProject, @NonNull ImageView imgChallengeIcon, @NonNull ImageView imgParentBarCaret, @NonNull ImageView imgProductionIcon, @NonNull ImageView imgProjectIcon, @NonNull FrameLayout imgDashedLineProduction, @NonNull ConstraintLayout lytChallenge, @NonNull TextView tvChallengeName, @NonNull TextView tvChallengeType, @NonNull TextView tvProductionName, @NonNull TextView tvProjectName, @NonNull TextView tvProjectType, @NonNull TextView imgDashedLineProject, @NonNull View imgDashedLineChallenge) {
        this.classId = 2;
        this.rootView = rootView;
        this.lytProduction = lytProduction;
        this.cardProjectIcon = cardProjectIcon;
        this.lytProject = lytProject;
        this.imgChallengeIcon = imgChallengeIcon;
        this.imgParentBarCaret = imgParentBarCaret;
        this.imgProductionIcon = imgProductionIcon;
        this.imgProjectIcon = imgProjectIcon;
        this.imgDashedLineProduction = imgDashedLineProduction;
        this.lytChallenge = lytChallenge;
        this.tvChallengeName = tvChallengeName;
        this.tvChallengeType = tvChallengeType;
        this.tvProductionName = tvProductionName;
        this.tvProjectName = tvProjectName;
        this.tvProjectType = tvProjectType;
        this.imgDashedLineProject = imgDashedLineProject;
        this.imgDashedLineChallenge = imgDashedLineChallenge;
    }
}
