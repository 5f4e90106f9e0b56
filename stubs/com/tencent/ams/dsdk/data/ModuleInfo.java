// Plain stand-in for the dynamic ad SDK (com.tencent.ams.dsdk): the engine is not here; only the
// members the project calls, so its code runs. No wormhole engine ever becomes ready.
package com.tencent.ams.dsdk.data;

public class ModuleInfo {
    private final String mModuleId;
    private final String mVersion;

    public ModuleInfo(String moduleId, String version) {
        mModuleId = moduleId;
        mVersion = version;
    }

    public String getModuleId() {
        return mModuleId;
    }

    public String getVersion() {
        return mVersion;
    }
}
