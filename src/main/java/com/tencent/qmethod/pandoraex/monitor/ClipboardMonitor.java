package com.tencent.qmethod.pandoraex.monitor;

import android.content.ClipData;
import android.content.ClipboardManager;

/**
 * Privacy-monitored clipboard writes: each call makes the Android call it names.
 */
public class ClipboardMonitor {

    public static void setPrimaryClip(ClipboardManager manager, ClipData clip) {
        manager.setPrimaryClip(clip);
    }
}
