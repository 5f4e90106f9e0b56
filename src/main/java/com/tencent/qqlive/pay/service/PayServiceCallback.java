/*
 * Binder interface through which the pay service pushes results to a client as a (msgId,
 * resultCode, resultMsg) triple. PayServiceCallbackStub is implemented in the client and unpacks
 * incoming transactions. PayServiceCallbackProxy is what the service side gets when
 * PayServiceApi's stub passes the received binder to asInterface. The proxy sends one-way, so the
 * sender does not wait for the client and there is no reply parcel.
 */
package com.tencent.qqlive.pay.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PayServiceCallback extends IInterface
{

	public void onMessage(int msgId, int resultCode, String resultMsg) throws RemoteException;
	
    abstract public static class PayServiceCallbackStub extends Binder implements PayServiceCallback {
    	private static final String DESCRIPTOR = "IPayServiceCallback";
        public PayServiceCallbackStub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IPayServiceCallback interface, generating a proxy if needed.
         */
        public static PayServiceCallback asInterface(IBinder obj)
        {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof PayServiceCallback))) {
                return ((PayServiceCallback) iin);
            }
            return new PayServiceCallbackProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    
                    // Reads follow the proxy's write order of two ints and then a string; changing
                    // one side without the other misreads every message.
                    int msgId = data.readInt();
                    int resultCode = data.readInt();
                	String resultMsg = data.readString();

                    this.onMessage(msgId, resultCode, resultMsg);
                    //单向调用，不写reply
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

		@Override
		public IBinder asBinder()
		{
			return this;
		}
        /**
         * The proxy sends this code, and apart from INTERFACE_TRANSACTION it is the only code the
         * stub handles itself.
         */
        static final int TRANSACTION_onMessage = IBinder.FIRST_CALL_TRANSACTION + 0;
        
		private static class PayServiceCallbackProxy implements PayServiceCallback
		{
			private IBinder remote;

			public IBinder asBinder()
			{
				return remote;
			}

			PayServiceCallbackProxy(IBinder obj)
			{
				remote = obj;
			}

			public void onMessage(int msgId, int resultCode, java.lang.String resultMsg) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(msgId);
					data.writeInt(resultCode);
					data.writeString(resultMsg);
					// FLAG_ONEWAY returns without waiting for the client, so anything thrown in
					// the client's onMessage is not reported back here, and only the data parcel
					// needs recycling.
					remote.transact(TRANSACTION_onMessage, data, null, IBinder.FLAG_ONEWAY);
				} finally {
					data.recycle();
				}
			}
		}
    }
}
