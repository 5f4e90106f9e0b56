/*
 * Answers the BusinessConfig queries without any state of its own. Identifiers come from persisted
 * ConfigKeys items, guid values come from GuidManager and GuidHolder, channel values come from the
 * ChannelConfig singleton and the launch time comes from AppRuntime. The remaining answers are
 * fixed constants. Values read through key-value items reflect whatever was last stored, so
 * results can change between calls.
 */
package com.tencent.videolite.android.business.config.settings;

import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.config.channel.ChannelConfig;
import com.tencent.videolite.android.business.config.guid.GuidHolder;
import com.tencent.videolite.android.business.config.guid.GuidManager;
import com.tencent.videolite.android.kv.typed.KvIntValue;
import com.tencent.videolite.android.kv.typed.KvStringValue;
import com.tencent.videolite.android.util.AppGlobals;

public class BusinessConfigImpl implements BusinessConfig {
    @Override
    public KvStringValue getOmgIdItem() {
        return ConfigKeys.omgId;
    }

    @Override
    public String getOmgId() {
        return ConfigKeys.omgId.get();
    }

    @Override
    public String getBusinessId() {
        return ConfigKeys.businessId.get();
    }

    @Override
    public String getGuid() {
        return GuidManager.getInstance().getGuid();
    }

    @Override
    public String getQimei() {
        // Returns GuidManager's cached guid, not the ConfigKeys.qimei item.
        return GuidManager.getInstance().getCachedGuid();
    }

    @Override
    public String getGuidExtra() {
        // Calls getCacheGuid, a different GuidManager method from the getCachedGuid used by
        // getQimei.
        return GuidManager.getInstance().getCacheGuid();
    }

    @Override
    public String getOmgGuid() {
        return GuidHolder.getGuid();
    }

    @Override
    public int getQmfAppId() {
        return ConfigKeys.qmfAppId.get();
    }

    @Override
    public byte getQmfPlatform() {
        // Narrows the stored int to a byte, so only values from -128 to 127 come back intact. The
        // fallback 1 returns 1, while a stored 200 would come back as -56.
        return ConfigKeys.qmfPlatform.get().byteValue();
    }

    /**
     * Both numeric channel getters go through getCurrentChannelId, which reads DeviceInfo and not
     * the stored CHANNEL_ID item returned by getChannelIdItem.
     */
    @Override
    public int getChannelIdValue() {
        return ChannelConfig.getInstance().getCurrentChannelId();
    }

    @Override
    public KvIntValue getChannelIdItem() {
        // Returns the persisted item itself, which, unlike the two numeric getters, holds what
        // readChannelFromAssets stored.
        return ChannelConfig.getInstance().getChannelId();
    }

    @Override
    public long getChannelIdLong() {
        // Returns the same int as getChannelIdValue widened to long, so a value of -1 stays -1.
        return ChannelConfig.getInstance().getCurrentChannelId();
    }

    @Override
    public long getSdkFlag() {
        // Returns the app launch timestamp from AppRuntime, which is -1 until AppRuntime.init has
        // run.
        return AppRuntime.launchTime;
    }

    @Override
    public String getWebAppUrl() {
        // In test mode the same URL gains a trailing debug=1 parameter.
        if (AppGlobals.isTestMode()) {
            return "http://now.qq.com/sdk/list.html?autorefresh=0&appid=1029" + "&debug=1";
        }

        return "http://now.qq.com/sdk/list.html?autorefresh=0&appid=1029";
    }

    @Override
    public boolean useWebApp() {
        // Stored flag whose fallback is true, so the web app page is used unless false has been
        // stored.
        return ConfigKeys.useWebApp.get();
    }

    @Override
    public String getAppKey() {
        return "YOUR_APP_KEY";
    }

    @Override
    public int getAppIdNumber() {
        return 2001;
    }

    @Override
    public int getQqAppId() {
        return 1200005;
    }

    @Override
    public int getAppIdShort() {
        return 10060;
    }

    @Override
    public int getPlatformId() {
        return 65281;
    }

    @Override
    public int getSdkVersion() {
        return 1;
    }

    @Override
    public String getWxAppId() {
        return "YOUR_WX_APP_ID";
    }

    @Override
    public String getWxAppKey() {
        return "YOUR_WX_APP_KEY";
    }

    @Override
    public String getSourceName() {
        return "qqlive_fast";
    }

    @Override
    public String getSignKey() {
        return "YOUR_SIGN_KEY";
    }

    @Override
    public String getQqAppIdString() {
        return "YOUR_QQ_APP_ID";
    }

    @Override
    public String getAppIdString() {
        return "1029";
    }

    @Override
    public String getShareAccount() {
        return "YOUR_SHARE_ACCOUNT";
    }

    @Override
    public String getShareBeginTime() {
        return "0";
    }
}
