/*
 * Drives the city picker sheet of the search screen against a test backend that is started before
 * each test and stopped after it. openPicker taps the city field and finds the sheet's list
 * through the fragment tag the sheet is shown under. One test reads the rows, taps one, follows
 * the app back home and reopens search. The other opens and closes the sheet twice to see which
 * city list it stores and then shows.
 */
package app.autosuggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.common.AppPrefs;
import app.filter.Screens;
import app.resources.ResourceIds;

import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.Justdialb2bApplication;
import com.selraren.android.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The search screen's city picker: the popular cities; the pick is saved and the search uses it. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {
  /**
   * Started fresh in setUp and stopped in tearDown, so no test sees another test's server.
   */
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  @Test
  public void aPopularCityPickedIsSavedAndTheNextSearchRunsInIt() throws Exception {
    Activity main = Screens.home("Riverton");
    Fragment search = Screens.openSearch(main);
    ViewGroup list = openPicker(search);
    List<String> cities = Screens.texts(list);
    // The listed texts go into the failure message, so a missing city shows what was listed
    // instead.
    assertTrue(cities.toString(), cities.contains("Mumbai") && cities.contains("Pune"));

    Screens.row(list, "Pune").findViewById(ResourceIds.cityRow).performClick();
    AppRun.settle();
    // The pick is kept in preferences under "jd_user_city"; the empty default makes a lost save
    // fail this check.
    assertEquals("Pune", AppPrefs.getString(Justdialb2bApplication.getInstance(), "jd_user_city", ""));

    // The app brings its home screen back to the front (the same activity, as the platform does with
    // FLAG_ACTIVITY_REORDER_TO_FRONT); the next search there runs in the picked city.
    Intent back = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
    // Goes back before opening search again, so the city checked below comes from a newly opened
    // search screen.
    main.onBackPressed();
    AppRun.settle();
    Fragment next = Screens.openSearch(main);
    assertEquals("Pune", ((TextView) next.getView().findViewById(ResourceIds.cityNameText)).getText().toString());
  }

  /** Taps the search screen's city and returns the city list of the picker sheet it opens. */
  private static ViewGroup openPicker(Fragment search) throws Exception {
    search.getView().findViewById(ResourceIds.cityPickerLayout).performClick();
    AppRun.settle();
    // The sheet is found by the tag "cityselectiondialog"; under any other tag this returns null
    // and the getDialog call below fails.
    DialogFragment picker = (DialogFragment) search.getActivity().getSupportFragmentManager()
        .findFragmentByTag("cityselectiondialog");
    // Going through the dialog's root view lets Screens.list find the list anywhere in the sheet
    // and lay it out, so its rows exist as children.
    return Screens.list(picker.getDialog().findViewById(ResourceIds.city_list).getRootView(), ResourceIds.city_list);
  }

  @Test
  public void theServersPopularCitiesShowFromTheOpeningAfterTheListWasStored() throws Exception {
    Fragment search = Screens.openSearch(Screens.home("Riverton"));
    // The first opening stores the built-in list; the second shows it and stores the server's in its place.
    for (int opening = 0; opening < 2; opening++) {
      // Each round closes the sheet with its close icon, leaving the search screen ready for the
      // next openPicker.
      openPicker(search).getRootView().findViewById(ResourceIds.close_icon).performClick();
      AppRun.settle();
    }
    // Only the third opening, after two rounds of storing, shows the server's cities, in the
    // server's order.
    assertEquals(List.of("Riverton", "Lakeside", "Hillview", "Rockport"), Screens.texts(openPicker(search)));
  }
}
