/*
 * Shows home banners as an endless horizontal strip of full-size images, and tapping one opens the
 * plan detail page. The item count is reported as Integer.MAX_VALUE, and both binding and the
 * click handler in NormalHolder fold each adapter position back into the list with a modulo. Both
 * do nothing when the list is null or empty.
 */
package com.nortavel.market.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortavel.market.R;
import com.nortavel.market.classify.CreedDetailActivity;
import com.nortavel.market.glide.GlideApp;
import com.nortavel.market.http.bean.HomeBanner;
import com.elledor.baselib.utils.DensityUtil;
import com.elledor.baseui.activity.DLMActivity;

import java.util.List;

public class HomeBannerRecyclerAdapter extends RecyclerView.Adapter<HomeBannerRecyclerAdapter.NormalHolder> {
    private List<HomeBanner> mDataList;
    private Context mContext;

    public HomeBannerRecyclerAdapter(Context context, List<HomeBanner> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public NormalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder sets its own layout params and margins, so parent is not needed here.
        return new NormalHolder(new ImageView(mContext));
    }

    @Override
    public void onBindViewHolder(NormalHolder holder, int position) {
        if (mDataList == null || mDataList.isEmpty())
            return;
        // Wrapping lets the strip repeat: with 3 banners, position 7 gives 7 % 3 = 1, the second
        // banner.
        String url = mDataList.get(position % mDataList.size()).pic;
        ImageView itemView = (ImageView) holder.itemView;
        GlideApp.with(mContext).load(url).placeholder(R.drawable.ui_default_gray_place_holder).into(itemView);
    }

    /**
     * Indexes the list directly with no wrapping, so callers must pass a position already reduced
     * by the list size.
     */
    public HomeBanner getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        // A near-unbounded count lets the user keep scrolling; real indexes come only from the
        // modulo in binding and click.
        return Integer.MAX_VALUE;
    }

    class NormalHolder extends RecyclerView.ViewHolder {

        ImageView bannerItem;

        NormalHolder(View itemView) {
            super(itemView);
            bannerItem = (ImageView) itemView;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            // 16dp side margins leave a gap between neighbouring banner pages while the image
            // fills the height.
            int margin = DensityUtil.dip2px(itemView.getContext(), 16);
            params.setMargins(margin, 0, margin, 0);
            bannerItem.setLayoutParams(params);
            bannerItem.setScaleType(ImageView.ScaleType.FIT_XY);
            //recyclerView的Item点击事件。
            bannerItem.setOnClickListener(view -> {
                // Pages of an empty list show nothing and open nothing.
                if (mDataList == null || mDataList.isEmpty())
                    return;
                // Uses the same wrap as binding, so the banner opened matches the image shown at
                // this position.
                int position = this.getLayoutPosition() % mDataList.size();
                HomeBanner banner = getItem(position);
                DLMActivity.with(mContext)
                        .activity(CreedDetailActivity.class)
                        .withString("creedId", banner.creedId)
                        .withString("title", banner.title)
                        .start();
            });
        }

    }
}
