/*
 * Wraps IVBTransportService form requests for GET and POST, with optional headers. Each public
 * sender builds a VBTransportFormRequest and passes it to sendFormRequest. That method makes it
 * asynchronous and installs a text listener in the static listener field. When the request
 * finishes, the listener hands the error code, the request headers and the UTF-8 response bytes to
 * the caller's IQADHttpRequestTaskListener, then clears the field. Every sender returns the id
 * from sendRequestWithForm, and that id is what cancelRequest takes.
 */
package provide;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportTextListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportFormRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportTextResponse;
import com.tencent.qqlive.modules.vb.transportservice.service.IVBTransportService;
import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.raft.raftframework.RAFT;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class QAdHttpRequest {

    /**
     * Holds the listener created by the latest sendFormRequest call, and is reset to null once a
     * request finishes.
     */
    public static IVBTransportTextListener listener;

    public static void cancelRequest(long requestId) {
        // The id must be one returned by the send methods here.
        RAFT.get(IVBTransportService.class).cancel(requestId);
    }

    /**
     * The params go out as form data, and no headers are set.
     */
    public static long getWithParams(String url, final HashMap<String, String> params,
                                     final IQADHttpRequestTaskListener listener) {
        final VBTransportFormRequest request = new VBTransportFormRequest();
        request.setMethod(VBTransportMethod.GET);
        request.setData(params);
        request.setAddress(url);
        return sendFormRequest(request, listener);
    }

    /**
     * Same as getWithParams, but with caller-supplied headers attached.
     */
    public static long getWithHeaders(String url, final HashMap<String, String> params,
                                      final HashMap<String, String> headers,
                                      final IQADHttpRequestTaskListener listener) {
        final VBTransportFormRequest request = new VBTransportFormRequest();
        request.setMethod(VBTransportMethod.GET);
        request.setData(params);
        request.setHeader(headers);
        request.setAddress(url);
        return sendFormRequest(request, listener);
    }

    /**
     * POST with the params as form data and no headers.
     */
    public static long postWithParams(String url, final HashMap<String, String> params,
                                      final IQADHttpRequestTaskListener listener) {
        final VBTransportFormRequest request = new VBTransportFormRequest();
        request.setMethod(VBTransportMethod.POST);
        request.setData(params);
        request.setAddress(url);
        return sendFormRequest(request, listener);
    }

    /**
     * POST with both form data and caller-supplied headers.
     */
    public static long postWithHeaders(String url, final HashMap<String, String> params,
                                       final HashMap<String, String> headers,
                                       final IQADHttpRequestTaskListener listener) {
        final VBTransportFormRequest request = new VBTransportFormRequest();
        request.setMethod(VBTransportMethod.POST);
        request.setData(params);
        request.setAddress(url);
        request.setHeader(headers);
        return sendFormRequest(request, listener);
    }

    public static long sendFormRequest(final VBTransportFormRequest request,
                                        final IQADHttpRequestTaskListener taskListener) {
        if (request == null) {
            // A null request is rejected with -1, and nothing is sent.
            return -1L;
        }
        // Forces asynchronous delivery, so the result only ever arrives through the listener
        // below.
        request.setAsyncRequest(true);
        QAdLog.i("QAdHttpRequest", "send start url = " + request.getAddress());
        // Each call replaces the static field, so it always refers to the most recently sent
        // request's listener.
        listener = new IVBTransportTextListener() {
            @Override
            public void onRequestFinish(VBTransportError vbError, VBTransportTextResponse vbTransportTextResponse) {
                QAdLog.i("QAdHttpRequest", "send onRequestFinish" + request.getAddress() + "  " + vbError.toString());
                // The body becomes null when there is no response or its data is empty, and UTF-8
                // bytes otherwise.
                byte[] b = null;
                if (vbTransportTextResponse != null) {
                    String data = vbTransportTextResponse.getData();
                    if (!TextUtils.isEmpty(data))
                        b = data.getBytes(StandardCharsets.UTF_8);
                }
                // The headers reported are the ones set on the outgoing request, not the response
                // headers.
                taskListener.onFinish(vbError.getErrorCode(), request.getHeader(), b);
                setListener(null);
            }
        };
        return RAFT.get(IVBTransportService.class).sendRequestWithForm(request, listener);
    }

    public static void setListener(IVBTransportTextListener listener) {
        QAdHttpRequest.listener = listener;
    }
}
