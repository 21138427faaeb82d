package app.peldelia;

import com.peldelia.tangram.LngLat;

import kotlin.jvm.internal.Intrinsics;

public final class IntentQuery {

    public final String queryString;
    public final LngLat focusPoint;

    /**
     * Both arguments must be non-null. A null throws before any field is assigned.
     */
    public IntentQuery(String str, LngLat lngLat) {
        Intrinsics.checkNotNullParameter(str, "queryString");
        Intrinsics.checkNotNullParameter(lngLat, "focusPoint");
        this.queryString = str;
        this.focusPoint = lngLat;
    }

    public final LngLat getFocusPoint() {
        return this.focusPoint;
    }

    public final String getQueryString() {
        return this.queryString;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntentQuery)) {
            return false;
        }
        IntentQuery intentQuery = (IntentQuery) obj;
        if (!Intrinsics.areEqual(this.queryString, intentQuery.queryString)) {
            return false;
        }
        return Intrinsics.areEqual(this.focusPoint, intentQuery.focusPoint);
    }

    /**
     * Uses the same two fields as equals. Neither can be null, so no null guard is needed.
     */
    public int hashCode() {
        return (this.queryString.hashCode() * 31) + this.focusPoint.hashCode();
    }

    public String toString() {
        return "IntentQuery(queryString=" + this.queryString + ", focusPoint=" + this.focusPoint + ')';
    }
}
