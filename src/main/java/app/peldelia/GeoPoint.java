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

    /**
     * Strictly below 0.8 counts as accurate; 0.8 itself does not.
     */
    public final boolean isAccurate(double d) {
        return d < 0.8d;
    }

    /**
     * -1.0 marks a value that has not been set.
     */
    public final boolean isSet(double d) {
        return d != -1.0d;
    }

    /**
     * -1.0 passes the accuracy test but fails isSet, so an unset value is never usable.
     */
    public final boolean isUsable(double d) {
        return this.isSet(d) && this.enabled && this.isAccurate(d) && this.hasPoint();
    }

    public final boolean hasPoint() {
        return this.point != null;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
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
