/*
 * Static forwarders for the IPageInfoManager set through CommonBaseConfig.initPageInfoProvider,
 * keyed by the nested PageInfoAction enum that callers and the injected manager share. Callers
 * store header maps against an action and read them back later, while generateExtraRequestHeadInfo
 * builds a map from a View. What is kept, and for how long, is decided entirely by the injected
 * manager.
 */
package com.tencent.qqlive.commonbase.impl;

import android.view.View;

import com.tencent.qqlive.commonbase.api.IPageInfoManager;

import java.util.Map;

/**
 * 页面信息管理器的轻量代理。
 * 未注入实现时各方法走空操作或返回 null。
 */
public class PageInfoManagerImpl {

    private static IPageInfoManager sPageInfoManager;

    /**
     * Despite their names, actionId is the PageInfoAction key and actionExtId is the header map
     * being stored.
     */
    public static void putExtraRequestHeadInfo(PageInfoAction actionId, Map<String, String> actionExtId) {
        IPageInfoManager manager = sPageInfoManager;
        if (manager != null) {
            manager.putExtraRequestHeadInfo(actionId, actionExtId);
        }
    }

    /**
     * Callers must handle null, since it comes back when no manager is set and can also come from
     * the manager itself.
     */
    public static Map<String, String> popExtraRequestHeadInfo(PageInfoAction actionId) {
        IPageInfoManager manager = sPageInfoManager;
        if (manager != null) {
            return manager.popExtraRequestHeadInfo(actionId);
        }
        return null;
    }

    /**
     * The int actionId travels alongside the enum unchanged; only the injected manager interprets
     * it.
     */
    public static void checkAddSimpleKvDebugInfo(int actionId, PageInfoAction pageInfoAction) {
        IPageInfoManager manager = sPageInfoManager;
        if (manager != null) {
            manager.checkAddSimpleKvDebugInfo(actionId, pageInfoAction);
        }
    }

    public static Map<String, String> generateExtraRequestHeadInfo(View v) {
        IPageInfoManager manager = sPageInfoManager;
        if (manager != null) {
            return manager.generateExtraRequestHeadInfo(v);
        }
        return null;
    }

    /**
     * 注入 PageInfoManager 实现。
     */
    public static void setPageInfoManager(IPageInfoManager manager) {
        sPageInfoManager = manager;
    }

    /**
     * 需要附带额外请求头信息的页面操作类型。
     * Adding or reordering constants changes their ordinal() values.
     */
    public enum PageInfoAction {
        ACTION_PRAISE,
        ACTION_PUBLISH,
        ACTION_FOLLOW,
        ACTION_BARRAGE,
        ACTION_LIKE,
        ACTION_FEED_OPERATION
    }

}
