/*
 * Bound Android service whose binder only lets clients register and unregister PayServiceCallback
 * objects with the shared PayServiceImpl. Payment calls go through PayProvider instead. The
 * manager is fetched in onCreate, which runs before onBind hands out the binder. onUnbind returns
 * true, so later binds reach onRebind.
 */
package com.tencent.qqlive.pay.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.qqlive.pay.log.PayLog;

public class PayService extends Service {

	public PayService() {
	    PayLog.infof("PayService", "PayService()");
	}
	
	private PayServiceApi.PayServiceStub binder = new PayServiceApi.PayServiceStub() {

		@Override
		public void registerCallback(PayServiceCallback cb) {
			manager.register(cb);
		}

		@Override
		public void unregisterCallback(PayServiceCallback cb) {
			manager.unregister(cb);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
	    PayLog.infof("PayService", "onBind(intent=%s)", intent);
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
	    PayLog.infof("PayService", "onUnbind(intent=%s)", intent);
		return true;
	}

	@Override
	public void onRebind(Intent intent) {
	    PayLog.infof("PayService", "onRebind(intent=%s)", intent);
	}

	private PayServiceImpl manager;
	@Override
	public void onCreate() {
	    PayLog.infof("PayService", "onCreate()");
		super.onCreate();
		manager = PayServiceImpl.getInstance();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	    PayLog.infof("PayService", "onDestroy()");
	}
}
