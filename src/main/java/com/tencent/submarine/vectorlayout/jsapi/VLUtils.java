/*
 * Static helpers for script interop and for converting screen units. Here 750 rpx always spans the
 * real screen width.
 */
package com.tencent.submarine.vectorlayout.jsapi;

import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.ScriptValue;

public class VLUtils {

    private static final String TAG = "VLUtils";

    /**
     * A null method is ignored; otherwise params is wrapped in a one-element array and the method
     * is called with a null receiver.
     */
    public static void callMethod(ScriptValue methodValue, Object params) {
        if (methodValue == null) {
            return;
        }
        ScriptValue args = methodValue.getContext().createArray();
        if (args != null) {
            args.push(params);
        }
        try {
            // The call's result is released, and exceptions are logged, not rethrown, so args is
            // still released afterwards.
            EasyScript.release(methodValue.call(null, args));
        } catch (Exception e) {
            QQLiveLog.e(TAG, "callMethod: " + e);
        }
        if (args != null) {
            args.release();
        }
    }

    public static float pxToRpx(float px) {
        // Example: on a 1080 px-wide screen, 540 px gives 750 / 1080 × 540 = 375 rpx; no rounding
        // offset is added here.
        float rpxPerPx = 750f / UIUtils.getScreenRealWidth(); // 1 px 对应多少 rpx
        return rpxPerPx * px;
    }

    public static float rpxToPx(float rpx) {
        float px = UIUtils.getScreenRealWidth() / 750f; // 1 rpx 对应多少 px
        // Example: on a 1080 px screen, 100 rpx gives 1.44 × 100 + 0.5 = 144.5; the added 0.5
        // rounds to the nearest pixel when a caller truncates to int.
        return px * rpx + 0.5f;
    }
}
