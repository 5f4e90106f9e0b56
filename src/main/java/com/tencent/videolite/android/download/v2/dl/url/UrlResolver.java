package com.tencent.videolite.android.download.v2.dl.url;

import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;

/**
 * 描述：url解析器
 */
public interface UrlResolver {

    /**
     * 解析并返回下载任务的key
     *
     * @param downloadParams 参数
     * @return 任务key
     */
    String getKey(DownloadParams downloadParams);
}
