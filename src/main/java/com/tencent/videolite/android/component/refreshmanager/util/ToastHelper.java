/*
 * Shows short toasts through one static Toast, made once from the application context.
 */
package com.tencent.videolite.android.component.refreshmanager.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastHelper {
   private static Toast cachedToast;


    public static void showToast(Context context, String content) {
        // A null context or empty content shows nothing.
        if ((null == context) || TextUtils.isEmpty(content)) {
            return;
        }

        Context appContext = context.getApplicationContext();
        // Later calls reuse the same Toast, changing its text and showing it again.
        if (null != cachedToast) {
            cachedToast.setText(content);
        } else {
            cachedToast = Toast.makeText(appContext, content, Toast.LENGTH_SHORT);
        }
        cachedToast.show();
    }


}
