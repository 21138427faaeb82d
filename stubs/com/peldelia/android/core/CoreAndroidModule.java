// Stand-in for the map SDK's CoreAndroidModule (the map SDK is not served): what the SDK's core component provides.
package com.peldelia.android.core;

import android.content.Context;
import android.content.res.Resources;

import com.peldelia.android.graphics.PeldeliaMapHttpHandler;
import com.peldelia.android.search.SearchInitializer;

import java.util.HashMap;
import java.util.Map;

public class CoreAndroidModule {
    private final Context context;

    public CoreAndroidModule(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context provideApplicationContext() {
        return context;
    }

    public Resources provideResources() {
        return context.getResources();
    }

    public PeldeliaMapHttpHandler provideTileHttpHandler() {
        return new PeldeliaMapHttpHandler(context.getCacheDir(), 0) {
            @Override
            public Map<String, String> headersForRequest() {
                return new HashMap<>();
            }

            @Override
            public Map<String, String> queryParamsForRequest() {
                return new HashMap<>();
            }
        };
    }

    public SearchInitializer provideSearchInitializer(Context context) {
        return new SearchInitializer(context);
    }
}
