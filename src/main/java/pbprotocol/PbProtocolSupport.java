/*
 * Bridges the route layer's protocol-buffer requests onto the PB byte service. A Message is
 * encoded and sent with a callee and func; the reply bytes are turned back into a Message by the
 * listener's own generatorPbResponse before onPbResponseSucc runs. Each send stores a RequestTask
 * whose cancel calls the service under the service's request id in the inherited requestTasks map,
 * and both result callbacks remove that entry, so only running requests stay cancellable. Every
 * access to requestTasks here holds the map's lock.
 */
package pbprotocol;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBBytesListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBBytesRequest;
import com.tencent.qqlive.modules.vb.pb.export.VBPBBytesResponse;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.route.v3.BaseProtocolManager;
import com.tencent.qqlive.route.v3.pb.IProtocolBufferListener;
import com.tencent.qqlive.route.v3.pb.IProtocolBufferListener2;
import com.tencent.qqlive.route.v3.pb.PBProtocolResult;
import com.tencent.raft.raftframework.RAFT;

import java.util.Map;

import task.RequestTask;

/**
 * Protocol-buffer protocol manager: sends the encoded request through the PB service and hands
 * the listener the response that it decodes itself. A running request is kept in requestTasks
 * until it finishes, so cancelRequest can stop it.
 */
public class PbProtocolSupport extends BaseProtocolManager {

    /**
     * Callee and func come from the request class's PB fields: the service's command
     * "pkg.Svc.Method" gives callee "pkg.Svc" and func "/pkg.Svc/Method".
     */
    public <R extends Message> int sendRequest(R request, IProtocolBufferListener callback,
                                               Map<String, String> headerParams, Map<String, String> bodyParams) {
        String cmd = RAFT.get(IVBPBService.class).getRequestFunc(request, null);
        // A null command or one without any dot gives -1, so both callee and func go on as null;
        // "pkg.Svc.Method" splits at its last dot only.
        int dot = cmd == null ? -1 : cmd.lastIndexOf('.');
        String callee = dot < 0 ? null : cmd.substring(0, dot);
        return sendRequest(request, callback, callee, dot < 0 ? null : "/" + callee + "/" + cmd.substring(dot + 1),
                headerParams, bodyParams);
    }

    public <R extends Message> int sendRequest(final R request, final IProtocolBufferListener callback, String protocolId,
                                               String operationId, Map<String, String> headerParams,
                                               Map<String, String> bodyParams) {
        VBPBBytesRequest bytesRequest = new VBPBBytesRequest();
        bytesRequest.setCallee(protocolId);
        bytesRequest.setFunc(operationId);
        bytesRequest.setLogTag("[" + request.getClass().getSimpleName() + "]");
        // The request is encoded once here; the callbacks hand the listener the original request
        // object, not a decoded copy.
        bytesRequest.setBusiData(request.encode());
        // With no bodyParams the request gets no config at all; headerParams plays no part in
        // building it.
        if (bodyParams != null) {
            // the extra request head goes into the request head's extra data
            VBPBRequestConfig config = new VBPBRequestConfig();
            config.extraHeaders = bodyParams;
            bytesRequest.setConfig(config);
        }
        final IVBPBService service = RAFT.get(IVBPBService.class);
        // The id returned here is the one the callbacks see as sent.getRquestId() and the key the
        // task is stored under.
        final int requestId = service.send(bytesRequest, new IVBPBBytesListener() {
            @Override
            public void onSuccess(VBPBBytesRequest sent, VBPBBytesResponse response) {
                // The entry is dropped before the listener runs, so a cancelRequest made from
                // inside the callback finds nothing to cancel.
                removeTask(sent.getRquestId());
                Message message = callback.generatorPbResponse(response.getBusiData());
                callback.onPbResponseSucc(sent.getRquestId(), request, message);
            }

            @Override
            public void onFailure(VBPBBytesRequest sent, VBPBBytesResponse response) {
                removeTask(sent.getRquestId());
                // Listeners of the newer interface get a fresh, empty PBProtocolResult beside the
                // error code; both paths pass null for the response message.
                if (callback instanceof IProtocolBufferListener2) {
                    ((IProtocolBufferListener2) callback).onPbResponseFailV2(sent.getRquestId(), request, null,
                            response.getErrorCode(), new PBProtocolResult());
                } else {
                    callback.onPbResponseFail(sent.getRquestId(), request, null, response.getErrorCode());
                }
            }
        });
        RequestTask requestTask = new RequestTask() {
            @Override
            public void cancel() {
                // Cancelling only forwards the id to the service; the entry is removed by the
                // failure or success callback, if one comes.
                service.cancel(requestId);
            }
        };
        requestTask.tag = bytesRequest.getLogTag();
        synchronized (requestTasks) {
            // Checking and putting under the same lock that removeTask takes keeps the map
            // consistent: a request that already finished is not added, and one finishing
            // meanwhile waits and then removes its entry.
            if (service.isRunning(requestId)) {
                requestTasks.put(requestId, requestTask);
            }
        }
        return requestId;
    }

    private void removeTask(int requestId) {
        synchronized (requestTasks) {
            requestTasks.remove(requestId);
        }
    }
}
