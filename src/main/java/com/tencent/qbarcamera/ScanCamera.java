/*
 * Wraps the android.hardware.Camera API for a barcode-scanning preview. open picks the first
 * back-facing camera and opens it through CameraMonitor. startPreview binds a SurfaceTexture,
 * applies preview size and focus settings, and starts frames, and takeOneShot asks for one preview
 * frame. The camera field is the shared state: most public methods return early while it is null,
 * so calls before open or after close do nothing.
 */
package com.tencent.qbarcamera;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.tencent.qmethod.pandoraex.monitor.CameraMonitor;
import com.tencent.qt.barcode.LogHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScanCamera {
    private static final String TAG = "ScanCamera";

    private Camera camera;
    /**
     * Stays -1 until open runs; after that it holds the loop index, which equals the camera count
     * when no back-facing camera exists.
     */
    private int cameraID = -1;
    private Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private boolean isPreviewing;

    /**
     * Area limits in pixels: 2,073,600 is the cap and 921,600 the target that the chosen preview
     * size should come nearest to.
     */
    private static final int MAX_PREVIEW_SIZE = 1920 * 1080;
    private static final int PREFER_PREVIEW_SIZE = 1280 * 720;

    private void setPreviewState() {
        camera.setDisplayOrientation(cameraInfo.orientation);

        Camera.Parameters parameters = camera.getParameters();
        if (parameters != null) {

            List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();
            Collections.sort(previewSizeList, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size o1, Camera.Size o2) {
                    if (o1.width * o1.height == o2.width * o2.height) {
                        return 0;
                    }

                    if (o1.width * o1.height < o2.width * o2.height) {
                        return -1;
                    }

                    return 1;
                }
            });

            // Sizes are sorted ascending by area; pick the one closest to the preferred area without exceeding the maximum
            int diff = Integer.MAX_VALUE;
            Camera.Size bestSize = null;
            for (Camera.Size size : previewSizeList) {
                Log.i(TAG, "camera support preview size " + size.width + " * " + size.height);
                // Because the list is ascending, the first size over the cap ends the loop. For
                // example, with 640x480, 1280x720, 1920x1080 and 3840x2160 the loop stops at
                // 3840x2160, and 1280x720 wins with a difference of 0.
                if (size.width * size.height > MAX_PREVIEW_SIZE) {
                    break;
                }

                // The strict less-than keeps the smaller size when two areas are equally far from
                // the target.
                if (Math.abs(size.width*size.height - PREFER_PREVIEW_SIZE) < diff) {
                    diff = Math.abs(size.width*size.height - PREFER_PREVIEW_SIZE);
                    bestSize = size;
                }
            }

            // When every supported size exceeds the cap, bestSize stays null and the camera keeps
            // its current preview size.
            if (bestSize != null) {
                Log.i(TAG, "Found best size " + bestSize.width + " * " + bestSize.height);
                parameters.setPreviewSize(bestSize.width, bestSize.height);
            }

            List<String> focusModes = parameters.getSupportedFocusModes();
            String focusMode;
            // Continuous-video focus is preferred over continuous-picture. With neither, the
            // camera's current focus mode is kept.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
            } else {
                focusMode = parameters.getFocusMode();
            }
            Log.i(TAG, "set focus mode " + focusMode);
            parameters.setFocusMode(focusMode);

            // startPreview calls this before camera.startPreview, so the first frames already use
            // these settings.
            camera.setParameters(parameters);
        }
    }
    public synchronized void close() {
        if (camera == null) {
            return;
        }

        camera.stopPreview();
        camera.release();
        camera = null;
    }

    public Point getPreviewSize() {
        if (camera == null) {
            return null;
        }

        Camera.Parameters parameters = camera.getParameters();
        Camera.Size previewSize = parameters.getPreviewSize();
        return new Point(previewSize.width, previewSize.height);
    }

    public boolean isClose() {
        return camera == null;
    }

    public boolean isPreviewing() {
        // close does not reset isPreviewing, so this check makes a closed camera report false.
        if (camera == null) {
            return false;
        }
        return isPreviewing;
    }

    public void open() {
        if (camera != null) {
            return;
        }

        int count = Camera.getNumberOfCameras();
        Log.i(TAG, "camera count " + count);

        int i;
        // Stops at the first back-facing camera. If none matches, i ends equal to count, for
        // example 2 on a device with two front cameras, and open returns without a camera.
        for (i = 0; i < count; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                Log.i(TAG, "Found back camera " + i);
                break;
            }
        }

        cameraID = i;

        if (cameraID < 0 || cameraID >= count) {
            return;
        }

        camera = CameraMonitor.open(cameraID);
    }

    public void startPreview(SurfaceTexture texture) {
        if (camera == null) {
            return;
        }

        try {
            // The texture is attached before startPreview. If setPreviewTexture throws
            // IOException, no parameters are applied and isPreviewing keeps its old value.
            camera.setPreviewTexture(texture);
            setPreviewState();
            camera.startPreview();
            isPreviewing = true;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopPreview() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        isPreviewing = false;
    }

    public void switchFlashlight(boolean flash) {
        try {

            Camera.Parameters parameters = camera.getParameters();
            List<String> supportedFlashes = parameters.getSupportedFlashModes();

            // A camera that reports no flash modes gives a null list, and the method returns with
            // nothing changed.
            if (supportedFlashes == null) {
                return;
            }

            String flashMode = flash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
        } catch (Throwable th) {
            LogHelper.e("BarcodeScanActivity", "switchFlashlight " + Log.getStackTraceString(th));
        }
    }

    public synchronized void takeOneShot(Camera.PreviewCallback callback) {
        if (camera == null) {
            return;
        }

        // The callback receives only the next preview frame; each further frame needs a new call.
        camera.setOneShotPreviewCallback(callback);
    }

}
