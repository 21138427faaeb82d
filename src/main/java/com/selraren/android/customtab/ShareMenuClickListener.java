package com.selraren.android.customtab;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.selraren.android.appshare.ApplicationSelectorReceiver;

import app.resources.AppUtils;
import app.resources.ResourceIds;

public class ShareMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    private final CustomTabCallbackActivity activity;

    public ShareMenuClickListener(CustomTabCallbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String url = activity.getIntent().getStringExtra("url");
        try {
            if (activity.getIntent().getStringExtra("shareUrl") != null &&
                    activity.getIntent().getStringExtra("shareUrl").trim().length() > 0) {
                url = activity.getIntent().getStringExtra("shareUrl");
            }
        } catch (Exception e) {
        }

        if (item.getItemId() == ResourceIds.Ce) {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                sendIntent.setType("text/plain");

                // Broadcast receiver notified of the app chosen in the share sheet
                Intent receiver = new Intent(activity, ApplicationSelectorReceiver.class);

                PendingIntent pendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(activity, 0, receiver, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(activity, 0, receiver, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                IntentSender sender = pendingIntent.getIntentSender();
                Intent shareIntent = Intent.createChooser(sendIntent, null, sender);
                activity.startActivity(shareIntent);
            } catch (Exception e) {
            }
        } else if (item.getItemId() == ResourceIds.ve) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", url);
            clipboard.setPrimaryClip(clip);
            AppUtils.showBottomToast(activity, "Link Copied");
        }
        return false;
    }
}
