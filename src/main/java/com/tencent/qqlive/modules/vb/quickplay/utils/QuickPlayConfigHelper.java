/*
 * Process-wide holder for the Application and the IQuickPlayConfigCallback, which the quick-play
 * code reads through static accessors. Each accessor falls back when no callback is set: "shd" for
 * the definition, null for the request info objects, false for the subscription check and an empty
 * platform. Both setters simply replace the stored reference.
 */
package com.tencent.qqlive.modules.vb.quickplay.utils;

import android.app.Application;

import com.tencent.qqlive.modules.vb.quickplay.export.IQuickPlayConfigCallback;
import com.tencent.qqlive.protocol.pb.TVKPlayAppInfo;
import com.tencent.qqlive.protocol.pb.TVKPlayUserInfo;
import com.tencent.qqlive.protocol.pb.TVKPlayVideoInfo;

import java.util.List;
import java.util.UUID;

public class QuickPlayConfigHelper {

    private static Application sApplicationContext;
    private static IQuickPlayConfigCallback sQuickPlayConfigCallback;

    /**
     * Null until setApplication is called. The alarm helper and the network key lookups read the
     * application from here.
     */
    public static Application getApplication() {
        return sApplicationContext;
    }

    public static String getDefinition() {
        return sQuickPlayConfigCallback == null ? "shd" : sQuickPlayConfigCallback.getDefinition();
    }

    public static String getFlowId() {
        // Joins a random UUID, System.nanoTime and, after an underscore, the platform, so every
        // call yields a new id. With no callback set, the id ends in "_".
        return UUID.randomUUID().toString() + System.nanoTime() + "_" + getPlatform();
    }

    public static TVKPlayAppInfo getTVKPlayAppInfo(String definition) {
        return sQuickPlayConfigCallback == null ? null
                : sQuickPlayConfigCallback.getTVKPlayAppInfo(definition);
    }

    public static TVKPlayUserInfo getTVKPlayUserInfo() {
        return sQuickPlayConfigCallback == null ? null
                : sQuickPlayConfigCallback.getTVKPlayUserInfo();
    }

    public static TVKPlayVideoInfo getTVKPlayVideoInfo(List<String> vidList) {
        return sQuickPlayConfigCallback == null ? null
                : sQuickPlayConfigCallback.getTVKPlayVideoInfo(vidList);
    }

    public static boolean isCachedSubscriptionValid() {
        return sQuickPlayConfigCallback != null && sQuickPlayConfigCallback.isCachedSubscriptionValid();
    }

    public static void setApplication(final Application application) {
        QuickPlayConfigHelper.sApplicationContext = application;
    }

    public static void setQuickPlayConfigCallback(
            IQuickPlayConfigCallback quickPlayConfigCallback) {
        QuickPlayConfigHelper.sQuickPlayConfigCallback = quickPlayConfigCallback;
    }

    private static String getPlatform() {
        return sQuickPlayConfigCallback == null ? "" : sQuickPlayConfigCallback.getPlatform();

    }

}
