/*
 * Binds a record card info layout as one of five variants that share the same fields and are told
 * apart by the classId each constructor sets. bind looks up seven ids under a ConstraintLayout
 * root and builds variant 0. The other constructors take a CardView or ConstraintLayout root and
 * put differently typed views into guidelineAvatar and tvUsername, which are declared Object. The
 * root accessors cast rootView to the class matching classId, and getRoot is the accessor that
 * works for every variant.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ViewRecordCardInfoBinding implements ViewBinding {
    // Tells which of the shared layouts this binding was created for
    public final int classId;
    /**
     * Object because variants 0 and 3 store a ConstraintLayout and variants 1, 2 and 4 a CardView;
     * read it through getRoot or the accessor that matches classId.
     */
    @NonNull
    public final Object rootView;
    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ImageView imgHeart;

    /**
     * Holds a View in variants 0 and 2, a Guideline in 1, a CardView in 3 and an ImageView in 4;
     * cast only after checking classId.
     */
    @NonNull
    public final Object guidelineAvatar;

    /**
     * A TextView in variants 0 and 1, a ChipGroup in 2, a Guideline in 3 and a CardView in 4, so
     * setting text works only for 0 and 1.
     */
    @NonNull
    public final Object tvUsername;

    @NonNull
    public final TextView tvHeartsCount;

    @NonNull
    public final TextView tvTitle;

    /**
     * Builds variant 0 from an inflated view. The seven ids are searched in order; each lookup
     * sets id first, so a null result falls through to the throw naming that id. Example: if
     * guidelineAvatar is found but guidelineHeart is not, the message names guidelineHeart.
     */
    @NonNull
    public static ViewRecordCardInfoBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.guidelineAvatar;
            // The guideline lookups have no cast, so any View class with these ids satisfies them.
            View guidelineAvatar = ViewBindings.findChildViewById(view, R.id.guidelineAvatar);
            if (guidelineAvatar != null) {
                id = R.id.guidelineHeart;
                View guidelineHeart = ViewBindings.findChildViewById(view, R.id.guidelineHeart);
                if (guidelineHeart != null) {
                    id = R.id.imgAvatar;
                    ImageView imgAvatar = (ImageView) ViewBindings.findChildViewById(view, R.id.imgAvatar);
                    if (imgAvatar != null) {
                        id = R.id.imgHeart;
                        ImageView imgHeart = (ImageView) ViewBindings.findChildViewById(view, R.id.imgHeart);
                        if (imgHeart != null) {
                            id = R.id.tvHeartsCount;
                            TextView tvHeartsCount = (TextView) ViewBindings.findChildViewById(view, R.id.tvHeartsCount);
                            if (tvHeartsCount != null) {
                                id = R.id.tvTitle;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                if (tvTitle != null) {
                                    id = R.id.tvUsername;
                                    TextView tvUsername = (TextView) ViewBindings.findChildViewById(view, R.id.tvUsername);
                                    if (tvUsername != null) {
                                        // The arguments, a ConstraintLayout root and two plain
                                        // Views, match the first constructor and give classId 0.
                                        // The root cast throws ClassCastException for a root of
                                        // another class.
                                        return new ViewRecordCardInfoBinding((ConstraintLayout) view, guidelineAvatar, guidelineHeart, imgAvatar, imgHeart, tvHeartsCount, tvTitle, tvUsername);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Casts rootView whatever the classId. The cast succeeds only for variants 0 and 3, whose
     * constructors take a ConstraintLayout root, and throws ClassCastException for 1, 2 and 4.
     */
    @NonNull
    public ConstraintLayout getRootConstraintLayout() {
        switch (this.classId) {
            case 0:
                return (ConstraintLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    /**
     * Picks the accessor by classId: 0 and 3 go through getRootConstraintLayout, while 1, 2 and
     * any other value, including 4, go through getRootCardView. This matches the root class each
     * constructor stores.
     */
    @NonNull
    public View getRoot() {
        switch (this.classId) {
            case 0:
                return getRootConstraintLayout();
            case 1:
                return getRootCardView();
            case 2:
                return getRootCardView();
            case 3:
                return getRootConstraintLayout();
            default:
                return getRootCardView();
        }
    }

    /**
     * Casts rootView to CardView whatever the classId; valid for variants 1, 2 and 4, and throws
     * ClassCastException for 0 and 3.
     */
    @NonNull
    public CardView getRootCardView() {
        switch (this.classId) {
            case 1:
                return (CardView) this.rootView;
            case 2:
                return (CardView) this.rootView;
            default:
                return (CardView) this.rootView;
        }
    }


    /**
     * Variant 0, built by bind: a ConstraintLayout root with plain View guidelines.
     */
    public ViewRecordCardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View guidelineAvatar, @NonNull View guidelineHeart, @NonNull ImageView imgAvatar, @NonNull ImageView imgHeart, @NonNull TextView tvHeartsCount, @NonNull TextView tvTitle, @NonNull TextView tvUsername) {
        this.classId = 0;
        this.rootView = rootView;
        this.guidelineAvatar = guidelineAvatar;
        this.imgAvatar = imgAvatar;
        this.imgHeart = imgHeart;
        this.tvHeartsCount = tvHeartsCount;
        this.tvTitle = tvTitle;
        this.tvUsername = tvUsername;
    }

    /**
     * Variant 1: a CardView root with a Guideline in guidelineAvatar and a TextView in tvUsername.
     */
    public ViewRecordCardInfoBinding(@NonNull CardView rootView, @NonNull Guideline guidelineAvatar, @NonNull Guideline guidelineHeart, @NonNull ImageView imgAvatar, @NonNull ImageView imgHeart, @NonNull TextView tvHeartsCount, @NonNull TextView tvTitle, @NonNull TextView tvUsername) {
        this.classId = 1;
        this.rootView = rootView;
        this.guidelineAvatar = guidelineAvatar;
        this.imgAvatar = imgAvatar;
        this.imgHeart = imgHeart;
        this.tvHeartsCount = tvHeartsCount;
        this.tvTitle = tvTitle;
        this.tvUsername = tvUsername;
    }

    /**
     * Variant 2: a CardView root; tvUsername receives a ChipGroup and comes second in the
     * parameter list.
     */
    public ViewRecordCardInfoBinding(@NonNull CardView rootView, @NonNull ChipGroup tvUsername, @NonNull View guidelineAvatar, @NonNull View guidelineHeart, @NonNull ImageView imgAvatar, @NonNull ImageView imgHeart, @NonNull TextView tvHeartsCount, @NonNull TextView tvTitle) {
        this.classId = 2;
        this.rootView = rootView;
        this.tvUsername = tvUsername;
        this.guidelineAvatar = guidelineAvatar;
        this.imgAvatar = imgAvatar;
        this.imgHeart = imgHeart;
        this.tvHeartsCount = tvHeartsCount;
        this.tvTitle = tvTitle;
    }

    /**
     * Variant 3: a ConstraintLayout root with a CardView in guidelineAvatar and a Guideline in
     * tvUsername. Its CardView second parameter sets it apart from variant 0 at compile time.
     */
    public ViewRecordCardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView guidelineAvatar, @NonNull Guideline guidelineHeart, @NonNull Guideline tvUsername, @NonNull ImageView imgAvatar, @NonNull ImageView imgHeart, @NonNull TextView tvHeartsCount, @NonNull TextView tvTitle) {
        this.classId = 3;
        this.rootView = rootView;
        this.guidelineAvatar = guidelineAvatar;
        this.tvUsername = tvUsername;
        this.imgAvatar = imgAvatar;
        this.imgHeart = imgHeart;
        this.tvHeartsCount = tvHeartsCount;
        this.tvTitle = tvTitle;
    }

    /**
     * Variant 4, which getRoot reaches through its default branch: a CardView root with an
     * ImageView in guidelineAvatar and a CardView in tvUsername.
     */
    public ViewRecordCardInfoBinding(@NonNull CardView rootView, @NonNull ImageView imgAvatar, @NonNull ImageView imgHeart, @NonNull ImageView guidelineAvatar, @NonNull CardView view, @NonNull CardView tvUsername, @NonNull TextView tvHeartsCount, @NonNull TextView tvTitle) {
        this.classId = 4;
        this.rootView = rootView;
        this.imgAvatar = imgAvatar;
        this.imgHeart = imgHeart;
        this.guidelineAvatar = guidelineAvatar;
        this.tvUsername = tvUsername;
        this.tvHeartsCount = tvHeartsCount;
        this.tvTitle = tvTitle;
    }
}
