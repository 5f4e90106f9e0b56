/*
 * Builds layer root views from layout resources and looks up child views by id, optionally caching
 * both. With caching on, each LayerType gets one root view that is reused on every later request,
 * and id lookups are remembered per root view and id. With caching off, every request inflates a
 * new view and every lookup searches the tree.
 */
package com.tencent.videolite.android.component.player.hierarchy.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerViewFactory;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;
import java.util.Map;

public class CachingLayerViewFactory implements LayerViewFactory {
    /**
     * 按LayerType缓存的Layer根View对象。
     */
    private Map<LayerType, View> typeViewCache;
    /**
     * findViewById对应的view缓存。
     */
    private Map<String, View> idViewCache;
    /**
     * Fixed at construction; when false the two maps are never created.
     */
    private boolean cacheEnabled;

    public CachingLayerViewFactory(boolean enableCache) {
        cacheEnabled = enableCache;

        if (cacheEnabled) {
            typeViewCache = new HashMap<>();
            idViewCache = new HashMap<>();
        }
    }

    @Override
    public View createLayerView(LayerType layerType, int layoutId, ViewGroup container) {
        if (!cacheEnabled) {
            // Inflates with the application context, not an activity context; inflateView serves
            // layers that need a specific context.
            return LayoutInflater.from(AppGlobals.getAppContext()).inflate(layoutId, container);
        }
        View view = typeViewCache.get(layerType);
        if (view == null) {
            view = LayoutInflater.from(AppGlobals.getAppContext()).inflate(layoutId, container);
            typeViewCache.put(layerType, view);
        } else {
            // A View can have only one parent, so a reused view is detached from its old parent
            // before being added to the new container; with a null container it is returned where
            // it is.
            if (container != null) {
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ViewGroup group = (ViewGroup) parent;
                    group.removeView(view);
                }
                container.addView(view);
            }
        }
        return view;
    }

    @Override
    public View inflateView(Context context, LayerType layerType, int layoutId, ViewGroup container) {
        return LayoutInflater.from(context).inflate(layoutId, container);
    }

    @Override
    public <T extends View> T findViewById(View root, int id) {
        View view;
        if (cacheEnabled) {
            // The key is the root's class simple name, its identity hash and the id. For example, a
            // FrameLayout root with identity hash 1a2b and id 12 gives "FrameLayout@1a2b#12".
            String key = root.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(root)) + "#" + id;
            view = idViewCache.get(key);
            if (view == null) {
                // A lookup that finds nothing stores null, which the next get treats as a miss
                // again, so absent ids are searched each time.
                view = root.findViewById(id);
                idViewCache.put(key, view);
            }
        } else {
            view = root.findViewById(id);
        }
        return (T) view;
    }

    @Override
    public boolean supportsLayer(LayerType layerType) {
        // False whenever caching is off; otherwise true for PLAYER and for any type already
        // inflated through createLayerView.
        return typeViewCache != null && (layerType == LayerType.PLAYER || typeViewCache.containsKey(layerType));
    }
}
