/*
 * Supplies app identity and configuration: start time, WeChat and QQ app ids, platform codes,
 * caller and player keys, channel ids in both KV-backed and long form, device ABIs, screen, and
 * GUID and Qimei identifiers.
 */
package com.tencent.submarine.business.proxy;

import com.tencent.submarine.basic.kvimpl.config.KVInteger;

public interface IBusinessConfig {
    long getAppStartTime();

    String getWXAppId();

    String getQQAppId();

    int getPlatform();

    int getPlayerPlatform();

    String getScope();

    int getCallerId();

    String getPlayerKey();

    int getQmfAppId();

    KVInteger getKVChannelId();

    long getChannelId();

    String getDeviceABIs();

    byte getQmfPlatform();

    String getScreen();

    int getMarketChannelId();

    String synGetGuid();

    String getCurrentGUID();

    String getQimei();

    String getQimei36();
}
