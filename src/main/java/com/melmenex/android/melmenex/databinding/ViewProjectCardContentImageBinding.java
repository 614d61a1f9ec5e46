package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a ConstraintLayout holding a single thumbnail ImageView. getRoot returns that root
 * unchanged.
 */
public final class ViewProjectCardContentImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgImageThumbnail;

    @NonNull
    public View getRoot() {
        return this.rootView;
    }


    public ViewProjectCardContentImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgImageThumbnail) {
        this.rootView = rootView;
        this.imgImageThumbnail = imgImageThumbnail;
    }
}
