package com.selraren.android.ProductDetails;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.common.AppPrefs;
import backend.BackendServer;

import com.selraren.android.AppRun;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A product's page, opened from a product link as the app's start routes it (SplashScreen to ProductDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.startBackend();
        AppPrefs.putBoolean2(RuntimeEnvironment.getApplication(), "skip", true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The texts a user sees on the screen, in order. */
    public static List<String> shown(View view) {
        return AppRun.texts(view);
    }

    @Test
    public void productLinkShowsTheProductItsSellerPriceAndSpecifications() throws Exception {
        Activity reached = AppRun.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.service.example/Riverton/GI-Pipe-2-inch/pid-P11")));

        assertTrue(reached instanceof ProductDetailActivity);
        List<String> texts = shown(reached.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("GI Pipe 2 inch"));
        assertTrue(texts.toString(), texts.contains("Rs 820 / piece"));
        assertTrue(texts.toString(), texts.contains("Riverton Pipe Works"));
        assertTrue(texts.toString(), texts.contains("Dock Road, Riverton"));
        assertTrue(texts.toString(), texts.contains("Galvanised iron pipe, 6 m length"));
        int material = texts.indexOf("Material");
        assertTrue(texts.toString(), material >= 0 && "Galvanised iron".equals(texts.get(material + 1)));
        assertTrue(texts.toString(), texts.contains("Length") && texts.contains("6 m"));
    }

    @Test
    public void productPageListsRecommendedProductsAndMoreFromThisSeller() throws Exception {
        Activity reached = AppRun.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.service.example/Riverton/GI-Pipe-2-inch/pid-P11")));

        List<String> texts = shown(reached.getWindow().getDecorView());
        int recommended = texts.indexOf("Recommended for you");
        int more = texts.indexOf("More from this seller");
        assertTrue(texts.toString(), recommended >= 0 && more > recommended);
        assertTrue(texts.toString(), texts.subList(recommended, more).contains("Seamless Pipe 3 inch"));
        assertTrue(texts.toString(), texts.subList(more, texts.size()).contains("MS Pipe 1 inch"));
        assertFalse(texts.toString(), texts.contains("Corrugated Box 5 ply"));
    }

    @Test
    public void unknownProductShowsNoSellerOrSpecifications() throws Exception {
        Activity reached = AppRun.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.service.example/Riverton/Gold-Pipe/pid-P99")));

        assertTrue(reached instanceof ProductDetailActivity);
        List<String> texts = shown(reached.getWindow().getDecorView());
        for (String seller : new String[] {"Riverton Pipe Works", "Lakeside Steel Traders", "Material"}) {
            assertFalse(texts.toString(), texts.contains(seller));
        }
    }
}
