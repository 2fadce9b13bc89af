/*
 * Binds plan rows that show a title, address, award amount and thumbnail, and opens
 * CreedDetailActivity for the tapped plan. Rows are inflated from item_home, and getItem reads
 * from the list held by BaseListAdapter.
 */
package com.nortavel.market.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.classify.CreedDetailActivity;
import com.nortavel.market.glide.GlideApp;
import com.nortavel.market.http.bean.HttpCreed;
import com.elledor.baseui.BaseListAdapter;
import com.elledor.baseui.BaseViewHolder;
import com.elledor.baseui.activity.DLMActivity;

/**
 * 首页计划adapter，也用于分类查询
 */
public class HomeCreedAdapter extends BaseListAdapter<HttpCreed> {
    public HomeCreedAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_home, parent, false);
        return new MyViewHolder(rootView);
    }

    private class MyViewHolder extends BaseViewHolder {
        private ImageView imageView;
        private TextView titleView, contentView, creedView, btnView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_home_item_icon);
            titleView = itemView.findViewById(R.id.tv_home_item_title);
            contentView = itemView.findViewById(R.id.tv_home_item_content);
            creedView = itemView.findViewById(R.id.tv_home_item_creed);
            btnView = itemView.findViewById(R.id.tv_home_item_btn);
        }

        @Override
        public void onBindViewHolder(int position) {
            HttpCreed homeItem = getItem(position);
            titleView.setText(homeItem.title);
            contentView.setText(homeItem.address);
            // The award value is shown with the coin unit appended, so 50 becomes 50雨燕币.
            creedView.setText(homeItem.creedAward + "雨燕币");
            // The gray placeholder shows while the image loads, so a recycled row does not keep
            // the previous plan's picture.
            GlideApp.with(mContext).load(homeItem.thumb).placeholder(R.drawable.ui_default_gray_place_holder).into(imageView);
        }

        @Override
        public void onItemClick(View view, int position) {
            // 跳转计划
            HttpCreed homeItem = getItem(position);
            // Sends the same title and creedId extras as the banner click, so both entry points
            // open the detail page the same way.
            DLMActivity.with(mContext)
                    .activity(CreedDetailActivity.class)
                    .withString("title", homeItem.title)
                    .withString("creedId", homeItem.creedId)
                    .start();
        }
    }
}
