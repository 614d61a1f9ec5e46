/*
 * Gives typed access to a ConstraintLayout-rooted view tree that holds an image-selection
 * MaterialButton and a nested resources sheet. A caller that has already inflated the layout
 * passes its root to bind. bind finds each required child by id, binds the sheet through
 * BottomsheetRemixesBinding.bindResourcesSheet and returns the holder, and getRoot then returns
 * that same root.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class FragmentContributionResourceImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnSelectImage;

    @NonNull
    public final BottomsheetRemixesBinding vwResources;

    public FragmentContributionResourceImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnSelectImage, @NonNull BottomsheetRemixesBinding vwResources) {
        this.rootView = rootView;
        this.btnSelectImage = btnSelectImage;
        this.vwResources = vwResources;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContributionResourceImageBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so breaking out of this labeled block leaves it naming
        // the first view not found, while a full pass returns before the throw.
        missingId: {
            id = R.id.btnSelectImage;
            MaterialButton btnSelectImage = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSelectImage == null) {
                break missingId;
            }

            id = R.id.vwResources;
            View vwResources = ViewBindings.findChildViewById(rootView, id);
            if (vwResources == null) {
                break missingId;
            }
            BottomsheetRemixesBinding binding_vwResources = BottomsheetRemixesBinding.bindResourcesSheet(vwResources);

            return new FragmentContributionResourceImageBinding((ConstraintLayout) rootView, btnSelectImage,
                    binding_vwResources);
        }
        // Example: with btnSelectImage present but vwResources absent, id is R.id.vwResources and
        // the message ends with its full package:id/vwResources resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
