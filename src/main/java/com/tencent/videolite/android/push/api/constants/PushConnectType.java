/*
 * Lists the push channels, each with a numeric value, a display name and the class name that
 * SimplePushContext creates by reflection to get its PushClient.
 */
package com.tencent.videolite.android.push.api.constants;

public enum PushConnectType {
    TYPE_OMG         (0, "omg通道", "com.tencent.videolite.android.push.impl.self.SelfPushClient"),
    TYPE_XIAOMI      (1, "小米通道", "com.tencent.videolite.android.push.impl.xiaomi.XiaoMiPushClient"),
    TYPE_HUAWEI      (2, "华为通道", "com.tencent.videolite.android.push.impl.huawei.HuaWeiPushClient"),
    TYPE_MEIZU       (3, "Flyme通道", ""),
    TYPE_OPPO        (4, "Oppo通道", "com.tencent.videolite.android.push.impl.oppo.OppoPushClient"),
    TYPE_VIVO        (5, "Vivo通道", "com.tencent.videolite.android.push.impl.vivo.VivoPushClient");

    /**
     * Stored in preferences by setLastRegisterType and sent as thirdtype in the account report.
     */
    private final int mValue;
    private final String mName;
    private final String mClientClassPath;

    PushConnectType(int type, String name, String clientClassPath) {
        mValue = type;
        mName = name;
        mClientClassPath = clientClassPath;
    }

    public String getClientClassPath() {
        return mClientClassPath;
    }

    public int getValue() {
        return mValue;
    }

    public String getName() {
        return mName;
    }

    /**
     * Linear search over the constants; any value that matches none of them, such as the -1 stored
     * for a null type, returns null.
     */
    public static PushConnectType getPushConnectTypeFromValue(int value) {
        PushConnectType[] values = PushConnectType.values();
        if (values == null) {
            return null;
        }
        for (PushConnectType type : values) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }
}
