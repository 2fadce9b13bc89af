package com.elledor.baseui.listener.recyclerview;

import android.view.View;

/**
 * RecyclerView的Item点击监听器
 */

public interface RVSimpleItemClickListener {
    /**
     * item点击事件
     *
     * @param position 点击的条目位置
     */
    void onItemClick(int position, View view);
}
