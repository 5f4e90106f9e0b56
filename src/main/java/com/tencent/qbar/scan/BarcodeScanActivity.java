/*
 * Scan screen that plugs a ScanController, instantiated from the static controllerClass, into the
 * camera and decoding flow of ScanActivity. preOnCreate builds the controller and applies its
 * theme, and onCreate sets the controller's layout and hands it the activity. Lifecycle calls,
 * activity results and decoded barcodes are then forwarded to the controller. scanStartTs and
 * isGetScanResult record whether any barcode was found, so onDestroy can report a possible failure
 * with the elapsed time. Pause and resume are also reported through BarCodeReportHelper.
 */
package com.tencent.qbar.scan;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qt.barcode.BarCodeReportHelper;
import com.tencent.qt.barcode.LogHelper;

import java.util.List;

public class BarcodeScanActivity extends ScanActivity {
    private static final String TAG = "BarcodeScanActivity";

    /**
     * Must be set before this activity is created; preOnCreate builds a fresh controller from it
     * with the no-argument constructor.
     */
    public static Class<? extends ScanController> controllerClass;
    private long scanStartTs;
    /**
     * Becomes true on the first non-empty result and is never reset afterwards.
     */
    private boolean isGetScanResult = false;
    private ScanController scanController;

    /**
     * Valid only after preOnCreate has created scanController; onCreate calls it before init.
     */
    private int getActivityLayoutId() {
        return scanController.getCameraLayout();
    }

    /**
     * Returning false makes onCreate finish the activity.
     */
    private boolean init() {

        if (scanController == null) {
            return false;
        }
        scanController.onCreate(this);

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        scanController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreate() {
        // The layout is set first, so it is already in place when the controller's onCreate
        // receives the activity.
        setContentView(getActivityLayoutId());
        if (!init()) {
            finish();
            return false;
        }
        // Start point for the elapsed time that onDestroy reports when nothing was found.
        scanStartTs = System.currentTimeMillis();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when preOnCreate finished early; there is then nothing to release or report.
        if (scanController == null) {
            return;
        }
        scanController.onDestroy(this);
        // For example, closing the screen 8000 ms after onCreate without any result reports 8000.
        if (!(isGetScanResult)) {
            BarCodeReportHelper.scanPossibleFail(System.currentTimeMillis() - scanStartTs);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        BarCodeReportHelper.barcodeScanActivityOnPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BarCodeReportHelper.barcodeScanActivityOnResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        scanController.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        scanController.onStop();
    }

    @Override
    public boolean preOnCreate() {
        try {
            if (controllerClass != null) {
                // newInstance throws for a class without an accessible no-argument constructor. If
                // controllerClass is null, getTheme throws NullPointerException instead. The catch
                // logs both cases, and scanController stays null.
                scanController = controllerClass.newInstance();
            }
            int theme = scanController.getTheme();
            // A value of 0 is the ScanController default and leaves the manifest theme in place.
            if (theme != 0) {
                setTheme(theme);
            }
        } catch (Exception e) {
            LogHelper.e(TAG, "preOnCreate exception");
            LogHelper.printStackTrace(e);
        }

        // Returning false makes ScanActivity.onCreate skip all camera and decoder setup.
        if (scanController == null) {
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void showResult(List<ScanResult> finalResult, long ts) {
        // The controller is called for every list that arrives. ScanActivity.afterDecode posts
        // only non-empty lists here.
        scanController.onBarcodeFound(finalResult);
        BarCodeReportHelper.scanSuccess(finalResult, ts);
        if (finalResult.size() > 0 && !(isGetScanResult)) {
            isGetScanResult = true;
        }
    }

    @Override
    public void switchFlashlight(boolean on) {
        // Uses the inherited camera field directly, the same as the base method.
        camera.switchFlashlight(on);
    }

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

    @Override
    public void onUserInteraction() {
        // The monitor is notified before the superclass handles the interaction.
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
