/*
 * Sends a request and returns a session id that cancelRequest later accepts.
 */
package com.tencent.qqlive.pay.log;

import com.tencent.qqlive.pay.models.ProtocolCallback;

public interface ProtocolRequester {
	public int sendRequest(Object request, ProtocolCallback callback);
	
	public void cancelRequest(int sessionId);
}
