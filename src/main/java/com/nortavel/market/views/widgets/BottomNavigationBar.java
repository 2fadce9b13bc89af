package com.nortavel.market.views.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortavel.market.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar. Item i stands for page i of the pager given to setViewPager: tapping an item
 * shows its page, and whatever changes the pager's page marks that item as selected.
 */
public class BottomNavigationBar extends LinearLayout {

    private ViewPager mViewPager;

    private final List<View> mItemViews = new ArrayList<>();

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelectedItem(position);
        }
    };

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Must be called before addItems.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    /**
     * Adds one equally wide item per entry, in order, and selects the pager's current page.
     */
    public void addItems(List<BottomNavigationItem> items) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (BottomNavigationItem item : items) {
            View itemView = inflater.inflate(R.layout.item_bottom_navigation, this, false);
            ImageView iconView = itemView.findViewById(R.id.iv_bottom_nav_icon);
            TextView titleView = itemView.findViewById(R.id.tv_bottom_nav_title);
            iconView.setImageResource(item.getIconSelector());
            titleView.setText(item.getTitle());
            final int position = mItemViews.size();
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position, false);
                }
            });
            addView(itemView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mItemViews.add(itemView);
        }
        setSelectedItem(mViewPager.getCurrentItem());
    }

    /**
     * The selected state reaches the item's icon and title, whose selectors show it.
     */
    private void setSelectedItem(int position) {
        for (int i = 0; i < mItemViews.size(); i++) {
            mItemViews.get(i).setSelected(i == position);
        }
    }

    /**
     * Detaches from the pager. Called when the screen is destroyed.
     */
    public void release() {
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mViewPager = null;
        mItemViews.clear();
    }
}
