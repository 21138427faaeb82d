/*
 * Exercises the seller catalogue screen, opened in DefaultActivity with the catalogue fragment
 * type, and the screens it leads to: product details, About-us sections, call lists, rating,
 * business images and the UPI pay flow. openCatalogue builds the launching intent and runs the
 * activity through setup. Most tests then tap tab 1 (About us) or tab 2 (videos) and reach nested
 * parts through recursive searches of fragment managers (productsTab, videosTab) or of views
 * (productCard). aboutUsView scrolls the About-us list row by row, because RecyclerView only has
 * views for rows it has laid out. Pages opened from the catalogue land in the
 * ResourceIds.contentId container, and tests read them back with findFragmentById. The seller ids
 * S1, R10 and S4 pick backend data with products, more pages or details; S99 is a seller the tests
 * expect nothing for.
 */
package catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.selraren.android.ProductDetails.ProductDetailTest;

import java.util.List;

import android.view.View;
import android.widget.EditText;

import app.common.AppPrefs;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import app.resources.DeepLinkHandler;
import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.DefaultActivity;
import com.selraren.android.ProductDetails.ProductDetailActivity;
import com.selraren.android.catalouge.UpiDeepLinking;
import com.selraren.android.login.B2BLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /**
     * Started before each test and stopped after it; reportComments on it reads what a report sent
     * for a seller.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.startBackend();
        // The skip preference is set on the application before any activity starts.
        AppPrefs.putBoolean(RuntimeEnvironment.getApplication(), "skip", true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens a seller's catalogue as DeepLinkHandler.openFragmentScreen does from outside MainActivity. */
    static Activity openCatalogue(String docid, String name) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("city", "Riverton");
        bundle.putString("area", "");
        // docid picks the seller whose catalogue loads; area is left empty and city is fixed.
        bundle.putString("docid", docid);
        bundle.putString("name", name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefaultActivity.class);
        intent.putExtra("bundle", bundle);
        // catalogueTag makes DefaultActivity host the catalogue screen with the bundle above.
        intent.putExtra("fragmenttype", DeepLinkHandler.catalogueTag);
        Activity activity = Robolectric.buildActivity(DefaultActivity.class, intent).setup().get();
        AppRun.settle();
        return activity;
    }

    @Test
    public void sellerCatalogueShowsItsHeaderTabsAndProducts() throws Exception {
        Activity activity = openCatalogue("S1", "Riverton Pipe Works");

        // ProductDetailTest.shown gathers the visible texts under the decor view, which puts the
        // header, tab titles and product names in one list.
        List<String> texts = ProductDetailTest.shown(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Riverton Pipe Works"));
        assertTrue(texts.toString(), texts.contains("Dock Road, Riverton"));
        // indexOf returns -1 when a text is missing, so Products must be found before its position
        // is compared with About us.
        assertTrue(texts.toString(), texts.indexOf("Products") >= 0 && texts.indexOf("Products") < texts.indexOf("About us"));
        assertTrue(texts.toString(), texts.contains("GI Pipe 2 inch") && texts.contains("MS Pipe 1 inch"));
    }

    @Test
    public void scrollingToTheEndOfTheProductsLoadsTheNextPage() throws Exception {
        Activity activity = openCatalogue("R10", "Saltmarsh Cartons");
        // productsTab also searches child fragment managers, so the Products tab is found however
        // deeply it is nested.
        CatalogueFragment products = productsTab(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager());
        // R10's first page holds 15 products.
        assertEquals(15, products.products.size());

        // Scrolling to the last item triggers the next page: pageNumber goes to 2 and the list
        // grows from 15 to 16.
        products.recyclerView.scrollToPosition(products.recyclerView.getAdapter().getItemCount() - 1);
        AppRun.settle();
        assertEquals(2, products.pageNumber);
        assertEquals(16, products.products.size());
        // A second scroll lays out the new last row, whose text is the 16th product, Kraft Tray
        // 16.
        products.recyclerView.scrollToPosition(products.recyclerView.getAdapter().getItemCount() - 1);
        AppRun.settle();
        assertTrue(AppRun.texts(products.recyclerView).toString(), AppRun.texts(products.recyclerView).contains("Kraft Tray 16"));
    }

    @Test
    public void videosTabListsTheSellersProductVideosAndPlaysOne() throws Exception {
        Activity activity = openCatalogue("S1", "Riverton Pipe Works");
        ((View) ((TabLayout) activity.findViewById(ResourceIds.tabLayout)).getTabAt(2).view).performClick();
        AppRun.settle();
        VideoCatalogueFragment videos = videosTab(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager());
        // Only GI Pipe 2 inch is listed, so MS Pipe 1 inch, the other S1 product, has no video.
        assertEquals(List.of("GI Pipe 2 inch"), AppRun.texts(videos.recyclerView));

        // findViewById returns the first video container in the list; the tap starts a player
        // whose modelUrl is P11's video file.
        videos.recyclerView.findViewById(ResourceIds.video_container).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://img.service.example/b2b/video/P11.mp4", player.getStringExtra("modelUrl"));
    }

    @Test
    public void unknownSellerShowsNoTabsOrProducts() throws Exception {
        Activity activity = openCatalogue("S99", "Nobody");

        List<String> texts = ProductDetailTest.shown(activity.getWindow().getDecorView());
        // With no tabs and no products, neither the About us title nor a product name shows.
        assertFalse(texts.toString(), texts.contains("About us"));
        assertFalse(texts.toString(), texts.contains("GI Pipe 2 inch"));
    }

    @Test
    public void reportAnErrorFromAboutUsIsSentAndAcknowledged() throws Exception {
        Activity activity = openCatalogue("S1", "Riverton Pipe Works");
        TabLayout tabs = activity.findViewById(ResourceIds.tabLayout);
        ((View) tabs.getTabAt(1).view).performClick();
        AppRun.settle();
        RecyclerView rows = activity.findViewById(ResourceIds.detailsRecyclerView);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppRun.settle();
        // buttonLayout2 opens the report form that holds the comment field and the submit button.
        activity.findViewById(ResourceIds.buttonLayout2).performClick();
        AppRun.settle();

        ((EditText) activity.findViewById(ResourceIds.commentInputId)).setText("The phone number is wrong");
        activity.findViewById(ResourceIds.submitButtonId).performClick();
        AppRun.settle();

        // Exactly one comment reached the backend for S1, with the typed text unchanged.
        assertEquals(List.of("The phone number is wrong"), backend.reportComments("S1"));
        assertEquals(activity.getString(StringResIds.reportSuccessMessage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyReportIsNotSent() throws Exception {
        Activity activity = openCatalogue("S1", "Riverton Pipe Works");
        TabLayout tabs = activity.findViewById(ResourceIds.tabLayout);
        ((View) tabs.getTabAt(1).view).performClick();
        AppRun.settle();
        RecyclerView rows = activity.findViewById(ResourceIds.detailsRecyclerView);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppRun.settle();
        activity.findViewById(ResourceIds.buttonLayout2).performClick();
        AppRun.settle();

        // Submitting without typing sends nothing to the backend and shows emptyReportMessage as a
        // toast.
        activity.findViewById(ResourceIds.submitButtonId).performClick();
        AppRun.settle();

        assertTrue(backend.reportComments("S1").isEmpty());
        assertEquals(activity.getString(StringResIds.emptyReportMessage), ShadowToast.getTextOfLatestToast());
    }

    /** Taps a verified seller's pay badge on the catalogue and, on the UPI screen, goes on without a screen lock. */
    static Activity payWithoutLock() throws Exception {
        Activity catalogue = openCatalogue("S1", "Riverton Pipe Works");
        // The verified pay badge starts UpiDeepLinking; Robolectric only records that start, so
        // the intent is built into the activity by hand.
        catalogue.findViewById(ResourceIds.verified_jdpay_imageview).performClick();
        Intent upi = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(UpiDeepLinking.class.getName(), upi.getComponent().getClassName());
        Activity payment = Robolectric.buildActivity(UpiDeepLinking.class, upi).setup().get();
        AppRun.settle();
        // The UPI screen first shows a screen-lock dialog tagged "DialogFragment"; tapping
        // textLockDisable and then textProceed goes on without a lock.
        View dialog = ((DialogFragment) ((UpiDeepLinking) payment).getSupportFragmentManager().findFragmentByTag("DialogFragment")).getView();
        dialog.findViewById(ResourceIds.textLockDisable).performClick();
        dialog.findViewById(ResourceIds.textProceed).performClick();
        AppRun.settle();
        return payment;
    }

    @Test
    public void sellersUpiPayLinkOpensItsPaymentPage() throws Exception {
        // With a user number stored, going on opens the pay page; without one, as in
        // upiPayLinkAsksAGuestToSignInFirst, the login screen opens instead.
        AppPrefs.putString(RuntimeEnvironment.getApplication(), "user_number", "9100000099");
        Activity payment = payWithoutLock();

        Intent page = shadowOf(payment).getNextStartedActivity();
        assertEquals(DefaultActivity.class.getName(), page.getComponent().getClassName());
        // The pay page opens in DefaultActivity with the S1 pay URL in its bundle, and the UPI
        // screen finishes.
        assertEquals("https://www.listings.example/pay/S1", page.getBundleExtra("bundle").getString("url"));
        assertTrue(payment.isFinishing());
    }

    @Test
    public void upiScreenOpensNoPageOfAnotherHost() throws Exception {
        AppPrefs.putString(RuntimeEnvironment.getApplication(), "user_number", "9100000099");
        // islockenable is "0" and no dialog is tapped; the only check is that a url on another
        // host starts no activity.
        AppPrefs.putString(RuntimeEnvironment.getApplication(), "islockenable", "0");
        Intent upi = new Intent(RuntimeEnvironment.getApplication(), UpiDeepLinking.class).putExtra("url", "https://pay.elsewhere.test/upi?");
        Activity payment = Robolectric.buildActivity(UpiDeepLinking.class, upi).setup().get();
        AppRun.settle();

        assertEquals(null, shadowOf(payment).getNextStartedActivity());
    }

    @Test
    public void upiPayLinkOpenedAsALinkOpensItsPaymentPage() throws Exception {
        AppPrefs.putString(RuntimeEnvironment.getApplication(), "user_number", "9100000099");
        // An ACTION_VIEW with the pay URL as data arrives the way a tapped link would, instead of
        // through the "url" extra.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.listings.example/pay/S1"),
                RuntimeEnvironment.getApplication(), UpiDeepLinking.class);
        Activity payment = Robolectric.buildActivity(UpiDeepLinking.class, link).setup().get();
        AppRun.settle();
        View dialog = ((DialogFragment) ((UpiDeepLinking) payment).getSupportFragmentManager().findFragmentByTag("DialogFragment")).getView();
        dialog.findViewById(ResourceIds.textLockDisable).performClick();
        dialog.findViewById(ResourceIds.textProceed).performClick();
        AppRun.settle();

        Intent page = shadowOf(payment).getNextStartedActivity();
        assertEquals("https://www.listings.example/pay/S1", page.getBundleExtra("bundle").getString("url"));
        assertTrue(payment.isFinishing());
    }

    @Test
    public void upiPayLinkAsksAGuestToSignInFirst() throws Exception {
        Activity payment = payWithoutLock();

        Intent login = shadowOf(payment).getNextStartedActivity();
        assertEquals(B2BLogin.class.getName(), login.getComponent().getClassName());
        // With no user number stored, login starts and the UPI screen stays open.
        assertFalse(payment.isFinishing());
    }

    /** The catalogue's Products tab among the fragments the manager (or its children's) holds. */
    static CatalogueFragment productsTab(androidx.fragment.app.FragmentManager manager) {
        // Depth first: a fragment that is the tab is returned at once; otherwise its child manager
        // is searched, and the first match wins.
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            CatalogueFragment found = fragment instanceof CatalogueFragment ? (CatalogueFragment) fragment
                    : productsTab(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The same depth-first search as productsTab, for the videos tab's fragment; null when no
     * manager holds one.
     */
    static VideoCatalogueFragment videosTab(androidx.fragment.app.FragmentManager manager) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            VideoCatalogueFragment found = fragment instanceof VideoCatalogueFragment ? (VideoCatalogueFragment) fragment
                    : videosTab(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The product card (ProductAdapter's row) that shows the name. */
    static View productCard(View root, String name) {
        // The match is on exact text, and the TextView's parent is returned, so callers can find
        // sibling views of the name in the same row.
        if (root instanceof android.widget.TextView && name.equals(((android.widget.TextView) root).getText().toString())) {
            return (View) root.getParent();
        }
        // The loop condition also tests for ViewGroup, so a leaf view that does not match ends the
        // search under it at once.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View card = productCard(((android.view.ViewGroup) root).getChildAt(i), name);
            if (card != null) {
                return card;
            }
        }
        return null;
    }

    @Test
    public void productTappedInTheCatalogueOpensItsDetailsPage() throws Exception {
        Activity catalogue = openCatalogue("S1", "Riverton Pipe Works");
        // The footer row of the MS Pipe 1 inch card opens its details; AppRun.follow returns the
        // activity that tap started.
        productCard(catalogue.getWindow().getDecorView(), "MS Pipe 1 inch").findViewById(ResourceIds.footerRow).performClick();
        Activity product = AppRun.follow(catalogue);

        assertEquals(ProductDetailActivity.class, product.getClass());
        List<String> texts = AppRun.texts(product.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Rs 410 / piece") && texts.contains("Mild steel pipe, black finish"));
    }

    /** The view that find picks in the About-us tab's rows, scrolled to (null when none shows it). */
    private static View aboutUsView(Activity activity, java.util.function.Function<View, View> find) throws Exception {
        ((View) ((TabLayout) activity.findViewById(ResourceIds.tabLayout)).getTabAt(1).view).performClick();
        AppRun.settle();
        RecyclerView rows = activity.findViewById(ResourceIds.detailsRecyclerView);
        View found = null;
        // Each row is scrolled to and laid out before find runs, and the loop stops at the first
        // row that yields a view.
        for (int row = 0; found == null && row < rows.getAdapter().getItemCount(); row++) {
            rows.scrollToPosition(row);
            // Idling the main looper runs the layout that the scroll queued, so find sees the rows
            // now on screen.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            found = find.apply(rows);
        }
        return found;
    }

    @Test
    public void aboutUsListsTheCategoriesTheSellerIsListedIn() throws Exception {
        Activity activity = openCatalogue("S1", "Riverton Pipe Works");
        View listed = aboutUsView(activity, rows -> rows.findViewById(ResourceIds.also_listed_container));
        assertTrue(String.valueOf(listed), listed != null && AppRun.texts(listed).contains("Steel Pipes"));
    }

    @Test
    public void viewMoreOfTheAlsoListedRowListsAllTheSellersCategories() throws Exception {
        Activity activity = openCatalogue("S4", "Hillview Looms");
        View listed = aboutUsView(activity, rows -> rows.findViewById(ResourceIds.also_listed_container));
        // S4 is listed in six categories: the row shows the first four and "View more", and the
        // page it opens lists all six.
        assertEquals(List.of("Cotton Fabric", "Cotton Yarn", "Denim Fabric", "Linen Fabric", "View more"), AppRun.texts(listed));

        // productCard returns the row that holds the "View more" text, and its value view takes
        // the tap.
        productCard(listed, "View more").findViewById(ResourceIds.quick_info_value).performClick();
        AppRun.settle();
        androidx.fragment.app.FragmentManager manager = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
        AlsoListedFragment more = (AlsoListedFragment) manager.findFragmentById(ResourceIds.contentId);
        assertEquals(List.of("Cotton Fabric", "Cotton Yarn", "Denim Fabric", "Linen Fabric", "Khadi Fabric", "Bedsheet Fabric"),
                AppRun.texts(more.recyclerView));

        // A category's row reads the seller's area and city and opens nothing (the first commit's onClick ends there).
        more.recyclerView.getChildAt(4).performClick();
        AppRun.settle();
        // The also-listed page is still in contentId and no activity started, so the tap opened
        // nothing.
        assertEquals(more, manager.findFragmentById(ResourceIds.contentId));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPictureOfTheAboutUsCatalogueStripOpensTheBusinessImages() throws Exception {
        Activity activity = openCatalogue("S1", "Riverton Pipe Works");
        // The first picture of the About-us catalogue strip opens the business images page with
        // doc_id S1 and the seller's name.
        RecyclerView strip = (RecyclerView) aboutUsView(activity, rows -> rows.findViewById(ResourceIds.rv_catelog));
        strip.getChildAt(0).performClick();
        AppRun.settle();

        androidx.fragment.app.Fragment images = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(ResourceIds.contentId);
        assertTrue(String.valueOf(images), images instanceof app.gallery.BusinessImagesFragment);
        assertEquals("S1", images.getArguments().getString("doc_id"));
        assertTrue(AppRun.texts(images.getView()).contains("Riverton Pipe Works"));
    }

    @Test
    public void categoryChipOfTheProductsTabKeepsTheSellersProductsOfThatCategory() throws Exception {
        Activity activity = openCatalogue("S1", "Riverton Pipe Works");
        RecyclerView chips = activity.findViewById(ResourceIds.filterList);
        // The chip list is scrolled and laid out so that every chip has a view; S1 has only All
        // and Steel Pipes.
        chips.scrollToPosition(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("All", "Steel Pipes"), AppRun.texts(chips));

        productCard(chips, "Steel Pipes").findViewById(ResourceIds.root_view).performClick();
        AppRun.settle();

        // Tapping Steel Pipes sets the Products tab's category filter to that chip's id, 101, and
        // both S1 pipes still show.
        assertEquals("101", productsTab(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()).sCatIds);
        List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("GI Pipe 2 inch") && texts.contains("MS Pipe 1 inch"));
    }

    @Test
    public void aboutUsStarsOpenTheRatingScreenWithTheStarsGiven() throws Exception {
        AppPrefs.putString(RuntimeEnvironment.getApplication(), "user_number", "9100000099");
        Activity activity = openCatalogue("S1", "Riverton Pipe Works");
        View stars = aboutUsView(activity, rows -> rows.findViewById(ResourceIds.rating_star));
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            // A down and then an up at 0.7 of the bar's width rate it; the rating screen receives
            // the 4 stars asserted below.
            stars.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, stars.getWidth() * 0.7f, 1, 0));
        }
        AppRun.settle();

        androidx.fragment.app.Fragment rate = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(ResourceIds.contentId);
        assertTrue(String.valueOf(rate), rate instanceof app.review.RateBusinessFragment);
        assertEquals("S1", rate.getArguments().getString("doc_id"));
        // The delta of 0 requires exactly 4 stars.
        assertEquals(4f, rate.getArguments().getFloat("over_all_rating"), 0f);
    }

    @Test
    public void aboutUsDetailRowsOpenTheSellersSectionAndDetailPages() throws Exception {
        Activity activity = openCatalogue("S4", "Hillview Looms");
        androidx.fragment.app.FragmentManager manager = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
        // Seven details: the quick-info row shows five, and "see all" opens them all.
        aboutUsView(activity, rows -> rows.findViewById(ResourceIds.quick_info_see_all)).performClick();
        AppRun.settle();
        DetailsFragment2 section = (DetailsFragment2) manager.findFragmentById(ResourceIds.contentId);
        assertTrue(AppRun.texts(section.getView()).toString(),
                AppRun.texts(section.getView()).containsAll(List.of("1998", "Monday to Saturday", "27AAACH1234F1Z5")));

        // The key-value row opens the details, each name with its value.
        Activity again = openCatalogue("S4", "Hillview Looms");
        aboutUsView(again, rows -> productCard(rows, "Business details")).performClick();
        AppRun.settle();
        DetailsFragment3 details = (DetailsFragment3) ((androidx.fragment.app.FragmentActivity) again).getSupportFragmentManager()
                .findFragmentById(ResourceIds.contentId);
        List<String> texts = AppRun.texts(app.filter.Screens.list(details.getView(), ResourceIds.recycler_view));
        // Each value follows its name in the texts list, so the item after "Working days" must be
        // its value.
        assertEquals(texts.toString(), "Monday to Saturday", texts.get(texts.indexOf("Working days") + 1));
    }

    /** The texts of the call list that seller S4's page behind an About-us "see all" shows when its call button is tapped. */
    private static List<String> callListOfHillviewLooms(int seeAll, int callButton) throws Exception {
        Activity activity = openCatalogue("S4", "Hillview Looms");
        androidx.fragment.app.FragmentManager manager = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
        // seeAll chooses which About-us page opens and callButton is that page's call button; the
        // call list it shows is the dialog tagged "calllistdialog".
        aboutUsView(activity, rows -> rows.findViewById(seeAll)).performClick();
        AppRun.settle();
        manager.findFragmentById(ResourceIds.contentId).getView().findViewById(callButton).performClick();
        AppRun.settle();
        return AppRun.texts(((DialogFragment) manager.findFragmentByTag("calllistdialog")).getView());
    }

    @Test
    public void callButtonOfTheDetailsSectionOffersEachOfTheSellersNumbers() throws Exception {
        List<String> numbers = callListOfHillviewLooms(ResourceIds.quick_info_see_all, ResourceIds.callButtonId);
        // endsWith is used so that any prefix shown with a number still matches; both of S4's
        // numbers must be offered.
        assertTrue(numbers.toString(), numbers.stream().anyMatch(n -> n.endsWith("9100000045")) && numbers.stream().anyMatch(n -> n.endsWith("9100000044")));
    }

    @Test
    public void directDetailsRowOpensItsOwnSectionsLines() throws Exception {
        Activity activity = openCatalogue("S4", "Hillview Looms");
        aboutUsView(activity, rows -> productCard(rows, "Highlights")).performClick();
        AppRun.settle();
        DetailsFragment3 highlights = (DetailsFragment3) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(ResourceIds.contentId);
        List<String> texts = AppRun.texts(app.filter.Screens.list(highlights.getView(), ResourceIds.recycler_view));
        assertTrue(texts.toString(), texts.containsAll(List.of("Export quality fabric", "Own dyeing unit")));
    }

    @Test
    public void moreServicesPageShowsAServicesValueNotItsImage() throws Exception {
        Activity activity = openCatalogue("S4", "Hillview Looms");
        aboutUsView(activity, rows -> rows.findViewById(ResourceIds.rv_tab_main_view_see_all)).performClick();
        AppRun.settle();
        DetailsFragment3 services = (DetailsFragment3) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(ResourceIds.contentId);
        List<String> texts = AppRun.texts(services.getView());
        assertTrue(texts.toString(), texts.contains("Poplin, 58 inch width") && texts.contains("Sanforising"));
    }

    @Test
    public void callButtonOfTheServicesPageOffersEachOfTheSellersNumbers() throws Exception {
        List<String> numbers = callListOfHillviewLooms(ResourceIds.rv_tab_main_view_see_all, ResourceIds.call_button);
        assertTrue(numbers.toString(), numbers.stream().anyMatch(n -> n.endsWith("9100000045")) && numbers.stream().anyMatch(n -> n.endsWith("9100000044")));
    }

    @Test
    public void aboutUsShowsTheReviewsPostedForTheSeller() throws Exception {
        // The review is posted straight to the backend before the catalogue opens, so About us
        // loads it with the seller's other details.
        app.notifications.ServerCalls.post(backend, "addratingnew.php",
                "case=writereview&contractid=S1&userId=9000000001&rating=4&opinion=Pipes+arrived+on+time");
        Activity activity = openCatalogue("S1", "Riverton Pipe Works");
        ((View) ((TabLayout) activity.findViewById(ResourceIds.tabLayout)).getTabAt(1).view).performClick();
        AppRun.settle();

        RecyclerView rows = activity.findViewById(ResourceIds.detailsRecyclerView);
        List<String> texts = new java.util.ArrayList<>();
        // Every row is scrolled into view and laid out in turn and its texts collected, because
        // only laid-out rows have views to read.
        for (int row = 0; row < rows.getAdapter().getItemCount(); row++) {
            rows.scrollToPosition(row);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            texts.addAll(AppRun.texts(rows));
        }
        assertTrue(texts.toString(), texts.contains("Pipes arrived on time"));
    }
}
