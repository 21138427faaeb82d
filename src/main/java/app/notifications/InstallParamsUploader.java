/*
 * send appends params to the tracker URL exactly as given, with no encoding, and queues the GET on
 * the application's default-tag request queue. Nothing is returned, and each call sends again.
 */
package app.notifications;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.selraren.android.Justdialb2bApplication;

import app.common.AppPrefs;

/**
 * Sends the installation parameters (the referrer's query string) to the tracker once; on an
 * answer the saved copy is cleared so it is not sent again.
 */
public class InstallParamsUploader {
    public Context context;
    public String params;

    public InstallParamsUploader(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    public void send() {
        String url = "https://win.vendorsite.example/01may2020/installtracker.php?" + params;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> AppPrefs.putString(context, "sendinstallationparameterjdmart", ""),
                error -> { });
        Justdialb2bApplication.getInstance().addDefaultTagRequest(request);
    }
}
