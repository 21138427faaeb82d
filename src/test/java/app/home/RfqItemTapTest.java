package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.common.AppPrefs;
import com.google.gson.Gson;
import com.selraren.android.login.B2BLogin;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A home tile flagged rfq (a request for quotation) opens its web page for a user with a number, else sign-in first. */
@RunWith(RobolectricTestRunner.class)
public class RfqItemTapTest {
  private static final String LINK = "https://www.service.example/rfq/post";

  @Test
  public void rfqTileAsksSignedOutUserToSignInThenOpensThePageForASignedInOne() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    HomeSection section = new Gson().fromJson(
        "{\"ctid\":1,\"items\":[{\"lbl\":\"Request For Quotation\",\"rfq\":\"1\",\"link\":\"" + LINK + "\"}]}", HomeSection.class);
    ItemListAdapter adapter = new ItemListAdapter(activity, section, null);

    adapter.onItemClick(section.items.get(0));
    ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(B2BLogin.class.getName(), signIn.intent.getComponent().getClassName());
    assertEquals(998, signIn.requestCode);
    assertEquals(LINK, new JSONObject(signIn.intent.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY)).getString("redirectlink"));

    AppPrefs.putString(RuntimeEnvironment.getApplication(), "user_number", "9000000001");
    adapter.onItemClick(section.items.get(0));
    Intent page = shadowOf(activity).getNextStartedActivity();
    assertEquals("InternalWebFragmentTag", page.getStringExtra("fragmenttype"));
    android.os.Bundle args = page.getBundleExtra("bundle");
    assertTrue(String.valueOf(args.keySet()), args.toString().contains(LINK));
  }
}
