// Plain stand-in for the RAFT measure SDK's component descriptor (component name and version).
package com.tencent.raft.measure.config;

public class RAFTComConfig {
    private final String comName;
    private final String comVersion;

    public RAFTComConfig(String comName, String comVersion) {
        this.comName = comName;
        this.comVersion = comVersion;
    }

    public String getComName() {
        return comName;
    }

    public String getComVersion() {
        return comVersion;
    }

    @Override
    public String toString() {
        return comName + "/" + comVersion;
    }
}
