package com.selraren.android.materialbarcode;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A view which renders a series of custom graphics to be overlayed on top of an associated preview
 * (i.e., the camera preview).  The creator can add graphics objects, update the objects, and remove
 * them, triggering the appropriate drawing and invalidation within the view.
 * <p/>
 * Supports scaling and mirroring of the graphics relative the camera's preview properties.  The
 * idea is that detection items are expressed in terms of a preview size, but need to be scaled up
 * to the full view size, and also mirrored in the case of the front-facing camera.
 * <p/>
 * Associated {@link Graphic} items should use the following methods to convert to view coordinates
 * for the graphics that are drawn:
 * <ol>
 * <li>{@link Graphic#scaleY(float)} adjusts the size of the supplied value from the preview scale
 * to the view scale.</li>
 * <li>{@link Graphic#translateX(float)} adjusts the coordinate from the preview's coordinate system
 * to the view coordinate system.</li>
 * </ol>
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
    /**
     * This lock guards graphics, firstGraphic, the preview size and facing. Redraws are requested
     * with postInvalidate, so the mutators can be called from any thread.
     */
    public final Object lock = new Object();
    public float widthScaleFactor;
    public float heightScaleFactor;
    public int previewWidth;
    public int previewHeight;
    public Graphic firstGraphic;
    public int facing;
    /**
     * The raw Set holds Graphic instances. Being a HashSet, it drops duplicates and has no defined
     * drawing order.
     */
    public Set graphics;

    /**
     * Base class for a custom graphics object to be rendered within the graphic overlay.  Subclass
     * this and implement the {@link #draw(Canvas)} method to define the
     * graphics element.  Add instances to the overlay using {@link GraphicOverlay#addGraphic(Graphic)}.
     */
    public static abstract class Graphic {
        public GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        /**
         * Draw the graphic on the supplied canvas.  Drawing should use the following methods to
         * convert to view coordinates for the graphics that are drawn:
         * <ol>
         * <li>{@link Graphic#scaleY(float)} adjusts the size of the supplied value from the preview scale
         * to the view scale.</li>
         * <li>{@link Graphic#translateX(float)} adjusts the coordinate from the preview's coordinate system
         * to the view coordinate system.</li>
         * </ol>
         *
         * @param canvas drawing canvas
         */
        public abstract void draw(Canvas canvas);

        /**
         * Adjusts a horizontal value of the supplied value from the preview scale to the view
         * scale.
         */
        public float scaleX(float horizontal) {
            // The scale factors are updated only in onDraw. Until the first draw with a known
            // preview size, they are 1.0.
            return horizontal * this.overlay.widthScaleFactor;
        }

        /**
         * Adjusts a vertical value of the supplied value from the preview scale to the view scale.
         */
        public float scaleY(float vertical) {
            return vertical * this.overlay.heightScaleFactor;
        }

        /**
         * adjusts the x coordinate from the preview's coordinate system to the view coordinate
         * system.
         */
        public float translateX(float x) {
            // facing 1 is the front camera, whose image is mirrored
            if (this.overlay.facing == 1) {
                // Mirroring example: with a view width of 1080 and widthScaleFactor 1.5, x = 100
                // maps to 1080 - 150 = 930.
                return this.overlay.getWidth() - scaleX(x);
            } else {
               return scaleX(x);
            }
        }

        /**
         * Adjusts the y coordinate from the preview's coordinate system to the view coordinate
         * system.
         */
        public float scaleRelativeY(float y) {
            // Vertical coordinates are never mirrored, only scaled.
            return scaleY(y);
        }

        /**
         * Redraws this graphic overlay.
         */
        public void invalidateGraphic() {
            // postInvalidate may be called from a non-UI thread.
            this.overlay.postInvalidate();
        }
    }

    /**
     * @param context the context
     * @param attrs the attributes
     */
    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.widthScaleFactor = 1.0f;
        this.heightScaleFactor = 1.0f;
        this.facing = 0;
        this.graphics = new HashSet();
    }

    /**
     * Removes all graphics from the overlay.
     */
    public void clear() {
        synchronized (this.lock) {
            this.graphics.clear();
            this.firstGraphic = null;
        }
        // The redraw is requested after the lock is released.
        postInvalidate();
    }

    /**
     * Adds a graphic to the overlay.
     *
     * @param graphic the graphic
     */
    public void addGraphic(Graphic graphic) {
        synchronized (this.lock) {
            this.graphics.add(graphic);
            // Once firstGraphic is removed, it stays null until the next add. That next graphic
            // becomes first, not one already in the set.
            if (this.firstGraphic == null) {
                this.firstGraphic = graphic;
            }
        }
        postInvalidate();
    }

    /**
     * Removes a graphic from the overlay.
     *
     * @param graphic the graphic
     */
    public void removeGraphic(Graphic graphic) {
        synchronized (lock) {
            this.graphics.remove(graphic);
            if (this.firstGraphic != null && this.firstGraphic.equals(graphic)) {
                this.firstGraphic = null;
            }
        }
        postInvalidate();
    }

    /**
     * Return the first graphic that was added for simple use cases where there is always only one
     * tracked item.
     *
     * @return the first graphic
     */
    public T getFirstGraphic() {
        synchronized (this.lock) {
            // This is an unchecked cast; callers must add only graphics of type T.
            return (T)this.firstGraphic;
        }
    }

    /**
     * Sets the camera attributes for size and facing direction, which informs how to transform
     * image coordinates later.
     *
     * @param previewWidth  the width
     * @param previewHeight the height
     * @param facing        the facing
     */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (this.lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    /**
     * Draws the overlay with its associated graphic objects.
     *
     * @param canvas the canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (this.lock) {
            // The zero check avoids dividing before setCameraInfo has run. For example, a
            // 1080x1920 canvas over a 720x1280 preview gives factors of 1.5 and 1.5.
            if ((this.previewWidth != 0) && (this.previewHeight != 0)) {
                this.widthScaleFactor = (float) canvas.getWidth() / (float) this.previewWidth;
                this.heightScaleFactor = (float) canvas.getHeight() / (float) this.previewHeight;
            }

            // Drawing holds the lock, so adds and removes on other threads wait until drawing
            // ends. draw() must not add or remove graphics, because the lock is reentrant and the
            // set would change during iteration.
            for (Iterator iterator = this.graphics.iterator(); iterator.hasNext(); ) {
                Graphic graphic = (Graphic)iterator.next();
                graphic.draw(canvas);
            }
        }
    }

    /**
     * These static accessors expose the scale factors and facing without going through a Graphic.
     */
    public static float getWidthScaleFactor(GraphicOverlay instance) {
        return instance.widthScaleFactor;
    }

    public static float getHeightScaleFactor(GraphicOverlay instance) {
        return instance.heightScaleFactor;
    }

    public static int getFacing(GraphicOverlay instance) {
        return instance.facing;
    }
}
