/*
 * Picks one of the two notification implementations at init, then forwards show and cancel calls
 * to it. init must first be called with a non-null context. Otherwise helper stays null and both
 * forwarding methods throw NullPointerException.
 */
package com.tencent.videolite.android.notification;

import android.content.Context;

import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.videolite.android.basicapi.utils.RomUtils;

public class NotificationHelper {

    private BaseNotificationHelper helper;

    public void init(Context context) {
        if (context == null) {
            return;
        }
        // The ROM check wins over the OS version: such ROMs get RemoteViews even on Oreo or newer.
        // Other devices use the compat helper when the ROM asks for it or the OS is Oreo or newer,
        // and RemoteViews otherwise.
        if (RomUtils.useRemoteViewsNotification()) {
            helper = new RemoteViewsNotificationHelper();
            helper.init(context);
        } else {
            if (RomUtils.useCompatNotification() || ContextUtils.isOreoOrAbove()) {
                helper = new CompatNotificationHelper();
                helper.init(context);
            } else {
                helper = new RemoteViewsNotificationHelper();
                helper.init(context);
            }
        }
    }

    /**
     * 显示通知栏
     *
     * @param icon        small icon
     * @param contentText notification text
     * @param progress    progress, -1 to leave it unchanged
     */
    public void showNotification(int icon, int contentText, int progress) {
        helper.showNotification(icon, contentText, progress);
    }

    /**
     * 清除通知栏notification
     */
    public void cancelNotification() {
        helper.cancelNotification();
    }

}
