package com.elledor.baseui.listener.recyclerview;

import android.view.View;

/**
 * RecyclerView的Item长按监听器
 */

public interface RVItemLongClickListener {

    /**
     * item LongClick
     *
     * @param position 点击的条目位置
     */
    void onItemLongClick(int position, View view);


}
