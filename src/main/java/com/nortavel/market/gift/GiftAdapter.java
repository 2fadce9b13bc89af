/*
 * Adapter for the gift goods grid. Each cell shows a gift's title, its creedPrice text and a
 * Glide-loaded thumbnail with a gray placeholder. Tapping a cell opens GiftDetailActivity with the
 * gift's title and goodsId as string extras.
 */
package com.nortavel.market.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.glide.GlideApp;
import com.nortavel.market.http.bean.HttpGiftGood;
import com.elledor.baseui.BaseListAdapter;
import com.elledor.baseui.BaseViewHolder;
import com.elledor.baseui.activity.DLMActivity;

public class GiftAdapter extends BaseListAdapter<HttpGiftGood> {

    public GiftAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the cell itself, while the parent's layout
        // params still apply.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_gift, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends BaseViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView creedView;

        public MyViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_gift_thumb);
            titleView = itemView.findViewById(R.id.tv_gift_item_title);
            creedView = itemView.findViewById(R.id.tv_gift_item_creed);
        }

        @Override
        public void onBindViewHolder(int position) {
            HttpGiftGood item = getItem(position);
            titleView.setText(item.title);
            // Unlike the detail screen, the price is shown without the currency suffix.
            creedView.setText(item.creedPrice);
            GlideApp.with(mContext)
                    .load(item.thumb)
                    .placeholder(R.drawable.ui_default_gray_place_holder)
                    .into(iconView);
        }

        @Override
        public void onItemClick(View view, int position) {
            HttpGiftGood item = getItem(position);
            // The keys title and goodsId must match what GiftDetailActivity.onCreate reads with
            // getStringExtra.
            DLMActivity.with(mContext)
                    .activity(GiftDetailActivity.class)
                    .withString("title", item.title)
                    .withString("goodsId", item.goodsId)
                    .start();
        }
    }
}
