package com.tencent.videolite.android.business.service;

import com.tencent.videolite.android.kv.typed.KvIntValue;
import com.tencent.videolite.android.kv.typed.KvStringValue;

/**
 * App identity and account settings, registered in ServiceRegistry under this interface.
 */
public interface BusinessConfig {

    KvStringValue getOmgIdItem();

    String getOmgId();

    String getBusinessId();

    String getGuid();

    String getQimei();

    String getGuidExtra();

    String getOmgGuid();

    int getQmfAppId();

    byte getQmfPlatform();

    int getChannelIdValue();

    KvIntValue getChannelIdItem();

    long getChannelIdLong();

    long getSdkFlag();

    String getWebAppUrl();

    boolean useWebApp();

    String getAppKey();

    int getAppIdNumber();

    int getQqAppId();

    int getAppIdShort();

    int getPlatformId();

    int getSdkVersion();

    String getWxAppId();

    String getWxAppKey();

    String getSourceName();

    String getSignKey();

    String getQqAppIdString();

    String getAppIdString();

    /** The account the share SDK is set up with (ShareModule.init). */
    String getShareAccount();

    /** The share SDK's begin time, a decimal number (ShareModule.init parses it). */
    String getShareBeginTime();
}
