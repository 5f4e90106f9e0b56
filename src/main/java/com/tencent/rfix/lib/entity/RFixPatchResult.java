package com.tencent.rfix.lib.entity;

/**
 * The outcome of installing one received patch.
 */
public class RFixPatchResult {

    public enum PatchResult {
        SUCCESS,
        FAIL_FILE_NOT_EXIST,
        FAIL_NO_INSTALLER,
        FAIL_INSTALL
    }

    public long configId;

    public int configType;

    public String patchType;

    public String patchVersion;

    public PatchResult result = PatchResult.FAIL_INSTALL;

    /**
     * The installer's own result code (0 when it did not run).
     */
    public int installResult;

    public long timeCost;

    public boolean isPatchSuccess() {
        return result == PatchResult.SUCCESS;
    }

    @Override
    public String toString() {
        return "RFixPatchResult{configId=" + configId + ", configType=" + configType
                + ", patchType='" + patchType + "', patchVersion='" + patchVersion
                + "', result=" + result + ", installResult=" + installResult
                + ", timeCost=" + timeCost + '}';
    }
}
