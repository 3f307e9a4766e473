// Stand-in for the recyclerview-margin library (not served here): gives every grid item half the
// spacing on each side, so neighbouring items stand spacing pixels apart.
package com.thekhaeng.recyclerviewmargin;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LayoutMarginDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpacing;

    public LayoutMarginDecoration(int spanCount, int spacingPx) {
        this.halfSpacing = spacingPx / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }

    public void setPadding(RecyclerView recyclerView, int left, int top, int right, int bottom) {
        recyclerView.setPadding(left, top, right, bottom);
    }
}
