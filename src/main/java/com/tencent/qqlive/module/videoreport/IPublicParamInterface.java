/*
 * Supplies the parameters that ReportCore merges into every event.
 */
package com.tencent.qqlive.module.videoreport;

import java.util.Map;

/**
 * 公共参数：每个事件都带上的参数.
 */
public interface IPublicParamInterface {
    Map<String, Object> getPublicParams();
}
