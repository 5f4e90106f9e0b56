/*
 * Single access point for JCE requests that forwards each call to a replaceable IJceManager. If
 * nothing has been attached, the first call installs a default that passes straight to
 * ProtocolManager. attach can swap in another implementation at any time, and later calls use
 * whatever was attached last.
 */
package com.tencent.qqlive.commonmodules;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.IProtocolListener;
import com.tencent.qqlive.route.ProtocolManager;

public class JceManagerProxy {

    public static JceManagerProxy get() {
        return Holder.INSTANCE;
    }

    private JceManagerProxy() {
    }

    /**
     * The holder class delays creating the instance until get is first called, and class
     * initialization makes sure it is created only once.
     */
    public static class Holder {
        public static final JceManagerProxy INSTANCE = new JceManagerProxy();

        private Holder() {
        }
    }

    /**
     * Volatile so that an implementation set by attach on one thread is seen by calls made on
     * other threads.
     */
    private volatile IJceManager mImpl;
    /**
     * Installs the default only while nothing is attached, so an implementation attached earlier
     * is never overwritten here.
     */
    private void ensureImpl() {
        if (mImpl != null) {
            return;
        }

        attach(new IJceManager() {
            @Override
            public int createRequestId() {
                return ProtocolManager.createRequestId();
            }

            @Override
            public int sendRequest(int requestId, int cmdId, ProtocolManager.AutoFlag autoFlag,
                                   JceStruct requestJce, IProtocolListener requestCallback) {
                return ProtocolManager.getInstance().sendRequest(requestId, cmdId, autoFlag, requestJce, requestCallback);
            }

            @Override
            public void cancelRequest(int requestId) {
                ProtocolManager.getInstance().cancelRequest(requestId);
            }
        });
    }

    public void attach(IJceManager impl) {
        mImpl = impl;
    }

    public int createRequestId() {
        ensureImpl();
        return mImpl.createRequestId();
    }

    public int sendRequest(int requestId, int cmdId, ProtocolManager.AutoFlag autoFlag,
                    JceStruct requestJce, IProtocolListener requestCallback) {
        ensureImpl();
        return mImpl.sendRequest(requestId, cmdId, autoFlag, requestJce, requestCallback);
    }

    public void cancelRequest(int requestId) {
        ensureImpl();
        mImpl.cancelRequest(requestId);
    }
}
