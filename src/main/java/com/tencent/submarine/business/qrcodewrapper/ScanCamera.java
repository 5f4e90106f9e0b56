/*
 * Opens the first back-facing camera through the android.hardware.Camera API, configures its
 * preview and runs it on either a SurfaceTexture or a SurfaceHolder. The expected order is open,
 * startPreview, takeOneShot for single frames, stopPreview, and finally close, which releases the
 * device. Apart from open, every public method does nothing or returns null or false while no
 * camera is open. The preview size is the supported one with area nearest 1280×720 but not above
 * 1920×1080, and the focus mode comes from a fixed preference order.
 */
package com.tencent.submarine.business.qrcodewrapper;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.CameraMonitor;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 扫码相机：
 * 主要实现2种方案：
 * 1.surfaceview + SurfaceHolder预览
 * 2.surfacetexture + SurfaceTexture预览
 */
public class ScanCamera {

    private static final String TAG = "ScanCamera";

    /**
     * Target area in pixels, 921,600; the chosen preview size is the one whose area is closest to
     * it.
     */
    private static final int PREFER_PREVIEW_SIZE = 1280 * 720;

    /**
     * Area cap of 2,073,600 pixels; larger sizes are never chosen.
     */
    private static final int MAX_PREVIEW_SIZE = 1920 * 1080;

    private Camera camera;

    /**
     * Stays -1 until open runs, and equals the camera count when no back camera exists.
     */
    private int cameraID = -1;

    /**
     * Refilled by each getCameraInfo call in open; after a successful search it describes the
     * chosen back camera, whose orientation setPreviewState applies.
     */
    private Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

    // 是否正在预览
    private boolean isPreviewing;

    /**
     * 得到一个支持的对焦模式
     * 连续录像对焦 -> 连续图片对焦 -> 普通自动对焦
     */
    @Nullable
    private String getFocusMode(@NonNull Camera.Parameters params) {
        // Continuous-video is tried first, then continuous-picture, then auto; null when none is
        // supported, leaving the camera's default mode.
        List<String> supportedFocusModes = params.getSupportedFocusModes();
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            return Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
        }
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            return Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        }
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            return Camera.Parameters.FOCUS_MODE_AUTO;
        }
        return null;
    }

    private void setPreviewState() {
        // Rotates the preview output by the mounting orientation recorded for the chosen camera.
        this.camera.setDisplayOrientation(cameraInfo.orientation);
        Camera.Parameters params = camera.getParameters();
        // 如果相机异常，则直接不继续配置
        if (params == null) {
            return;
        }

        // 获取当前相机支持的分辨率，然后找出一个最接近1280×720的分辨率
        List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
        // 按面积从小到大排序
        Collections.sort(previewSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                return Integer.compare(o1.width * o1.height, o2.width * o2.height);
            }
        });
        int diff = Integer.MAX_VALUE;
        Camera.Size bestPreviewSize = null;
        for (Camera.Size size : previewSizes) {
            QQLiveLog.i(TAG, "camera support preview size " + size.width + " * " + size.height);

            // 最大支持1080p
            int areaWidth = size.width * size.height;
            if (areaWidth > MAX_PREVIEW_SIZE) {
                break;
            }
            // 选取面积最接近1280×720的分辨率
            int areaDiff = areaWidth - PREFER_PREVIEW_SIZE;
            // The strict comparison keeps the earlier, smaller size on a tie. Example: among
            // 640×480 (diff 614,400), 1280×960 (diff 307,200) and 1280×720 (diff 0), 1280×720
            // wins.
            if (Math.abs(areaDiff) >= diff) {
                continue;
            }

            diff = Math.abs(areaDiff);
            bestPreviewSize = size;
        }

        // 设置合适的预览大小
        if (bestPreviewSize != null) {
            QQLiveLog.i(TAG, "Found best size " + bestPreviewSize.width + " * " + bestPreviewSize.height);
            params.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
        }

        // 设置合适的对焦模式
        String focusMode = getFocusMode(params);
        if (focusMode != null) {
            QQLiveLog.i(TAG, "set focus mode " + focusMode);
            params.setFocusMode(focusMode);
        }

        // Both changes go in one call; callers run this before startPreview, while the preview is
        // stopped.
        camera.setParameters(params);
    }

    /**
     * 销毁camera，必须主动关闭
     */
    public synchronized void close() {
        // A second close finds no camera and returns. close and takeOneShot share the instance
        // lock, so a one-shot request cannot run in the middle of a release.
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        // 尝试释放相机
        camera.release();
        // isPreviewing is cleared so a reopened camera does not report a preview it never started.
        isPreviewing = false;
        // Clearing the field lets open acquire a camera again and turns the other methods into
        // no-ops meanwhile.
        camera = null;
    }

    /**
     * 获取预览的大小
     */
    public Point getPreviewSize() {
        if (camera == null) {
            return null;
        }
        Camera.Size size = null;
        // If getParameters throws, the failure is logged and null is returned, as when no camera
        // is open.
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (Exception e) {
            QQLiveLog.e(TAG, "getPreviewSize failed");
        }
        return size != null ? new Point(size.width, size.height) : null;
    }

    public boolean isPreviewing() {
        if (camera == null) {
            return false;
        }
        return isPreviewing;
    }

    /**
     * 尝试打开后置camera
     */
    public void open() {
        if (camera != null) {
            return;
        }

        int cameraCount = Camera.getNumberOfCameras();
        QQLiveLog.i(TAG, "camera count " + cameraCount);
        int cameraIdx = 0;
        // When no camera faces back, the loop ends with cameraIdx equal to cameraCount, which the
        // range check rejects, leaving camera null; with zero cameras the index 0 is rejected the
        // same way.
        for (cameraIdx = 0; cameraIdx < cameraCount; cameraIdx++) {
            Camera.getCameraInfo(cameraIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                QQLiveLog.i(TAG, "Found back camera " + cameraIdx);
                break;
            }
        }

        cameraID = cameraIdx;
        if (cameraID >= 0 && cameraID < cameraCount) {
            camera = CameraMonitor.open(cameraID);
        }
    }

    /**
     * 开启相机预览
     */
    public void startPreview(SurfaceTexture surfaceTexture) {
        if (camera == null) {
            return;
        }
        try {
            // The surface is attached and parameters applied before startPreview; an IOException
            // from attaching skips both and leaves isPreviewing unchanged.
            camera.setPreviewTexture(surfaceTexture);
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
        // Logs the preview size and focus mode in effect, then stops the preview but keeps the
        // camera open, so startPreview can run again without reopening.
        QQLiveLog.i(TAG, "camera preview size " + camera.getParameters().getPreviewSize().width
                + " * " + camera.getParameters().getPreviewSize().height);
        QQLiveLog.i(TAG, "camera focus mode " + camera.getParameters().getFocusMode());
        camera.stopPreview();
        isPreviewing = false;
    }

    public synchronized void takeOneShot(Camera.PreviewCallback callback) {
        if (camera != null) {
            // The callback gets the next preview frame once; each further frame needs another
            // call.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * 开启预览
     * SurfaceView使用的
     */
    public void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            // Same sequence as the SurfaceTexture variant, with the preview drawn into the
            // SurfaceView's holder.
            camera.setPreviewDisplay(holder);
            setPreviewState();
            camera.startPreview();
            isPreviewing = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
