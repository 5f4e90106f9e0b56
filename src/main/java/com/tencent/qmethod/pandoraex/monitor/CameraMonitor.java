package com.tencent.qmethod.pandoraex.monitor;

import android.hardware.Camera;

/**
 * Privacy-monitored camera access: each call makes the Android call it names.
 */
@SuppressWarnings("deprecation")
public class CameraMonitor {

    public static Camera open(int cameraId) {
        return Camera.open(cameraId);
    }
}
