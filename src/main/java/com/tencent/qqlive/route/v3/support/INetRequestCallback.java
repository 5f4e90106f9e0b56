package com.tencent.qqlive.route.v3.support;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface INetRequestCallback {
}
