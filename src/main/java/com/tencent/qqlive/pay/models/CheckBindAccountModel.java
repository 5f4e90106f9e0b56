/*
 * Requests an account bind check through the HTTP proxy and reports the outcome on the main thread
 * through the inherited dispatcher. onProtocolFinish keeps a CheckBindAccountInfo only when both
 * checks pass. cancelBindAccountCheck drops the kept info and cancels the request if one was ever
 * sent.
 */
package com.tencent.qqlive.pay.models;

import com.tencent.qqlive.pay.PayConfig;
import com.tencent.qqlive.pay.metadata.CheckBindAccountRequest;
import com.tencent.qqlive.pay.metadata.CheckBindAccountResponse;

public class CheckBindAccountModel extends MainThreadCallbackDispatcher {
	public void checkBindAccount() {
		CheckBindAccountRequest request = new CheckBindAccountRequest();		
		mRequestId = PayConfig.getHttpProxy().sendRequest(request, this);
	}
	
	public void cancelBindAccountCheck() {
		mBindInfo = null;
		if (mRequestId != -1) {
			PayConfig.getHttpProxy().cancelRequest(mRequestId);
		}
	}
	
	@Override 
	public void onProtocolFinish(int sessionId, int errorCode, Object request, Object response) {
		// A result is kept only when both the transport code and the response's own errCode equal
		// PayConfig.getAppId().
		if (PayConfig.getAppId() == errorCode && response != null) {
			CheckBindAccountResponse checkBindAccountResponse = (CheckBindAccountResponse) response;
			if (checkBindAccountResponse.errCode == PayConfig.getAppId()) {
				mBindInfo = new CheckBindAccountInfo(checkBindAccountResponse); 
			}
		}
		
		// checkBindAccount does not clear mBindInfo, so once info is held, even from an earlier
		// call, the listener gets getAppId() instead of this call's errorCode.
		notifyResult(mBindInfo != null ? PayConfig.getAppId() : errorCode, request, response);
	}
	
	public CheckBindAccountInfo getBindInfo() {
		return mBindInfo;
	}
	
	private int mRequestId = -1;
	/**
	 * Declared volatile so that a read on another thread sees the latest value written by the
	 * callback or by cancel.
	 */
	private volatile CheckBindAccountInfo mBindInfo;
}
