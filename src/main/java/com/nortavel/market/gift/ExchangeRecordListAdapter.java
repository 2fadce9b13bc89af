/*
 * Adapter for the exchange record list. Each row shows a record's title, its validity date after a
 * fixed prefix, and a thumbnail loaded with Glide over a gray placeholder. Tapping a row opens
 * RecordDetailActivity for that record.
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
import com.nortavel.market.http.response.GoodsRecordResponse;
import com.elledor.baseui.BaseListAdapter;
import com.elledor.baseui.BaseViewHolder;
import com.elledor.baseui.activity.DLMActivity;

public class ExchangeRecordListAdapter extends BaseListAdapter<GoodsRecordResponse.RecordsBean> {

    public ExchangeRecordListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent's layout
        // params still apply.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_exchange_record, parent, false);
        return new MyViewHolder(itemView);
    }

    private class MyViewHolder extends BaseViewHolder {
        private TextView titleView;
        private TextView contentView;
        private ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_exchange_record_item_title);
            contentView = itemView.findViewById(R.id.tv_exchange_record_item_content);
            imageView = itemView.findViewById(R.id.iv_exchange_record_item_avatar);
        }

        @Override
        public void onBindViewHolder(int position) {
            GoodsRecordResponse.RecordsBean item = getItem(position);
            titleView.setText(item.title);
            // The date is shown as received, with no formatting.
            contentView.setText("有效期至：" + item.validDate);
            GlideApp.with(mContext)
                    .load(item.thumb)
                    .placeholder(R.drawable.ui_default_gray_place_holder)
                    .into(imageView);
        }

        @Override
        public void onItemClick(View view, int position) {
            GoodsRecordResponse.RecordsBean item = getItem(position);
            // The id travels as an int extra under the key recordId, so the receiving screen has
            // to read it as an int.
            DLMActivity.with(mContext)
                    .activity(RecordDetailActivity.class)
                    .withInt("recordId", Integer.valueOf(item.recId))
                    .start();

        }
    }
}
