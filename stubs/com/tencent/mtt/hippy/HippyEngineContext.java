// plain stand-in for the Hippy renderer's engine context (com.tencent.mtt.hippy): the Hippy engine is
// not here; it holds the engine's global settings and its render manager.
package com.tencent.mtt.hippy;

import com.tencent.mtt.hippy.uimanager.RenderManager;

public class HippyEngineContext {
    private final HippyGlobalConfigs mGlobalConfigs;
    private final RenderManager mRenderManager = new RenderManager();

    public HippyEngineContext(HippyGlobalConfigs globalConfigs) {
        mGlobalConfigs = globalConfigs;
    }

    public HippyGlobalConfigs getGlobalConfigs() {
        return mGlobalConfigs;
    }

    public RenderManager getRenderManager() {
        return mRenderManager;
    }
}
