/*
 * Feeds a camera preview into a barcode decoder one frame at a time. onCreate opens ScanCamera,
 * sets up QBarAIDecoder, and maps a centred scan rectangle from screen pixels to preview pixels.
 * The preview starts only once the TextureView surface is available and the camera is not already
 * previewing. Each frame is decoded on an AsyncTask. afterDecode then either posts non-empty
 * results to showResult on the main thread or asks the camera for another single frame.
 * preOnCreate, onCreate() and showResult are hooks for subclasses.
 */
package com.tencent.qbar.scan;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.TextureView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qbar.QBarAIDecoder;
import com.tencent.qbarcamera.ScanCamera;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qt.barcode.LogHelper;
import com.tencent.qt.barcode.R;

import java.util.List;

public class ScanActivity extends FragmentActivity implements Camera.PreviewCallback,
        TextureView.SurfaceTextureListener, QBarAIDecoder.DecodeCallBack {

    /**
     * Holds one frame together with its preview size and scan rectangle, and decodes it off the
     * main thread through the activity's decoder. Results come back through afterDecode, not
     * through the task's return value.
     */
    public class DecodeTask extends AsyncTask {
        private byte[] data;
        private Point size;
        private Rect rect;


        public DecodeTask(byte[] _data, Point size, Rect rect) {
            this.data = _data;
            this.size = size;
            this.rect = rect;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            LogHelper.d(TAG, "doInBackground qBarAIDecoder:" + qBarAIDecoder);
            ScanActivity.this.qBarAIDecoder.decodeFrame(data, size, rect);
            return null;
        }
    }

    private static final String TAG = "ScanActivity";
    public ScanCamera camera;
    private TextureView textureView;
    private DecodeTask currentDecodeTask;
    private SurfaceTexture surfaceTexture;
    private QBarAIDecoder qBarAIDecoder;
    private Handler mainHandler = null;
    private Point screenSize = new Point();
    private Rect scanRect;


    private void startPreview() {
        LogHelper.d(TAG, "startPreview");
        // Both onResume and onSurfaceTextureAvailable call this. Only a call made once the surface
        // is set starts the preview, and the isPreviewing check prevents a second start.
        if (!camera.isPreviewing() && surfaceTexture != null) {
            camera.startPreview(textureView.getSurfaceTexture());
            // Requests just one frame; further frames are requested only from afterDecode when a
            // decode finds nothing.
            takeOneShot();
        }
    }

    private void takeOneShot() {
        LogHelper.d(TAG, "takeOneShot");
        camera.takeOneShot(this);
    }

    /**
     * Hook run before super.onCreate; returning false skips all setup below.
     */
    public boolean preOnCreate() {
        return true;
    }

    /**
     * Sets the camera layout that initView looks in; a subclass may set its own instead.
     */
    public boolean onCreate() {
        setContentView(R.layout.qbar_scan_camera);
        return true;
    }

    @Override
    public void afterDecode(final List<ScanResult> fianlResult, final long ts) {
        LogHelper.d(TAG, "afterDecode result:" + fianlResult);

        // Runs on the decode thread. When a result is found, no new shot is requested, which ends
        // the frame loop, and the UI work goes to the main-thread handler.
        if (fianlResult != null && !fianlResult.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showResult(fianlResult, ts);
                }
            });
        } else {
            camera.takeOneShot(this);
        }
    }

    public void initView() {
        textureView = (TextureView) findViewById(R.id.scan_texture_view);
        textureView.setSurfaceTextureListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate is still called on the early-exit path, because an Activity must always
        // call it.
        if (!preOnCreate()) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // A subclass returns false after finishing itself, so no camera or decoder is created.
        if (!onCreate()) {
            return;
        }
        camera = new ScanCamera();
        camera.open();
        qBarAIDecoder = new QBarAIDecoder(this, this);
        qBarAIDecoder.init(0);
        initView();
        this.scanRect = new Rect();
        getWindowManager().getDefaultDisplay().getRealSize(screenSize);
        // The on-screen scan box is centred and each axis is scaled into preview coordinates,
        // multiplying before dividing so integer truncation happens once. For example, screen
        // width 1080, box width 600 and preview width 1920 give left (540-300)*1920/1080 = 426 and
        // right (540+300)*1920/1080 = 1493.
        scanRect.left = (screenSize.x / 2 - getResources().getDimensionPixelSize(R.dimen.scan_rect_width) / 2) * camera.getPreviewSize().x / this.screenSize.x;
        scanRect.right = (screenSize.x / 2 + getResources().getDimensionPixelSize(R.dimen.scan_rect_width) / 2) * camera.getPreviewSize().x / this.screenSize.x;
        scanRect.top = (screenSize.y / 2 - getResources().getDimensionPixelSize(R.dimen.scan_rect_height) / 2) * camera.getPreviewSize().y / this.screenSize.y;
        scanRect.bottom = (screenSize.y / 2 + getResources().getDimensionPixelSize(R.dimen.scan_rect_height) / 2) * camera.getPreviewSize().y / this.screenSize.y;
        LogHelper.i(TAG, String.format("scanRect %s", scanRect));
        // The preview starts only from onResume or the surface callback, both of which follow
        // onCreate, so this handler exists before afterDecode can post to it.
        mainHandler = new Handler(getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            camera.close();
        }
        if (qBarAIDecoder != null) {
            qBarAIDecoder.release();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        LogHelper.d(TAG, "preview frame");
        // Every frame uses the same scanRect, which is in preview pixel coordinates.
        currentDecodeTask = new DecodeTask(data, this.camera.getPreviewSize(), scanRect);
        currentDecodeTask.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogHelper.d(TAG, "onResume");
        // Reopens the camera that onStop closed when the activity comes back to the foreground.
        camera.open();
        startPreview();
    }

    @Override
    public void onStop() {
        super.onStop();
        camera.stopPreview();
        camera.close();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogHelper.i(TAG, "surface available");
        this.surfaceTexture = surface;
        startPreview();
    }

    public void switchFlashlight(boolean on) {
        camera.switchFlashlight(on);
    }

    /**
     * Empty hook, called on the main thread with a non-empty list.
     */
    public void showResult(List<ScanResult> finalResult, long ts) {}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean bret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, bret, false);
        return bret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
