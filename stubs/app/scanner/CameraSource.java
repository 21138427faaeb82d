// Stand-in for the vision library's camera source (play-services-vision, not served by any registry), under the
// name the code uses. There is no camera here: start opens nothing and no preview size is known.
package app.scanner;

import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;

import java.io.IOException;

public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        return this;
    }

    public void stop() {
    }

    public void release() {
    }

    public Size getPreviewSize() {
        return null;
    }

    public int getCameraFacing() {
        return CAMERA_FACING_BACK;
    }
}
