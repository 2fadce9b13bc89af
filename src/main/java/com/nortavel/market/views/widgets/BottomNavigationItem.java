package com.nortavel.market.views.widgets;

import android.support.annotation.DrawableRes;

/**
 * One tab of the BottomNavigationBar: its title and an icon selector whose selected state is the
 * current tab.
 */
public class BottomNavigationItem {

    private final String mTitle;
    private final int mIconSelector;

    public BottomNavigationItem(String title, @DrawableRes int iconSelector) {
        mTitle = title;
        mIconSelector = iconSelector;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getIconSelector() {
        return mIconSelector;
    }
}
