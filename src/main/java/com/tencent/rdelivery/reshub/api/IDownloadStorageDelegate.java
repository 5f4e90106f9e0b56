package com.tencent.rdelivery.reshub.api;

/**
 * Decides where a resource's download, patch download and unzipped files go.
 */
public interface IDownloadStorageDelegate {
    String buildDownloadPath(IPathParams pathParams);

    String buildPatchDownloadPath(IPathParams pathParams);

    String buildUnzipPath(IPathParams pathParams);
}
