/*
 * Sends JCE requests through ProtocolManager and tracks requests that have a listener in a static
 * map keyed by request id, shared by all instances. sendRequest delegates to sendJceRequest, which
 * records the listener before sending. The completion callback removes the record and forwards the
 * result, and cancel reaches ProtocolManager only for ids still recorded.
 */
package com.tencent.qqlive.qadcore.network;

import androidx.annotation.NonNull;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;
import com.tencent.qqlive.qadcore.network.manager.IQAdRequestProxy;
import com.tencent.qqlive.route.IProtocolListener;
import com.tencent.qqlive.route.ProtocolManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QAdDefaultOldJceRequestImpl implements IQAdRequestProxy<JceStruct> {

    /**
     * Entries leave this map when their request finishes or is cancelled.
     */
    private static final Map<Integer, IQAdProtocolListener> sRequestRecordMap = new ConcurrentHashMap<>();

    public QAdDefaultOldJceRequestImpl() {
    }

    private int sendJceRequest(JceStruct request, final IQAdProtocolListener protocolListener) {
        // The id is created before sending so that the same id can be recorded here and passed to
        // sendRequest.
        int recordId = ProtocolManager.createRequestId();
        if (protocolListener != null) {
            // Recording the id before sending is what lets cancel find the request later.
            sRequestRecordMap.put(recordId, protocolListener);
        }
        return ProtocolManager.getInstance().sendRequest(recordId,
                request, new IProtocolListener() {
                    @Override
                    public void onProtocolRequestFinish(int requestId, int errorCode, JceStruct request, JceStruct response) {
                        // Without a listener nothing was recorded, and the result is dropped.
                        if (protocolListener != null) {
                            sRequestRecordMap.remove(requestId);
                            protocolListener.onProtocolRequestFinish(requestId, errorCode == 0
                                    ? 0 : errorCode, request, response);
                        }
                    }
                });
    }

    @Override
    public void cancel(int requestId) {
        // An id that has already finished, was already cancelled, or was sent with a null listener
        // is not in the map, so cancel does nothing for it.
        if (sRequestRecordMap.containsKey(requestId)) {
            sRequestRecordMap.remove(requestId);

            ProtocolManager.getInstance().cancelRequest(requestId);

        }
    }

    @Override
    public void init(QAdBuildConfigInfo buildConfigInfo) {
        // With a null config the network module is not set up.
        if (buildConfigInfo == null) {
            return;
        }
        QAdNetworkModuleInit.init(buildConfigInfo.getAppId());
    }

    @Override
    public int sendRequest(@NonNull JceStruct vbJceStruct, @NonNull IQAdProtocolListener protocolListener) {
        // Returns whatever ProtocolManager.sendRequest returns.
        int requestId = sendJceRequest(vbJceStruct, protocolListener);
        return requestId;
    }


}
