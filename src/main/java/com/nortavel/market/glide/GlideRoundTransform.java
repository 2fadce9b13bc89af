/*
 * Bitmap transformation that first center-crops the image to the requested size, then redraws the
 * crop with rounded corners of a fixed pixel radius on a bitmap with an alpha channel.
 */
package com.nortavel.market.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideRoundTransform extends CenterCrop {

    private float radius = 0f;

    public GlideRoundTransform() {
        this(4);
    }

    /**
     * The radius is given in dp and converted once to pixels with the system display density. For
     * example, 4 dp on a density-2.0 screen gives 8 px; the no-argument constructor uses 4 dp.
     */
    public GlideRoundTransform(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.radius = dp * density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping runs first, so the corner radius applies to the final output size, not to the
        // original image.
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // A pooled ARGB_8888 bitmap of the cropped size is reused when one is available. Its alpha
        // channel lets the cut-off corners stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // With no shader matrix, the source is painted at its own size. The rect below matches
        // that size exactly, so CLAMP tiling never comes into play.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
