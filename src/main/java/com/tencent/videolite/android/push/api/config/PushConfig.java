/*
 * Configuration supplied by the host app for push. Subclasses provide identity, app and device
 * values, an executor, a request sender and a key-value store. The concrete methods work out the
 * usable channel list and store two settings in that store. SimplePushContext reads the channel
 * list during loadSupportedTypes, and PushAccountReporter reads the identity values, the executor
 * and the sender.
 */
package com.tencent.videolite.android.push.api.config;

import android.content.Context;

import com.tencent.videolite.android.kv.KvBackend;
import com.tencent.videolite.android.push.api.constants.PushConnectType;
import com.tencent.videolite.android.push.api.request.RequestSender;
import com.tencent.videolite.android.push.api.util.PushOEMUtils;
import com.tencent.videolite.android.task.ExecutorProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class PushConfig {

    public abstract boolean isDebug();
    public abstract boolean isOverseas();
    public abstract String getGuid();
    public abstract String getImei();
    public abstract String getImsi();
    public abstract String getPlatform();
    public abstract String getAppId();
    public abstract String getChannelId();
    public abstract String getAppVersion();
    public abstract String getUserId();
    public abstract String getAccessToken();
    public abstract String getPushToken();

    public abstract ExecutorProvider getEnvironment();
    public abstract RequestSender getRequester();
    public abstract KvBackend getPreferences();

    /**
     * With omgOnly the list holds only TYPE_OMG. Otherwise each OEM check that passes adds its
     * type, in the order Xiaomi, Oppo, Huawei, Vivo, so the list can be empty or hold several
     * types.
     */
    public List<PushConnectType> getSupportedTypes(Context context, boolean omgOnly) {
        List<PushConnectType> types = new ArrayList<>();
        if (omgOnly){
            types.add(PushConnectType.TYPE_OMG);
        }else {
            if (PushOEMUtils.isXiaomi()) {
                types.add(PushConnectType.TYPE_XIAOMI);
            }
            if (PushOEMUtils.isOppo()) {
                types.add(PushConnectType.TYPE_OPPO);
            }
            if (PushOEMUtils.canUseHuaweiPush(context)) {
                types.add(PushConnectType.TYPE_HUAWEI);
            }
            if (PushOEMUtils.isVivo()) {
                types.add(PushConnectType.TYPE_VIVO);
            }
        }

        return types;
    }

    public void setAllowPush(boolean allowPush) {
        getPreferences().putBool("simple_push_allow_push", allowPush);
    }

    public boolean isAllowPush() {
        // Defaults to true when the key has never been written.
        return getPreferences().getBool("simple_push_allow_push", true);
    }




    public void setLastRegisterType(PushConnectType connectType) {
        // A null type is stored as -1, which getPushConnectTypeFromValue maps back to null because
        // no constant has that value.
        if (connectType == null) {
            getPreferences().putInt("simple_push_last_register_type", -1);
        }else {
            getPreferences().putInt("simple_push_last_register_type", connectType.getValue());
        }
    }


}
