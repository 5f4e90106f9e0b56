/*
 * Routes a preload request to a per-activity loader chosen by the class of the activity the intent
 * targets. register stores a loader keyed by the activity's canonical class name. createLiveData
 * looks up that key from the intent's component and delegates to the loader it finds. An intent
 * that names no explicit component, or has no registered loader, yields null.
 */
package com.tencent.videolite.android.preload.intent;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.support.v4.util.ArrayMap;

import com.tencent.videolite.android.preload.item.PreloadLoader;

/**
 * 用于为{@link com.tencent.videolite.android.preload.item.PreloadItem} 的业务分发预加载实现
 */
public class ActivityPreloadRouter implements PreloadLoader<Intent> {
    /**
     * Map from activity class name to the loader for that activity. Registering the same activity
     * again replaces the earlier loader.
     */
    private final ArrayMap<String, PreloadLoader<Intent>> resolvers = new ArrayMap<>();


    /**
     * 预加载分发方法，分发到具体的实体类实现上
     */
    @Override
    public ViewModel createLiveData(Intent intent) {
        // A null intent, an implicit intent with no component, or an unregistered activity class
        // each return null instead of throwing.
        if (intent == null) {
            return null;
        }
        if (intent.getComponent() != null) {
            PreloadLoader<Intent> preloadResolver = resolvers.get(intent.getComponent().getClassName());
            if (preloadResolver != null) {
                return preloadResolver.createLiveData(intent);
            }
        }
        return null;
    }

    /**
     * 注册业务预加载解析器
     */
    public void register(Class<? extends Activity> activity, PreloadLoader<Intent> loader) {
        if (activity == null || loader == null) {
            return;
        }
        // The key is the canonical name, so it must equal what getComponent().getClassName()
        // returns for lookups to hit.
        resolvers.put(activity.getCanonicalName(), loader);
    }

}
