/*
 * Reads the texts of an activity after forcing one layout pass: the decor view is measured at a
 * fixed width of 480 with unbounded height, laid out at its measured height, then handed to
 * AppRun.texts.
 */
package app.review;

import android.app.Activity;
import android.view.View;

import com.selraren.android.AppRun;

import java.util.List;

/**
 * Test helper for the profile and media tests: the texts a user sees on a screen. The layouts hold just the views the
 * code looks up (wrap_content, stacked), so the window is laid out once at full height before the texts are read.
 */
public final class Screen {
  private Screen() {
  }

  public static List<String> texts(Activity activity) {
    View decor = activity.getWindow().getDecorView();
    decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    decor.layout(0, 0, 480, decor.getMeasuredHeight());
    return AppRun.texts(decor);
  }
}
