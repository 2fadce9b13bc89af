package com.elledor.baseui.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elledor.baselib.utils.DensityUtil;

/**
 * Equal gaps for a GridLayoutManager grid: the same spacing between cells and along the edges,
 * with every column the same width. Cells are assumed to take one span each.
 */
public class GridDividerDecorator extends RecyclerView.ItemDecoration {

    private final int mSpacing;

    /**
     * @param spacingDp the gap in dp
     */
    public GridDividerDecorator(Context context, int spacingDp) {
        mSpacing = DensityUtil.dip2px(context, spacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = position % spanCount;
        // Each cell gives up the same total width, so columns stay equal: with 2 columns and a
        // 30px gap, column 0 gets 30 | 15 and column 1 gets 15 | 30.
        outRect.left = mSpacing - column * mSpacing / spanCount;
        outRect.right = (column + 1) * mSpacing / spanCount;
        outRect.top = position < spanCount ? mSpacing : 0;
        outRect.bottom = mSpacing;
    }
}
