/*
 * Binder interface for registering result callbacks with the pay service. PayServiceStub is the
 * service side, PayServiceProxy is the client side, and asInterface picks between them. The proxy
 * writes the interface token and the callback's binder into a Parcel and sends a transaction code.
 * onTransact checks the token, rebuilds the callback through PayServiceCallbackStub.asInterface
 * and calls the matching method. Both calls are two-way, so the proxy reads back any exception the
 * stub wrote.
 */
package com.tencent.qqlive.pay.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PayServiceApi extends IInterface {

	public void registerCallback(PayServiceCallback cb) throws RemoteException;

	public void unregisterCallback(PayServiceCallback cb) throws RemoteException;

	abstract public static class PayServiceStub extends Binder implements PayServiceApi {
		/**
		 * Proxy and stub must use the same descriptor, because enforceInterface rejects a
		 * transaction whose token differs.
		 */
		private static final String DESCRIPTOR = "IPayService";
		
		public PayServiceStub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns the stub itself when the binder lives in this process, so calls skip parceling;
		 * otherwise it wraps the binder in a proxy. A null binder gives null.
		 */
		public static PayServiceApi asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof PayServiceApi) {
				return (PayServiceApi) iin;
			}

			return new PayServiceProxy(obj);
		}

		/**
		 * The proxy and the stub read these codes from the same constants, so a code changed here
		 * changes on both sides at once. Any other code falls through to Binder.onTransact.
		 */
		private static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 0;
		private static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_registerCallback: {
				data.enforceInterface(DESCRIPTOR);
				PayServiceCallback cb = PayServiceCallback.PayServiceCallbackStub.asInterface(data.readStrongBinder());
				this.registerCallback(cb);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_unregisterCallback: {
				data.enforceInterface(DESCRIPTOR);
				PayServiceCallback cb = PayServiceCallback.PayServiceCallbackStub.asInterface(data.readStrongBinder());
				this.unregisterCallback(cb);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		private static class PayServiceProxy implements PayServiceApi {

			private IBinder remote;

			public IBinder asBinder() {
				return remote;
			}

			PayServiceProxy(IBinder obj) {
				remote = obj;
			}

			@Override
			public void registerCallback(PayServiceCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// A null callback is sent as a null binder, and the stub's asInterface turns
					// it back into null.
					data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
					remote.transact(TRANSACTION_registerCallback, data, reply, 0);
					reply.readException();
				} finally {
					// Both parcels go back to the pool even when transact or readException throws.
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void unregisterCallback(PayServiceCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
					remote.transact(TRANSACTION_unregisterCallback, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
