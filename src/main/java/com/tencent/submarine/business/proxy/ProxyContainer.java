/*
 * A process-wide registry that maps a class to one implementation object; modules put an
 * implementation under its interface and look it up with get. Both get and put synchronize on the
 * class, and get returns null when nothing is registered.
 */
package com.tencent.submarine.business.proxy;

import java.util.HashMap;

public class ProxyContainer {
    private static volatile HashMap<Class, Object> sProxyContainer = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> className) {
        // put accepts any object, so a value stored under the wrong class only fails when the
        // caller uses the result as T.
        return (T) sProxyContainer.get(className);
    }

    public static synchronized void put(Class<?> className, Object object) {
        sProxyContainer.put(className, object);
    }

    /**
     * Gives an empty string both when no IBusinessConfig is registered and when it returns null.
     */
    public static String getQimei36() {
        IBusinessConfig iService = get(IBusinessConfig.class);
        if (iService == null) {
            return "";
        }
        String qimei = iService.getQimei36();
        return qimei == null ? "" : qimei;
    }

}
