/*
 * Tests DefaultActivity in two ways. host builds it directly from a "fragmenttype" and a "bundle"
 * extra and checks which fragment StartTest.top finds on top. The link test instead goes through
 * AppRun.launch, so SplashScreen routes the URL. Each test starts a fresh BackendServer and stops
 * it in tearDown.
 */
package com.selraren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.address.AddressFragment;
import app.common.AppPrefs;
import app.leads.LeadsFragment;
import app.resources.DeepLinkHandler;

import backend.BackendServer;

import catalogue.CatalogueFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** DefaultActivity hosts the screens opened outside MainActivity: by their fragment type, or by a link it routes. */
@RunWith(RobolectricTestRunner.class)
public class DefaultActivityTest {
  private BackendServer backend;

  @Before
  public void setUp() throws Exception {
    backend = AppRun.startBackend();
    // Setting the "skip" preference to true keeps the route from stopping at sign-in; LinksTest
    // shows links ending on B2BLogin without it.
    AppPrefs.putBoolean(Justdialb2bApplication.getInstance(), "skip", true);
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  private static DefaultActivity host(String fragmentType, Bundle bundle) throws Exception {
    Intent intent = new Intent(Justdialb2bApplication.getInstance(), DefaultActivity.class);
    intent.putExtra("fragmenttype", fragmentType);
    intent.putExtra("bundle", bundle);
    DefaultActivity activity = Robolectric.buildActivity(DefaultActivity.class, intent).setup().get();
    // Settling lets the hosted fragment load its data before the caller inspects it.
    AppRun.settle();
    return activity;
  }

  @Test
  public void opensTheScreenItsFragmentTypeNames() throws Exception {
    Bundle seller = new Bundle();
    // The catalogue screen gets a seller docid, S1, while the enquiry screen gets an empty bundle.
    seller.putString("docid", "S1");
    assertTrue(StartTest.top(host(DeepLinkHandler.catalogueTag, seller)) instanceof CatalogueFragment2);
    assertTrue(StartTest.top(host(DeepLinkHandler.enquiryTag, new Bundle())) instanceof LeadsFragment);
  }

  /** A back press on a screen it hosts (the address list's back arrow) pops that screen: the one under it shows again. */
  @Test
  public void aBackPressPopsTheScreenOnTop() throws Exception {
    DefaultActivity activity = host(DeepLinkHandler.enquiryTag, new Bundle());
    // The address screen is pushed over the leads screen, so there is a screen under it to come
    // back to.
    DeepLinkHandler.getInstance().openFragmentScreen(activity, new AddressFragment(), new Bundle(), DeepLinkHandler.addressFragmentTag);
    AppRun.settle();
    ((AddressFragment) StartTest.top(activity)).backButton.performClick();
    AppRun.settle();
    assertTrue(StartTest.top(activity) instanceof LeadsFragment);
  }

  @Test
  public void aSearchLinkOpensTheFilteredResultsInDefaultActivity() throws Exception {
    Activity reached = AppRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://selraren.example/Riverton/Steel-Pipes_fil/_1")));
    // The link opens the filter screen; the stand-in's categories have no narrower ones, so it opens the category's
    // result page in DefaultActivity in their place.
    assertTrue(reached instanceof DefaultActivity);
    assertEquals(DeepLinkHandler.resultPageFragmentTag, reached.getIntent().getStringExtra("fragmenttype"));
    // The search term comes from the link's path segment with its hyphen turned into a space:
    // "Steel-Pipes" becomes "Steel Pipes".
    assertEquals("Steel Pipes", reached.getIntent().getBundleExtra("bundle").getString("SEARCH"));
  }
}
