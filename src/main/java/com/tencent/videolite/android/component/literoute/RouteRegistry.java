/*
 * Forwards the scheme, host, route table, navigator and service locator to RouteManager.init;
 * RouteUtils.parseUri rejects every URL while scheme or host is empty.
 */
package com.tencent.videolite.android.component.literoute;

import com.tencent.videolite.android.task.ServiceLocator;

import java.util.HashMap;

public class RouteRegistry {
    public static void register(String scheme, String host, HashMap<String, Class> tables, RouteManager.RouteNavigator navigationInterceptor, ServiceLocator serviceLocator) {
        RouteManager.init(scheme, host, tables, navigationInterceptor, serviceLocator);
    }
}
