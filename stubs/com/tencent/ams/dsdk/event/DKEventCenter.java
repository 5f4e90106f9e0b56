// Plain stand-in for the dynamic ad SDK (com.tencent.ams.dsdk): the engine is not here; only the
// members the project calls, so its code runs. No wormhole engine ever becomes ready.
package com.tencent.ams.dsdk.event;

public class DKEventCenter {
    public enum EngineType {
        HIPPY,
        WORMHOLE
    }
}
