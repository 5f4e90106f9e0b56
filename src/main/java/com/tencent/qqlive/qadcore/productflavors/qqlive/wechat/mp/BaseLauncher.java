/*
 * Keeps the open type both launchers share, set once at construction and read while launching.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.mp;

import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.IMiniProgramLauncher;

abstract class BaseLauncher implements IMiniProgramLauncher {
    public int mOpenType;

    public BaseLauncher(int openType) {
        mOpenType = openType;
    }
}
