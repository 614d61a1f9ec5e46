// Stand-in for the unserved Skeleton placeholder library, for running here: the placeholder of a list: while it
// shows, the list holds count rows of the placeholder layout instead of its adapter, and does not
// take touches; hide() puts the adapter back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> adapter;
    private final Placeholders placeholders;
    private boolean shown;

    RecyclerViewSkeletonScreen(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, int layoutRes, int count) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.placeholders = new Placeholders(layoutRes, count);
    }

    void show() {
        recyclerView.setAdapter(placeholders);
        recyclerView.setLayoutFrozen(true);
        shown = true;
    }

    @Override
    public void hide() {
        recyclerView.setLayoutFrozen(false);
        recyclerView.setAdapter(adapter);
        shown = false;
    }

    @Override
    public boolean isSkeleton() {
        return shown;
    }

    private static final class Placeholders extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutRes;
        private final int count;

        Placeholders(int layoutRes, int count) {
            this.layoutRes = layoutRes;
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> adapter;
        private int layoutRes;
        private int count = 10;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            this.adapter = recyclerView.getAdapter();
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * This is ignored and no shimmer is drawn, unlike the library, which animates one by
         * default.
         */
        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(recyclerView, adapter, layoutRes, count);
            screen.show();
            return screen;
        }
    }
}
