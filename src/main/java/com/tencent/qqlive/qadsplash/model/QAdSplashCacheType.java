/*
 * Source-only int keys naming the two parts of the split splash cache: order state and UI
 * material.
 */
package com.tencent.qqlive.qadsplash.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QAdSplashCacheType {
    // 批量请求信息——投放状态
    int ORDER = 0;
    // 广告素材信息——展示相关
    int UI = 1;
}
