// Stand-in for the map SDK's GenericHttpHandler (the map SDK is not served): the headers and query parameters an
// SDK client adds to its requests, and how much it logs.
package com.peldelia.android.core;

import java.util.Map;

public abstract class GenericHttpHandler {
    public enum LogLevel {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    public abstract Map<String, String> headersForRequest();

    public abstract Map<String, String> queryParamsForRequest();
}
