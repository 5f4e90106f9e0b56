/*
 * Single entry point that wires up the statistics component and gives read and write access to the
 * page state held in PageStats and ParamCache.
 */
package com.tencent.videolite.android.component.stats;

import android.app.Application;
import android.content.Context;

import java.util.LinkedList;

public class StatsFacade {
    public static Context appContext;

    /**
     * 初始化数据采集
     *
     * @param application
     * @param storeHandler
     * @param pageListener
     * @param defaultPageId
     * @param defaultEventName
     * @param stayTimeEventName
     */
    public static void init(Application application,
                            StatsRegistry.StoreHandler storeHandler,
                            StatsRegistry.PageListener pageListener,
                            String defaultPageId,
                            String defaultEventName,
                            String stayTimeEventName) {
        // The store handler is registered before PageLifecycleTracker.init because that init
        // writes the default referring page and page stack through it; in the other order those
        // writes would be dropped.
        appContext = application.getApplicationContext();
        StatsRegistry.setStoreHandler(storeHandler);
        StatsRegistry.setPageListener(pageListener);
        PageLifecycleTracker.init(application, defaultPageId);
        // Event names are set last; a null or empty name makes the PageEvent constructor return
        // early, leaving events without a name or page id.
        PageEvent.setDefaultEventName(defaultEventName);
        PageEvent.setStayTimeEventName(stayTimeEventName);
    }

    public static String getParam(String key) {
        return ParamCache.getParam(key);
    }

    public static String getCurrentPageId(){
        return PageStats.getCurrentPageId();
    }

    public static String getRefPageId() {
        return PageStats.getRefPageId();
    }

    public static LinkedList<String> getPageQueue() {
        return PageStats.getPageQueue();
    }

    public static String getCallType() {
        return PageStats.getCallType();
    }

    public static String getFromPage() {
        return PageStats.getFromPage();
    }

    public static void setFromPage(String fromPageId) {
        PageStats.setFromPage(fromPageId);
    }

    public static void setCallType(String type){
        PageStats.setCallType(type);
    }

    public static int getStepCount(){
        return PageStats.getStepCount();
    }
}
