package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Typed references into the resource search layout, with a ConstraintLayout root. No bind method
 * is declared here, so instances come from the constructor.
 */
public final class FragmentContributionSearchResourcesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText editSearch;

    @NonNull
    public final RecyclerView rvResources;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDone;

    /**
     * Every argument must be non-null. Only editSearch, rvResources, toolbar and tvDone are
     * exposed as fields.
     */
    public FragmentContributionSearchResourcesBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText editSearch, @NonNull Guideline guideline0, @NonNull Guideline guideline1,
            @NonNull RecyclerView rvResources, @NonNull Toolbar toolbar, @NonNull TextView tvDone,
            @NonNull TextView tvDoneTitle, @NonNull TextView tvSearchTitle) {
        this.rootView = rootView;
        this.editSearch = editSearch;
        this.rvResources = rvResources;
        this.toolbar = toolbar;
        this.tvDone = tvDone;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
