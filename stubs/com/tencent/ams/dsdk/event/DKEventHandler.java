// Plain stand-in for the dynamic ad SDK (com.tencent.ams.dsdk): the engine is not here; only the
// members the project calls, so its code runs. No wormhole engine ever becomes ready.
package com.tencent.ams.dsdk.event;

public interface DKEventHandler {
    void onCreateView(String dslKey, DKEventCenter.EngineType engineType, String code, String message);

    void onEngineCreateFail(String dslKey, DKEventCenter.EngineType engineType, int code);

    void onEngineCreated(String dslKey, DKEventCenter.EngineType engineType);

    void onEngineInit(String dslKey, DKEventCenter.EngineType engineType);

    void onEngineInitFail(String dslKey, DKEventCenter.EngineType engineType, int code);

    void onEngineInitParams(String dslKey, DKEventCenter.EngineType engineType);

    void onEngineInitSuccess(String dslKey, DKEventCenter.EngineType engineType);

    void onJsBundleLoadComplete(String dslKey, DKEventCenter.EngineType engineType, String extra, int code);

    void onViewCreateFail(String dslKey, DKEventCenter.EngineType engineType, int code, String message);

    void onViewCreated(String dslKey, DKEventCenter.EngineType engineType, String extra);

    void onViewLoadComplete(String dslKey, DKEventCenter.EngineType engineType, String extra);
}
