package com.elledor.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Carousel: a horizontal RecyclerView that pages one item at a time over the adapter it is given.
 * The adapter is expected to report a very large count and wrap positions onto its real items;
 * the carousel starts in the middle of that range on a multiple of the real count, so it can be
 * swiped both ways. While playing, it moves to the next page every few seconds, unless auto-play
 * is off.
 */
public class RecyclerViewBannerNormal extends FrameLayout {

    private static final long INTERVAL = 4000;

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAutoPlaying = true;
    private boolean mPlaying;
    private int mCurrentIndex;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            mRecyclerView.smoothScrollToPosition(++mCurrentIndex);
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public RecyclerViewBannerNormal(Context context) {
        this(context, null);
    }

    public RecyclerViewBannerNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // After a swipe settles, the page in view is the current one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mCurrentIndex = position;
                    }
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param realCount the number of real items the adapter wraps over
     */
    public void setBannerAdapter(RecyclerView.Adapter adapter, int realCount) {
        mRecyclerView.setAdapter(adapter);
        int middle = adapter.getItemCount() / 2;
        mCurrentIndex = realCount > 0 ? middle - middle % realCount : 0;
        mRecyclerView.scrollToPosition(mCurrentIndex);
    }

    /**
     * Turns automatic paging on or off; off also stops a carousel that is playing.
     */
    public void setAutoPlaying(boolean autoPlaying) {
        mAutoPlaying = autoPlaying;
        if (!autoPlaying) {
            setPlaying(false);
        }
    }

    /**
     * Starts or stops automatic paging. Starting does nothing while auto-play is off.
     */
    public void setPlaying(boolean playing) {
        if (playing && !mAutoPlaying) {
            return;
        }
        if (playing == mPlaying) {
            return;
        }
        mPlaying = playing;
        if (playing) {
            mHandler.postDelayed(mPlayTask, INTERVAL);
        } else {
            mHandler.removeCallbacks(mPlayTask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached carousel must not keep posting; playing resumes on the next setPlaying(true).
        setPlaying(false);
    }
}
