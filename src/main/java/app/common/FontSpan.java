/*
 * A span that applies one fixed typeface both when drawing and when measuring the text it covers,
 * so layout uses the same font metrics that are drawn. The constructor picks the typeface once
 * from a style number. Some styles load a font resource and others load an asset file, in each
 * case through the application instance.
 */
package app.common;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.core.content.res.ResourcesCompat;

import app.resources.MiscIds;

import com.selraren.android.Justdialb2bApplication;

public class FontSpan extends MetricAffectingSpan {

    public final Typeface typeface;

    public FontSpan(int fontStyle) {
        // Style 1 and any unlisted number load the regular font resource, and 3 and 9 load the
        // bold and semibold resources. Styles 2 and 4 to 8 read OpenSans files from assets, and a
        // missing asset file makes createFromAsset throw, so construction fails.
        switch (fontStyle) {
        case 1:
            typeface = ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.regular);
            break;

        case 2:
            typeface = Typeface.createFromAsset(Justdialb2bApplication.getInstance().getAssets(), "fonts/OpenSans-SemiboldItalic.ttf");
            break;

        case 3:
            typeface = ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.bold);
            break;

        case 4:
            typeface = Typeface.createFromAsset(Justdialb2bApplication.getInstance().getAssets(), "fonts/OpenSans-LightItalic.ttf");
            break;
        case 5:
            typeface = Typeface.createFromAsset(Justdialb2bApplication.getInstance().getAssets(), "fonts/OpenSans-Light.ttf");
            break;
        case 6:
            typeface = Typeface.createFromAsset(Justdialb2bApplication.getInstance().getAssets(), "fonts/OpenSans-Italic.ttf");
            break;
        case 7:
            typeface = Typeface.createFromAsset(Justdialb2bApplication.getInstance().getAssets(), "fonts/OpenSans-ExtraBoldItalic.ttf");
            break;
        case 8:
            typeface = Typeface.createFromAsset(Justdialb2bApplication.getInstance().getAssets(), "fonts/OpenSans-BoldItalic.ttf");
            break;

        case 9:
            typeface = ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.semibold);
            break;

        default:
            typeface = ResourcesCompat.getFont(Justdialb2bApplication.getInstance(), MiscIds.regular);
    }

    }

    public static void applyTypeface(Paint paint, Typeface tf) {
        paint.setTypeface(tf);
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        applyTypeface(p, typeface);
    }
}
