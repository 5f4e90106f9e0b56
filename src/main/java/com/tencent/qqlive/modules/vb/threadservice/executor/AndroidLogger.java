/*
 * Sends warnings to Android's Log.w under the given tag; it is LogUtil's starting logger.
 */
package com.tencent.qqlive.modules.vb.threadservice.executor;

import android.util.Log;

class AndroidLogger implements Logger {

    @Override
    public void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
