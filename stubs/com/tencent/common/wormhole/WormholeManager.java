// plain stand-in for the wormhole engine bridge (com.tencent.common.wormhole): the Hippy engine that
// renders a wormhole's template is not here. This keeps the bridge's bookkeeping: it hands out ids,
// puts a HippyWormholeView into each bound item view and tells the bind listener, removes it when the
// id is destroyed, and holds the server engine and the report adapter.
package com.tencent.common.wormhole;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.common.wormhole.log.WormholeLogUtils;
import com.tencent.common.wormhole.module.EventObserverModule;
import com.tencent.common.wormhole.report.IReportAdapter;
import com.tencent.common.wormhole.views.HippyWormholeView;
import com.tencent.mtt.hippy.HippyAPIProvider;
import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.common.Provider;
import com.tencent.mtt.hippy.modules.javascriptmodules.HippyJavaScriptModule;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;
import com.tencent.mtt.hippy.uimanager.HippyViewController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class WormholeManager {
    private static final String TAG = "WormholeManager";
    private static volatile WormholeManager sInstance;

    private final AtomicInteger mNextId = new AtomicInteger();
    private final Map<String, HippyWormholeView> mWormholeViews = new ConcurrentHashMap<>();
    private HippyEngine mServerEngine;
    private IReportAdapter mReportAdapter;

    public static WormholeManager getInstance() {
        if (sInstance == null) {
            synchronized (WormholeManager.class) {
                if (sInstance == null) {
                    sInstance = new WormholeManager();
                }
            }
        }
        return sInstance;
    }

    /** Providers the wormhole adds to an engine: its EventObserver module. */
    public List<HippyAPIProvider> getWormholeProviders() {
        List<HippyAPIProvider> providers = new ArrayList<>();
        providers.add(new HippyAPIProvider() {
            @Override
            public Map<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> getNativeModules(
                    final HippyEngineContext context) {
                Map<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> modules =
                        new HashMap<>();
                modules.put(EventObserverModule.class, new Provider<HippyNativeModuleBase>() {
                    @Override
                    public HippyNativeModuleBase get() {
                        return new EventObserverModule(context);
                    }
                });
                return modules;
            }

            @Override
            public List<Class<? extends HippyJavaScriptModule>> getJavaScriptModules() {
                return null;
            }

            @Override
            public List<Class<? extends HippyViewController>> getControllers() {
                return null;
            }
        });
        return providers;
    }

    public String generateWormholeId() {
        return "wormhole_" + mNextId.incrementAndGet();
    }

    public synchronized void setServerEngine(HippyEngine engine) {
        mServerEngine = engine;
    }

    public synchronized HippyEngineContext getWormholeEngineContext() {
        return mServerEngine != null ? mServerEngine.getEngineContext() : null;
    }

    /** The host engine is any engine other than the wormhole's server engine. */
    public boolean isHostEngine(HippyEngineContext context) {
        return context != getWormholeEngineContext();
    }

    public void setReportAdapter(IReportAdapter adapter) {
        mReportAdapter = adapter;
    }

    public IReportAdapter getReportAdapter() {
        return mReportAdapter;
    }

    /** No script engine runs here to receive a posted message; it is logged. */
    public void postFromHost(HippyMap message) {
        WormholeLogUtils.d(TAG, "postFromHost, no engine to receive it");
    }

    public void postFromClient(HippyMap message) {
        WormholeLogUtils.d(TAG, "postFromClient, no engine to receive it");
    }

    public void onNativeBindItemView(String wormholeId, View itemView, HippyMap data, int rootId) {
        onNativeBindItemView(wormholeId, itemView, data, rootId, null);
    }

    public void onNativeBindItemView(String wormholeId, View itemView, HippyMap data, int rootId,
                                     HippyWormholeView.OnWormholeViewListener listener) {
        HippyWormholeView wormholeView = new HippyWormholeView(itemView.getContext());
        wormholeView.setWormholeId(wormholeId);
        if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).addView(wormholeView, 0);
        }
        mWormholeViews.put(wormholeId, wormholeView);
        if (listener != null) {
            listener.onViewAdd(wormholeView, wormholeId);
        }
    }

    public void sendDataUpdatedMessageToServer(HippyMap data, int rootId) {
        WormholeLogUtils.d(TAG, "data update for " + (data != null ? data.getString("wormholeId") : null)
                + ", no engine to render it");
    }

    public void onNativeWormholeDestroy(String wormholeId, int rootId) {
        if (wormholeId == null) {
            return;
        }
        HippyWormholeView view = mWormholeViews.remove(wormholeId);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
