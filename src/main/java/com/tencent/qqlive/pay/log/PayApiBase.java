/*
 * Default pay API: downloading the asset only logs an error, and asset support is reported as
 * false.
 */
package com.tencent.qqlive.pay.log;

import com.tencent.qqlive.pay.models.PayCallback;

public class PayApiBase {
	public void downloadPayAsset(PayCallback callback) {
	  PayLog.error("PayApiImpl", "not implement downloadPayAsset");
	}
	
	public boolean isPayAssetSupported() {
	  return false;
	}
}
