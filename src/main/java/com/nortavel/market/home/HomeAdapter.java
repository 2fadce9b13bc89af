/*
 * Builds the home feed as one list. Position 0 is a banner carousel and position 1 a grid of
 * categories. The remaining rows are creed entries, or a single empty placeholder when there are
 * none. All data comes from one HomeData object set through setHomeData. The adapter keeps the
 * banner and category holders it creates, so the host can start or stop the carousel and change
 * the city id after binding. Tapping a creed opens its detail screen with the creed's title and
 * id.
 */
package com.nortavel.market.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miroto.xlog.XLog;
import com.nortavel.market.R;
import com.nortavel.market.classify.CreedDetailActivity;
import com.nortavel.market.glide.GlideApp;
import com.nortavel.market.http.bean.HttpCreed;
import com.nortavel.market.http.response.HomeData;
import com.elledor.banner.RecyclerViewBannerNormal;
import com.elledor.baselib.utils.DensityUtil;
import com.elledor.baseui.BaseListAdapter;
import com.elledor.baseui.BaseViewHolder;
import com.elledor.baseui.activity.DLMActivity;

public class HomeAdapter extends BaseListAdapter<HttpCreed> {

    /**
     * The city id is kept here as well as in the category holder, so a holder created later still
     * receives it in onCreateNormalViewHolder.
     */
    public String mCityId;

    public void setCityId(String mCityId) {
        this.mCityId = mCityId;

        // Forwards the id at once when the category row already exists; otherwise it is applied
        // when that row is created.
        if(mClassifyViewHolder != null) {
            mClassifyViewHolder.setCityId(mCityId);
        }
    }

    private HomeData mHomeData;

    public void setHomeData(HomeData mHomeData) {
        this.mHomeData = mHomeData;
        // The creeds list also becomes the base data list that getItem reads from. mHomeData must
        // be non-null here.
        setDataList(mHomeData.creeds);
    }

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_CLASSIFY = 1;
    private static final int TYPE_CONTENT = 2;
    private static final int TYPE_EMPTY = 3;

    private BannerViewHolder mBannerViewHolder;
    private ClassifyViewHolder mClassifyViewHolder;

    public HomeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getDataCount() {
        // No data yet gives 0 rows. No creeds gives 3 rows: banner, category row and empty
        // placeholder. n creeds give n + 2 rows, so 5 creeds give 7.
        if(mHomeData == null) return 0;
        if (mHomeData.creeds == null || mHomeData.creeds.size() == 0) return 3;
        else return mHomeData.creeds.size() + 2;
    }

    @Override
    public HttpCreed getItem(int position) {
        // Rows 0 and 1 are the banner and category row, so row 4 maps to creed index 2. This is
        // valid only for content rows.
        return mDataList.get(position - 2);
    }

    @Override
    protected int getDataViewType(int position) {
        if (position == 0) return TYPE_BANNER;

        if(position == 1) return TYPE_CLASSIFY;

        // Reached only when the count is non-zero, so mHomeData is set here. With no creeds,
        // position 2 is the single empty row.
        if (mHomeData.creeds == null || mHomeData.creeds.size() == 0) return TYPE_EMPTY;

        return TYPE_CONTENT;
    }

    /**
     * Has no effect until the banner row has been created.
     */
    public void startAuto() {
        if(mBannerViewHolder != null) {
            mBannerViewHolder.startAuto();
        }
    }

