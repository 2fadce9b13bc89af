/*
 * Binds a category's children into grid cells, each showing a title and a thumbnail, and opens the
 * detail screen for the tapped child. The list given to the constructor becomes the base adapter's
 * data, and the fragment's setData swaps it later.
 */
package com.nortavel.market.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.glide.GlideApp;
import com.nortavel.market.http.bean.HttpClassifyChild;
import com.elledor.baseui.BaseListAdapter;
import com.elledor.baseui.BaseViewHolder;
import com.elledor.baseui.activity.DLMActivity;

import java.util.List;

public class ClassifyItemListAdapter extends BaseListAdapter<HttpClassifyChild> {
    public ClassifyItemListAdapter(Context context, List<HttpClassifyChild> dataList) {
        super(context);
        // Keeps the caller's list reference itself, so changes to that list appear after a
        // notifyDataSetChanged call.
        mDataList = dataList;
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_classify_item, parent, false);
        return new MyViewHolder(view);
    }

    private class MyViewHolder extends BaseViewHolder {
        private ImageView imageView;
        private TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_classify_item_icon);
            textView = itemView.findViewById(R.id.tv_classify_item_text);
        }

        @Override
        public void onBindViewHolder(int position) {
            HttpClassifyChild child = getItem(position);
            textView.setText(child.title);
            // Glide shows the gray placeholder in the cell until the thumb URL finishes loading.
            GlideApp.with(mContext)
                    .load(child.thumb)
                    .placeholder(R.drawable.ui_default_gray_place_holder)
                    .into(imageView);
        }

        @Override
        public void onItemClick(View itemView, int position) {
            HttpClassifyChild child = getItem(position);
            // The extra keys title and creedId are the ones CreedDetailActivity reads from its
            // intent.
            DLMActivity.with(mContext)
                    .activity(CreedDetailActivity.class)
                    .withString("title", child.title)
                    .withString("creedId", child.creedId)
                    .start();
        }
    }
}
