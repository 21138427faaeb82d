/*
 * A text view that picks its typeface from a custom XML attribute when it is built. The
 * constructor reads an integer font type from the view's attributes and maps it to a font. Some
 * values load a bundled font resource by id, and others load an OpenSans file from the app's
 * assets folder. The chosen typeface is then applied. When no attributes are given, the typeface
 * inherited from the base view stays in place.
 */
package com.selraren.android.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import app.resources.MiscIds;
import app.resources.StyleableResIds;

public class JdCustomTextView extends AppCompatTextView {

    public JdCustomTextView(Context context, AttributeSet attrs) {
        // Inflation passes a zero default style here, so XML-built views take the three-argument
        // path that applies the font.
        this(context, attrs, 0);
    }

    public JdCustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A null attribute set skips font selection entirely, leaving the base view's typeface.
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableResIds.customTextViewStyleable, 0, 0);
            // A layout that omits the attribute gets 1, the same default font as any unknown
            // value.
            int type = a.getInt(StyleableResIds.customTextViewFontType, 1);
            Typeface typeface;
            switch (type) {
                // Values 9, 3 and 1 load fonts through ResourcesCompat by resource id, while the
                // other cases read a file path under assets.
                case 9:
                    typeface = ResourcesCompat.getFont(context, MiscIds.fontTypeNine);
                    setTypeface(typeface);
                    break;
                case 8:
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-BoldItalic.ttf");
                    setTypeface(typeface);
                    break;
                case 7:
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-ExtraBoldItalic.ttf");
                    setTypeface(typeface);
                    break;
                case 6:
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Italic.ttf");
                    setTypeface(typeface);
                    break;
                case 5:
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
                    setTypeface(typeface);
                    break;
                case 4:
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-LightItalic.ttf");
                    setTypeface(typeface);
                    break;
                case 3:
                    typeface = ResourcesCompat.getFont(context, MiscIds.fontTypeThree);
                    setTypeface(typeface);
                    break;
                case 2:
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-SemiboldItalic.ttf");
                    setTypeface(typeface);
                    break;
                case 1:
                // Any value outside 2 to 9, for example 0 or 12, falls through to the default font
                // resource.
                default:
                    typeface = ResourcesCompat.getFont(context, MiscIds.defaultFont);
                    setTypeface(typeface);
                    break;
            }
        }
    }
}
