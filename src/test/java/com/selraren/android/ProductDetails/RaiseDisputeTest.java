package com.selraren.android.ProductDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPrefs;
import app.notifications.ServerCalls;
import app.resources.DeepLinkHandler;
import app.resources.ResourceIds;
import backend.BackendServer;

import com.selraren.android.AppRun;
import com.selraren.android.DefaultActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A dispute on an order, on the screen DefaultActivity opens for the raise-dispute fragment type. */
@RunWith(RobolectricTestRunner.class)
public class RaiseDisputeTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.startBackend();
        AppPrefs.putBoolean(RuntimeEnvironment.getApplication(), "skip", true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The raise-dispute screen for a new order of the seller's product. */
    private ActivityController<DefaultActivity> disputeScreen() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("txnId", ServerCalls.placeOrder(backend, "S1", "P11", "5"));
        bundle.putString("orderamt", "Rs500");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefaultActivity.class);
        intent.putExtra("bundle", bundle);
        intent.putExtra("fragmenttype", DeepLinkHandler.raiseDisputeFragmentTag);
        ActivityController<DefaultActivity> screen = Robolectric.buildActivity(DefaultActivity.class, intent).setup();
        AppRun.settle();
        return screen;
    }

    @Test
    public void reasonIsChosenFromTheServersListAndADisputeNeedsAPhoto() throws Exception {
        DefaultActivity activity = disputeScreen().get();

        activity.findViewById(ResourceIds.reason_layout).performClick();
        AppRun.settle();
        DialogFragment reasons = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("raisedisputedialog");
        List<String> texts = AppRun.texts(reasons.getView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Item not received", "Item damaged", "Wrong item sent", "Quantity short")));
        RecyclerView list = reasons.getView().findViewById(ResourceIds.recycler_list);
        list.getChildAt(1).findViewById(ResourceIds.reason_row).performClick();
        AppRun.settle();
        assertTrue(AppRun.texts(activity.getWindow().getDecorView()).contains("Item damaged"));

        ((EditText) activity.findViewById(ResourceIds.description_input)).setText("Two pipes arrived bent");
        activity.findViewById(ResourceIds.submit_card).performClick();
        AppRun.settle();
        assertEquals("Please select a image.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reasonSheetOpenWhenTheScreenIsRecreatedCloses() throws Exception {
        ActivityController<DefaultActivity> screen = disputeScreen();
        screen.get().findViewById(ResourceIds.reason_layout).performClick();
        AppRun.settle();

        screen.recreate();
        AppRun.settle();
        assertEquals(null, screen.get().getSupportFragmentManager().findFragmentByTag("raisedisputedialog"));
    }
}
