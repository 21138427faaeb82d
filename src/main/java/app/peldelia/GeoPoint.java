/*
 * Holds an optional map point and an enabled flag, and judges an accuracy value passed on each
 * call; isUsable combines every check so callers ask one question before using the point.
 */
package app.peldelia;

import com.peldelia.tangram.LngLat;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GeoPoint {

    public static final Companion companion = new Companion(null);
    public boolean enabled;
    public LngLat point;

    public GeoPoint() {
    }

    public final LngLat getPoint() {
        return this.point;
    }

    public final boolean isAccurate(double accuracy) {
        // The bound is strict: 0.79 passes and 0.8 fails.
        return accuracy < 0.8d;
    }

    public final boolean isSet(double accuracy) {
        // -1.0 marks an unset accuracy, and this check is needed because -1.0 is below 0.8 and
        // would otherwise pass isAccurate.
        return accuracy != -1.0d;
    }

    public final boolean isUsable(double accuracy) {
        return this.isSet(accuracy) && this.enabled && this.isAccurate(accuracy) && this.hasPoint();
    }

    public final boolean hasPoint() {
        return this.point != null;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setPoint(LngLat lngLat) {
        this.point = lngLat;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
