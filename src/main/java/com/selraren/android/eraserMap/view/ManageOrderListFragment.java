/*
 * LinearLayout, not a fragment, with no behaviour beyond its constructors; it only carries an HTTP
 * client field.
 */
package com.selraren.android.eraserMap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import network.HttpClient;

/**
 * The map's directions widget (the detail view of the navigation listener); the map graph injects
 * only the HTTP client into it.
 */
public class ManageOrderListFragment extends LinearLayout {
    /**
     * Null until ManageOrderListFragmentInjector assigns it.
     */
    public HttpClient httpClient;

    public ManageOrderListFragment(Context context) {
        super(context);
    }

    public ManageOrderListFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
