/*
 * Draws a solid line of fixed height under each row of a vertical RecyclerView except the last.
 * getItemOffsets reserves that height below each qualifying row, and onDraw paints a rectangle
 * into exactly that reserved gap, so both must keep the same skip rule: no line for a view without
 * an adapter position or for the final position.
 */
package com.elledor.baseui.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elledor.baselib.utils.DensityUtil;

/**
 * A line between the rows of a vertical list; none after the last row.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_COLOR = 0xffe5e5e5;

    private final Paint mPaint = new Paint();
    private final int mHeight;

    private HorizontalDividerItemDecoration(int color, int heightPx) {
        mPaint.setColor(color);
        mHeight = heightPx;
    }

    /**
     * A light grey line half a dp high.
     */
    public static HorizontalDividerItemDecoration getDefaultItemDecoration(Context context) {
        return new HorizontalDividerItemDecoration(DEFAULT_COLOR, DensityUtil.dip2px(context, 0.5f));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts at the child's laid-out bottom plus its margin and follows translationY, so
            // the line moves with animated rows.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
