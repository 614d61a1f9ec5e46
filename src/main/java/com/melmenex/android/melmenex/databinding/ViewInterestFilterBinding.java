/*
 * Serves as one holder for many unrelated layouts: four Object fields keep whatever the chosen
 * constructor receives, and classId, from 0 to 11, records which constructor ran. Java picks the
 * constructor from the static types of the arguments, so the casts in the factories decide
 * classId: bind yields 0, bindCallToAction 10 and bindEmptyState 9. The other constructors take
 * views or nested bindings built elsewhere. getRoot then uses classId to choose how to cast the
 * stored root back to a View. A field's name says little about its content, so check classId
 * before casting any field.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ViewInterestFilterBinding implements ViewBinding {
    // Selects which of the layouts sharing this class the instance binds.
    public final int classId;

    /**
     * Declared Object so the field can hold a ChipGroup, an ImageView, a CardView, the inflated
     * root or a nested binding, depending on the constructor.
     */
    @NonNull
    public final Object chgrpInterests;

    @NonNull
    public final Object chipRemoveFilter;

    /**
     * Usually the layout's top view, but under classId 9 it holds the inner empty-state
     * ConstraintLayout instead.
     */
    @NonNull
    public final Object rootView;

    /**
     * May hold a nested binding object, either a ViewRecordCardInfoBinding or a
     * ViewRecordShowContentVideoBinding, rather than a View.
     */
    @NonNull
    public final Object horizontalScrollView;

    /**
     * Chosen when the second argument's static type is TextView; it keeps a
     * ViewRecordCardInfoBinding in horizontalScrollView and tags classId 8, which getRoot resolves
     * through getCardRoot.
     */
    public ViewInterestFilterBinding(CardView rootView, TextView chgrpInterests, View chipRemoveFilter,
            ViewRecordCardInfoBinding horizontalScrollView) {
        classId = 8;
        this.rootView = rootView;
        this.chgrpInterests = chgrpInterests;
        this.chipRemoveFilter = chipRemoveFilter;
        this.horizontalScrollView = horizontalScrollView;
    }

    public static ViewInterestFilterBinding bind(View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup only so the message after the block can name the
            // missing child; the lookup itself passes the constant directly.
            id = R.id.chgrpInterests;
            ChipGroup chgrpInterests = (ChipGroup) ViewBindings.findChildViewById(rootView, R.id.chgrpInterests);
            if (chgrpInterests == null) {
                break missingId;
            }

            id = R.id.chipRemoveFilter;
            Chip chipRemoveFilter = (Chip) ViewBindings.findChildViewById(rootView, R.id.chipRemoveFilter);
            if (chipRemoveFilter == null) {
                break missingId;
            }

            id = R.id.horizontalScrollView;
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView,
                    R.id.horizontalScrollView);
            if (horizontalScrollView == null) {
                break missingId;
            }

            // The static types ConstraintLayout, ChipGroup, Chip and HorizontalScrollView match
            // only the classId 0 constructor; the cast throws ClassCastException if the root is
            // not a ConstraintLayout.
            return new ViewInterestFilterBinding((ConstraintLayout) rootView, chgrpInterests, chipRemoveFilter,
                    horizontalScrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewInterestFilterBinding bindCallToAction(View rootView) {
        int id;
        missingId: {
            id = R.id.chipCallToAction;
            Chip chipCallToAction = (Chip) ViewBindings.findChildViewById(rootView, R.id.chipCallToAction);
            if (chipCallToAction == null) {
                break missingId;
            }

            id = R.id.imgComments;
            ImageView imgComments = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgComments);
            if (imgComments == null) {
                break missingId;
            }

            id = R.id.imgHeart;
            ImageView imgHeart = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgHeart);
            if (imgHeart == null) {
                break missingId;
            }

            // These argument types select the classId 10 constructor, which stores
            // chipCallToAction in chipRemoveFilter, imgComments in chgrpInterests and imgHeart in
            // horizontalScrollView.
            return new ViewInterestFilterBinding((ConstraintLayout) rootView, chipCallToAction, imgComments,
                    imgHeart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewInterestFilterBinding bindEmptyState(View rootView) {
        int id;
        missingId: {
            id = R.id.imgEmptyIcon;
            ImageView imgEmptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgEmptyIcon);
            if (imgEmptyIcon == null) {
                break missingId;
            }

            id = R.id.lytEmptyState;
            ConstraintLayout lytEmptyState = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                    R.id.lytEmptyState);
            if (lytEmptyState == null) {
                break missingId;
            }

            id = R.id.tvEmptyMessage;
            TextView tvEmptyMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvEmptyMessage);
            if (tvEmptyMessage == null) {
                break missingId;
            }

            // rootView keeps the static type View, which only the classId 9 constructor accepts as
            // a first argument; it puts the inflated root into chgrpInterests and lytEmptyState
            // into rootView, so no root cast is needed here.
            return new ViewInterestFilterBinding(rootView, imgEmptyIcon, lytEmptyState, tvEmptyMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Cases 1, 7 and 8 read the root as a CardView. Case 9 reads chgrpInterests. classId 11
        // has no case, so it falls to default and is cast to NestedScrollView. Every other listed
        // value casts to ConstraintLayout, and any new classId without a case gets the
        // NestedScrollView cast.
        switch (classId) {
            case 0:
                return getConstraintRoot();
            case 1:
                return getCardRoot();
            case 2:
                return getConstraintRoot();
            case 3:
                return getConstraintRoot();
            case 4:
                return getConstraintRoot();
            case 5:
                return getConstraintRoot();
            case 6:
                return getConstraintRoot();
            case 7:
                return getCardRoot();
            case 8:
                return getCardRoot();
            case 9:
                // The empty-state binding keeps its root view in chgrpInterests.
                return (View) chgrpInterests;
            case 10:
                return getConstraintRoot();
            default:
                return (NestedScrollView) rootView;
        }
    }

    /**
     * The CardView second argument separates this from the classId 8 constructor, which needs a
     * TextView there; both keep a ViewRecordCardInfoBinding in horizontalScrollView.
     */
    public ViewInterestFilterBinding(CardView rootView, CardView chgrpInterests, ImageView chipRemoveFilter,
            ViewRecordCardInfoBinding horizontalScrollView) {
        classId = 7;
        this.rootView = rootView;
        this.chgrpInterests = chgrpInterests;
        this.chipRemoveFilter = chipRemoveFilter;
        this.horizontalScrollView = horizontalScrollView;
    }

    /**
     * The parameter order is shifted against the field names: the first argument lands in
     * chgrpInterests and the third in rootView.
     */
    public ViewInterestFilterBinding(View chgrpInterests, ImageView chipRemoveFilter, ConstraintLayout rootView,
            TextView horizontalScrollView) {
        classId = 9;
        this.chgrpInterests = chgrpInterests;
        this.chipRemoveFilter = chipRemoveFilter;
        this.rootView = rootView;
        this.horizontalScrollView = horizontalScrollView;
    }

    /**
     * Every branch casts rootView to CardView, so calling this on a binding whose root is another
     * type throws ClassCastException.
     */
    public CardView getCardRoot() {
        switch (classId) {
            case 1:
                return (CardView) rootView;
            case 7:
                return (CardView) rootView;
            default:
                return (CardView) rootView;
        }
    }

    /**
     * A CardView root with two ImageViews and a TextView gives classId 1, which getRoot sends to
     * getCardRoot.
     */
    public ViewInterestFilterBinding(CardView rootView, ImageView chgrpInterests, ImageView chipRemoveFilter,
            TextView horizontalScrollView) {
        classId = 1;
        this.rootView = rootView;
        this.chgrpInterests = chgrpInterests;
        this.chipRemoveFilter = chipRemoveFilter;
        this.horizontalScrollView = horizontalScrollView;
    }

    /**
     * Every branch casts the same way. Under classId 9, rootView holds lytEmptyState, so the cast
     * succeeds but returns that inner layout rather than the inflated root.
     */
    public ConstraintLayout getConstraintRoot() {
        switch (classId) {
            case 0:
                return (ConstraintLayout) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            case 3:
                return (ConstraintLayout) rootView;
            case 4:
                return (ConstraintLayout) rootView;
            case 5:
                return (ConstraintLayout) rootView;
            case 6:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    /**
     * Differs from the classId 0 constructor by taking a Chip second and ImageViews third and
     * fourth; bindCallToAction reaches it.
     */
    public ViewInterestFilterBinding(ConstraintLayout rootView, Chip chipRemoveFilter, ImageView chgrpInterests,
            ImageView horizontalScrollView) {
        classId = 10;
        this.rootView = rootView;
        this.chipRemoveFilter = chipRemoveFilter;
        this.chgrpInterests = chgrpInterests;
        this.horizontalScrollView = horizontalScrollView;
    }

    /**
     * This and the next three constructors differ only in the nested binding type of the third
     * argument, which fixes classId at 2, 4, 5 or 3. Each keeps a
     * ViewRecordShowContentVideoBinding in horizontalScrollView, and a null third argument would
     * be ambiguous among them without a cast.
     */
    public ViewInterestFilterBinding(ConstraintLayout rootView, Chip chipRemoveFilter,
            DialogNewMessageBinding chgrpInterests, ViewRecordShowContentVideoBinding horizontalScrollView) {
        classId = 2;
        this.rootView = rootView;
        this.chipRemoveFilter = chipRemoveFilter;
        this.chgrpInterests = chgrpInterests;
        this.horizontalScrollView = horizontalScrollView;
    }

    public ViewInterestFilterBinding(ConstraintLayout rootView, Chip chipRemoveFilter,
            ListItemTeamMemberBinding chgrpInterests, ViewRecordShowContentVideoBinding horizontalScrollView) {
        classId = 4;
        this.rootView = rootView;
        this.chipRemoveFilter = chipRemoveFilter;
        this.chgrpInterests = chgrpInterests;
        this.horizontalScrollView = horizontalScrollView;
    }

    public ViewInterestFilterBinding(ConstraintLayout rootView, Chip chipRemoveFilter,
            ViewTagShowBodyBinding chgrpInterests, ViewRecordShowContentVideoBinding horizontalScrollView) {
        classId = 5;
        this.rootView = rootView;
        this.chipRemoveFilter = chipRemoveFilter;
        this.chgrpInterests = chgrpInterests;
        this.horizontalScrollView = horizontalScrollView;
    }

    public ViewInterestFilterBinding(ConstraintLayout rootView, Chip chipRemoveFilter,
            ViewTrendingTagsBinding chgrpInterests, ViewRecordShowContentVideoBinding horizontalScrollView) {
        classId = 3;
        this.rootView = rootView;
        this.chipRemoveFilter = chipRemoveFilter;
        this.chgrpInterests = chgrpInterests;
        this.horizontalScrollView = horizontalScrollView;
    }

    /**
     * classId 11 has no case in getRoot; the default branch casts rootView to NestedScrollView,
     * which matches what this constructor stores.
     */
    public ViewInterestFilterBinding(NestedScrollView rootView, NestedScrollView chgrpInterests,
            TextView chipRemoveFilter, TextView horizontalScrollView) {
        classId = 11;
        this.rootView = rootView;
        this.chgrpInterests = chgrpInterests;
        this.chipRemoveFilter = chipRemoveFilter;
        this.horizontalScrollView = horizontalScrollView;
    }

    /**
     * A ConstraintLayout root with a CardView and a FrameLayout gives classId 6, which getRoot
     * resolves through getConstraintRoot.
     */
    public ViewInterestFilterBinding(ConstraintLayout rootView, CardView chgrpInterests, ImageView chipRemoveFilter,
            FrameLayout horizontalScrollView) {
        classId = 6;
        this.rootView = rootView;
        this.chgrpInterests = chgrpInterests;
        this.chipRemoveFilter = chipRemoveFilter;
        this.horizontalScrollView = horizontalScrollView;
    }

    /**
     * Target of bind: here the ChipGroup, Chip and HorizontalScrollView land in the fields named
     * after them.
     */
    public ViewInterestFilterBinding(ConstraintLayout rootView, ChipGroup chgrpInterests, Chip chipRemoveFilter,
            HorizontalScrollView horizontalScrollView) {
        classId = 0;
        this.rootView = rootView;
        this.chgrpInterests = chgrpInterests;
        this.chipRemoveFilter = chipRemoveFilter;
        this.horizontalScrollView = horizontalScrollView;
    }
}
