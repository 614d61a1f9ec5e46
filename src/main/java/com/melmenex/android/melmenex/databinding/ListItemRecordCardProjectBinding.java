package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

/**
 * Single-layout binding whose fields are fixed at construction. getRoot always returns the
 * CardView passed first.
 */
public final class ListItemRecordCardProjectBinding implements ViewBinding {
    public final ImageView btnBookmark;
    public final CardView cardContributions;
    public final MaterialCardView cardProjectType;
    public final ChipGroup chgrpInterests;
    public final Group groupHashtag;
    public final ImageView imgCover;
    public final ImageView imgUser;
    public final CardView lytParent;
    public final CardView rootView;
    public final TextView tvContributionCount;
    public final TextView tvContributionCountHashtag;
    public final TextView tvHashtag;
    public final TextView tvProjectType;
    public final TextView tvTitle;

    /**
     * Arguments are positional and several share a type, so order matters. imgCover takes
     * imageView3, imgUser takes imageView4, lytParent takes cardView6, tvProjectType takes
     * textView6 and tvTitle takes textView7. The barrier, cardView3 to cardView5, both guidelines,
     * imageView2, the space, textView4 and textView5 are not kept.
     */
    public ListItemRecordCardProjectBinding(CardView cardView, Barrier barrier, ImageView imageView, CardView cardView2, CardView cardView3, CardView cardView4, MaterialCardView materialCardView, ChipGroup chipGroup, Group group, Guideline guideline, Guideline guideline2, ImageView imageView2, ImageView imageView3, CardView cardView5, ImageView imageView4, CardView cardView6, Space space, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.rootView = cardView;
        this.btnBookmark = imageView;
        this.cardContributions = cardView2;
        this.cardProjectType = materialCardView;
        this.chgrpInterests = chipGroup;
        this.groupHashtag = group;
        this.imgCover = imageView3;
        this.imgUser = imageView4;
        this.lytParent = cardView6;
        this.tvContributionCount = textView;
        this.tvContributionCountHashtag = textView2;
        this.tvHashtag = textView3;
        this.tvProjectType = textView6;
        this.tvTitle = textView7;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
