package app.peldelia;

import android.content.Context;

import com.peldelia.android.routing.PeldeliaRouter;

/**
 * Each call returns a new router for the given context. Nothing is cached or shared between calls.
 */
public final class PeldeliaRouterFactory implements RouterFactory {
    @Override
    public PeldeliaRouter createRouter(Context context) {
        wd.n_2.g(context, "context");
        return new PeldeliaRouter(context);
    }
}
