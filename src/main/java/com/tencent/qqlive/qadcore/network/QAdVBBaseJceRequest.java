/*
 * Sends JCE ad requests through a sender supplied by a subclass and routes each result back to the
 * caller's protocol listener. The full sendRequest overload builds a VBJCERequest, wraps the
 * listener in an IVBJCEListener, passes both to the abstract sendRequest, and records the wrapper
 * under the returned code in a static map shared by all instances. The wrapper removes its entry
 * when a success or failure arrives. Because cancel acts only on codes still in that map, finished
 * requests are left alone.
 */
package com.tencent.qqlive.qadcore.network;

import androidx.annotation.NonNull;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.modules.vb.jce.export.IVBJCEListener;
import com.tencent.qqlive.modules.vb.jce.export.VBJCEAutoFlag;
import com.tencent.qqlive.modules.vb.jce.export.VBJCEContentType;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;
import com.tencent.qqlive.modules.vb.jce.impl.VBJCESender;
import com.tencent.qqlive.ona.protocol.jce.BusinessHead;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadcore.network.manager.IQAdRequestProxy;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class QAdVBBaseJceRequest implements IQAdRequestProxy<JceStruct> {

    public static final String TAG = "QAdJceRequest";
    /**
     * Pending requests, keyed by the code the sender returned. An entry lives from the put after
     * sending until a callback or cancel removes it.
     */
    private static final Map<Integer, IVBJCEListener<JceStruct, JceStruct>> sRequestRecordMap = new ConcurrentHashMap<>();

    @Override
    public void cancel(int requestCode) {
        // Codes that already finished or were never recorded are ignored, so the sender's cancel
        // runs only for pending requests.
        if (sRequestRecordMap.containsKey(requestCode)) {
            VBJCESender.getInstance().cancel(requestCode);
            sRequestRecordMap.remove(requestCode);
        }
    }

    @Override
    public int sendRequest(@NonNull final JceStruct request, @NonNull final IQAdProtocolListener protocolListener) {
        // Defaults: retry count -1 and auto flag Unknown; the next overload then adds no business
        // head and the JCE content type.
        return sendRequest(-1, VBJCEAutoFlag.Unknown, request, protocolListener);
    }

    public int sendRequest(int retryCount, VBJCEAutoFlag autoFlag,
                           JceStruct request, IQAdProtocolListener protocolListener) {
        return sendRequest(retryCount, autoFlag, request, null, protocolListener, VBJCEContentType.JCE);
    }

    public int sendRequest(int retryCount, VBJCEAutoFlag autoFlag, JceStruct cmdRequest, BusinessHead header, IQAdProtocolListener protocolListener, VBJCEContentType contentType) {

        VBJCERequest request = new VBJCERequest.Builder()
                .setRequest(cmdRequest)
                .setAutoFlag(autoFlag)
                .setBusinessHead(header)
                .setCmdId(retryCount)
                .setContentType(contentType)
                .setProtocolType(QAdNetworkUtils.getVBJCEProtoType(cmdRequest))
                .build();

        // Set by either callback so that the sending thread can tell a result has already arrived;
        // it is shared across threads, hence atomic.
        final AtomicBoolean finished = new AtomicBoolean();
        IVBJCEListener<JceStruct, JceStruct> jceListener = new IVBJCEListener<JceStruct, JceStruct>() {


            @Override
            public void onFailure(int cmdId, int code, VBJCERequest<JceStruct> request, Throwable exception) {
                QAdLog.d(TAG, "onFailure, error= " + code + " exception= " + (exception != null ? exception.toString() : ""));
                if (protocolListener != null) {
                    // A failure reports no response object; the listener gets the sender's error
                    // code together with the original request.
                    protocolListener.onProtocolRequestFinish(cmdId, code, cmdRequest, null);
                }
                finished.set(true);
                sRequestRecordMap.remove(cmdId);
            }

            @Override
            public void onSuccess(int cmdId, VBJCERequest<JceStruct> request, JceStruct cmdResponse) {
                if (protocolListener != null) {
                    // Success is reported to the listener with code 0.
                    protocolListener.onProtocolRequestFinish(cmdId, 0, cmdRequest, cmdResponse);
                }
                finished.set(true);
                sRequestRecordMap.remove(cmdId);
            }
        };
        int code = sendRequest(request, jceListener);
        // Recorded only after sending, because the code is not known until the sender returns it.
        sRequestRecordMap.put(code, jceListener);
        // A callback that ran before the put found nothing to remove.
        if (finished.get()) {
            sRequestRecordMap.remove(code);
        }
        return code;
    }

    /**
     * Implemented by subclasses to dispatch the built request; the returned int is the code used
     * for recording and for cancel.
     */
    public abstract int sendRequest(VBJCERequest request, IVBJCEListener listener);
}
