/*
 * A platform DialogFragment that keeps a file URL in its arguments and shows the URL's last path
 * segment as its message. On OK it asks the system to open the file as a PDF with read permission
 * granted. Keeping the URL in the arguments lets it survive the fragment being recreated.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Dialog for a file the web page downloaded: names it and opens it in a viewer.
 */
public class DialogFactory extends DialogFragment {
    public static final String URL_KEY = "url";

    public static DialogFactory newInstance(String url) {
        DialogFactory dialog = new DialogFactory();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Uri uri = Uri.parse(getArguments().getString(URL_KEY, ""));
        return new AlertDialog.Builder(getActivity())
                .setMessage(uri.getLastPathSegment())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // resolveActivity is checked first, so with no PDF viewer installed OK just
                    // closes the dialog instead of startActivity throwing.
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
