package com.selraren.android.materialbarcode;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

import app.scanner.CameraSource;
import app.permissions.PermissionHelper;

import com.google.android.gms.common.images.Size;

/**
 * Preview the camera image in the screen.
 */
public class CameraSourcePreview extends ViewGroup {
    public Context context;
    public SurfaceView surfaceView;
    /**
     * The camera starts only when startRequested and surfaceAvailable are both true, triggered by
     * whichever of startCamera and surfaceCreated happens last.
     */
    public boolean startRequested;
    public boolean surfaceAvailable;
    public CameraSource cameraSource;

    public GraphicOverlay graphicOverlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.startRequested = false;
        this.surfaceAvailable = false;
        this.surfaceView = new SurfaceView(context);
        this.surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(this.surfaceView);
    }

    /**
     * Checker if the phone is in the portrait mode or not.
     *
     * @return the result of the check
     */
    public final boolean isPortraitMode() {
        // Any orientation other than portrait, including undefined, is treated as landscape.
        int orientation = this.context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        return false;
    }

    /**
     * To be called to stop the camera
     */
    public void stopCamera() {
        if (this.cameraSource != null) {
            this.cameraSource.stop();
        }
    }

    /**
     * To be called to start the camera
     * If there is no source, release the preview
     * Start if ready
     *
     * @param cameraSource the camera source
     * @throws IOException if the camera is not available
     */
    public void startCamera(CameraSource cameraSource) throws IOException{
        // A null source releases the previous one. The field then becomes null, so no start is
        // attempted.
        if( cameraSource == null ){
            this.releaseCamera();
            this.startRequested = false;
        }
        this.cameraSource = cameraSource;
        if(this.cameraSource != null) {
            this.startRequested = true;
            this.startIfReady();
        }
    }

    /**
     * Start the Camera with an overlay
     *
     * @param cameraSource the {@link CameraSource}
     * @param graphicOverlay the {@link GraphicOverlay}
     *
     * @throws IOException if the camera is not available
     */
    public void startCameraWithOverlay(CameraSource cameraSource, GraphicOverlay graphicOverlay) throws IOException{
        this.graphicOverlay = graphicOverlay;
        this.startCamera(cameraSource);
    }

    /**
     * Start camera if ready.
     * Starts only if the request is started.
     *
     * @throws IOException in case of an exception in the camera manager
     */
    public final void startIfReady() throws IOException{
        if (this.startRequested && this.surfaceAvailable) {
            this.cameraSource.start(this.surfaceView.getHolder());
            if (this.graphicOverlay != null) {
                Size size = this.cameraSource.getPreviewSize();
                // In portrait the overlay gets the short side as width. A 1280x720 preview becomes
                // (720, 1280) in portrait and (1280, 720) in landscape.
                int min = Math.min(size.getWidth(), size.getHeight());
                int max = Math.max(size.getWidth(), size.getHeight());
                if (isPortraitMode()) {
                    this.graphicOverlay.setCameraInfo(min,max, this.cameraSource.getCameraFacing());
                } else {
                    this.graphicOverlay.setCameraInfo(max,min, this.cameraSource.getCameraFacing());
                }
                this.graphicOverlay.clear();
            }
            // The flag is cleared so later layout passes or surface callbacks do not start a
            // running camera again.
            this.startRequested = false;
        }
    }

    /**
     * Release the Camera resources if they were referenced.
     */
    public void releaseCamera() {
        if (this.cameraSource != null) {
            this.cameraSource.release();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A 320x240 default is used until a camera source reports a preview size.
        int width = 320;
        int height = 240;
        // Camera Selected
        CameraSource cameraSource = this.cameraSource;
        if (cameraSource != null) {
            Size size = cameraSource.getPreviewSize();
            if (size != null) {
                width = size.getWidth();
                height = size.getHeight();
            }
        }
        // Swap for the landscape mode
        if (!isPortraitMode()) {
            int tmp = width;
            width = height;
            height = tmp;
        }

        final int layoutWidth = right - left;
        final int layoutHeight = bottom - top;

        int childWidth = layoutWidth;
        int childHeight = layoutHeight;
        // Example: in portrait, a 1280x720 preview in a 1080x2000 view gives widthRatio 1.5 and
        // heightRatio 1.5625. That makes childWidth 720*1.5625 = 1125 and childXOffset
        // (1125-1080)/2 = 22.
        float widthRatio = (float) layoutWidth / (float) height;
        float heightRatio = (float) layoutHeight / (float) width;
        int childXOffset = 0;
        int childYOffset = 0;

        // Fills the whole view, cropping the overflowing dimension around the center.
        if (widthRatio > heightRatio) {
            childHeight = (int) ((float) width * widthRatio);
            childYOffset = (childHeight - layoutHeight) / 2;
        } else {
            childWidth = (int) ((float) height * heightRatio);
            childXOffset = (childWidth - layoutWidth) / 2;
        }

        for (int i = 0; i < getChildCount(); ++i) {
            // Negative offsets center the oversized child, cropping it equally on both sides.
            getChildAt(i).layout(childXOffset * -1, childYOffset * -1,
                    childWidth - childXOffset, childHeight - childYOffset);
        }

        try {
            // This cast requires the context to be an Activity. The start is attempted only when
            // the permission helper reports true, and startIfReady does nothing unless a start is
            // pending.
            if(PermissionHelper.requestCameraPermission((Activity) this.context, 3003)) {
                startIfReady();
            }
        } catch (SecurityException s) {
            // camera could not be started
        } catch (IOException e) {
            // camera could not be started
        }
    }

    public class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            // A start requested before the surface existed goes ahead now.
            surfaceAvailable = true;
            try {
                startIfReady();
            } catch (SecurityException s) {
                // camera could not be started
            } catch (IOException e) {
                // camera could not be started
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // Only the flag is cleared; stopping or releasing the camera is left to stopCamera and
            // releaseCamera.
            surfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }
}
