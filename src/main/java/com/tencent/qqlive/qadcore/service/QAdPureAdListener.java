package com.tencent.qqlive.qadcore.service;

/**
 * 纯净广告监听，由宿主注册到广告服务。
 */
public interface QAdPureAdListener {
}
