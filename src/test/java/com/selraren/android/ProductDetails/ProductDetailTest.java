/*
 * Robolectric tests that open the product page from a view intent carrying a product link, then
 * check the texts on screen and the screen or intent that each tap produces. A backend from AppRun
 * is started in setUp and stopped in tearDown, and the "skip" preference is stored before any test
 * runs. Screens are read through shown as an ordered list of texts, so several checks compare
 * positions in that list. The openGallery helpers open a product, tap its banner image and return
 * the gallery, which the gallery and order tests build on. Tests that store "user_number" act as a
 * signed-in buyer, and the others act as a guest.
 */
package com.selraren.android.ProductDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.common.AppPrefs;
import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;
import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.DefaultActivity;
import com.selraren.android.login.B2BLogin;

import java.util.List;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** A product's page, opened from a product link as the app's start routes it (SplashScreen to ProductDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    /**
     * A new server is started for each test in setUp and stopped in tearDown, so no test sees
     * another's server.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.startBackend();
        // Stored on the Robolectric application before every test, so each launch finds the flag
        // already set.
        AppPrefs.putBoolean(RuntimeEnvironment.getApplication(), "skip", true);
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the server is stopped either way.
        backend.stop();
    }

    /** The texts a user sees on the screen, in order. */
    public static List<String> shown(View view) {
        // Tests pass toString of this list as the assertion message, so a failure prints the whole
        // screen's texts.
        return AppRun.texts(view);
    }

    @Test
    public void productLinkShowsTheProductItsSellerPriceAndSpecifications() throws Exception {
        // The link's last segment, pid-P11, selects the product, and the test checks that routing
        // ends on ProductDetailActivity.
        Activity reached = AppRun.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.service.example/Riverton/GI-Pipe-2-inch/pid-P11")));

        assertTrue(reached instanceof ProductDetailActivity);
        List<String> texts = shown(reached.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("GI Pipe 2 inch"));
        assertTrue(texts.toString(), texts.contains("Rs 820 / piece"));
        assertTrue(texts.toString(), texts.contains("Riverton Pipe Works"));
        assertTrue(texts.toString(), texts.contains("Dock Road, Riverton"));
        assertTrue(texts.toString(), texts.contains("Galvanised iron pipe, 6 m length"));
        // A specification shows as a label followed by its value, so the value is expected at the
        // next index: if "Material" is at 7, "Galvanised iron" must be at 8.
        int material = texts.indexOf("Material");
        // If the label is missing, indexOf gives -1 and && stops before get, so get(0) is never
        // checked by mistake.
        assertTrue(texts.toString(), material >= 0 && "Galvanised iron".equals(texts.get(material + 1)));
        // Length is checked only for presence, not for its value sitting right after it.
        assertTrue(texts.toString(), texts.contains("Length") && texts.contains("6 m"));
    }

    @Test
    public void productPageListsRecommendedProductsAndMoreFromThisSeller() throws Exception {
        Activity reached = AppRun.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.service.example/Riverton/GI-Pipe-2-inch/pid-P11")));

        List<String> texts = shown(reached.getWindow().getDecorView());
        int recommended = texts.indexOf("Recommended for you");
        int more = texts.indexOf("More from this seller");
        // Both headings must exist, with the recommended section first.
        assertTrue(texts.toString(), recommended >= 0 && more > recommended);
        // subList(recommended, more) covers the texts from the first heading up to the second; for
        // example, headings at 10 and 15 give indices 10 to 14.
        assertTrue(texts.toString(), texts.subList(recommended, more).contains("Seamless Pipe 3 inch"));
        assertTrue(texts.toString(), texts.subList(recommended, more).contains("Rs 1900 / piece"));
        // subList(more, size) is everything from the seller heading to the end of the screen.
        assertTrue(texts.toString(), texts.subList(more, texts.size()).contains("MS Pipe 1 inch"));
        // This product must not appear anywhere on P11's page.
        assertFalse(texts.toString(), texts.contains("Corrugated Box 5 ply"));
    }

    @Test
    public void similarProductsCardOpensTheBottomSheetOfOtherSellersProducts() throws Exception {
        ProductDetailActivity product = (ProductDetailActivity) AppRun.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.service.example/Riverton/GI-Pipe-2-inch/pid-P11")));

        // The lookup by tag comes after AppRun.settle so that it can find the fragment the click
        // added.
        product.findViewById(ResourceIds.similar_card).performClick();
        AppRun.settle();
        Fragment sheet = product.getSupportFragmentManager().findFragmentByTag("similarproductdialog");
        List<String> texts = shown(sheet.getView());
        assertTrue(texts.toString(), texts.contains("Seamless Pipe 3 inch") && texts.contains("Lakeside Steel Traders"));
        // The cast reaches the sheet's recyclerView, which must hold exactly two items.
        assertEquals(2, ((ProductDetailBottomSheet) sheet).recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void similarProductsSheetOpenWhenTheScreenIsRecreatedCloses() throws Exception {
        Activity reached = AppRun.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.service.example/Riverton/GI-Pipe-2-inch/pid-P11")));
        // A second ProductDetailActivity is built from the reached activity's intent, because
        // recreate needs an ActivityController and launch returns only an Activity.
        ActivityController<ProductDetailActivity> product = Robolectric.buildActivity(ProductDetailActivity.class, reached.getIntent()).setup();
        AppRun.settle();
        product.get().findViewById(ResourceIds.similar_card).performClick();
        AppRun.settle();

        // recreate destroys and rebuilds the activity, and the sheet must not come back in the
        // rebuilt fragment manager.
        product.recreate();
        AppRun.settle();
        assertEquals(null, product.get().getSupportFragmentManager().findFragmentByTag("similarproductdialog"));
    }

    @Test
    public void sellerRowOpensTheSellersCatalogue() throws Exception {
        Activity product = AppRun.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.service.example/Riverton/GI-Pipe-2-inch/pid-P11")));

        product.findViewById(ResourceIds.catalogue_layout).performClick();
        // The catalogue is the screen AppRun.follow returns for the product activity after the
        // seller-row tap.
        Activity catalogue = AppRun.follow(product);

        List<String> texts = shown(catalogue.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Riverton Pipe Works") && texts.contains("MS Pipe 1 inch"));
    }

    @Test
    public void productsVideoPlaysOnTheBannersFirstPage() throws Exception {
        ProductDetailActivity product = (ProductDetailActivity) AppRun.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.service.example/Riverton/GI-Pipe-2-inch/pid-P11")));
        // The activity's fragments map holds the overview page under the key "0".
        ProductDetailFragment overview = (ProductDetailFragment) product.fragments.get("0");

        BannerVideoFragment video = null;
        // The loop keeps the last BannerVideoFragment among the overview's children, and video
        // stays null if there is none.
        for (Fragment page : overview.getChildFragmentManager().getFragments()) {
            video = page instanceof BannerVideoFragment ? (BannerVideoFragment) page : video;
        }
        assertEquals(0, overview.mediaPager.getCurrentItem());
        // The pager showing item 0 and the video's "position" argument of 0 together place the
        // video on the first banner page.
        assertEquals(0, video.getArguments().getInt("position"));
        // streamUri must be the product's video file on the image host.
        assertEquals(Uri.parse("https://img.service.example/b2b/video/P11.mp4"), video.streamUri);
    }

    /** Opens product P11 and taps its banner image, which opens the full-screen gallery with the footer. */
    static Activity openGallery() throws Exception {
        // Opens P11, which the gallery tests use unless they need another product.
        return openGallery("https://www.service.example/Riverton/GI-Pipe-2-inch/pid-P11");
    }

    static Activity openGallery(String link) throws Exception {
        ProductDetailActivity product = (ProductDetailActivity) AppRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        ProductDetailFragment overview = (ProductDetailFragment) product.fragments.get("0");
        // Each ShareImageFragment among the overview's child fragments gets a click on its root
        // view.
        for (Fragment page : overview.getChildFragmentManager().getFragments()) {
            if (page instanceof ShareImageFragment) {
                page.getView().performClick();
            }
        }
        return AppRun.follow(product);
    }

    @Test
    public void galleryFooterCallsTheSeller() throws Exception {
        Activity gallery = openGallery();

        List<String> texts = shown(gallery.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Call Now") && texts.contains("Get Best Price"));
        gallery.findViewById(ResourceIds.product_detail_get_best_price_panel_main_layout).performClick();
        // Robolectric records the started intent instead of running it, so the dial intent can be
        // read back and checked.
        Intent dial = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial target is the seller's number as a tel: URI.
        assertEquals("tel:9100000011", dial.getDataString());
    }

    @Test
    public void galleryShareSendsTheProductImageWithTheServersShareLink() throws Exception {
        Activity gallery = openGallery();
        ShareImageFragment page = null;
        // The search goes two levels down, into each top-level fragment's children, and keeps the
        // last ShareImageFragment.
        for (Fragment f : ((DefaultActivity) gallery).getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                page = c instanceof ShareImageFragment ? (ShareImageFragment) c : page;
            }
        }
        // Waits at most about 10 s (100 rounds of 100 ms) for page.bitmap to be set, idling the
        // main looper each round so that posted work runs, and stops at the first non-null bitmap.
        for (int i = 0; i < 100 && page.bitmap == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // As on a phone, the app's external files lie in the external storage that the file provider shares from.
        ShadowEnvironment.setExternalStorageDirectory(gallery.getExternalFilesDir(null).getParentFile().getParentFile().getParentFile().toPath());
        // The media-images permission is granted before the tap so the share path runs with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        gallery.findViewById(ResourceIds.imgShareImage).performClick();
        AppRun.settle();
        // The started activity is a chooser, and the ACTION_SEND intent is read from its
        // EXTRA_INTENT.
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The fixed message is joined directly to the server's share link with no space, and the
        // link carries seller S1 and product P11.
        assertEquals("A buyer shared this with youhttps://www.shop.example/Riverton/Riverton Pipe Works/pid-P11/S1?docid=S1",
                send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared as a content URI under the app's file provider authority.
        assertEquals("com.selraren.android.provider", image.getAuthority());
        Bitmap shared = BitmapFactory.decodeStream(gallery.getContentResolver().openInputStream(image));
        // Decoding the shared stream and matching its width by height against the page's bitmap
        // shows the shared file is that image.
        assertEquals(page.bitmap.getWidth() + "x" + page.bitmap.getHeight(), shared.getWidth() + "x" + shared.getHeight());
    }

    @Test
    public void galleryBestPriceOpensTheSellersQuotePage() throws Exception {
        // A stored number makes the buyer signed in, so best price goes straight to the quote
        // page.
        AppPrefs.putString(RuntimeEnvironment.getApplication(), "user_number", "9100000099");
        Activity gallery = openGallery();

        gallery.findViewById(ResourceIds.product_detail_get_best_price_panel_id).performClick();
        Intent page = shadowOf(gallery).getNextStartedActivity();
        assertEquals(DefaultActivity.class.getName(), page.getComponent().getClassName());
        // The quote page URL in the "bundle" extra combines seller docid S1 with product pid P11.
        assertEquals("https://www.service.example/rfq?docid=S1&pid=P11", page.getBundleExtra("bundle").getString("url"));
    }

    @Test
    public void galleryBestPriceAsksAGuestToSignInFirst() throws Exception {
        // No "user_number" is stored, so the buyer is a guest.
        Activity gallery = openGallery();

        gallery.findViewById(ResourceIds.product_detail_get_best_price_panel_id).performClick();
        Intent login = shadowOf(gallery).getNextStartedActivity();
        assertEquals(B2BLogin.class.getName(), login.getComponent().getClassName());
        // The login intent carries a JSON string under VERIFICATION_OBJ_KEY, and its
        // "redirectlink" is the same quote URL the signed-in test expects.
        JSONObject resume = new JSONObject(login.getStringExtra(B2BLogin.VERIFICATION_OBJ_KEY));
        assertEquals("https://www.service.example/rfq?docid=S1&pid=P11", resume.getString("redirectlink"));
    }

    @Test
    public void galleryBuyOnlineOpensTheOrderScreenWhereAShippingOptionIsPicked() throws Exception {
        AppPrefs.putString(RuntimeEnvironment.getApplication(), "user_number", "9100000099");
        // P12 is used because its gallery offers "Buy Now", which the next line checks.
        Activity gallery = openGallery("https://www.service.example/Riverton/MS-Pipe-1-inch/pid-P12");

        assertTrue(shown(gallery.getWindow().getDecorView()).contains("Buy Now"));
        gallery.findViewById(ResourceIds.product_detail_vendor_panel_layout).performClick();
        AppRun.settle();
        // The order screen is shown in the same activity as the gallery, so the gallery is cast to
        // DefaultActivity and its window is read again.
        DefaultActivity order = (DefaultActivity) gallery;
        List<String> texts = shown(order.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Standard delivery"));
        order.findViewById(ResourceIds.shippingRow).performClick();
        AppRun.settle();
        // Tapping the shipping row opens a ProductOptionsDialog tagged "shippingDialog", whose
        // rows list the options in order.
        ProductOptionsDialog options = (ProductOptionsDialog) order.getSupportFragmentManager().findFragmentByTag("shippingDialog");
        assertEquals(java.util.Arrays.asList("Standard delivery", "Express delivery"), shown(options.recyclerView));
        // Adapter position 1 is "Express delivery", and the tap goes to the row's
        // container_layout.
        options.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(ResourceIds.container_layout).performClick();
        AppRun.settle();
        assertTrue(shown(order.getWindow().getDecorView()).contains("Express delivery"));
        // The choice reaches the order view through the dialog's listener as index 1, the tapped
        // row.
        assertEquals(1, options.listener.view.selectedShipping);
    }

    @Test
    public void orderScreenOpenedWithAnAddressPlacesTheOrder() throws Exception {
        AppPrefs.putString(RuntimeEnvironment.getApplication(), "user_number", "9100000099");
        Activity gallery = openGallery("https://www.service.example/Riverton/MS-Pipe-1-inch/pid-P12");
        gallery.findViewById(ResourceIds.product_detail_vendor_panel_layout).performClick();
        AppRun.settle();
        Bundle bundle = null;
        // The arguments of the last ProductDetailView are copied into a new Bundle, so adding
        // "address" leaves the fragment's own arguments unchanged.
        for (Fragment f : ((DefaultActivity) gallery).getSupportFragmentManager().getFragments()) {
            bundle = f instanceof ProductDetailView ? new Bundle(f.getArguments()) : bundle;
        }
        bundle.putString("address", "12 Hill Road, Riverton");
        // A fresh DefaultActivity is opened on the order summary fragment with the copied bundle,
        // which now carries an address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefaultActivity.class)
                .putExtra("bundle", bundle).putExtra("fragmenttype", DeepLinkHandler.orderSummaryFragmentTag);
        // setup drives the activity through create, start and resume before the tap.
        DefaultActivity order = Robolectric.buildActivity(DefaultActivity.class, intent).setup().get();
        AppRun.settle();

        order.findViewById(ResourceIds.place_order_card).performClick();
        AppRun.settle();
        List<String> texts = shown(order.getWindow().getDecorView());
        // Placing the order must lead to a screen showing "Order Confirmation".
        assertTrue(texts.toString(), texts.contains("Order Confirmation"));
    }

    @Test
    public void specificationsLinkOpensTheProductsFullSpecifications() throws Exception {
        Activity specs = AppRun.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.service.example/Riverton/MS-Pipe-1-inch/pid-P12?specs=1")));

        // The specs=1 query routes to DefaultActivity instead of ProductDetailActivity.
        assertEquals(DefaultActivity.class, specs.getClass());
        List<String> texts = shown(specs.getWindow().getDecorView());
        int finish = texts.indexOf("Finish");
        // As on the product page, the value "Black" must directly follow its label "Finish".
        assertTrue(texts.toString(), finish >= 0 && "Black".equals(texts.get(finish + 1)));
    }

    @Test
    public void descriptionLinkOpensTheProductsDescription() throws Exception {
        Activity description = AppRun.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.service.example/Riverton/MS-Pipe-1-inch/pid-P12?desc=1")));

        // desc=1 also routes to DefaultActivity, which shows the description text.
        assertEquals(DefaultActivity.class, description.getClass());
        List<String> texts = shown(description.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Mild steel pipe, black finish"));
    }

    @Test
    public void longDescriptionShowsItsMoreButtonWhichOpensTheWholeDescription() throws Exception {
        Activity product = AppRun.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.service.example/Hillview/Cotton-Poplin/pid-P41")));

        View more = product.findViewById(ResourceIds.more_button);
        // P41's description is long enough that the more button is visible.
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        Activity description = AppRun.follow(product);
        // The check runs on the joined list's string, so a substring of any single text is enough.
        assertTrue(shown(description.getWindow().getDecorView()).toString().contains("Rolls of 100 metres"));
    }

    @Test
    public void unknownProductShowsNoSellerOrSpecifications() throws Exception {
        Activity reached = AppRun.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.service.example/Riverton/Gold-Pipe/pid-P99")));

        // An unknown pid still opens ProductDetailActivity.
        assertTrue(reached instanceof ProductDetailActivity);
        List<String> texts = shown(reached.getWindow().getDecorView());
        // Besides both seller names, the loop also checks that the "Material" label is absent, so
        // no specifications are shown.
        for (String seller : new String[] {"Riverton Pipe Works", "Lakeside Steel Traders", "Material"}) {
            assertFalse(texts.toString(), texts.contains(seller));
        }
    }
}
