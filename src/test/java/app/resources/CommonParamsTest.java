/*
 * Checks that AppUtils.addCommonParams adds the app's fixed params and the persisted language to a
 * caller's map while keeping the entries already in it, and that a number stored under user_number
 * in AppPrefs reads back and makes AppUtils.isUserLoggedIn report a signed-in user.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.common.AppPrefs;
import app.common.LocaleHelper;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonParamsTest {

  @Test
  public void requestsCarryTheAppsParamsTheChosenLanguageAndTheCallersOwnValues() {
    Context app = RuntimeEnvironment.getApplication();
    // The language is persisted before addCommonParams runs, because the test expects that code
    // under the ln key.
    LocaleHelper.persistLanguage(app, "hi");
    LinkedHashMap<String, String> params = new LinkedHashMap<>();
    params.put("version", "9");

    AppUtils.addCommonParams(params);

    assertEquals("21", params.get("wap"));
    assertEquals("1", params.get("native"));
    assertEquals("hi", params.get("ln"));
    assertEquals("9", params.get("version"));
    assertTrue(params.containsKey("udid"));
  }

  @Test
  public void theSignedInNumberIsKeptByTheAppAndItsStore() {
    Context app = RuntimeEnvironment.getApplication();
    AppPrefs.putString(app, "user_number", "9000000001");

    assertEquals("9000000001", AppPrefs.getString(app, "user_number"));
    assertTrue(AppUtils.isUserLoggedIn());
  }
}
