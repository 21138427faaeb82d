// Stand-in for com.hedgehog.ratingbar.RatingBar (a rating view no registry serves): a small working star bar.
// Stars are set and read back, a touch sets the rating to the star touched, and the change listener hears it.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int starCount = 5;
    private float star;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        // Unlike the library's view, which reads star count, star images, size and half-star
        // settings from XML attributes, this stub reads none and starts with five stars in fixed
        // colours.
        super(context, attrs);
        fillPaint.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        emptyPaint.setColor(Color.LTGRAY);
        setClickable(true);
    }

    public void setStar(float star) {
        this.star = Math.max(0f, Math.min(starCount, star));
        invalidate();
    }

    public float getStar() {
        return star;
    }

    public void setStarCount(int starCount) {
        this.starCount = Math.max(1, starCount);
        setStar(star);
    }

    public int getStarCount() {
        return starCount;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN) {
            float touched = (float) Math.ceil(event.getX() * starCount / getWidth());
            setStar(Math.max(1f, touched));
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (listener != null) {
                    listener.onRatingChange(star);
                }
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * starCount, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / starCount;
        float radius = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < starCount; i++) {
            // Half stars are never drawn: a rating of 2.5 rounds to 3 filled stars, whereas the
            // library can show a half star when half stars are enabled.
            drawStar(canvas, cell * i + cell / 2f, getHeight() / 2f, radius, i < Math.round(star) ? fillPaint : emptyPaint);
        }
    }

    private void drawStar(Canvas canvas, float cx, float cy, float radius, Paint paint) {
        path.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? radius : radius * 0.45f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
