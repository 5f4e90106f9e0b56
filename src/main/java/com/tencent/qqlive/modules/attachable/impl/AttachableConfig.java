/*
 * Holds module-wide settings as one lazily created singleton: how many feed items ahead and behind
 * to preload for data and for players, feature switches, a tab config bridge and a preload
 * listener. Callers reach it through getInstance, call init with the application, then chain
 * setters, each of which returns the same instance. Only the application context is a static
 * field; the other s-prefixed fields belong to the instance, which has the same effect because the
 * private constructor allows just the holder's single instance.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.tencent.qqlive.modules.attachable.export.AttachPlayLog;

public class AttachableConfig {
    /**
     * Public and static, so it can be read or replaced directly; alreadyConfig and
     * getApplicationContext both read this field.
     */
    public static Application sApplicationContext;
    /**
     * By default data is preloaded 2 items forward and 1 backward, and players 1 each way; the
     * setters store any int without range checks.
     */
    private int sFeedDataPreloadForwardCount = 2;
    private int sFeedDataPreloadBackwardCount = 1;
    private int sFeedPlayerPreloadForwardCount = 1;
    private int sFeedPlayerPreloadBackwardCount = 1;
    /**
     * Until setITabConfigBridge is called, every lookup returns false, whatever defaultValue is
     * passed.
     */
    private ITabConfigBridge sITabConfigBridge = new ITabConfigBridge() {
        @Override
        public boolean getConfigBool(String key, boolean defaultValue) {
            return false;
        }
    };
    private boolean sCompareAllVisibleItem;
    private boolean sIsReleaseSubPlayerOnRemove;
    private boolean sIsUseFindAttachableItemByChild;
    /**
     * Null until setPlayerPreloadListener is called; the getter returns it as is.
     */
    private IPlayerPreloadListener sPlayerPreloadListener;

    private AttachableConfig() {
    }

    public boolean alreadyConfig() {
        return sApplicationContext != null;
    }

    public Context getApplicationContext() {
        return sApplicationContext;
    }

    public int getFeedDataPreloadBackwardCount() {
        return sFeedDataPreloadBackwardCount;
    }

    public int getFeedDataPreloadForwardCount() {
        return sFeedDataPreloadForwardCount;
    }

    public int getFeedPlayerPreloadBackwardCount() {
        return sFeedPlayerPreloadBackwardCount;
    }

    public int getFeedPlayerPreloadForwardCount() {
        return sFeedPlayerPreloadForwardCount;
    }

    public ITabConfigBridge getITabConfigBridge() {
        return sITabConfigBridge;
    }

    public IPlayerPreloadListener getPlayerPreloadListener() {
        return sPlayerPreloadListener;
    }

    /**
     * Throws on a null application instead of leaving alreadyConfig false, and passes isTestEnv to
     * AttachPlayLog.setDebug.
     */
    public AttachableConfig init(Application context, boolean isTestEnv) {
        if (context == null) {
            throw new RuntimeException("init context can not be empty!");
        }
        sApplicationContext = context;
        AttachPlayLog.setDebug(isTestEnv);
        return getInstance();
    }

    public boolean isCompareAllVisibleItem() {
        return sCompareAllVisibleItem;
    }

    public boolean isReleaseSubPlayer() {
        return sIsReleaseSubPlayerOnRemove;
    }

    public boolean isUseFindAttachableItemByChild() {
        return sIsUseFindAttachableItemByChild;
    }

    public AttachableConfig setCompareAllVisibleItem(boolean compareAllVisibleItem) {
        sCompareAllVisibleItem = compareAllVisibleItem;
        return getInstance();
    }

    public AttachableConfig setFeedDataPreloadBackwardCount(int preloadBackwardCount) {
        sFeedDataPreloadBackwardCount = preloadBackwardCount;
        return getInstance();
    }

    public AttachableConfig setFeedDataPreloadForwardCount(int preloadForwardCount) {
        sFeedDataPreloadForwardCount = preloadForwardCount;
        return getInstance();
    }

    public AttachableConfig setITabConfigBridge(ITabConfigBridge ITabConfigBridge) {
        sITabConfigBridge = ITabConfigBridge;
        return getInstance();
    }

    public AttachableConfig setLogPrinter(AttachPlayLog.LogPrinter printer) {
        AttachPlayLog.setLogPrinter(printer);
        return getInstance();
    }

    public AttachableConfig setPlayerPreloadListener(IPlayerPreloadListener playerPreloadListener) {
        sPlayerPreloadListener = playerPreloadListener;
        return getInstance();
    }

    public AttachableConfig setReleaseSubPlayer(boolean releaseSubPlayer) {
        sIsReleaseSubPlayerOnRemove = releaseSubPlayer;
        return getInstance();
    }

    public AttachableConfig setUseFindAttachableItemByChild(boolean useFindAttachableItemByChild) {
        sIsUseFindAttachableItemByChild = useFindAttachableItemByChild;
        return getInstance();
    }

    /**
     * The holder class is initialized on the first call, and the JVM makes that initialization
     * thread-safe, so the instance is created lazily without explicit locking.
     */
    public static AttachableConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final AttachableConfig INSTANCE = new AttachableConfig();

        private InstanceHolder() {
        }
    }

}
