/*
 * Callback for per-app VIP info changes, with a flag marking a plain refresh.
 */
package com.tencent.qqlive.pay;

public interface VipInfoListener {

    void onVipInfoChanged(int appId, boolean justRefresh);

}
