package com.tencent.qqlive.modules.vb.kv.adapter;

/**
 * Logging of the adapter classes through the ILog given to VBKVInitTask.init; before that, lines
 * go to android.util.Log.
 */
class SimpleLog {
    private static final String TAG_PREFIX = "VBMMKV_";

    static void i(String tag, String msg) {
        ILog log = VBKVInitTask.getLog();
        if (log != null) {
            log.i(TAG_PREFIX + tag, msg);
        } else {
            android.util.Log.i(TAG_PREFIX + tag, msg);
        }
    }
}
