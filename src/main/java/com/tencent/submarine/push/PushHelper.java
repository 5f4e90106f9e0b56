/*
 * Provides a push initialization entry point whose body is empty, so calling it has no effect.
 */
package com.tencent.submarine.push;

import android.content.Context;

public class PushHelper {

    private static final String TAG = "PushHelper";

    public static void syncInit(Context context, boolean isPrivacyAgreed) {
    }
}
