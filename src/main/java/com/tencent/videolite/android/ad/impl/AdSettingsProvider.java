/*
 * Each AdDeviceInfo getter delegates to one IdentityHolder getter, reading the singleton on every
 * call; for example, getModel returns the session id and getChannel the extra info.
 */
package com.tencent.videolite.android.ad.impl;

import com.tencent.qqlive.qadcommon.config.IdentityHolder;
import com.tencent.videolite.android.ad.api.AdDeviceInfo;

public class AdSettingsProvider implements AdDeviceInfo {

    @Override
    public String getDeviceId() {
        return IdentityHolder.getInstance().getUserId();
    }

    @Override
    public String getOsVersion() {
        return IdentityHolder.getInstance().getDeviceId();
    }

    @Override
    public String getModel() {
        return IdentityHolder.getInstance().getSessionId();
    }

    @Override
    public String getChannel() {
        return IdentityHolder.getInstance().getExtraInfo();
    }
}
