/*
 * Fetches the user's ticket total through the HTTP proxy and keeps it in mTotalTickets. The total
 * is -1 until a successful response arrives, and again after logOut. At most one request is in
 * flight: mRequestId holds its session id, and the completion callback resets it to -1 under the
 * same lock. Every completion, success or failure, is forwarded to the main-thread listener.
 */
package com.tencent.qqlive.pay.models;

import com.tencent.qqlive.pay.PayConfig;
import com.tencent.qqlive.pay.log.PayLog;
import com.tencent.qqlive.pay.metadata.GetTicketListRequest;
import com.tencent.qqlive.pay.metadata.GetTicketListResponse;

public class TicketListPayModel extends MainThreadCallbackDispatcher {
	
	public TicketListPayModel() {
	}
	
	// 刷新值，已有请求进行中时不再重复发起
	public void refreshTicketList() {
		PayLog.info(TAG,"refreshTickListInfo");
		synchronized(this) {
			// While a request is pending, a repeat refresh does nothing; only onProtocolFinish
			// clears the id.
			if (mRequestId != -1) {
				return;
			}	
			GetTicketListRequest request = new GetTicketListRequest();
			mRequestId = PayConfig.getHttpProxy().sendRequest(request, this);					
		}
	}
	
	public void logOut() {
		PayLog.info(TAG,"logOut");
		synchronized(this) {
			// -1 marks the total as unknown, the same value it has before any fetch.
			mTotalTickets = -1;
		}			
		if (mRequestId != -1) {
			PayConfig.getHttpProxy().cancelRequest(mRequestId);
		}
	}
	
	public int getTicketTotal() {
		synchronized(this) {
			PayLog.info(TAG,"getTicketTotal:" + mTotalTickets);
			return mTotalTickets;
		}
	}
	
	@Override
	public void onProtocolFinish(int sessionId, int errorCode, Object request, Object response) {
		PayLog.info(TAG,"onProtocolRequestFinish errorCode="+errorCode);
		synchronized(this) {
			mRequestId = -1;
			// Transport failures and null responses pass the transport code through and leave the
			// previous total unchanged.
			if (errorCode != PayConfig.getAppId() || response == null) {
				notifyResult(errorCode, request, response);
				return;
			}
			
			GetTicketListResponse tickListResponse = (GetTicketListResponse) response;
			int resultCode = tickListResponse.errCode;
			// A server-side error reports the response's errCode and also keeps the previous
			// total.
			if (tickListResponse.errCode != PayConfig.getAppId()) {
				notifyResult(resultCode, request, response);
				return;
			}
					
			// Only a response whose errCode equals PayConfig.getAppId() updates the total.
			mTotalTickets = tickListResponse.total;
			notifyResult(resultCode, request, response);
		}
	}
	
	private int mRequestId = -1;
	private int mTotalTickets = -1;
	private static final String TAG ="TicketListInfoPayModel";
}
