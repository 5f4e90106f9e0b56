/*
 * Parsed config payload: a version string plus string and integer parameter maps, where the
 * integer map also carries the control flags useRightNow and loopTime.
 */
package com.tencent.qqlive.abconfig.store;

import java.util.Map;

public class AbConfigResponse {

    public String configVersion = "";

    public Map<String, String> stringParams;

    public Map<String, Integer> intParams;

    public String getConfigVersion() {
        return configVersion != null ? configVersion : "";
    }

    protected boolean isUseRightNow() {
        if (intParams != null) {
            if (intParams.containsKey("useRightNow")) {
                // Only the value 1 means apply immediately; any other value or a missing key keeps
                // the old config until the cache is loaded again.
                return intParams.get("useRightNow") == 1;
            }
        }
        return false;
    }

    public int getLoopTime() {
        // Seconds between polls; 0 when absent.
        int loop = 0;
        if (intParams != null) {
            if (intParams.containsKey("loopTime")) {
                loop = intParams.get("loopTime");
            }
        }
        return loop;
    }
}
