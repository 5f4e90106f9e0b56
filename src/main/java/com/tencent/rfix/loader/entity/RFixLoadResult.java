package com.tencent.rfix.loader.entity;

import com.tencent.rfix.loader.utils.RFixConstants;

/**
 * What the loader found at launch: whether an installed patch passed the check, whether it was
 * loaded, and how long both took (milliseconds).
 */
public class RFixLoadResult {

    public int checkResult = RFixConstants.CheckError.CHECK_ERROR_PATCH_NOT_EXIST;

    public int loadResult = RFixConstants.LoadError.LOAD_ERROR_NOT_LOADED;

    public String patchVersion;

    public long timeCost;

    public long loaderTimeCost;

    /**
     * The result of a launch where no patch is installed: the check reports it missing and
     * nothing is loaded.
     */
    public static RFixLoadResult noPatch(long timeCost) {
        RFixLoadResult result = new RFixLoadResult();
        result.checkResult = RFixConstants.CheckError.CHECK_ERROR_PATCH_NOT_EXIST;
        result.loadResult = RFixConstants.LoadError.LOAD_ERROR_NOT_LOADED;
        result.timeCost = timeCost;
        result.loaderTimeCost = 0;
        return result;
    }

    public boolean isCheckSuccess() {
        return checkResult == RFixConstants.CheckError.CHECK_ERROR_OK;
    }

    public boolean isLoaderSuccess() {
        return isCheckSuccess() && loadResult == RFixConstants.LoadError.LOAD_ERROR_OK;
    }

    @Override
    public String toString() {
        return "RFixLoadResult{checkResult=" + checkResult + ", loadResult=" + loadResult
                + ", patchVersion='" + patchVersion + "', timeCost=" + timeCost
                + ", loaderTimeCost=" + loaderTimeCost + '}';
    }
}
