package com.tencent.ams.xsad.rewarded;

import com.tencent.ams.xsad.rewarded.event.ModuleEvent;
import com.tencent.ams.xsad.rewarded.view.CloseTipDialog;

import org.json.JSONObject;

/**
 * 统一通知
 */

public final class RewardedAdNotifier {
    /**
     * 激励视频广告挂件事件通知
     *
     * @param adListener 激励视频广告监听器
     * @param event      事件
     */
    public static void notifyModuleEvent(RewardedAdListener adListener, ModuleEvent event) {

    }

    /**
     * 激励视频广告挂件拉起弹窗通知
     *
     * @param adListener 激励视频广告监听器
     * @param dialog     当前dialog
     * @param extra      附加数据
     */
    public static void notifyCloseTipDialog(RewardedAdListener adListener, CloseTipDialog dialog, JSONObject extra) {
    }

    /**
     * Like the other notifiers, this is static and the class keeps no fields, so the listener to
     * notify must be passed on every call.
     */
    public static void notifyAdShown(RewardedAdListener adListener) {
    }
}
