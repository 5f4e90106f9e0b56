package com.tencent.netprobersdk.settings;

/**
 * Told when SvrDataMgr has fetched new settings from the probe server.
 */
public interface ISvrDataUpdateListener {
    void onSvrSettingUpdate();
}
