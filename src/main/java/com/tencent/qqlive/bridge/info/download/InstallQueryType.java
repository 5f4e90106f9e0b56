/*
 * Integer codes for how an installed app was detected: unknown, by system broadcast, or by active
 * query.
 */
package com.tencent.qqlive.bridge.info.download;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 任务安装查询类型定义
 */
@Retention(RetentionPolicy.CLASS)
public @interface InstallQueryType {

    int UNKONWN = -1;

    /**
     * 系统广播通知
     */
    int SYSTEM_BROADCAST = 1;
    /**
     * 主动查询
     */
    int ACTIVE_QUERY = 2;
}
