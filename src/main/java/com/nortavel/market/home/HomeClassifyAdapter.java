/*
 * Lists home categories, each with an icon chosen from its category id, a title, and a badge when
 * the item is marked hot. Tapping one opens HomeClassifyListActivity for that category. The stored
 * city id goes along with the click, and it stays null until setCityId is called.
 */
package com.nortavel.market.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.http.bean.HomeClassify;
import com.elledor.baseui.BaseListAdapter;
import com.elledor.baseui.BaseViewHolder;
import com.elledor.baseui.activity.DLMActivity;

public class HomeClassifyAdapter extends BaseListAdapter<HomeClassify> {
    /**
     * Forwarded unchanged as the cityId extra on click.
     */
    private String mCityId;

    public HomeClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_home_classify_item, parent, false);
        return new MyViewHolder(rootView);
    }

    /**
     * Takes effect for clicks made after this call; bound rows need no rebind because the id is
     * read when a row is tapped.
     */
    public void setCityId(String mCityId) {
        this.mCityId = mCityId;
    }

    private class MyViewHolder extends BaseViewHolder {
        ImageView imageView;
        TextView textView;
        ImageView hotView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_home_classify_icon);
            textView = itemView.findViewById(R.id.tv_home_classify_title);
            hotView = itemView.findViewById(R.id.iv_home_classify_hot);
        }

        @Override
        public void onBindViewHolder(int position) {
            HomeClassify classify = getItem(position);
            // The finance icon is the default, so any id other than "1" to "5" still shows it.
            int res = R.drawable.ic_finance;
            if (classify.cateId.equals("1")) {// 金融
                res = R.drawable.ic_finance;
            } else if (classify.cateId.equals("2")) {//空间
                res = R.drawable.ic_building;
            } else if (classify.cateId.equals("3")) {//娱乐
                res = R.drawable.ic_game;
            } else if (classify.cateId.equals("4")) {//出行
                res = R.drawable.ic_car;
            } else if (classify.cateId.equals("5")) {//生活
                res = R.drawable.ic_life;
            }

            imageView.setImageResource(res);
            // The match is exact and case-sensitive, so only "Hot" shows the badge. Any other
            // value hides it, which also clears a badge left on a recycled row.
            if (classify.target.equals("Hot")) {
                hotView.setVisibility(View.VISIBLE);
            } else {
                hotView.setVisibility(View.GONE);
            }

            textView.setText(classify.title);
        }

        @Override
        public void onItemClick(View view, int position) {
            HomeClassify classify = getItem(position);
            // The extras keys cateId, cateName and cityId are the ones HomeClassifyListActivity
            // reads in onCreate.
            DLMActivity.with(mContext)
                    .activity(HomeClassifyListActivity.class)
                    .withString("cateId", classify.cateId)
                    .withString("cateName", classify.title)
                    .withString("cityId", mCityId)
                    .start();
        }
    }
}
