package com.tencent.qqlive.qadcore.service;

/**
 * 落地页激励监听，由宿主注册到广告服务。
 */
public interface AdLandingPageRewardListener {
}
