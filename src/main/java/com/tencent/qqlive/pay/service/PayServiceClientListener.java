/*
 * Receives each service result that PayServiceClient's callback forwards.
 */
package com.tencent.qqlive.pay.service;

public interface PayServiceClientListener {

	public void onMessage(int msgId, int resultCode, String resultMsg);
	
}
