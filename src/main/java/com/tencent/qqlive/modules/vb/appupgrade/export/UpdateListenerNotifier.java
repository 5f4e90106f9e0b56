package com.tencent.qqlive.modules.vb.appupgrade.export;

import androidx.annotation.Nullable;

/**
 * 更新监听器方法的默认空实现
 */
public final class UpdateListenerNotifier {

    /** 升级状态改变的默认实现，不做任何处理 */
    public static void notifyUpdateStateChanged(IVBUpdateListener listener, int state) {
    }

    /** 检查完毕的默认实现，不做任何处理 */
    public static void notifyUpdateCheckFinish(IVBUpdateListener listener, @Nullable VBUpdateInfo updateInfo) {
    }
}
