/*
 * Converts dp to pixels by scaling with densityDpi over 160, so 10 dp at 320 dpi gives 20 px.
 */
package app.common;

import android.content.Context;
import android.util.DisplayMetrics;

public abstract class DensityUtils {

	public static float dpToPixels(float dp, Context context) {
		return dp * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
	}
}
