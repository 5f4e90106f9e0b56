/*
 * Base class that a scan screen delegates to. Subclasses supply the camera layout and handle found
 * barcodes and photos without a barcode, and may override the theme and the lifecycle hooks.
 * onCreate stores the activity and creates a handler for photo-recognition messages, and onDestroy
 * clears both and marks the controller destroyed. switchFlashlight works only while the controller
 * is attached to a BarcodeScanActivity.
 */
package com.tencent.qbar.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;

public abstract class ScanController {

    private static final int MAX_WIDTH  = 1280;
    private static final int MAX_HEIGHT = 1280;

    /**
     * Only messages with what equal to 1 are handled; an arg1 of BARCODE_NOT_FOUND reports a photo
     * without a barcode to the subclass.
     */
    public class InnerHandler extends Handler {
        private InnerHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    switch (msg.arg1) {
                        case BARCODE_NOT_FOUND:
                            onBarcodeNotFoundInPhoto();
                            break;
                        case BARCODE_FOUND:
                            Bundle bd      = msg.getData();
                            String typeStr = bd.getString("dataType");
                            String infoStr = bd.getString("dataInfo");
                            break;
                    }
                    break;
            }
        }
    }

    private static final int BARCODE_NOT_FOUND = 0;
    private static final int BARCODE_FOUND     = 1;

    private Activity     activity;
    private InnerHandler recognizePhotoHandler;
    private boolean      destroyed;

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return getActivity();
    }

    public abstract int getCameraLayout();

    /**
     * 配置扫描界面用的Theme
     *
     * @return 扫描界面使用的Theme
     */
    public int getTheme() {
        // A return value of 0 tells BarcodeScanActivity to keep its own theme.
        return 0;
    }

    public abstract boolean onBarcodeFound(List<ScanResult> results);

    public abstract void onBarcodeNotFoundInPhoto();

    public void continueScan() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
        // The no-argument Handler binds to the Looper of the thread calling onCreate, which is the
        // main thread in the activity flow.
        this.recognizePhotoHandler = new InnerHandler();
    }

    public void onDestroy(Activity activity) {
        // Drops the references so the controller no longer holds the destroyed activity.
        this.activity = null;
        this.recognizePhotoHandler = null;
        destroyed = true;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void recognizeBarcodeImg(String path) {
    }


    public void switchFlashlight(boolean on) {
        // The cast throws ClassCastException if the controller is attached to any other activity
        // type.
        BarcodeScanActivity barcodeScanActivity = (BarcodeScanActivity) activity;
        barcodeScanActivity.switchFlashlight(on);
    }
}
