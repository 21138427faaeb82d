/*
 * Declares an Activity whose only member is a log tag holding its simple class name.
 */
package com.selraren.android.autosuggest;

import android.app.Activity;

public class GPSFinder extends Activity{
    public final static String logTag = GPSFinder.class.getSimpleName();
}
