/*
 * Integer event codes 1 and 2, the same values onUserCenterPageExit sends as adType.
 */
package com.tencent.qqlive.qadfeed.usercenter;

public @interface QAdUserCenterEvent {
    int AD_CLOSE = 1, AD_HIDE = 2;
}
