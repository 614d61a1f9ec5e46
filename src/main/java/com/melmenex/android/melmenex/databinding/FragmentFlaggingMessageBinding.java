package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Typed references into the flagging message layout, with a ConstraintLayout root.
 */
public final class FragmentFlaggingMessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnFlag;

    @NonNull
    public final EditText editBody;

    @NonNull
    public final TextView tvTitle;

    /**
     * Every argument must be non-null. Only btnFlag, editBody and tvTitle are kept as fields.
     */
    public FragmentFlaggingMessageBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnFlag,
            @NonNull EditText editBody, @NonNull Guideline guideline0, @NonNull Guideline guideline1,
            @NonNull TextView tvBodyTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnFlag = btnFlag;
        this.editBody = editBody;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the ConstraintLayout given to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
