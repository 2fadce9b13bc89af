package com.elledor.baseui.listener.recyclerview;

import android.view.View;

/**
 * RecyclerView的Item点击监听器
 */

public interface RVItemClickListener {
    /**
     * item点击事件
     * @param position 点击的条目位置
     */
    void onItemClick(int position, View view);

    /**
     * itemView 内部点击事件
     * @param position 点击的条目位置
     * @param view 点击view 可通过id判断！
     */
    void onItemViewClick(int position,View view);
}
