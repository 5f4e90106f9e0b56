/*
 * Contract for a push channel client: initContext with the config, then register.
 */
package com.tencent.videolite.android.push.api;

import android.content.Context;

import com.tencent.videolite.android.push.api.config.PushConfig;

public interface PushClient {

    void initContext(Context context, PushConfig config);

    void register();

}
