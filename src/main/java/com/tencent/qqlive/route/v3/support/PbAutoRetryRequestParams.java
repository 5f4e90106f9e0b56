package com.tencent.qqlive.route.v3.support;

/**
 * 重试RequestParams
 */
public class PbAutoRetryRequestParams {
}
