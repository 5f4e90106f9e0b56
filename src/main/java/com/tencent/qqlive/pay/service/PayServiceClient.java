/*
 * Process-wide singleton through which the app talks to the pay service. It binds PayService and
 * registers its callback stub there, so results arrive in onMessage and are passed to the single
 * listener. Commands and queries travel through PayProvider's call() via the ContentResolver.
 * sendCommand waits for the binding: if no service is connected, the call is stored and runs when
 * onServiceConnected fires. callProvider calls the provider at once and only then makes sure the
 * binding exists.
 */
package com.tencent.qqlive.pay.service;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.IBinder;

import com.tencent.qqlive.pay.PayType;
import com.tencent.qqlive.pay.log.PayLog;

public class PayServiceClient {

	private Context context;
	private ContentResolver contentResolver;
	private volatile PayServiceClientListener listener;
	private static volatile PayServiceClient instance;
	private PayServiceApi service;
	
	/**
	 * Holds only the latest unsent command, so a second sendCommand made before the connection
	 * replaces the first.
	 */
	private Runnable pendingRunnable;
	
	private PayServiceClient(Context context) {
	    PayLog.info("PayServiceClient", "PayServiceClient()");
		// Only the application context is kept, so the singleton never holds the caller's own
		// Activity or Service.
		this.context = context.getApplicationContext();
		this.contentResolver = this.context.getContentResolver();
		this.contentResolver.registerContentObserver(PayProvider.getProviderUri(this.context), false, contentObserver);
		ensureService();
	}

	/**
	 * Double-checked locking on the volatile instance. The context matters only on the first call,
	 * and later contexts are ignored.
	 */
	public static PayServiceClient getInstance(Context context) {
		if (instance == null) {
			synchronized (PayServiceClient.class) {
				if (instance == null) {
					instance = new PayServiceClient(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Returns early while a service proxy exists. Bind errors are logged rather than thrown, so
	 * any pending command simply waits for a later successful connection.
	 */
	private void ensureService() {
		if (service != null) {
			return;
		}
		try {
		    PayLog.info("PayServiceClient", "ensureService");
			Intent intent = new Intent(context, PayService.class);
			context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
	        PayLog.logException("PayServiceClient", e);
		}
	}

    /**
     * Accepts one listener for the life of the singleton. Null, or the listener already set, is
     * ignored, and a different listener after the first throws a RuntimeException.
     */
    public void setListener(PayServiceClientListener payServiceClientListener) {
        if (payServiceClientListener == null) {
            return;
        }
        if (payServiceClientListener == listener) {
            return;
        }
        if (listener != null) {
            throw new RuntimeException("mPayServiceClientListener has already been set!");
        }
        this.listener = payServiceClientListener;
    }

	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName componentName, IBinder binder) {
            PayLog.infof("PayServiceClient", "onServiceConnected(componentName=%s)", componentName);
			// service is assigned before registration and before the pending run, so the queued
			// runnable sees a connected client. A failed registration is only logged, and the
			// pending command still runs.
			service = PayServiceApi.PayServiceStub.asInterface(binder);
			try {
				service.registerCallback(callback);
			} catch (Exception e) {
				PayLog.logException("PayServiceClient", e);
			}
			if (PayServiceClient.this.pendingRunnable != null) {
			    PayLog.info("PayServiceClient", "onServiceConnected mPendingRunnable run");
			    PayServiceClient.this.pendingRunnable.run();
			    PayServiceClient.this.pendingRunnable = null;
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
            PayLog.infof("PayServiceClient", "onServiceDisconnected(componentName=%s)", componentName);
			// With service cleared, the next sendCommand queues its call and calls bindService
			// again.
			service = null;
		}
	};

	private PayServiceCallback callback = new PayServiceCallback.PayServiceCallbackStub() {
		@Override
		public void onMessage(int msgId, int resultCode, String resultMsg) {
		    PayLog.infof("PayServiceClient", "onHandleMessage(msgId=%d, resultCode=%d, resultMsg=%s)",
	                msgId, resultCode, resultMsg);
			// Messages that arrive before setListener are logged and then dropped.
			if (listener != null) {
				listener.onMessage(msgId, resultCode, resultMsg);
			}
		}
	};
	
	/**
	 * Registered on the provider uri in the constructor. onChange is empty, so the provider's
	 * onCreate notification triggers nothing here.
	 */
	private final ContentObserver contentObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
        }
        
    };

    /**
     * action picks the provider's case (1 or 2), and tid is passed through as its arg.
     */
    private void dispatchCall(final String action, final String tid, final Bundle extras) {
        if (service == null) {
            // 服务未连接时先保存本次调用，待服务连接后再执行
        	pendingRunnable = new Runnable() {
				
				@Override
				public void run() {
				    try {
						PayServiceClient.this.contentResolver.call(PayProvider.getProviderUri(context), action, tid, extras);
					} catch (Exception e) {
						PayLog.logException("PayServiceClient", e);
					}
				}
			};
			ensureService();
        } else {
            try {
                contentResolver.call(PayProvider.getProviderUri(context), action, tid, extras);
            } catch (Exception e) {
                PayLog.logException("PayServiceClient", e);
            }
        }
    }

	public void sendCommand(final int msgId, final Bundle bundle) {
		dispatchCall(PayType.typeTwo, String.valueOf(msgId), bundle);
	}

	// 直接通过Provider同步调用并返回结果
	public Bundle callProvider(final String tid, final Bundle bundle){
		Bundle result = null;
		try {
			// Runs synchronously on the caller's thread whether or not the service is bound; any
			// exception is logged and gives a null result.
			result = PayServiceClient.this.contentResolver.call(PayProvider.getProviderUri(context), PayType.typeOne, tid, bundle);
		} catch (Exception e) {
			PayLog.logException("PayServiceClient", e);
		}
		ensureService();
		return result;
	}
}
