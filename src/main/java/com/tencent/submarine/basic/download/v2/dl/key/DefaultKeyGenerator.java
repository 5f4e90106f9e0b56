/*
 * Uses the download URL itself as the task key, so params with equal URLs share a key; null params
 * or an empty URL give INVALID_KEY.
 */
package com.tencent.submarine.basic.download.v2.dl.key;

import android.text.TextUtils;

import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;

public class DefaultKeyGenerator implements DownloadKeyGenerator {

    @Override
    public String generateKeyFromParams(DownloadParams downloadParams) {
        if (downloadParams != null && !TextUtils.isEmpty(downloadParams.downloadUrl())) {
            return downloadParams.downloadUrl();
        }
        return INVALID_KEY;
    }

}
