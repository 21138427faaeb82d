package com.selraren.android.ProductDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.common.AppPrefs;
import backend.BackendServer;

import com.selraren.android.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    static Activity open(String link) throws Exception {
        return AppRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static void dump(View v, String ind, StringBuilder out) {
        out.append(ind).append(v.getClass().getSimpleName()).append(' ').append(v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "")
           .append(" vis=").append(v.getVisibility()).append(' ').append(v.getWidth()).append('x').append(v.getHeight());
        if (v instanceof TextView) out.append(" '").append(((TextView) v).getText()).append("'");
        out.append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ", out);
    }

    @Test
    public void productLinkOpensDetails() throws Exception {
        Activity reached = open("https://www.service.example/Riverton/GI-Pipe-2-inch/pid-P11");
        StringBuilder out = new StringBuilder();
        dump(reached.getWindow().getDecorView(), "", out);
        System.out.println("REACHED " + reached + "\n" + out);
        assertTrue(reached instanceof ProductDetailActivity);
    }
}
