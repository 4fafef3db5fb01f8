// Stand-in for the SuperSLiM library's sectioned layout manager (com.tonicartos.superslim), which
// no registry serves. Rows are laid out as one vertical list; the section data that rows carry in
// their LayoutParams (section manager, first position of the section) is kept on them.
package com.tonicartos.superslim;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {

        private int sectionManager = LinearSLM.ID;
        private int firstPosition;

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        /** Copies the given params, their section data too when they are this kind. */
        public static LayoutParams from(ViewGroup.LayoutParams source) {
            LayoutParams params = source instanceof ViewGroup.MarginLayoutParams
                    ? new LayoutParams((ViewGroup.MarginLayoutParams) source)
                    : new LayoutParams(source);
            if (source instanceof LayoutParams) {
                params.sectionManager = ((LayoutParams) source).sectionManager;
                params.firstPosition = ((LayoutParams) source).firstPosition;
            }
            return params;
        }

        public void setSlm(int sectionManager) {
            this.sectionManager = sectionManager;
        }

        public void setFirstPosition(int firstPosition) {
            this.firstPosition = firstPosition;
        }
    }
}
