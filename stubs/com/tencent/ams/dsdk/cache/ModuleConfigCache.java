// Plain stand-in for the dynamic ad SDK (com.tencent.ams.dsdk): the engine is not here; only the
// members the project calls, so its code runs. No wormhole engine ever becomes ready.
package com.tencent.ams.dsdk.cache;

import com.tencent.ams.dsdk.data.ModuleInfo;

public class ModuleConfigCache {

    /**
     * No bundle config is ever fetched here, so no module is known.
     */
    public static ModuleInfo getModuleInfo(String moduleId) {
        return null;
    }
}
