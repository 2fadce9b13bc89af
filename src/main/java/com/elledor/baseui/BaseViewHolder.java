/*
 * Base ViewHolder that sends a click anywhere on the item view to onItemClick with the item's
 * position, and leaves binding to subclasses.
 */
package com.elledor.baseui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * RecyclerView 的 ViewHolder
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it can be RecyclerView.NO_POSITION (-1)
                // if the item was removed.
                onItemClick(v, getAdapterPosition());
            }
        });
    }

    public abstract void onBindViewHolder(int position);

    /**
     * The payload overload is empty by default.
     */
    public void onBindViewHolder(int position, List<Object> payloads) {
    }

    /**
     * ItemView 点击事件，默认为 itemView 点击事件
     *
     * @param view     设置点击事件的View
     * @param position 点击位置
     */
    public void onItemClick(View view, int position) {
    }
}
