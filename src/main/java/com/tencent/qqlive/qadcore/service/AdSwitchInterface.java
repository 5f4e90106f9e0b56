package com.tencent.qqlive.qadcore.service;

/**
 * 广告开关监听，由宿主注册到广告服务。
 */
public interface AdSwitchInterface {
}
