/*
 * Holds the shared steps for the search and results tests. They start the app at home in a given
 * city, open search, type and pick a suggestion or send a supplier search. They also find the
 * fragment on top, lay a list out and find a row by its text. Every step that taps settles the app
 * before returning, so callers get the screen the tap led to. list() must come before row() or
 * texts() on a list, since rows exist as children only once the list is laid out.
 */
package app.filter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.AppPrefs;
import app.resources.ResourceIds;

import com.google.android.material.tabs.TabLayout;
import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;

import java.util.List;

/** Test helper for the search and results tests: the home screen in a city, the screen on top, what a list shows. */
public final class Screens {
  /**
   * Never instantiated; every member is static.
   */
  private Screens() {
  }

  /** Starts the app for a user let through SplashScreen ("skip"), whose main city is the one given. */
  public static Activity home(String city) throws Exception {
    // Both preferences are written before the launch so the launch finds them; "jd_maincity" holds
    // the city given.
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
    AppPrefs.putString(Justdialb2bApplication.getInstance(), "jd_maincity", city);
    return AppRun.launch(null);
  }

  /** The home screen's search button, then the screen it opens. */
  public static Fragment openSearch(Activity main) throws Exception {
    main.findViewById(ResourceIds.searchButton).performClick();
    AppRun.settle();
    return top(main);
  }

  /** Types the text into the search screen's box, then picks the suggestion that shows the given title. */
  public static Fragment searchAndPick(Activity main, String typed, String title) throws Exception {
    Fragment search = openSearch(main);
    ((TextView) search.getView().findViewById(ResourceIds.searchInput)).setText(typed);
    AppRun.settle();
    // The suggestion list is laid out by list() first, and the tap goes to the row's suggestionRow
    // view.
    row(list(search.getView(), ResourceIds.autoSuggestRecycler), title).findViewById(ResourceIds.suggestionRow).performClick();
    AppRun.settle();
    return top(main);
  }

  /** Types the text into the search screen's suppliers tab and sends it, then the screen it opens. */
  public static Fragment searchSuppliers(Activity main, String typed) throws Exception {
    Fragment search = openSearch(main);
    ((TabLayout) search.getView().findViewById(ResourceIds.searchTabs)).getTabAt(1).select();
    TextView input = search.getView().findViewById(ResourceIds.searchInput);
    input.setText(typed);
    // Sends the text as if the keyboard's Go key were pressed, with no suggestion picked.
    input.onEditorAction(EditorInfo.IME_ACTION_GO);
    AppRun.settle();
    return top(main);
  }

  public static Fragment top(Activity activity) {
    // Whatever fragment fills fragmentContainer is the screen on top, or null if none does.
    return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(ResourceIds.fragmentContainer);
  }

  /** Lays a list out on a phone-sized area, so that its rows are bound as the user would see them. */
  public static ViewGroup list(View root, int id) {
    ViewGroup list = root.findViewById(id);
    // An exact 1080 by 6000 pixel area is as wide as a phone and tall enough to lay out many rows
    // at once; rows beyond it stay unbound.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
    // Layout after measure places the rows, so their views exist for row() and texts().
    list.layout(0, 0, 1080, 6000);
    return list;
  }

  /** The texts shown in the view and the views under it, in order. */
  public static List<String> texts(View view) {
    return AppRun.texts(view);
  }

  /** The row of the list whose texts hold the given one. */
  public static View row(ViewGroup list, String text) {
    // Only laid-out children are searched, so a row outside the laid-out area is not found.
    for (int i = 0; i < list.getChildCount(); i++) {
      if (texts(list.getChildAt(i)).contains(text)) {
        return list.getChildAt(i);
      }
    }
    // The failure lists every text the list shows, to reveal what it held instead.
    throw new AssertionError("no row shows " + text + " in " + texts(list));
  }
}
