package com.tencent.submarine.basic.refreshmanager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述:刷新模块的Feed请求类型。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FeedsRequestType {
    // feeds 首次加载请求
    int REQUEST_FIRST = 1;
    // feeds刷新加载请求
    int REQUEST_REFRESH = 2;
    // feeds加载更多重试手动请求
    int REQUEST_RETRY_MANUAL = 3;
    // feeds加载更多请求
    int REQUEST_NEXT = 4;
    // feeds加载更多重试自动请求
    int REQUEST_RETRY_AUTO = 5;
    // feeds 切换标签请求
    int REQUEST_SWITCH = 6;
}
