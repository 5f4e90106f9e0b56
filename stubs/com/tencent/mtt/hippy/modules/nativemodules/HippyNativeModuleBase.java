// plain stand-in for the Hippy renderer's native module base (com.tencent.mtt.hippy.modules.nativemodules):
// a module keeps the context of the engine it belongs to.
package com.tencent.mtt.hippy.modules.nativemodules;

import com.tencent.mtt.hippy.HippyEngineContext;

public class HippyNativeModuleBase {
    protected HippyEngineContext mContext;

    public HippyNativeModuleBase(HippyEngineContext context) {
        mContext = context;
    }
}
