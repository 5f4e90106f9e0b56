package com.tencent.qqlive.qadsplash.cache.download;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 启屏预下载素材类型定义
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DownloadType {

    /**
     *  预加载类型
     */
    int PRE_LOAD = 1;

    /**
     * 最佳单类型
     */
    int BEST_ORDER = 2;
}
