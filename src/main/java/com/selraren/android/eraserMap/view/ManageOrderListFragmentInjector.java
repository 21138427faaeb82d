/*
 * Static helper that writes an HTTP client into the widget's public field; calling it again
 * replaces the earlier client.
 */
package com.selraren.android.eraserMap.view;

import network.HttpClient;

/**
 * Sets the map graph's HTTP client into the directions widget (AppComponent.injectManageOrderListFragment).
 */
public final class ManageOrderListFragmentInjector {

    public static void injectHttpClient(ManageOrderListFragment instance, HttpClient httpClient) {
        instance.httpClient = httpClient;
    }
}
