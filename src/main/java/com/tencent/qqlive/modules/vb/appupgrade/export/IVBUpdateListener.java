package com.tencent.qqlive.modules.vb.appupgrade.export;

import androidx.annotation.Nullable;

/**
 * 更新监听器
 */
public interface IVBUpdateListener {

    /** 更新状态改变 */
    void onUpdateStateChanged(int state);

    /** 检测更新结束 */
    void onUpdateCheckFinish(@Nullable VBUpdateInfo updateInfo);

}
