/*
 * Callbacks for a loaded bitmap, a saved bitmap with its path, or clearing.
 */
package app.leads;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onImageLoaded(Bitmap bitmap, int type);

    void onImageSaved(String path, Bitmap bitmap, int type);

    void onImageCleared();
}
