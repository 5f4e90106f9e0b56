/*
 * Supplies the engine with one native module per engine context and keeps a reference to the
 * latest module created. It is a lazily created singleton, and HippyInitJob adds the same instance
 * to its provider list. It returns null for view controllers and JavaScript modules, so only the
 * native module map has content.
 */
package com.tencent.qqlive.qadfeed.dynamic;

import com.tencent.mtt.hippy.HippyAPIProvider;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.common.Provider;
import com.tencent.mtt.hippy.modules.javascriptmodules.HippyJavaScriptModule;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;
import com.tencent.mtt.hippy.uimanager.HippyViewController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提供Feed View的Hippy API Module，通过NativeModule返回view
 */

public class QAdHippyAPIProvider implements HippyAPIProvider {
    private static QAdHippyAPIProvider mInstance = null;
    /**
     * Overwritten on every getNativeModules call, so it points at the module for the latest engine
     * context; null before the first call.
     */
    private FeedAdNativeModule mFeedAdNativeModule = null;

    private QAdHippyAPIProvider() {
    }

    public static QAdHippyAPIProvider getInstance() {
        if (mInstance == null) {
            synchronized (HippyAPIProvider.class) {
                if (mInstance == null) {
                    mInstance = new QAdHippyAPIProvider();
                }
            }
        }
        return mInstance;
    }

    public FeedAdNativeModule getFeedAdNativeModule() {
        return mFeedAdNativeModule;
    }

    @Override
    public List<Class<? extends HippyViewController>> getControllers() {
        // No view controllers are supplied.
        return null;
    }

    @Override
    public Map<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> getNativeModules(
            HippyEngineContext context) {
        Map<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> hippyModules =
                new HashMap<>();
        // The module is built eagerly and captured by the provider, so every get on this provider
        // returns the same instance.
        final FeedAdNativeModule feedAdNativeModule = new FeedAdNativeModule(context);
        mFeedAdNativeModule = feedAdNativeModule;
        hippyModules.put(FeedAdNativeModule.class, new Provider<HippyNativeModuleBase>() {
            @Override
            public HippyNativeModuleBase get() {
                // Returns the module built for this call's engine context.
                return feedAdNativeModule;
            }
        });
        return hippyModules;
    }

    @Override
    public List<Class<? extends HippyJavaScriptModule>> getJavaScriptModules() {
        return null;
    }
}
