// plain stand-in for the Hippy renderer's render manager (com.tencent.mtt.hippy.uimanager).
package com.tencent.mtt.hippy.uimanager;

public class RenderManager {
    private final ControllerManager mControllerManager = new ControllerManager();

    public ControllerManager getControllerManager() {
        return mControllerManager;
    }
}
