/*
 * A multi-autocomplete text view that replaces its typeface with an OpenSans face from the app's
 * assets folder. The face is chosen by an integer font-style attribute read from the view's XML
 * attributes. The two-argument constructor delegates with defStyleAttr 0. When no attribute set is
 * given, the default typeface is kept.
 */
package com.selraren.android.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import app.resources.StyleableResIds;

/**
 * this class uses font style to set the typeface of the textview
 */
public class JdCustomAppCompatMultiAutoCompleteTextView extends AppCompatMultiAutoCompleteTextView {

    public JdCustomAppCompatMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JdCustomAppCompatMultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views created with null attrs skip all of the typeface code below.
        if (attrs != null) {
            // Both default-style arguments are 0, so the defStyleAttr passed to this constructor
            // plays no part in reading the font style.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableResIds.styleableAttrs, 0, 0);
            // An unset font-style attribute gives 1. For example, a view with no font-style
            // attribute gets OpenSans-Regular.
            int styleIndex = a.getInt(StyleableResIds.fontStyleIndex, 1);
            switch (styleIndex) {
                case 1:
                    // Each case loads a fresh Typeface from assets at every construction. Each
                    // path is relative to the assets folder, so the file must exist there.
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
                    break;
                case 2:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-SemiboldItalic.ttf"));
                    break;
                case 3:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
                    break;
                case 4:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-LightItalic.ttf"));
                    break;
                case 5:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf"));
                    break;
                case 6:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Italic.ttf"));
                    break;
                case 7:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-ExtraBoldItalic.ttf"));
                    break;
                case 8:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-BoldItalic.ttf"));
                    break;
                case 9:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf"));
                    break;
                // Any value outside 1 to 9, such as 0 or 12, falls back to the regular face, the
                // same as case 1.
                default:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
                    break;
            }
        }
    }
}
