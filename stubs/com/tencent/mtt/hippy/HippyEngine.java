// plain stand-in for the Hippy renderer's engine (com.tencent.mtt.hippy): the Hippy engine and its
// JavaScript runtime are not here, so initEngine and loadModule answer that they could not run.
package com.tencent.mtt.hippy;

import android.content.Context;

import com.tencent.mtt.hippy.adapter.exception.HippyExceptionHandlerAdapter;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;
import com.tencent.mtt.hippy.common.HippyJsException;
import com.tencent.mtt.hippy.common.HippyMap;

import java.util.List;

public class HippyEngine {
    private static final String NO_ENGINE = "no Hippy engine in this build";

    private final EngineInitParams mParams;
    private final HippyEngineContext mEngineContext;

    private HippyEngine(EngineInitParams params) {
        mParams = params;
        // The context's settings get no HTTP adapter in this stub, unlike Hippy, which builds its
        // global settings and adapters from the init params.
        mEngineContext = new HippyEngineContext(new HippyGlobalConfigs(null));
    }

    public static HippyEngine create(EngineInitParams params) {
        return new HippyEngine(params);
    }

    public HippyEngineContext getEngineContext() {
        return mEngineContext;
    }

    /**
     * Answers STATUS_INIT_EXCEPTION at once on the caller's thread in this stub, while Hippy
     * starts its script runtime and then reports through the listener.
     */
    public void initEngine(EngineListener listener) {
        if (listener != null) {
            listener.onInitialized(EngineInitStatus.STATUS_INIT_EXCEPTION, NO_ENGINE);
        }
    }

    public void loadModule(ModuleLoadParams params, ModuleListener listener) {
        if (listener != null) {
            listener.onLoadCompleted(ModuleLoadStatus.STATUS_ERR_RUN_BUNDLE, NO_ENGINE, null);
        }
    }

    /** Events go to the engine's script side, which is not here. */
    public void sendEvent(String event, HippyMap params) {
    }

    public static class EngineInitParams {
        public Context context;
        public HippyImageLoader imageLoader;
        public boolean debugMode;
        public boolean enableLog;
        public String coreJSAssetsPath;
        public HippyExceptionHandlerAdapter exceptionHandler;
        public List<HippyAPIProvider> providers;
    }

    public static class ModuleLoadParams {
        public Context context;
        public String componentName;
        public String jsAssetsPath;
        public String jsFilePath;
        public HippyMap jsParams;
    }

    public enum EngineInitStatus {
        STATUS_OK(0),
        STATUS_INIT_EXCEPTION(-1);

        private final int mValue;

        EngineInitStatus(int value) {
            mValue = value;
        }

        public int value() {
            return mValue;
        }
    }

    public enum ModuleLoadStatus {
        STATUS_OK(0),
        STATUS_ERR_RUN_BUNDLE(-1);

        private final int mValue;

        ModuleLoadStatus(int value) {
            mValue = value;
        }

        public int value() {
            return mValue;
        }
    }

    public interface EngineListener {
        void onInitialized(EngineInitStatus statusCode, String msg);
    }

    public interface ModuleListener {
        void onLoadCompleted(ModuleLoadStatus statusCode, String msg, HippyRootView view);

        boolean onJsException(HippyJsException exception);
    }
}
