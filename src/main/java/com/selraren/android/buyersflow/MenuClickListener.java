/*
 * Handles the PDF viewer's popup menu. Both items read the activity's "filetosendpath" extra, turn
 * its path into a content URI through a FileProvider with a fixed authority, and pass that URI to
 * another app, either to view or to send as a PDF. It returns true when one of the two items was
 * handled and false otherwise, so other handlers still get the click.
 */
package com.selraren.android.buyersflow;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.webkit.URLUtil;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import com.selraren.android.Justdialb2bApplication;

import app.resources.ResourceIds;

import java.io.File;

public class MenuClickListener implements PopupMenu.OnMenuItemClickListener {
    PdfViewActivity activity;

    public MenuClickListener(PdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == ResourceIds.action_open) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only the path part of the parsed extra is kept, so any scheme or host in the extra
            // is dropped before the File is built.
            Uri selectedUri = Uri.parse(activity.getIntent().getStringExtra("filetosendpath"));
            File file = new File(selectedUri.getPath());
            // getUriForFile throws IllegalArgumentException when the file lies outside the roots
            // configured for this authority.
            Uri fileUri = FileProvider.getUriForFile(Justdialb2bApplication.getInstance(), "com.justdial.search.provider", file);
            intent.setDataAndType(fileUri, "application/pdf");
            // The read grant lets the receiving app open the content URI without holding file
            // permissions of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            activity.startActivity(intent);
            return true;
        } else if (item.getItemId() == ResourceIds.action_share) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            Uri selectedUri = Uri.parse(activity.getIntent().getStringExtra("filetosendpath"));
            File file = new File(selectedUri.getPath());
            Uri fileUri = FileProvider.getUriForFile(Justdialb2bApplication.getInstance(), "com.justdial.search.provider", file);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            // guessFileName takes the last path segment of the extra as the subject and adds an
            // extension from the MIME type when it has none.
            intent.putExtra(Intent.EXTRA_SUBJECT, URLUtil.guessFileName(activity.getIntent().getStringExtra("filetosendpath"), "", "application/pdf"));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("application/pdf");
            activity.startActivity(intent);
            return true;
        }
        return false;
    }
}
