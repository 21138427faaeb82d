/*
 * Axis-aligned box held as mutable min and max corners, both starting at (0,0). include grows the
 * box around new points. setCenter moves the box but keeps its size, while setWidth and setHeight
 * resize it about its current center.
 */
package app.map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BoundingBox {
    /**
     * Mask 3 zeroes both arguments, so the box starts as the point (0,0) and keeps covering it
     * unless setOrigin runs first.
     */
    public Point2 min = new Point2(0.0D, 0.0D, 3, null);
    public Point2 max = new Point2(0.0D, 0.0D, 3, null);

    /**
     * From the start box, include(2, -1) gives min (0,-1) and max (2,0).
     */
    public final void include(double x, double y) {
        max.setX(Math.max(max.getX(), x));
        max.setY(Math.max(max.getY(), y));
        min.setX(Math.min(min.getX(), x));
        min.setY(Math.min(min.getY(), y));
    }

    /** Starts the box as the single point p; include() then grows it. */
    public final void setOrigin(Point2 p) {
        min = new Point2(p.getX(), p.getY());
        max = new Point2(p.getX(), p.getY());
    }

    public final Point2 getCenter() {
        return new Point2((max.getX() + min.getX()) * 0.5D, (max.getY() + min.getY()) * 0.5D);
    }

    public final double getHeight() {
        return max.getY() - min.getY();
    }

    public final double getWidth() {
        return max.getX() - min.getX();
    }

    public final void setCenter(Point2 c) {
        Intrinsics.checkParameterIsNotNull(c, "c");
        // Half extents are read before the corners are replaced: width 2, height 4 and c (5,5)
        // give min (4,3) and max (6,7).
        double width = getWidth() * 0.5D;
        double height = getHeight() * 0.5D;
        max = new Point2(c.getX() + width, c.getY() + height);
        min = new Point2(c.getX() - width, c.getY() - height);
    }

    public final void setHeight(double value) {
        // The center is taken before either edge moves; reading it after max changed would shift
        // min.
        Point2 center = getCenter();
        max.setY(center.getY() + value * 0.5D);
        min.setY(center.getY() - value * 0.5D);
    }

    public final void setWidth(double value) {
        Point2 center = getCenter();
        max.setX(center.getX() + value * 0.5D);
        min.setX(center.getX() - value * 0.5D);
    }

    /**
     * Mutable point; include edits the corners in place, whereas getCenter returns a new point
     * each call.
     */
    public static final class Point2 {
        public double x;
        public double y;

        public Point2(double x, double y) {
            this.x = x;
            this.y = y;
        }

        public final double getX() {
            return x;
        }

        public final double getY() {
            return y;
        }

        public final void setX(double x) {
            this.x = x;
        }

        public final void setY(double y) {
            this.y = y;
        }

        // Each set bit in the mask replaces the matching argument with 0.0.
        public Point2(double x, double y, int maxMask, DefaultConstructorMarker marker) {
            this(
                    (maxMask & 1) != 0 ? 0.0D : x,
                    (maxMask & 2) != 0 ? 0.0D : y
            );
        }
    }
}
