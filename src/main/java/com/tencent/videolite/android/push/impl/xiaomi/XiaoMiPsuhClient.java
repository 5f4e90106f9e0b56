/*
 * Push client backed by MiPushClient. initContext stores the context and config, and register
 * reads the app id and key from that config, so initContext must run first. unRegister swallows
 * failures from the SDK.
 */
package com.tencent.videolite.android.push.impl.xiaomi;

import android.content.Context;

import com.tencent.videolite.android.push.api.PushClient;
import com.tencent.videolite.android.push.api.config.PushConfig;
import com.xiaomi.mipush.sdk.MiPushClient;

public class XiaoMiPsuhClient implements PushClient {

    private PushConfig mConfig;
    private Context mContext;


    @Override
    public void initContext(Context context, PushConfig pushConfig) {
        this.mContext = context;
        this.mConfig = pushConfig;
    }

    @Override
    public void register() {
        final String appId = mConfig.getXiaomiAppId();
        final String appKey = mConfig.getXiaomiAppKey();
        MiPushClient.registerPush(mContext, appId, appKey);
    }

    public void unRegister() {
        try {
            // Any Throwable is ignored, including one caused by initContext never having run, so
            // this method does not throw.
            MiPushClient.unregisterPush(mContext);
        } catch (Throwable ignored) {
        }
    }

    public void bindAlias(final String bindAlias) {
    }

    public void unBindAlias(final String alias) {
    }
}
