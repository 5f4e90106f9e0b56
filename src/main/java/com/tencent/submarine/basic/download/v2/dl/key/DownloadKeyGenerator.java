/*
 * Contract for turning download parameters into a string key that tells download tasks apart.
 */
package com.tencent.submarine.basic.download.v2.dl.key;

import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;

public interface DownloadKeyGenerator {

    /**
     * Failure sentinel; DefaultKeyGenerator returns it for null params or an empty URL.
     */
    String INVALID_KEY = "none";

    /**
     * 根据下载参数生成当前的标识，在多个下载项的时候能够区分出当前下载任务
     *
     * @param downloadParams
     * @return 生成的key，失败时返回 INVALID_KEY
     */
    String generateKeyFromParams(DownloadParams downloadParams);

}
