/*
 * Parses a lead handed over as JSON text, lists its "data" rows, and on grabLead opens the lead's
 * link and closes. The static holder is shared: onCreate records this page, onResume and onPause
 * flip the foreground flag, and onDestroy clears the page only if it is still this one.
 */
package com.selraren.android.notification;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.selraren.android.Justdialb2bApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.leadlist.LeadAdapter;
import app.notifications.ListItem;
import app.resources.DeepLinkHandler;

/**
 * Full-page grab-lead screen that FirebaseMessagingService opens for a lead push: the "map" extra
 * is the lead's JSON object; its "data" rows are listed through LeadAdapter, and a tap on a card
 * (grabLead) opens the lead's "url" and closes the page.
 */
public class GrabLeadActivity extends AppCompatActivity {

    /** Tracks the open grab-lead page and whether the app is in the foreground. */
    public static final Holder holder = new Holder();

    public JSONObject lead = new JSONObject();

    /**
     * These private fields can be written only from GrabLeadActivity; other code reads them
     * through the getters.
     */
    public static final class Holder {
        private Activity activity;
        private boolean appForeground;

        public Activity getActivity() {
            return activity;
        }

        public boolean isAppForeground() {
            return appForeground;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before parsing, so the holder points here even when the lead is bad.
        holder.activity = this;
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        ArrayList<ListItem> rows = new ArrayList<>();
        // Any failure here, from a missing extra to bad JSON, leaves rows empty, so the page lists
        // nothing instead of crashing.
        try {
            lead = new JSONObject(getIntent().getStringExtra("map"));
            JSONArray data = lead.optJSONArray("data");
            if (data != null) {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds ListItem
                // objects rather than raw maps.
                rows = Justdialb2bApplication.getInstance().gson.fromJson(data.toString(),
                        new TypeToken<ArrayList<ListItem>>() {}.getType());
            }
        } catch (Exception e) {
        }
        list.setAdapter(new LeadAdapter(this, rows));
    }

    @Override
    protected void onResume() {
        super.onResume();
        holder.appForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        holder.appForeground = false;
    }

    @Override
    protected void onDestroy() {
        if (holder.activity == this) {
            holder.activity = null;
        }
        super.onDestroy();
    }

    public void grabLead() {
        String url = lead.optString("url");
        // A missing or blank url is skipped; the page closes either way.
        if (url.trim().length() > 0) {
            DeepLinkHandler.getInstance().openUrl(this, url);
        }
        finish();
    }
}