    public void stopAuto() {
        if(mBannerViewHolder != null) {
            mBannerViewHolder.stopAuto();
        }
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            View banner = LayoutInflater.from(mContext).inflate(R.layout.item_home_banner, parent, false);
            // The most recently created banner holder is kept so that startAuto and stopAuto can
            // reach it.
            mBannerViewHolder = new BannerViewHolder(banner);
            return mBannerViewHolder;
        } else if (viewType == TYPE_CLASSIFY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_classify, parent, false);
            mClassifyViewHolder = new ClassifyViewHolder(view);
            // Hands over any city id set before this row existed.
            mClassifyViewHolder.setCityId(mCityId);
            return mClassifyViewHolder;
        } else if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_empty, parent, false);
            return new EmptyViewHolder(view);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home, parent, false);
        return new MyViewHolder(view);
    }


    private class BannerViewHolder extends BaseViewHolder {
        private RecyclerViewBannerNormal mBannerNormal;
        int screenWidth;
        private HomeBannerRecyclerAdapter mAdapter;

        BannerViewHolder(View view) {
            super(view);
            mBannerNormal = view.findViewById(R.id.rv_banner_home);
            screenWidth = (int) DensityUtil.getWidthInPx(mContext);
            ViewGroup.LayoutParams layoutParams = mBannerNormal.getLayoutParams();
            // The carousel is stretched to the full screen width, overriding the width from the
            // layout.
            layoutParams.width = screenWidth;
            mBannerNormal.setLayoutParams(layoutParams);
        }

        @Override
        public void onBindViewHolder(int position) {
            XLog.d("load banner data");
            if(mHomeData == null) return;

            if (mHomeData.banners == null || mHomeData.banners.size() == 0) {

                return;
            }

            // A new banner adapter is built on every bind from the current banner list.
            mAdapter = new HomeBannerRecyclerAdapter(mContext, mHomeData.banners);
            mBannerNormal.setBannerAdapter(mAdapter, mHomeData.banners.size());

            // With a single banner, auto play is turned off before playing is switched on below.
            if(mHomeData.banners.size() <= 1) {
                mBannerNormal.setAutoPlaying(false);
            }

            mBannerNormal.setPlaying(true);
        }

        void startAuto() {
            if(mBannerNormal != null) {
                mBannerNormal.setPlaying(true);
            }
        }

        void stopAuto() {
            if(mBannerNormal != null) {
                mBannerNormal.setPlaying(false);
            }
        }
    }

    public class ClassifyViewHolder extends BaseViewHolder {

        private RecyclerView recyclerView;
        private HomeClassifyAdapter adapter;
        private String mCityId;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // Shows five category icons per row.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
            adapter = new HomeClassifyAdapter(mContext);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onBindViewHolder(int position) {
            if(mHomeData == null) return;
            if(mHomeData.cateList == null) return;
            adapter.setDataList(mHomeData.cateList);
            // The city id is pushed on every bind as well as through setCityId, so the category
            // adapter holds the latest value either way.
            adapter.setCityId(mCityId);
            adapter.notifyDataSetChanged();
        }

        public void setCityId(String cityId) {
            this.mCityId = cityId;
            if(adapter != null) {
                adapter.setCityId(cityId);
            }
        }
    }

    public class MyViewHolder extends BaseViewHolder {

        private ImageView imageView;
        private TextView titleView;
        private TextView contentView;
        private TextView creedView;
        private TextView btnView;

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
            HttpCreed data = getItem(position);
            titleView.setText(data.title);
            contentView.setText(data.address);
            // The award is shown as its number followed by the coin unit text.
            creedView.setText(data.creedAward + "雨燕币");

            GlideApp.with(mContext)
                    .load(data.thumb)
                    .placeholder(R.drawable.ui_default_gray_place_holder)
                    .into(imageView);
        }


        @Override
        public void onItemClick(View v, int adapterPosition) {
            HttpCreed data = getItem(adapterPosition);
            // Opens the detail screen, passing the "title" and "creedId" extras.
            DLMActivity.with(mContext)
                    .activity(CreedDetailActivity.class)
                    .withString("title", data.title)
                    .withString("creedId", data.creedId)
                    .start();
        }
    }

    private class EmptyViewHolder extends BaseViewHolder {

        /**
         * Holds the placeholder layout shown when there are no creeds; it has no data to bind.
         */
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(int position) {

        }
    }
}
