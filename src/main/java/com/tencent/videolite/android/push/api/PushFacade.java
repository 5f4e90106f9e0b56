/*
 * Static entry points that forward to the SimplePushContext singleton, so callers follow its
 * order: init, then loadSupportedTypes, then register with one of the loaded types. The allow-push
 * flag is read and written through the config's preferences, so it also needs init first.
 */
package com.tencent.videolite.android.push.api;

import android.content.Context;

import com.tencent.videolite.android.push.api.config.PushConfig;
import com.tencent.videolite.android.push.api.connection.PushTypesListener;
import com.tencent.videolite.android.push.api.constants.PushConnectType;

public class PushFacade {

    public static void init(Context context, PushConfig config, boolean omgOnly){
        SimplePushContext.getInstance().init(context, config, omgOnly);
    }

    public static void loadSupportedTypes(PushTypesListener listener) {
        SimplePushContext.getInstance().loadSupportedTypes(listener);
    }

    public static void register(PushConnectType type){
        SimplePushContext.getInstance().register(type);
    }

    public static void setAllowPush(boolean allow) {
        SimplePushContext.getInstance().getConfig().setAllowPush(allow);
    }

    public static boolean isAllowPush() {
        return SimplePushContext.getInstance().getConfig().isAllowPush();
    }

    public static void restartPushService(){
        SimplePushContext.getInstance().restartPushService();
    }

}
