/*
 * Three checker settings: a per-second count, a cache size and a tag list.
 */
package com.tencent.qqlive.modules.vb.log;

import java.util.List;

/**
 * 日志检查配置
 */
public interface IVBLogCheckConfig {
    int getMaxLogCountInOneSecond();

    int getTagFrequencyCacheMaxSize();

    List<String> getTagWhiteList();
}
