/*
 * Hosts the app's four main tabs in a pager that the user cannot swipe, driven by a bottom
 * navigation bar. onCreate binds views, registers with EventBus, sets up MainPagerAdapter and adds
 * four navigation items whose order must match the adapter's positions 0 to 3. EventBus events
 * jump straight to tab 0 or tab 2. The back key is first offered to the current tab's fragment,
 * which the adapter tracks by position, and then goes to a press-twice-to-exit check.
 */
package com.nortavel.market;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareAPI;
import com.miroto.xlog.XLog;
import com.nortavel.market.classify.ClassifyTabFragment;
import com.nortavel.market.events.ExchangeEvent;
import com.nortavel.market.events.HomeEvent;
import com.nortavel.market.gift.GiftTabFragment;
import com.nortavel.market.home.HomeTabFragment;
import com.nortavel.market.mine.MineTabFragment;
import com.nortavel.market.views.CustomViewPager;
import com.nortavel.market.views.widgets.BottomNavigationBar;
import com.nortavel.market.views.widgets.BottomNavigationItem;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.BaseTitleActivity;
import com.elledor.baseui.fragments.BaseFragment;
import com.elledor.baseui.fragments.LazyLoadFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseTitleActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate, then released and set to null in onDestroy.
     */
    @BindView(R.id.bottom_nav_bar)
    BottomNavigationBar mBottomNavigationBar;
    private CustomViewPager mViewPager;

    /**
     * Time in ms of the last back press that only showed the exit hint; starting at 0 makes the
     * first press always show the hint.
     */
    private long mLastClickTime = 0;

    private MainPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setFitSystemWindow(true);
        ButterKnife.bind(this);
        // Needed for the @Subscribe methods below to receive events; undone in onDestroy.
        EventBus.getDefault().register(this);
        mViewPager = findViewById(R.id.viewpager);
        // Pages change only through the navigation bar, setCurrentItem calls or events, never by
        // swiping.
        mViewPager.setScrollable(false);
        // A limit of 4 keeps every page within four of the current one alive, so with four tabs no
        // fragment is destroyed when switching.
        mViewPager.setOffscreenPageLimit(4);
        mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // Links the bar to the pager so that navigation item i selects page i.
        mBottomNavigationBar.setViewPager(mViewPager);
        // 为BottomNavigationBar添加内容
        List<BottomNavigationItem> items = new ArrayList<>();
        // This order must match getItem: home 0, classify 1, gift 2, mine 3.
        items.add(new BottomNavigationItem(getString(R.string.tab_home), R.drawable.ic_tab_home_selector));
        items.add(new BottomNavigationItem(getString(R.string.tab_classify), R.drawable.ic_tab_classify_selector));
        items.add(new BottomNavigationItem(getString(R.string.tab_gift), R.drawable.ic_tab_gift_selector));
        items.add(new BottomNavigationItem(getString(R.string.tab_mine), R.drawable.ic_tab_mine_selector));
        mBottomNavigationBar.addItems(items);
        mViewPager.setCurrentItem(0);
        // Logs only whether a token exists, never its value.
        XLog.d("Token present:" + (MyApplication.mToken != null));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops Glide's in-memory image cache each time the activity leaves the foreground.
        Glide.get(getApplicationContext()).clearMemory();
    }


    @Subscribe
    public void onExchangeEvent(ExchangeEvent event) {
        // Index 2 is the gift tab in getItem; false switches without the scroll animation.
        mViewPager.setCurrentItem(2, false);
    }

    @Subscribe
    public void onHomeEvent(HomeEvent event) {
        // Returns to the home tab without animation.
        mViewPager.setCurrentItem(0, false);
    }

    @Override
    public void onBackPressed() {
        // Null if the adapter holds no fragment for the current position.
        BaseFragment fragment = mPagerAdapter.getFragment(mViewPager.getCurrentItem());
        // A fragment that returns true has handled the back press itself, so the exit check is
        // skipped.
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Two presses within 2000 ms finish the activity. Example: a press at t=10000 shows the
        // hint and stores 10000; a press at 11500 gives 1500, not over 2000, so the activity
        // finishes; a press at 12500 instead would show the hint again and store 12500.
        if (currentTime - mLastClickTime > 2000) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.twice_back_tip));
            mLastClickTime = currentTime;
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBottomNavigationBar.release();
        mBottomNavigationBar = null;
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates the four tab fragments and keeps a position-to-fragment map so the activity can
     * reach the page currently shown.
     */
    private class MainPagerAdapter extends FragmentStatePagerAdapter {


        /**
         * Filled by getItem and instantiateItem, emptied position by position in destroyItem.
         */
        SparseArray<Fragment> fragments = new SparseArray<>();

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0..3 would store and return null; getCount keeps positions in that
            // range.
            LazyLoadFragment fragment = null;
            if (position == 0) {
                fragment = HomeTabFragment.newInstance();
            } else if (position == 1) {
                fragment = ClassifyTabFragment.newInstance();
            } else if (position == 2) {
                fragment = GiftTabFragment.newInstance();
            } else if (position == 3) {
                fragment = MineTabFragment.newInstance();
            }
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restart the adapter restores its pages from saved state without getItem, so
            // each page is stored here as well.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragments.remove(position);
        }

        /**
         * Returns null for a position with no live fragment.
         */
        public LazyLoadFragment getFragment(int position) {
            return (LazyLoadFragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            // Must equal the number of navigation items and of cases in getItem.
            return 4;
        }
    }
}
