package app.map;

import android.content.Context;

import com.peldelia.pelias.SimpleFeature;

import fe.StringUtils;
import app.resources.StringResIds;
import wd.Preconditions;
import app.peldelia.ConfidenceHandler;

public final class FeatureNameResolver {
    public final Context context;
    public final ConfidenceHandler confidenceHandler;

    public FeatureNameResolver(Context context, ConfidenceHandler confidenceHandler) {
        Preconditions.checkParameter(context, "context");
        Preconditions.checkParameter(confidenceHandler, "confidenceHandler");

        this.context = context;
        this.confidenceHandler = confidenceHandler;
    }

    /**
     * Falls back to the localized unknown string when confidence is low or the name is blank.
     */
    public final String getDisplayName(SimpleFeature feature) {
        Preconditions.checkParameter(feature, "feature");

        // doubleValue() is called directly, so a null confidence throws here.
        Number confidence = feature.confidence();
        if (!confidenceHandler.isLowConfidence(confidence.doubleValue())) {
            String name = feature.name();
            if (!StringUtils.isBlank(name)) {
                return name;
            }
        }

        String value = context.getString(StringResIds.UNKNOWN);
        Preconditions.checkExpression(value, "getString(...)");
        return value;
    }
}
