/*
 * Decides where resource hub downloads and unzipped resources are stored, under a resources folder
 * of the app's common root directory. Every path nests the resource ID, environment and version,
 * so different versions of one resource do not share a folder. The full download and the patch
 * download get the same file path.
 */
package com.tencent.submarine.reshub;

import com.tencent.rdelivery.reshub.api.IDownloadStorageDelegate;
import com.tencent.rdelivery.reshub.api.IPathParams;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.io.File;

public class ResHubDownloadStorageImpl implements IDownloadStorageDelegate {

    private static final String TAG = "ResHubDownloadStorageImpl";

    private static final String RESHUB_DOWNLOAD_PATH = FileUtil.getCommonRootDir() + File.separator + "resources";

    /**
     * For resId r1, env e and version 3, this gives <root>/resources/r1/e/3/r1 followed directly
     * by the suffix FileUtil.getSuffix takes from the download URL.
     */
    private String getFilePath(IPathParams pathParams) {
        return getFolderPath(pathParams) + File.separator + pathParams.getPathResId() + FileUtil.getSuffix(pathParams.getPathDownloadUrl());
    }

    private String getFolderPath(IPathParams pathParams) {
        return RESHUB_DOWNLOAD_PATH + File.separator + pathParams.getPathResId() + File.separator + pathParams.getPathEnv() + File.separator + pathParams.getPathVersion();
    }

    @Override
    public String buildDownloadPath(IPathParams pathParams) {
        String path = getFilePath(pathParams);
        QQLiveLog.i(TAG, "buildDownloadPath:" + path);
        return path;
    }

    @Override
    public String buildPatchDownloadPath(IPathParams pathParams) {
        String path = getFilePath(pathParams);
        QQLiveLog.i(TAG, "buildPatchDownloadPath:" + path);
        return path;
    }

    @Override
    public String buildUnzipPath(IPathParams pathParams) {
        // Unzips into a folder named after the resource ID beside the downloaded file, for example
        // <root>/resources/r1/e/3/r1.
        String path = getFolderPath(pathParams) + File.separator + pathParams.getPathResId();
        QQLiveLog.i(TAG, "buildUnzipPath:" + path);
        return path;
    }
}
