/*
 * Draws a round-capped, 270-degree stroked arc centred in the bounds and turns it by rescheduling
 * itself. start() posts the first run through the Drawable callback. Each run() advances the start
 * angle, invalidates, and posts itself again 16 ms later while mRunning holds. stop() clears the
 * flag and removes any pending post, so a run already in progress does not repost.
 */
package com.elledor.baseui.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Spinning progress indicator: a three-quarter ring in one colour, centred in the bounds, that
 * turns while started.
 */
public class ProgressDrawable extends Drawable implements Animatable, Runnable {

    /**
     * Because 8 divides 360, one full turn takes 45 frames, about 720 ms at 16 ms per frame.
     */
    private static final long FRAME_DELAY = 16;
    private static final int DEGREES_PER_FRAME = 8;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private int mRotation;
    private boolean mRunning;

    public ProgressDrawable() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Worked example: bounds of 100x60 give size 60, stroke 6 and radius 27. The stroke's
        // outer edge then sits 30 from the centre, so the ring just fits the shorter side.
        float size = Math.min(bounds.width(), bounds.height());
        float stroke = size / 10;
        float radius = (size - stroke) / 2;
        mPaint.setStrokeWidth(stroke);
        mArcBounds.set(bounds.exactCenterX() - radius, bounds.exactCenterY() - radius,
                bounds.exactCenterX() + radius, bounds.exactCenterY() + radius);
        canvas.drawArc(mArcBounds, mRotation, 270, false, mPaint);
    }

    @Override
    public void start() {
        // The guard keeps a second start() from posting a second run, which would double the spin
        // speed.
        if (mRunning) {
            return;
        }
        mRunning = true;
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
    }

    @Override
    public void stop() {
        mRunning = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void run() {
        mRotation = (mRotation + DEGREES_PER_FRAME) % 360;
        invalidateSelf();
        if (mRunning) {
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The arc covers only part of the bounds, so the rest must show through.
        return PixelFormat.TRANSLUCENT;
    }
}
