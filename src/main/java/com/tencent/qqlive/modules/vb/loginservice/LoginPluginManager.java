/*
 * Builds login plugins by reflection and keeps one per login type in a concurrent map.
 * registerPlugin creates a plugin through a constructor taking a Context and paramClass, attaches
 * the callback and stores it. getPlugin and getAllPlugins read that map.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

class LoginPluginManager {

    private ConcurrentHashMap<Integer, LoginPlugin> plugins = new ConcurrentHashMap<>(4);

    public void registerPlugin(int loginType, Class cl, Context context, Class paramClass, Object param, LoginCallback listener) {
        // A null param, class or parameter class registers nothing and leaves any earlier plugin
        // for that type in place.
        if (param == null || cl == null || paramClass == null) {
            return;
        }
        LoginPlugin plugin = createPlugin(cl, context, paramClass, param);
        if (plugin != null) {
            plugin.setListener(listener);
            // Registering the same type again replaces the earlier plugin.
            plugins.put(loginType, plugin);
        }
    }

    public LoginPlugin getPlugin(int loginType) {
        LoginPlugin plugin = plugins.get(loginType);
        return plugin != null ? plugin : null;
    }

    public List<LoginPlugin> getAllPlugins() {
        List<LoginPlugin> list = new ArrayList<>();
        // The values are copied into a new list, so later map changes do not alter what the caller
        // holds.
        list.addAll(plugins.values());
        return list;
    }

    private LoginPlugin createPlugin(Class cl, Context context, Class paramClass, Object param) {
        if (cl == null) {
            return null;
        }
        try {
            // The class must declare a constructor taking exactly Context and paramClass;
            // setAccessible allows a non-public one.
            Constructor constructor = cl.getDeclaredConstructor(Context.class, paramClass);
            constructor.setAccessible(true);
            Object obj = constructor.newInstance(context, param);
            if (obj instanceof LoginPlugin) {
                return (LoginPlugin) obj;
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Reflection failures are printed and, like an object that is not a LoginPlugin, yield
        // null.
        return null;
    }
}
