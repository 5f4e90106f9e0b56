/*
 * Android handling of the engine's assertion hook. In debug mode a failed assertion throws
 * IllegalStateException; otherwise the message is only logged under this class's tag.
 */
package com.tencent.vigx.dynamicrender.androidimpl.execption;

import com.tencent.vigx.dynamicrender.drassert.IAssert;
import com.tencent.vigx.dynamicrender.helper.Debug;
import com.tencent.vigx.dynamicrender.log.LLog;

/**
 * Assertion handler on Android: throws in debug builds, logs otherwise.
 */
public class AndroidAssert implements IAssert {
    private static final String TAG = "AndroidAssert";

    @Override
    public void throwEx(String msg) {
        // The throw leaves the method, so in debug mode the log call is never reached.
        if (Debug.sIsDebug) {
            throw new IllegalStateException(msg);
        }
        LLog.e(TAG, msg);
    }
}
