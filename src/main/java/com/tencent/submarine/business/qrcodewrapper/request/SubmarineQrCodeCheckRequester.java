/*
 * Sends scanned QR text to a remote recognition service and reports the verdict as a QRCodeResult.
 * The overridden hooks supply everything the call needs: makeRequest wraps the content, getCALLEE
 * and getFUNC name the service and method, getParseMap gives the response adapter, and
 * makeListener returns the listener that turns the reply into a result. The caller's listener is
 * held weakly and receives at most one onScanResponse per callback. It gets null on failure or an
 * empty response; otherwise it gets a result whose URL and info are set only when the server
 * returned both.
 */
package com.tencent.submarine.business.qrcodewrapper.request;

import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.Action;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineQrCodeCheckRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineQrCodeCheckResponse;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.BaseRequester;
import com.tencent.submarine.business.qrcodewrapper.bean.QRCodeResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SubmarineQrCodeCheckRequester  extends BaseRequester<SubmarineQrCodeCheckRequest, SubmarineQrCodeCheckResponse> {

    private final static String TAG = "SubmarineQrCodeCheckRequester";
    private String mQRCodeContent;
    /**
     * Held weakly so this requester does not keep the listener alive; if it has been collected,
     * replies are logged and dropped.
     */
    private WeakReference<QRCodeListener> mQRCodeListener;


    public interface QRCodeListener {
        void onScanResponse(@Nullable QRCodeResult result);
    }

    public SubmarineQrCodeCheckRequester(String qrCodeContent, QRCodeListener qrCodeListener) {
        mQRCodeContent = qrCodeContent;
        mQRCodeListener = new WeakReference<>(qrCodeListener);
    }

    @Override
    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParseMap() {
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> parseMap = new HashMap<>();
        // The map is keyed by the request class, with the response's adapter as the value.
        parseMap.put(SubmarineQrCodeCheckRequest.class, SubmarineQrCodeCheckResponse.ADAPTER);
        return parseMap;
    }

    @Override
    public IVBPBListener<SubmarineQrCodeCheckRequest, SubmarineQrCodeCheckResponse> makeListener() {
        return mVBPBListener;
    }

    @Override
    public SubmarineQrCodeCheckRequest makeRequest() {
        return new SubmarineQrCodeCheckRequest.Builder()
                .content(mQRCodeContent)
                .build();
    }

    @Override
    public String getCALLEE() {
        return "trpc.submarine.recognition.Qrcode";
    }

    @Override
    public String getFUNC() {
        return "/trpc.submarine.recognition.Qrcode/SubmarineQrCodeCheck";
    }

    /**
     * Created once per instance in a field initializer, so makeListener returns the same listener
     * every time.
     */
    private final IVBPBListener<SubmarineQrCodeCheckRequest, SubmarineQrCodeCheckResponse> mVBPBListener = new IVBPBListener<SubmarineQrCodeCheckRequest, SubmarineQrCodeCheckResponse>() {
        @Override
        public void onSuccess(int taskId, SubmarineQrCodeCheckRequest request, SubmarineQrCodeCheckResponse response) {
            QQLiveLog.i(TAG, "onSuccess response：" + response);
            QRCodeListener listener = mQRCodeListener.get();
            if (listener == null) {
                QQLiveLog.i(TAG, "onSuccess but listener empty");
                return;
            }
            if (response == null) {
                listener.onScanResponse(null);
                return;
            }
            QRCodeResult qrCodeScanResult = new QRCodeResult();
            Action action = response.action;
            // The code and message are copied before the action checks, so the caller sees them
            // even when no jump target comes back.
            qrCodeScanResult.setResultCode(PBParseUtils.read(response.result_code));
            qrCodeScanResult.setErrMsg(PBParseUtils.read(response.err_msg));
            // With no URL, or with a URL but an empty action_info, the result keeps only the code
            // and message. allowRouteJump then rejects it for lacking a URL or info.
            if (action == null || StringUtils.isEmptyStr(action.url)) {
                QQLiveLog.i(TAG, "onSuccess action empty");
                listener.onScanResponse(qrCodeScanResult);
                return;
            }
            Map<String, String> actionMap = response.action_info;
            if (actionMap == null || actionMap.isEmpty()) {
                QQLiveLog.i(TAG, "onSuccess action info empty");
                listener.onScanResponse(qrCodeScanResult);
                return;
            }
            qrCodeScanResult.setUrl(action.url);
            qrCodeScanResult.setInfo(actionMap);
            listener.onScanResponse(qrCodeScanResult);
        }

        @Override
        public void onFailure(int taskId, int errorCode, SubmarineQrCodeCheckRequest request, SubmarineQrCodeCheckResponse response, Throwable exception) {
            QQLiveLog.w(TAG, "onFailure errorCode：" + errorCode + " response："+ response + " exception:" + exception);
            QRCodeListener listener = mQRCodeListener.get();
            if (listener != null) {
                listener.onScanResponse(null);
            }
        }
    };
}
