/*
 * Resolves a picked Uri to a file path through AppUtils and guesses a file's MIME type from its
 * extension. getFilePath is only an alias of getPath.
 */
package app.common;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

import app.resources.AppUtils;

/**
 * Paths and types of the files the user picks for upload.
 */
public abstract class FileUtils {

    public static String getPath(Context context, Uri uri) {
        return AppUtils.getPathFromUri(context, uri);
    }

    public static String getFilePath(Context context, Uri uri) {
        return getPath(context, uri);
    }

    /**
     * From the file's extension; "application/octet-stream" when it names no known type.
     */
    public static String getMimeType(File file) {
        // The extension is lowercased because MimeTypeMap lookups are case-sensitive. For example,
        // "Report.PDF" gives "pdf" and then "application/pdf".
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase());
        return type != null ? type : "application/octet-stream";
    }
}
