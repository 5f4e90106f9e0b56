// Plain stand-in for the dynamic ad SDK (com.tencent.ams.dsdk): the engine is not here; only the
// members the project calls, so its code runs. No wormhole engine ever becomes ready.
package com.tencent.ams.dsdk.core.wormhole;

import android.content.Context;

import com.tencent.ams.dsdk.event.DKEventHandler;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;

public class DKWormholeManager {
    /**
     * Engine status: 0 is ready; this stand-in never has a ready engine.
     */
    public static final int ENGINE_STATUS_NOT_READY = -1;

    private static final DKWormholeManager INSTANCE = new DKWormholeManager();
    private volatile DKWormholeEngineEventListener mEngineEventListener;
    private volatile InitParams mInitParams;

    public interface DKWormholeEngineEventListener {
        void onEngineInitStart(String engineName);

        void onEngineInitFinish(String engineName, int resultCode, long costTime);
    }

    public static class InitParams {
        public HippyImageLoader imageLoader;
        public String moduleId;
        public String adType;
        public boolean debugMode;
        public DKEventHandler eventHandler;
    }

    public static DKWormholeManager getInstance() {
        return INSTANCE;
    }

    public void setDKWormholeEngineEventListener(DKWormholeEngineEventListener listener) {
        mEngineEventListener = listener;
    }

    public void initEngine(Context context, InitParams params) {
        mInitParams = params;
    }

    public int getWormholeEngineStatus(String moduleId) {
        return ENGINE_STATUS_NOT_READY;
    }
}
