/*
 * Binds the list_item_record_quick_viewer layout: a ConstraintLayout root with heart animation,
 * action icons, counters, user row, content frame and an included parent bar. The parent bar is
 * wrapped in its own ViewGetStartedCoverBinding. inflate is the only factory and does every lookup
 * inline as nested ifs, each found view opening the next level. Outer ids are tracked in i and the
 * parent bar's ids in i2. A miss among the outer views falls through to the final throw naming i,
 * while a miss inside the parent bar reaches an inner throw naming i2.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ListItemRecordQuickViewerBinding implements ViewBinding {
    public final LottieAnimationView avHearted;
    public final Group groupHeart;
    public final Group groupUi;
    public final ImageView imgComments;
    public final ImageView imgFollowedIcon;
    public final ImageView imgHeart;
    public final ImageView imgRemix;
    public final ImageView imgShare;
    public final ImageView imgUserIcon;
    /**
     * lytContent is a FrameLayout, so content shown in the viewer is placed as children of this
     * frame.
     */
    public final FrameLayout lytContent;
    /**
     * The user row's ConstraintLayout, distinct from rootView, which is the item root.
     */
    public final ConstraintLayout lytUser;
    public final ConstraintLayout rootView;
    public final TextView tvCommentsCount;
    public final TextView tvContentTitle;
    public final TextView tvHeartCount;
    public final TextView tvRemixCount;
    public final TextView tvReport;
    public final TextView tvUsername;
    /**
     * A nested binding built in inflate with its constructor from the views found under the
     * vwParentBar view.
     */
    public final ViewGetStartedCoverBinding vwParentBar;

    /**
     * Position matters: inflate passes tvBy as the first TextView, so tvCommentsCount comes from
     * textView2, and the three Guideline arguments sit between the Groups and the ImageViews.
     */
    public ListItemRecordQuickViewerBinding(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, Group group, Group group2, Guideline guideline, Guideline guideline2, Guideline guideline3, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, FrameLayout frameLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, ViewGetStartedCoverBinding viewGetStartedCoverBinding) {
        this.rootView = constraintLayout;
        this.avHearted = lottieAnimationView;
        this.groupHeart = group;
        this.groupUi = group2;
        this.imgComments = imageView;
        this.imgFollowedIcon = imageView2;
        this.imgHeart = imageView3;
        this.imgRemix = imageView4;
        this.imgShare = imageView5;
        this.imgUserIcon = imageView6;
        this.lytContent = frameLayout;
        this.lytUser = constraintLayout2;
        this.tvCommentsCount = textView2;
        this.tvContentTitle = textView3;
        this.tvHeartCount = textView4;
        this.tvRemixCount = textView5;
        this.tvReport = textView6;
        this.tvUsername = textView7;
        this.vwParentBar = viewGetStartedCoverBinding;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static ListItemRecordQuickViewerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Giving the inflater the parent but false applies the parent's layout parameters without
        // attaching, so view is always this layout's root.
        View view = layoutInflater.inflate(R.layout.list_item_record_quick_viewer, viewGroup, false);
        // Attaching happens before any lookup, so a missing child throws with the view already
        // added to viewGroup; viewGroup must be non-null when z is true.
        if (z) {
            viewGroup.addView(view);
        }
        // i is reassigned before each outer lookup. If a check fails, control skips every deeper
        // block and reaches the last throw with i naming the first missing view.
        int i = R.id.avHearted;
        // findChildViewById returns null when no view under the root has this id; each if below
        // continues only on success and has no else.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
        if (lottieAnimationView != null) {
            i = R.id.groupHeart;
            // groupHeart and groupUi are ConstraintLayout Group helpers; they must be present like
            // any other view.
            Group group = (Group) ViewBindings.findChildViewById(view, i);
            if (group != null) {
                i = R.id.groupUi;
                Group group2 = (Group) ViewBindings.findChildViewById(view, i);
                if (group2 != null) {
                    // The three guidelines are required here even though they are found only to
                    // satisfy the constructor's parameter list.
                    i = R.id.guidelineContent;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                    if (guideline != null) {
                        i = R.id.guidelineGradient;
                        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, i);
                        if (guideline2 != null) {
                            i = R.id.guidelineIcon;
                            Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, i);
                            if (guideline3 != null) {
                                i = R.id.imgComments;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView != null) {
                                    i = R.id.imgFollowedIcon;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView2 != null) {
                                        i = R.id.imgHeart;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView3 != null) {
                                            i = R.id.imgRemix;
                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView4 != null) {
                                                i = R.id.imgShare;
                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView5 != null) {
                                                    i = R.id.imgUserIcon;
                                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imageView6 != null) {
                                                        i = R.id.lytContent;
                                                        // A view with this id of a type other than
                                                        // FrameLayout would fail at this cast with
                                                        // ClassCastException instead of the missing-view
                                                        // message.
                                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                        if (frameLayout != null) {
                                                            i = R.id.lytUser;
                                                            // This local is the lytUser child; the root is cast
                                                            // separately from view when the binding is built.
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                            if (constraintLayout != null) {
                                                                // tvBy is required and reaches the constructor as
                                                                // its first TextView, ahead of tvCommentsCount.
                                                                i = R.id.tvBy;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView != null) {
                                                                    i = R.id.tvCommentsCount;
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView2 != null) {
                                                                        i = R.id.tvContentTitle;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView3 != null) {
                                                                            i = R.id.tvHeartCount;
                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (textView4 != null) {
                                                                                i = R.id.tvRemixCount;
                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (textView5 != null) {
                                                                                    i = R.id.tvReport;
                                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (textView6 != null) {
                                                                                        i = R.id.tvUsername;
                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (textView7 != null) {
                                                                                            i = R.id.vwParentBar;
                                                                                            // vwParentBar is the included layout's root, found
                                                                                            // here as a plain View; it is cast to
                                                                                            // ConstraintLayout only when the nested binding is
                                                                                            // built, after all of its children were found.
                                                                                            View findChildViewById = ViewBindings.findChildViewById(view, i);
                                                                                            if (findChildViewById != null) {
                                                                                                // Views of the included parent bar layout
                                                                                                int i2 = R.id.groupChallenge;
                                                                                                // i2 is separate from i so that i keeps
                                                                                                // vwParentBar's id while these searches run only
                                                                                                // under findChildViewById, the included view; a view
                                                                                                // with the same id elsewhere in the item does not
                                                                                                // satisfy them.
                                                                                                Group group3 = (Group) ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                if (group3 != null) {
                                                                                                    i2 = R.id.groupHashTag;
                                                                                                    Group group4 = (Group) ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                    if (group4 != null) {
                                                                                                        i2 = R.id.groupProject;
                                                                                                        Group group5 = (Group) ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                        if (group5 != null) {
                                                                                                            i2 = R.id.imgChallengeIcon;
                                                                                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                            if (imageView7 != null) {
                                                                                                                i2 = R.id.imgDashedLineChallenge;
                                                                                                                // The dashed-line views are fetched as plain Views,
                                                                                                                // so any view type with these ids passes.
                                                                                                                View view2 = ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                                if (view2 != null) {
                                                                                                                    i2 = R.id.imgDashedLineHashTag;
                                                                                                                    View view3 = ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                                    if (view3 != null) {
                                                                                                                        i2 = R.id.imgDashedLineProject;
                                                                                                                        View view4 = ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                                        if (view4 != null) {
                                                                                                                            i2 = R.id.imgHashTag;
                                                                                                                            ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                                            if (imageView8 != null) {
                                                                                                                                i2 = R.id.imgParentBarCaret;
                                                                                                                                ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                                                if (imageView9 != null) {
                                                                                                                                    i2 = R.id.imgProjectIcon;
                                                                                                                                    ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                                                    if (imageView10 != null) {
                                                                                                                                        i2 = R.id.tvChallengeName;
                                                                                                                                        // The name and type text views follow the icons; a
                                                                                                                                        // miss anywhere in this chain leaves i2 on that id.
                                                                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                                                        if (textView8 != null) {
                                                                                                                                            i2 = R.id.tvChallengeType;
                                                                                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                                                            if (textView9 != null) {
                                                                                                                                                i2 = R.id.tvHashTagName;
                                                                                                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                                                                if (textView10 != null) {
                                                                                                                                                    i2 = R.id.tvProjectName;
                                                                                                                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                                                                    if (textView11 != null) {
                                                                                                                                                        i2 = R.id.tvProjectType;
                                                                                                                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                                                                        if (textView12 != null) {
                                                                                                                                                            i2 = R.id.vwChallenge;
                                                                                                                                                            // vwChallenge, vwHashTag and vwProject are plain
                                                                                                                                                            // Views as well and are the last children checked
                                                                                                                                                            // before the nested binding is built.
                                                                                                                                                            View view5 = ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                                                                            if (view5 != null) {
                                                                                                                                                                i2 = R.id.vwHashTag;
                                                                                                                                                                View view6 = ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                                                                                if (view6 != null) {
                                                                                                                                                                    i2 = R.id.vwProject;
                                                                                                                                                                    View view7 = ViewBindings.findChildViewById(findChildViewById, i2);
                                                                                                                                                                    if (view7 != null) {
                                                                                                                                                                        // Built by position. The three groups come first,
                                                                                                                                                                        // then the challenge icon, the three dashed lines,
                                                                                                                                                                        // the three remaining icons, the five text views and
                                                                                                                                                                        // the three plain views.
                                                                                                                                                                        ViewGetStartedCoverBinding bind = new ViewGetStartedCoverBinding((ConstraintLayout) findChildViewById, group3, group4, group5, imageView7, view2, view3, view4, imageView8, imageView9, imageView10, textView8, textView9, textView10, textView11, textView12, view5, view6, view7);
                                                                                                                                                                        // view is cast to ConstraintLayout here, at the end,
                                                                                                                                                                        // so a root of another type throws
                                                                                                                                                                        // ClassCastException only after every lookup
                                                                                                                                                                        // succeeded.
                                                                                                                                                                        return new ListItemRecordQuickViewerBinding((ConstraintLayout) view, lottieAnimationView, group, group2, guideline, guideline2, guideline3, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, frameLayout, constraintLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, bind);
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
                                                                                                }
                                                                                                // Reached only when vwParentBar was found but one of
                                                                                                // its children was not. The message names i2, and
                                                                                                // because this throw leaves the method, the outer
                                                                                                // throw never runs for that case.
                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(findChildViewById.getResources().getResourceName(i2)));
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
                        }
                    }
                }
            }
        }
        // Reached when any outer lookup fails. For example, if imgShare is missing, i is
        // R.id.imgShare and no later view, including the parent bar, is searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
