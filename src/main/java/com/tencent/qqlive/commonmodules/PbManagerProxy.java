/*
 * Single access point for protocol-buffer requests that forwards to a swappable IPbManager. Each
 * public call first makes sure an implementation exists, and falls back to one that passes through
 * to the PbProtocolManager from EnumSingleton. Anything given to attach replaces the current
 * implementation for all later calls.
 */
package com.tencent.qqlive.commonmodules;

import com.squareup.wire.Message;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.route.v3.pb.IProtocolBufferListener;

import java.util.Map;

public class PbManagerProxy {

    /**
     * Volatile so that a swap made by attach is visible to threads sending requests.
     */
    private volatile IPbManager mImpl;

    public static PbManagerProxy get() {
        return Holder.INSTANCE;
    }

    private PbManagerProxy() {
    }

    /**
     * Lazy holder: the instance is built when get first touches this class.
     */
    public static class Holder {
        public static final PbManagerProxy INSTANCE = new PbManagerProxy();

        private Holder() {
        }
    }

    /**
     * Fills in the pass-through default only when mImpl is still null, leaving any attached
     * implementation in place.
     */
    private void ensureImpl() {
        if (mImpl != null) {
            return;
        }

        attach(new IPbManager() {
            @Override
            public <T extends Message> int sendRequest(T requestPb, IProtocolBufferListener callback, String protocolId, String operationId, Map<String, String> headerParams, Map<String, String> bodyParams) {
                return EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(requestPb, callback, protocolId, operationId, headerParams, bodyParams);
            }

            @Override
            public void cancelRequest(int requestId) {
                EnumSingleton.INSTANCE.PbProtocolManager().cancelRequest(requestId);
            }
        });
    }

    public void attach(IPbManager impl) {
        mImpl = impl;
    }

    public <T extends Message> int sendRequest(T requestPb, IProtocolBufferListener callback, final String protocolId, final String operationId,
                                          final Map<String, String> headerParams, final Map<String, String> bodyParams) {
        ensureImpl();
        return mImpl.sendRequest(requestPb, callback, protocolId, operationId, headerParams, bodyParams);
    }

    public void cancelRequest(int requestId) {
        ensureImpl();
        mImpl.cancelRequest(requestId);
    }
}
