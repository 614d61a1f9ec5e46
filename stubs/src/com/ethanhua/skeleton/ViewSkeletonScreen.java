// Stand-in for the unserved Skeleton placeholder library, for running here: the placeholder of one view: while it
// shows, the view is hidden (INVISIBLE, keeping its place); hide() makes it visible again.
package com.ethanhua.skeleton;

import android.view.View;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View view;
    private boolean shown;

    ViewSkeletonScreen(View view) {
        this.view = view;
    }

    void show() {
        view.setVisibility(View.INVISIBLE);
        shown = true;
    }

    @Override
    public void hide() {
        view.setVisibility(View.VISIBLE);
        shown = false;
    }

    @Override
    public boolean isSkeleton() {
        return shown;
    }

    public static class Builder {
        private final View view;

        Builder(View view) {
            this.view = view;
        }

        /** The placeholder layout; the hidden view leaves its place empty instead. */
        public Builder load(int layoutRes) {
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(view);
            screen.show();
            return screen;
        }
    }
}
