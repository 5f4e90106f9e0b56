package com.tencent.qqlive.qadconfig.util;

import com.tencent.qqlive.playerinterface.QAdCommonInfo;

/**
 * The playback capability of the device as the player reports it.
 */
public class QADVcSystemInfo {

    public static int getPlayerLevel() {
        return QAdCommonInfo.getPlayerLevel();
    }
}
