/*
 * Shows a drawable through a matrix so the user can pan it with one finger and pinch-zoom it with
 * two, while the image is kept clamped to the view. onMeasure fits the drawable into the view
 * once, centres it and records its fitted size in imageWidth and imageHeight. The touch listener
 * and ScaleListener then post translations and scales onto the same drawMatrix and currentZoom,
 * and each change is followed by keepInBounds. The listener sets touchMode to 1 on a down and the
 * scale listener sets it to 2, so moves pan only after a down with no pinch since.
 */
package com.selraren.android.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class TouchViewPagerImageView extends AppCompatImageView {

    public Context context;
    /**
     * Values used are 0 for idle, 1 for a one-finger drag started by ACTION_DOWN and 2 once a
     * pinch has begun.
     */
    public int touchMode = 0; // allows for panning / zooming state
    public PointF lastTouch = new PointF();
    public PointF downPoint = new PointF();
    public float minZoom = 1f;
    public float maxZoom = 3f;
    public float currentZoom = 1f;
    public int viewWidth, viewHeight;
    public int lastViewWidth, lastViewHeight;
    /**
     * Size of the fitted image on screen at zoom 1; multiplying by currentZoom gives its displayed
     * size.
     */
    public float imageWidth, imageHeight;

    /**
     * Nine-entry buffer that keepInBounds refills from drawMatrix on each call.
     */
    public float[] matrixValues;

    public ScaleGestureDetector scaleDetector;

    public Matrix drawMatrix;


    public TouchViewPagerImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Reads the current translation and shifts the matrix by the per-axis correction from
     * computeClampOffset, so a pan or zoom can never leave the image past its allowed range.
     */
    public void keepInBounds(){

        drawMatrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        float fixTransX = computeClampOffset(transX, viewWidth, (imageWidth * currentZoom) );
        float fixTransY = computeClampOffset(transY, viewHeight, (imageHeight * currentZoom) );

        if (fixTransX != 0 || fixTransY != 0) {
            drawMatrix.postTranslate(fixTransX, fixTransY);
        }

    }

    /**
     * A pan delta passes only when the image is larger than the view on that axis; an image 300
     * wide in a 400 wide view gets 0, so it cannot be dragged sideways.
     */
    public float overflowDelta(float delta, float view, float image){

        return image <= view  ? 0 : delta;

    }

    /**
     * Returns the shift that brings trans into range: [0, view - size] when the image fits,
     * otherwise [view - size, 0]. For view 400 and size 600 the range is [-200, 0]: trans -250
     * gives 50, trans 30 gives -30, and -100 gives 0.
     */
    public float computeClampOffset(float trans, float view, float size){

        float out = 0;
        float minTrans, maxTrans;

        if (size <= view) {
            minTrans = 0;
            maxTrans = view - size;
        } else {
            minTrans = view - size;
            maxTrans = 0;
        }

        if (trans < minTrans)
            out = -trans + minTrans;
        else if (trans > maxTrans)
            out = -trans + maxTrans;

        return out;
    }

    public final void initView(Context context){

        super.setClickable(true);
        this.context = context;

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        drawMatrix = new Matrix();

        matrixValues = new float[9];
        setImageMatrix(drawMatrix);
        // MATRIX scale type makes the ImageView draw with the matrix set above instead of its own
        // scaling.
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The scale detector sees every event first, so onScaleBegin can set touchMode to
                // 2 before the switch below handles the same move.
                scaleDetector.onTouchEvent(event);

                // get motion coordinates
                PointF current = new PointF(event.getX(), event.getY());

                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        lastTouch.set(current);
                        downPoint.set(lastTouch);
                        touchMode = 1;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == 1){

                            // Deltas are measured from the previous move, not from the down point,
                            // so each move pans only by the distance since the last one.
                            float deltaX = current.x - lastTouch.x;
                            float deltaY = current.y - lastTouch.y;

                            float fixX = overflowDelta(deltaX, viewWidth, (imageWidth*currentZoom) );
                            float fixY = overflowDelta(deltaY, viewHeight, (imageHeight*currentZoom) );

                            drawMatrix.postTranslate( fixX, fixY );
                            keepInBounds();

                            lastTouch.set(current.x, current.y);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        touchMode = 0;
                        // A release within 3 pixels of the down point on both axes counts as a
                        // tap; a 5 pixel drag does not fire performClick.
                        int xDiff = (int) Math.abs(current.x - downPoint.x);
                        int yDiff = (int) Math.abs(current.y - downPoint.y);

                        if (xDiff < 3 && yDiff < 3 )
                            performClick();
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // Resetting the mode stops further moves from panning until the next
                        // ACTION_DOWN.
                        touchMode = 0;
                        break;
                }

                setImageMatrix(drawMatrix);
                invalidate();

                // Consuming every event keeps the move and up events of the gesture coming to this
                // listener.
                return true;
            }
        });

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // set view and image width and height
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // whenever dimensions of the image view change then we want to recompute the image to fit within this new view size
        if (((lastViewHeight != viewWidth) || (lastViewHeight != viewHeight)) && (viewWidth != 0) && (viewHeight != 0)) {

            // remember the last measured size
            lastViewHeight = viewHeight;
            lastViewWidth = viewWidth;


                // Only an unzoomed image is refitted; a zoomed one keeps its matrix and is only
                // clamped below.
                if (currentZoom == 1) {

                    //Fit the image to the view the first time it is loaded
                    Drawable drawable = getDrawable();

                    // Resetting the remembered size makes a later measure try the fit again once a
                    // sized drawable is present.
                    if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
                        // forget the size so the image is fitted once it is set
                        lastViewHeight = 0;
                        lastViewWidth = 0;
                        return;     // nothing to do
                    }

                    int bmWidth = drawable.getIntrinsicWidth();
                    int bmHeight = drawable.getIntrinsicHeight();

                    float scaleW = (float) viewWidth / (float) bmWidth;
                    float scaleH = (float) viewHeight / (float) bmHeight;
                    // For a 1000x2000 view and a 500x500 bitmap, scaleW is 2 and scaleH is 4, so
                    // fillScale is 2 and the image is drawn 1000x1000.
                    float fillScale = Math.min(scaleW, scaleH);

                    drawMatrix.setScale(fillScale, fillScale);

                    // fit vertically
                    // determine the extra y padding
                    float yPad = viewHeight - (fillScale * bmHeight);
                    // divide that by 2 to translate the image by top and bottom half
                    float transY = yPad / 2f;

                    // fit horizontally
                    float xPad = viewWidth - (fillScale * bmWidth);
                    float transX = xPad / 2f;

                    // Centres the scaled image; in the example yPad is 1000, so it moves down 500
                    // and transX stays 0.
                    drawMatrix.postTranslate(transX, transY);

                    // Equals the scaled bitmap size, 1000 by 1000 in the example, because the
                    // padding is removed from both sides.
                    imageWidth = viewWidth - (2 * transX);
                    imageHeight = viewHeight - (2 * transY);

                    setImageMatrix(drawMatrix);
                }

            // for the first return and all subsequent updates keep it inside bounds
            keepInBounds();
        }

    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener{

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Once this is 2, single-finger moves stop panning until the next ACTION_DOWN.
            touchMode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            float scaleFactor = detector.getScaleFactor();
            float previousZoom = currentZoom;
            // At zoom 2.5 a factor of 1.4 would reach 3.5, so zoom is capped at 3 and scaleFactor
            // becomes 3 / 2.5 = 1.2, landing the matrix exactly at the maximum.
            float destZoom = currentZoom * scaleFactor;

            if (destZoom > maxZoom){
                currentZoom = maxZoom;
                scaleFactor = maxZoom / previousZoom;
            } else if (destZoom < minZoom){
                currentZoom = minZoom;
                scaleFactor = minZoom / previousZoom;
            } else {
                currentZoom = destZoom;
            }

            // While the zoomed image is no larger than the view on at least one axis it scales
            // about the view centre, otherwise about the pinch focus.
            if ( (imageWidth * currentZoom <= viewWidth) || (imageHeight * currentZoom <= viewHeight) ){
                drawMatrix.postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2);
            }else {
                drawMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            }

            keepInBounds();
            return true;
        }
    }
}
