package com.tencent.rfix.lib.config;

/**
 * The patch configuration that came with a patch: which release it belongs to and what kind of
 * patch it is.
 */
public class PatchConfig {

    public long configId;

    public int configType;

    public String patchType;

    public String patchVersion;

    public String patchUrl;

    @Override
    public String toString() {
        return "PatchConfig{configId=" + configId + ", configType=" + configType
                + ", patchType='" + patchType + "', patchVersion='" + patchVersion
                + "', patchUrl='" + patchUrl + "'}";
    }
}
