/*
 * Draws a row of white dots as a looping loading indicator, with one dot larger than the rest.
 * Attaching to a window starts an endless 100 ms repeating animation. Each animation frame redraws
 * the view, and each repeat moves currentIndex to the next dot, so the large dot steps left to
 * right.
 */
package com.selraren.android.ProductDetails;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class HorizontalDottedProgress extends View {

    /**
     * Takes care of drawing specified number of dots
     **/
    // customisable
    public int dotRadius = 5;
    public int activeDotRadius = 8;
    /**
     * Dots are spaced 20 pixels apart starting at x = 10, so the fixed 60-pixel width holds the
     * default three, centred at 10, 30 and 50.
     */
    public int dotCount = 3;
    // internal
    public int currentIndex;

    public HorizontalDottedProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightSize = 2 * activeDotRadius;
        // The measure specs are ignored: the view is always 60 pixels wide and twice
        // activeDotRadius tall, which is 16 with the default 8.
        int widthSize = 60;
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        drawDots(canvas, paint);
    }

    public final void drawDots(Canvas canvas, Paint paint) {
        for (int i = 0; i < dotCount; i++) {
            if (i == currentIndex) {
                // Every dot uses activeDotRadius as its y-centre, so the large dot touches the top
                // and bottom edges and the small dots sit centred beside it.
                canvas.drawCircle((20 * i) + 10, activeDotRadius, activeDotRadius, paint);
            } else {
                canvas.drawCircle((20 * i) + 10, activeDotRadius, dotRadius, paint);
            }
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startDotAnimation();
    }

    public final void startDotAnimation() {
        Animation dotAnimation = new DottedAnimation();
        dotAnimation.setDuration(100);
        dotAnimation.setRepeatCount(Animation.INFINITE);
        dotAnimation.setInterpolator(new LinearInterpolator());
        dotAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                currentIndex++;
                // Wraps after the last dot: with three dots the index runs 0, 1, 2, 0, a full
                // cycle every 300 ms.
                if (currentIndex == dotCount) {
                    currentIndex = 0;
                }
            }
        });
        startAnimation(dotAnimation);
    }

    public class DottedAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Invalidating on each frame is what triggers onDraw, so each index change becomes
            // visible.
            invalidate();
        }
    }

}
