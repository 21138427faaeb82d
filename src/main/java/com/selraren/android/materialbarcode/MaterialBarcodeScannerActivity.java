/*
 * Holds two integer codes and no screen logic; the values must stay distinct so the reader of
 * "type" can tell voice from search.
 */
package com.selraren.android.materialbarcode;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The scanner screen's result types: MainActivity.handleB2bResult reads the "type" of the result
 * it returns and starts voice search or the search screen on these values.
 */
public class MaterialBarcodeScannerActivity extends AppCompatActivity {

    public static final int RESULT_TYPE_VOICE = 1;
    public static final int RESULT_TYPE_SEARCH = 2;
}
