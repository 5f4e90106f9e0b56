/*
 * Static entry point of the SDK: each method forwards its arguments unchanged to the QADSDKImpl
 * singleton, so callers need no instance. Through it nodes are created and destroyed, broadcasts
 * are sent and listened to, extensions are registered, and configuration is read or updated.
 */
package com.tencent.qadsdk;

import androidx.annotation.Nullable;

public final class QADSDK {

    public static void broadcastEvent(int nEventID, Object... params) {
        QADSDKImpl.instance().broadcastEvent(nEventID, params);
    }

    /**
     * The listener may be null; the node comes back as whatever the implementation returns.
     */
    public static IQADNode createNode(IQADNodeRequest request, @Nullable IQADCreateNodeListener listener) {
        return QADSDKImpl.instance().createNode(request, listener);
    }

    public static  void destroyNode(IQADNode iQADNode) {
        QADSDKImpl.instance().destroyNode(iQADNode);
    }

    public static boolean init(IQADContext context) {
        return QADSDKImpl.instance().init(context);
    }

    public static Object queryConfig(int nConfigID) {
        return QADSDKImpl.instance().queryConfig(nConfigID);
    }

    public static void registerBroadcastListener(IQADBroadcastListener listener) {
        QADSDKImpl.instance().registerBroadcastListener(listener);
    }

    /**
     * Returns the implementation's result for the registration.
     */
    public static boolean registerExtension(final int key, IQADExtension extension) {
        return QADSDKImpl.instance().registerExtension(key, extension);
    }

    public static void uninit() {
        QADSDKImpl.instance().uninit();
    }

    public static void unregisterBraodcastListener(IQADBroadcastListener listener) {
        QADSDKImpl.instance().unregisterBroadcastListener(listener);
    }

    public static void unregisterExtension(int key) {
        QADSDKImpl.instance().unregisterExtension(key);
    }

    public static void updateConfig(int nConfigID, Object param) {
        QADSDKImpl.instance().updateConfig(nConfigID,param);
    }


}
