/*
 * Detail screen for one item, titled from the title extra and hosting a CreedDetailFragment for
 * the creedId extra. It listens on the default EventBus from onCreate to onDestroy and closes
 * itself whenever an ExchangeEvent is posted.
 */
package com.nortavel.market.classify;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nortavel.market.events.ExchangeEvent;
import com.elledor.baseui.BaseTitleActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreedDetailActivity extends BaseTitleActivity {
    private String mCreedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createFragment passes this id on, so it would get null if it were called before this
        // line.
        mCreedId = getIntent().getStringExtra("creedId");
        setContentView(0);
        setTitleText(getIntent().getStringExtra("title"));
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onExchangeEvent(ExchangeEvent event){
        finish();
    }

    @Override
    protected Fragment createFragment() {
        return CreedDetailFragment.newInstance(mCreedId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
