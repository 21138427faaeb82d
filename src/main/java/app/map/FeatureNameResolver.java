package app.map;

import android.content.Context;

import com.peldelia.pelias.SimpleFeature;

import kotlin.text.StringsKt;
import app.resources.StringResIds;
import kotlin.jvm.internal.Intrinsics;
import app.peldelia.GeoPoint;

public final class FeatureNameResolver {
    public final Context context;
    public final GeoPoint confidenceHandler;

    public FeatureNameResolver(Context context, GeoPoint confidenceHandler) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(confidenceHandler, "confidenceHandler");

        this.context = context;
        this.confidenceHandler = confidenceHandler;
    }

    /**
     * Falls back to the localized unknown string when confidence is low or the name is blank.
     */
    public final String getDisplayName(SimpleFeature feature) {
        Intrinsics.checkParameterIsNotNull(feature, "feature");

        // doubleValue() is called directly, so a null confidence throws here.
        Number confidence = feature.confidence();
        if (!confidenceHandler.isAccurate(confidence.doubleValue())) {
            String name = feature.name();
            if (!StringsKt.isBlank(name)) {
                return name;
            }
        }

        String value = context.getString(StringResIds.UNKNOWN);
        Intrinsics.checkExpressionValueIsNotNull(value, "getString(...)");
        return value;
    }
}
