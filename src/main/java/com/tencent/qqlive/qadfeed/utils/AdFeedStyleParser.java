/*
 * Contract for turning a feed ad's info into an integer style code; PARSE_NULL (-1) means no
 * style.
 */
package com.tencent.qqlive.qadfeed.utils;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;

/**
 * 根据Feed广告信息解析样式的工具
 */
public interface AdFeedStyleParser {
    /**
     * 表示不需要解析
     */
    int PARSE_NULL = -1;
    int parserFeedStyle(AdFeedInfo adFeedInfo);
}
