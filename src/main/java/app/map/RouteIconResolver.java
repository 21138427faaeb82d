/*
 * Builds a drawable name from the icon id, adds "_lg" for the large variant, and looks it up by
 * name in the app's package. For example, id 12 with large set gives "ic_route_12_lg".
 * getIdentifier returns 0 when no such drawable exists.
 */
package app.map;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class RouteIconResolver {
    /**
     * Shared instance with no state, so one object serves all callers.
     */
    public static final RouteIconResolver INSTANCE = new RouteIconResolver();

    public static final String prefix = "ic_route_";
    public static final String suffix = "_lg";
    public static final String resourceType = "drawable";

    public final int getIconResId(Context context, Integer iconId, boolean large) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        // A null iconId is appended as "null", giving "ic_route_null".
        builder.append(iconId);
        String name = builder.toString();
        if (large) {
            name = name + suffix;
        }
        return context.getResources().getIdentifier(
                name,
                resourceType,
                context.getPackageName()
        );
    }

    // Bit 4 of the mask makes "large" fall back to false.
    public static int getIconResId(
            RouteIconResolver resolver,
            Context context,
            Integer iconId,
            boolean large,
            int maxMask,
            Object unused
    ) {
        // Only large gets a default; context and iconId pass through unchanged.
        if ((maxMask & 4) != 0) {
            large = false;
        }
        return resolver.getIconResId(context, iconId, large);
    }
}
