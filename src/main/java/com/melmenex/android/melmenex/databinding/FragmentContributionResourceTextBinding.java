/*
 * Gives typed access to a FrameLayout-rooted editor screen: next and start-typing buttons, title
 * and body EditTexts, an editor Group, a SlidingUpPanelLayout and a nested resources sheet. bind
 * checks ten child ids in a fixed order and throws on the first one not found; otherwise it binds
 * the sheet and builds the holder. There is no inflate method, so the caller supplies an already
 * inflated root.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class FragmentContributionResourceTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final Button btnStartTyping;

    @NonNull
    public final EditText editContributionBody;

    @NonNull
    public final EditText editContributionTitle;

    /**
     * A ConstraintLayout Group; changing its visibility changes the visibility of every view it
     * references.
     */
    @NonNull
    public final Group grpEditor;

    @NonNull
    public final SlidingUpPanelLayout lytSlidingPanel;

    @NonNull
    public final BottomsheetRemixesBinding vwResources;

    /**
     * Parameters follow the lookup order in bind; the constructor does no checks of its own, so a
     * direct caller must pass real, matching views.
     */
    public FragmentContributionResourceTextBinding(@NonNull FrameLayout rootView, @NonNull Button btnNext,
            @NonNull Button btnStartTyping, @NonNull EditText editContributionBody,
            @NonNull EditText editContributionTitle, @NonNull Group grpEditor, @NonNull ImageView imgDragPill,
            @NonNull ConstraintLayout lytEditor, @NonNull SlidingUpPanelLayout lytSlidingPanel,
            @NonNull View vwDragArea, @NonNull BottomsheetRemixesBinding vwResources) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnStartTyping = btnStartTyping;
        this.editContributionBody = editContributionBody;
        this.editContributionTitle = editContributionTitle;
        this.grpEditor = grpEditor;
        this.lytSlidingPanel = lytSlidingPanel;
        this.vwResources = vwResources;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContributionResourceTextBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps to the throw after this block with id still holding the failing id.
        // Example: if grpEditor is missing, the four lookups before it have passed and the message
        // names grpEditor, never a view checked later.
        missingId: {
            id = R.id.btnNext;
            Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnStartTyping;
            Button btnStartTyping = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnStartTyping == null) {
                break missingId;
            }

            id = R.id.editContributionBody;
            EditText editContributionBody = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editContributionBody == null) {
                break missingId;
            }

            id = R.id.editContributionTitle;
            EditText editContributionTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editContributionTitle == null) {
                break missingId;
            }

            id = R.id.grpEditor;
            Group grpEditor = (Group) ViewBindings.findChildViewById(rootView, id);
            if (grpEditor == null) {
                break missingId;
            }

            id = R.id.imgDragPill;
            ImageView imgDragPill = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgDragPill == null) {
                break missingId;
            }

            id = R.id.lytEditor;
            ConstraintLayout lytEditor = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (lytEditor == null) {
                break missingId;
            }

            id = R.id.lytSlidingPanel;
            // A view that has this id but is not a SlidingUpPanelLayout fails with
            // ClassCastException rather than the missing-view exception.
            SlidingUpPanelLayout lytSlidingPanel = (SlidingUpPanelLayout) ViewBindings.findChildViewById(rootView, id);
            if (lytSlidingPanel == null) {
                break missingId;
            }

            id = R.id.vwDragArea;
            View vwDragArea = ViewBindings.findChildViewById(rootView, id);
            if (vwDragArea == null) {
                break missingId;
            }

            id = R.id.vwResources;
            View vwResources = ViewBindings.findChildViewById(rootView, id);
            if (vwResources == null) {
                break missingId;
            }
            // The sheet's root must be found before it is bound; what is stored is the binding
            // returned by bindResourcesSheet, not the raw view, and any exception it throws passes
            // straight through.
            BottomsheetRemixesBinding binding_vwResources = BottomsheetRemixesBinding.bindResourcesSheet(vwResources);

            // Casting the root to FrameLayout means this class only fits a layout whose top view
            // is a FrameLayout; other roots throw ClassCastException after all lookups succeed.
            return new FragmentContributionResourceTextBinding((FrameLayout) rootView, btnNext, btnStartTyping,
                    editContributionBody, editContributionTitle, grpEditor, imgDragPill, lytEditor, lytSlidingPanel,
                    vwDragArea, binding_vwResources);
        }
        // getResourceName gives the full package:type/entry form of the id, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
