package com.peldelia.android.core;

import androidx.annotation.NonNull;

/**
 * Callback for components that must react when the API key is replaced.
 */
public interface ApiKeyChangeListener {

    /**
     * Take action on API key changes.
     *
     * @param apiKey Peldelia API key
     */
    void onApiKeyChanged(@NonNull String apiKey);
}
