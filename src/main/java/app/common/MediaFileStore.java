/*
 * Saves incoming streams as files in the app's private storage, under a per-channel Images folder.
 * The constructor creates the folders. saveStream copies a stream into a file there, naming it
 * when no name is given, and returns the file's URI string, or null on failure.
 */
package app.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class MediaFileStore {

    public File storeDir = null;
    public File imagesDir = null;
    public File documentsDir = null;
    public File audioDir = null;
    public File videoDir = null;
    public File tempDir = null;

    /**
     * Creates baseDir and the channel's Images folder, where saveStream writes; the other
     * folders stay null.
     */
    public MediaFileStore(String channelName, Context context) {
        File baseDir = new File(context.getApplicationContext().getFilesDir(), "MXMediaJDStore");
        if (!baseDir.exists()) {baseDir.mkdirs();}
        storeDir = new File(baseDir, channelName);
        imagesDir = new File(storeDir, "Images");
        if (!imagesDir.exists()) {imagesDir.mkdirs();}
    }
    public String saveStream(Context context, InputStream inputStream, String suggestedName, String acceptType) {
        String result = null;
        // A missing name becomes "file" plus the current millis, with an extension taken from the
        // MIME type. "image/jpeg" maps to jpg through MimeTypeMap; an unknown "application/x-foo"
        // falls back to the text after the slash, "x-foo"; a type without a slash adds no
        // extension.
        if (suggestedName == null) {
            suggestedName = "file" + System.currentTimeMillis();
            if (acceptType != null) {
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(acceptType);
                if (extension == null && acceptType.lastIndexOf("/") >= 0) {
                    extension = acceptType.substring(acceptType.lastIndexOf("/") + 1);
                }
                if (!TextUtils.isEmpty(extension)) {
                    suggestedName += ("." + extension);
                }
            }
        }
        try {
            File outputFile = new File(imagesDir, suggestedName);

            // An existing file of that name is deleted first, so saving twice under one name
            // replaces the earlier content.
            if(outputFile.exists())
            {
                outputFile.delete();
            }
            FileOutputStream outputStream = new FileOutputStream(outputFile.getPath());
            try {
                byte[] buffer = new byte[1024 * 32];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
            } catch (Exception e) {
                outputStream.close();
                outputFile.delete();
                inputStream.close();
                throw e;
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            result = Uri.fromFile(outputFile).toString();
        } catch (Exception e) {
        }
        return result;
    }
}
