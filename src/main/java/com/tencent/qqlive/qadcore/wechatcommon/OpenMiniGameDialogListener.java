/*
 * Callbacks for confirming or cancelling a mini-game open, receiving whether it succeeded, and
 * supplying the MiniGameResult info.
 */
package com.tencent.qqlive.qadcore.wechatcommon;

import com.tencent.qqlive.qadreport.adaction.minigame.MiniGameActionHandler;

public interface OpenMiniGameDialogListener {
    void onComfirm();

    void onCancel();

    void onOpenMiniGameResult(boolean success);

    MiniGameActionHandler.MiniGameResult getResultInfo();

}
