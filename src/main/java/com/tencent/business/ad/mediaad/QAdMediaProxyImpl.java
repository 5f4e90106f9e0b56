/*
 * Passes a content-unlock result on to the in-player dynamic mid-roll ad manager, but only when
 * the inside dynamic ad switch is on; otherwise the call only logs.
 */
package com.tencent.business.ad.mediaad;

import com.tencent.qqlive.mediaad.dynamicad.QAdInsideDynamicAdManager;
import com.tencent.qqlive.ona.protocol.jce.ContentUnlockInfo;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.proxy.IQAdMediaProxy;

public class QAdMediaProxyImpl implements IQAdMediaProxy {

    private static final String TAG = "[MediaAd]QAdMediaProxyImpl";

    @Override
    public void updateMidAdAfterContentUnlock(int unlockedAdNum, boolean isUnlocked) {
        // Packs the unlocked ad count and unlock flag into the protocol object that the manager
        // takes.
        ContentUnlockInfo contentUnlockInfo = new ContentUnlockInfo();
        contentUnlockInfo.unlockedAdNum = unlockedAdNum;
        contentUnlockInfo.isUnlocked = isUnlocked;
        boolean dynamicMidAd = QAdInsideConfigHelper.enableInsideDynamicAd();
        // The count-down mid ad switch is only logged here; it has no effect on whether the update
        // is sent.
        QQLiveLog.i(TAG, "updateMidAdAfterContentUnlock, dynamicMidAd = "
                + dynamicMidAd + " countDownMidAd = " + QAdInsideConfigHelper.enableCountDownMidAd()
                + " unlockedNum = " + unlockedAdNum + " isUnlocked = " + isUnlocked);
        if (dynamicMidAd) {
            QAdInsideDynamicAdManager.getInstance().updateMidAdAfterContentUnlock(contentUnlockInfo);
        }
    }
}
