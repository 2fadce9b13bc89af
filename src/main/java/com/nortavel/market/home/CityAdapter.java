/*
 * Grid adapter for city entries. Each cell shows a city name and a poster image, sized so that
 * three cells share the screen width. Taps are filtered in the view holder: a city whose status is
 * "1" only shows a toast, and any other city is passed to the listener the activity registered.
 * The list is kept by reference as given, and a null list yields zero items.
 */
package com.nortavel.market.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.glide.GlideApp;
import com.nortavel.market.http.bean.HttpCity;
import com.elledor.baselib.utils.DensityUtil;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.BaseListAdapter;
import com.elledor.baseui.BaseViewHolder;

import java.util.List;

public class CityAdapter extends BaseListAdapter<HttpCity> {

    private static final int TYPE_OPEN_TITLE = 0;
    private static final int TYPE_OPEN_CONTENT = 1;
    private static final int TYPE_FETURE_TITLE = 2;
    private static final int TYPE_FETURE_CONTENT = 3;

    public CityAdapter(Context context, List<HttpCity> list) {
        super(context);
        mDataList = list;
    }

    @Override
    protected int getDataCount() {
        if (mDataList == null) return 0;
        else return mDataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        return super.getDataViewType(position);
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_city, parent , false);
        return new MyViewHolder(view);

    }

    private class MyViewHolder extends BaseViewHolder {

        private ImageView imageView;
        private TextView titleView;
        private TextView contentView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_city);
            titleView = itemView.findViewById(R.id.tv_city_name);
            contentView = itemView.findViewById(R.id.tv_home_item_content);

            // Fits three cells per row after subtracting 48 dp of margins. For example, a 1080 px
            // wide screen at density 3 gives (1080 - 144) / 3 = 312 px per image.
            float width = (DensityUtil.getWidthInPx(mContext) - DensityUtil.dip2px(mContext, 48)) / 3;
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = (int) width;
            imageView.setLayoutParams(params);
        }

        @Override
        public void onBindViewHolder(int position) {
            HttpCity data = getItem(position);
            titleView.setText(data.cityName);

            // Glide ties the load to mContext and shows the gray placeholder until the poster
            // arrives.
            GlideApp.with(mContext)
                    .load(data.poster)
                    .placeholder(R.drawable.ui_default_gray_place_holder)
                    .into(imageView);
        }

        @Override
        public void onItemClick(View v, int adapterPosition) {
            HttpCity data = getItem(adapterPosition);
            // Status "1" marks a city that is not open yet. The tap is consumed here with a toast
            // and the listener is never called. The status field must be non-null for this check.
            if (data.status.equals("1")) {
                ToastUtil.showToast(mContext, "还没开放呦，敬请期待");
                return;
            }
            if(mItemClickListener != null) {
                mItemClickListener.onItemClick(adapterPosition, v);
            }
        }
    }

}
