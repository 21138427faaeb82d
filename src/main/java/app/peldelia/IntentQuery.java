/*
 * Immutable value pairing search text with a focus point; equality, hashing and the text form all
 * come from those two fields.
 */
package app.peldelia;

import com.peldelia.tangram.LngLat;

import kotlin.jvm.internal.Intrinsics;

public final class IntentQuery {

    public final String queryString;
    public final LngLat focusPoint;

    public IntentQuery(String queryString, LngLat focusPoint) {
        // A null argument throws before any field is set, so an instance never holds null.
        Intrinsics.checkNotNullParameter(queryString, "queryString");
        Intrinsics.checkNotNullParameter(focusPoint, "focusPoint");
        this.queryString = queryString;
        this.focusPoint = focusPoint;
    }

    public final LngLat getFocusPoint() {
        return this.focusPoint;
    }

    public final String getQueryString() {
        return this.queryString;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntentQuery)) {
            return false;
        }
        IntentQuery intentQuery = (IntentQuery) other;
        if (!Intrinsics.areEqual(this.queryString, intentQuery.queryString)) {
            return false;
        }
        return Intrinsics.areEqual(this.focusPoint, intentQuery.focusPoint);
    }

    public int hashCode() {
        // With a query hash of 10 and a point hash of 3 the result is 10 * 31 + 3 = 313; equals
        // compares the same two fields, so equal queries hash alike.
        return (this.queryString.hashCode() * 31) + this.focusPoint.hashCode();
    }

    public String toString() {
        return "IntentQuery(queryString=" + this.queryString + ", focusPoint=" + this.focusPoint + ')';
    }
}
