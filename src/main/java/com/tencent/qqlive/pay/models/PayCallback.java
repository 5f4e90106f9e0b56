/*
 * Callback for a payment's start and for its error code and message.
 */
package com.tencent.qqlive.pay.models;

public interface PayCallback {
	
	public void onError(int errorCode, String errorMessage);
	
	public void onStart();
}
