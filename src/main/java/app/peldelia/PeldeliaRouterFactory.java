/*
 * Creates a PeldeliaRouter for a context, after a Kotlin not-null check that rejects a null
 * context.
 */
package app.peldelia;

import android.content.Context;

import com.peldelia.android.routing.PeldeliaRouter;
import kotlin.jvm.internal.Intrinsics;

public final class PeldeliaRouterFactory implements RouterFactory {
    @Override
    public PeldeliaRouter createRouter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new PeldeliaRouter(context);
    }
}
