/*
 * Builds a PeldeliaRouter from an Android Context.
 */
package app.peldelia;

import android.content.Context;

import com.peldelia.android.routing.PeldeliaRouter;

public interface RouterFactory {

    PeldeliaRouter createRouter(Context context);
}
