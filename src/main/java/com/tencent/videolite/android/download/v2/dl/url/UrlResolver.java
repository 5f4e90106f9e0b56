package com.tencent.videolite.android.download.v2.dl.url;

import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;

/**
 * 描述：url解析器
 */
public interface UrlResolver {

    /**
     * 解析并返回下载url
     *
     * @param downloadParams 参数
     * @return 最终url
     */
    String resolveUrl(DownloadParams downloadParams);
}
