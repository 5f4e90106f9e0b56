/*
 * Exposes one method to JavaScript under the Hippy module name EventObserver. It forwards a
 * wormhole message to the shared WormholeManager singleton. It first asks the manager whether the
 * calling engine context is the host engine, and that answer decides whether the message takes the
 * host path or the client path.
 */
package com.tencent.common.wormhole.module;

import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.annotation.HippyMethod;
import com.tencent.mtt.hippy.annotation.HippyNativeModule;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;

import com.tencent.common.wormhole.WormholeManager;

@HippyNativeModule(name = "EventObserver")
public class EventObserverModule extends HippyNativeModuleBase {
    public EventObserverModule(HippyEngineContext context) {
        super(context);
    }

    @HippyMethod(name = "postWormholeMessage")
    public void postWormholeMessage(HippyMap message) {
        // The message is routed differently depending on which engine sent it
        if (WormholeManager.getInstance().isHostEngine(mContext)) {
            WormholeManager.getInstance().postFromHost(message);
        } else {
            WormholeManager.getInstance().postFromClient(message);
        }
    }
}
