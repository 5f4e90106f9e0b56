/*
 * DialogInterface subtype with a nested callback receiving the CommonDialog of an event.
 */
package com.tencent.videolite.android.business.framework.dialog;

import android.content.DialogInterface;

public interface DialogListener extends DialogInterface {

    interface DialogCallback {
        void onEvent(CommonDialog dialog);
    }

}
