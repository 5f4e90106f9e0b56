/*
 * Host-supplied identity and configuration values that the ad core reads; every getter is marked
 * Required.
 */
package com.tencent.qqlive.qadcore.service;

import com.tencent.qqlive.qadcore.service.annotation.Required;

public interface QADConfigService {
    // 平台号
    @Required
    String getPlatform();
    // omgid
    @Required
    String getOmgId();
    // omgbizid
    @Required
    String getOmgBizId();
    // 微信 appid
    @Required
    String getWxAppId();
    // channelId
    @Required
    String getChannelId();
    @Required
    String getBucketId();

    // 广告栏目
    @Required
    String getAdChid();

    @Required
    String getSdtfrom();

    // 外呼方类型
    @Required
    String getCallType();

    /**
     * The only boolean in the interface; every other getter returns a String.
     */
    @Required
    boolean isForGoogle();

    // 获取GuiD
    @Required
    String getgetGuid();

}
