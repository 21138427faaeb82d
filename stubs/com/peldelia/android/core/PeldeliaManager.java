// Stand-in for the map SDK's PeldeliaManager (the map SDK is not served): holds the SDK's api key.
package com.peldelia.android.core;

import android.content.Context;

public final class PeldeliaManager {
    private static PeldeliaManager instance;

    private String apiKey;

    private PeldeliaManager() {
    }

    public static synchronized PeldeliaManager instance(Context context) {
        if (instance == null) {
            instance = new PeldeliaManager();
        }
        return instance;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
