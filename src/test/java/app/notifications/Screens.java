/*
 * Static helpers shared by the notification, order and payment tests. find returns the first
 * fragment of a given type from an activity's support fragment manager. shown lays a view out at a
 * fixed 1080 by 1920 size so that lists and pagers build their children. text reads a TextView
 * inside a row.
 */
package app.notifications;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Test helper: finds a screen's fragment and reads its list rows as the user sees them. */
public final class Screens {
  private Screens() {
  }

  public static <T extends Fragment> T find(Activity activity, Class<T> type) {
    // Only fragments added directly to the activity's manager are searched, not child fragments.
    // The activity must be a FragmentActivity for the cast to succeed.
    for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) {
        return type.cast(f);
      }
    }
    throw new AssertionError("no " + type.getSimpleName() + " on " + activity.getClass().getSimpleName());
  }

  /** Lays the list (or pager) out as the screen would, so its rows (pages) stand as views. */
  public static <T extends View> T shown(T rows) {
    // EXACTLY specs force this size whatever the view requests. The same view can be laid out
    // again, as OrdersTest does before each scroll, to rebuild its rows from current data.
    rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    rows.layout(0, 0, 1080, 1920);
    return rows;
  }

  public static String text(View row, int id) {
    // The view found by the id must be a TextView, otherwise the cast throws.
    return ((TextView) row.findViewById(id)).getText().toString();
  }
}
