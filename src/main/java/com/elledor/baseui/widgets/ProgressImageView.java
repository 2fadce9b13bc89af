/*
 * Shows a ProgressDrawable as this ImageView's image and ties its running state to visibility:
 * every constructor builds the drawable with a default color, start runs it and shows the view,
 * and stop halts it and removes the view from layout with GONE.
 */
package com.elledor.baseui.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ProgressImageView extends AppCompatImageView {
    private ProgressDrawable mProgressDrawable;

    public ProgressImageView(Context context) {
        super(context);
        init();
    }

    public ProgressImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mProgressDrawable = new ProgressDrawable();
        // Opaque ARGB default; setColor replaces it later.
        mProgressDrawable.setColor(0xff666666);
        setImageDrawable(mProgressDrawable);
    }

    public void setColor(int color){
        mProgressDrawable.setColor(color);
    }

    public void start(){
        mProgressDrawable.start();
        setVisibility(VISIBLE);
    }

    public void stop(){
        mProgressDrawable.stop();
        setVisibility(GONE);
    }

}
