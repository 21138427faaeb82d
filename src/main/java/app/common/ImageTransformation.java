/*
 * A Glide bitmap transformation that redraws the source into a bitmap of the same size. It paints
 * only inside a rounded rectangle inset by the margin, so the corners and the border stay
 * transparent. The constructor converts the dp values to pixels once. equals, hashCode and the
 * disk cache key are all built from those pixel values, so Glide treats two instances with equal
 * radius and margin as the same transformation and can share cached results between them.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Rounds the corners of a loaded image by radius dp, leaving margin dp free around it.
 */
public class ImageTransformation extends BitmapTransformation {
    public int radius;
    public int margin;

    public ImageTransformation(Context context, int radiusDp, int marginDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Pixels are truncated: a radius of 8 dp at density 2.625 gives 21 px.
        this.radius = (int) (radiusDp * density);
        this.margin = (int) (marginDp * density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // pool.get hands back a bitmap cleared to transparent, which is why the corners and the
        // margin end up empty.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha must be kept on, or the transparent corners would be drawn as solid pixels.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP shaders map the source one to one, so the inset crops the image rather than
        // scaling it.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformation && ((ImageTransformation) o).radius == radius
                && ((ImageTransformation) o).margin == margin;
    }

    @Override
    public int hashCode() {
        return ("ImageTransformation" + radius + "_" + margin).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("ImageTransformation" + radius + "_" + margin).getBytes(CHARSET));
    }
}
