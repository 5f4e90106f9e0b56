// Plain stand-in for the API provider of the dynamic landing page SDK
// (com.tencent.ams.pcad.landingpage): the SDK is not here, so it adds no native modules, JS modules
// or views to the Hippy engine it is handed to.
package com.tencent.ams.pcad.landingpage.provider;

import com.tencent.mtt.hippy.HippyAPIProvider;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.common.Provider;
import com.tencent.mtt.hippy.modules.javascriptmodules.HippyJavaScriptModule;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;
import com.tencent.mtt.hippy.uimanager.HippyViewController;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DynamicAdAPIProvider implements HippyAPIProvider {

    @Override
    public Map<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> getNativeModules(
            HippyEngineContext context) {
        return Collections.emptyMap();
    }

    @Override
    public List<Class<? extends HippyJavaScriptModule>> getJavaScriptModules() {
        return Collections.emptyList();
    }

    @Override
    public List<Class<? extends HippyViewController>> getControllers() {
        return Collections.emptyList();
    }
}
