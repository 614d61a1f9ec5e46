package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Two layouts share this binding, told apart only by $r8$classId, which comes from the
 * constructor's int. Both fill the same five view fields.
 */
public final class ListItemSearchTagBinding implements ViewBinding {
    public final int $r8$classId;
    public final ImageView imgProductionStar;
    public final ConstraintLayout rootView;
    public final TextView tvContributionCount;
    public final TextView tvOpenProjectCount;
    public final TextView tvTitle;

    /**
     * Both branches store identical references, so the int changes nothing but $r8$classId, which
     * getRoot and getRoot_2 read.
     */
    public ListItemSearchTagBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, int i) {
        this.$r8$classId = i;
        if (i != 1) {
            this.rootView = constraintLayout;
            this.imgProductionStar = imageView;
            this.tvContributionCount = textView;
            this.tvOpenProjectCount = textView2;
            this.tvTitle = textView3;
        } else {
            this.rootView = constraintLayout;
            this.imgProductionStar = imageView;
            this.tvContributionCount = textView;
            this.tvOpenProjectCount = textView2;
            this.tvTitle = textView3;
        }
    }

    /**
     * Every id value returns the same ConstraintLayout root through getRoot_2.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.$r8$classId) {
            case 0:
                return getRoot_2();
            default:
                return getRoot_2();
        }
    }

    public final ConstraintLayout getRoot_2() {
        switch (this.$r8$classId) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
