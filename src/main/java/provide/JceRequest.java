/*
 * Sends JCE requests through the IVBJCEService returned by RAFT.get and adapts its success and
 * failure callbacks to IQAdProtocolListener. Every outgoing request gets an IVBJCEListener, which
 * is kept in the static listeners map under the id that send returns. Both callbacks remove the
 * entry keyed by cmdId, and cancelRequest removes the entry keyed by the cancel id. The
 * convenience senders fill in defaults and all end in sendWithHead.
 */
package provide;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.modules.vb.jce.export.IVBJCEListener;
import com.tencent.qqlive.modules.vb.jce.export.VBJCEAutoFlag;
import com.tencent.qqlive.modules.vb.jce.export.VBJCEContentType;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;
import com.tencent.qqlive.modules.vb.jce.service.IVBJCEService;
import com.tencent.qqlive.ona.protocol.jce.BusinessHead;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.raft.raftframework.RAFT;

import java.util.HashMap;
import java.util.Map;

public class JceRequest {
    /**
     * A plain static HashMap shared by all requests, keyed by the id returned from service.send.
     */
    public static final Map<Integer, IVBJCEListener<JceStruct, JceStruct>> listeners = new HashMap<>();

    public static void cancelRequest(int cancelId) {
        IVBJCEService service = RAFT.get(IVBJCEService.class);
        if (null != service) {
            service.cancel(cancelId);
        }
        // The map entry is removed even when no service is available to cancel the request.
        listeners.remove(cancelId);
    }

    public static int sendWithHead(int commandId, VBJCEAutoFlag autoFlag, JceStruct request, BusinessHead businessHead,
                                   final IQAdProtocolListener listener, VBJCEContentType contentType) {
        VBJCERequest<JceStruct> req = (new VBJCERequest.Builder()).setRequest(request).setAutoFlag(autoFlag).setBusinessHead(businessHead)
                .setCmdId(commandId).setContentType(contentType).build();
        IVBJCEService service = RAFT.get(IVBJCEService.class);
        if (null == service) {
            // Returns -1 without registering a listener when the service cannot be obtained.
            return -1;
        }
        IVBJCEListener<JceStruct, JceStruct> vbjceListener = new IVBJCEListener<JceStruct, JceStruct>() {
            @Override
            public void onFailure(int cmdId, int errCode, VBJCERequest<JceStruct> vbJceRequest, Throwable exception) {
                QAdLog.d("[QAd]JceRequest", "error=" + errCode + " exception=" + (exception != null ? exception.toString() : ""));
                if (listener != null) {
                    // Failure passes errCode and a null response, along with the caller's original
                    // request object rather than vbJceRequest.
                    listener.onProtocolRequestFinish(cmdId, errCode, request, null);
                }
                getListeners().remove(cmdId);
            }

            @Override
            public void onSuccess(int cmdId, VBJCERequest<JceStruct> vbJceRequest, JceStruct jceStruct) {
                if (listener != null) {
                    // Success reports code 0 and the decoded response struct.
                    listener.onProtocolRequestFinish(cmdId, 0, request, jceStruct);
                }
                getListeners().remove(cmdId);
            }
        };
        int requestId = service.send(req, vbjceListener);
        listeners.put(requestId, vbjceListener);
        return requestId;
    }

    public static int sendWithFlag(int commandId, VBJCEAutoFlag autoFlag, JceStruct request, final IQAdProtocolListener listener) {
        // Sends with no business head and the JCE content type.
        return sendWithHead(commandId, autoFlag, request, null, listener, VBJCEContentType.JCE);
    }

    public static int sendDefault(JceStruct request, final IQAdProtocolListener listener) {
        // Uses command id -1 and VBJCEAutoFlag.Unknown as defaults.
        return sendWithFlag(-1, VBJCEAutoFlag.Unknown, request, listener);
    }
    public static Map getListeners(){
        return listeners;
    }
}
