package com.tencent.qqlive.bridge.info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 活跃守护类型
 */
@Retention(RetentionPolicy.CLASS)
public @interface QADGuardianModeType {
    // 打开app停靠检查
    int OPEN_APP = 0;
    // 下载app停靠检查
    int DOWNLOAD_APP = 1;
    // 安装app停靠检查
    int INSTALL_APP = 2;
}
