/*
 * Empty abstract ListActivity base that adds no members of its own.
 */
package com.selraren.android.newvoice;

import android.app.ListActivity;

public abstract class RecognizerIntentListActivity extends ListActivity {
}
