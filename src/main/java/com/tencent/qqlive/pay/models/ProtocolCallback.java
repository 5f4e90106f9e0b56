package com.tencent.qqlive.pay.models;

/**
 * 协议请求完成的回调接口
 */
public interface ProtocolCallback {
	
	/**
	 * Implementations in this package compare errorCode with PayConfig.getAppId() to detect
	 * success.
	 */
	public void onProtocolFinish(int sessionId, int errorCode, Object request, Object response);
}
