/*
 * Sends the promotion-code bind request through the protobuf base requester, but only once the
 * device's QIMEI36 id is available. When DeviceUtil.getDeviceQIMEI36 is empty, sendRequest
 * registers this requester with QimeiObserver and returns. onQimeiDispatch then unregisters it and
 * calls sendRequest again, which repeats the check. The request carries only the constructor's
 * code, and the listener from makeListener only logs the outcome.
 */
package com.tencent.submarine.promotionevents.businesspromotion.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qimei.sdk.Qimei;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineBusinessPromotionRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineBusinessPromotionResponse;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.BaseRequester;
import com.tencent.submarine.business.report.qimei.QimeiCallback;
import com.tencent.submarine.business.report.qimei.QimeiObserver;

import java.util.HashMap;
import java.util.Map;

public class BusinessPromotionRequester extends BaseRequester<SubmarineBusinessPromotionRequest,
        SubmarineBusinessPromotionResponse> implements QimeiCallback {

    private static final String TAG = "LocalPromotionRequester";

    /**
     * Set once in the constructor and read by makeRequest. Empty codes are not rejected here;
     * BusinessPromotionLayout filters them before constructing a requester.
     */
    private String mPromotionCode;

    public BusinessPromotionRequester(final String promotionCode) {
        mPromotionCode = promotionCode;
    }

    @Override
    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParseMap() {
        // Built fresh on each call, the map pairs the request class with
        // SubmarineBusinessPromotionResponse.ADAPTER, the adapter for the response type.
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> parseMap = new HashMap<>();
        parseMap.put(SubmarineBusinessPromotionRequest.class, SubmarineBusinessPromotionResponse.ADAPTER);
        return parseMap;
    }

    @Override
    public IVBPBListener<SubmarineBusinessPromotionRequest, SubmarineBusinessPromotionResponse> makeListener() {
        return mListener;
    }

    @Override
    public void onQimeiDispatch(Qimei qimei) {
        // Unregistering first stops one dispatch from causing repeated sends. If the id is still
        // empty, sendRequest registers again and waits for the next dispatch.
        QimeiObserver.getInstance().unregisterObserver(this);
        sendRequest();
    }

    @Override
    public void sendRequest() {
        String qimei = DeviceUtil.getDeviceQIMEI36();
        if (StringUtils.isEmpty(qimei)) {
            QimeiObserver.getInstance().registerObserver(this); // 需要等待qimei产生才能发送请求
            QQLiveLog.i(TAG, "qimei36 null not sendRequest");
            return;
        }
        super.sendRequest();
    }

    @Override
    public SubmarineBusinessPromotionRequest makeRequest() {
        return new SubmarineBusinessPromotionRequest.Builder().promotion_code(mPromotionCode).build();
    }

    @Override
    public String getCALLEE() {
        return "trpc.submarine.welfare.InviteFriends";
    }

    @Override
    public String getFUNC() {
        return "/trpc.submarine.welfare.InviteFriends/BindGroundCode";
    }

    /**
     * Field initializers run before the constructor body and this private field is never
     * reassigned, so makeListener never returns null for a constructed requester.
     */
    private IVBPBListener<SubmarineBusinessPromotionRequest, SubmarineBusinessPromotionResponse> mListener =
            new IVBPBListener<SubmarineBusinessPromotionRequest, SubmarineBusinessPromotionResponse>() {
                @Override
                public void onFailure(int seq, int errCode, SubmarineBusinessPromotionRequest request,
                                      SubmarineBusinessPromotionResponse response, Throwable tr) {
                    // The throwable can be null, so its message is logged only when present; the
                    // error code is logged on every failure.
                    if (tr != null) {
                        QQLiveLog.i(TAG, "onFailure:" + tr.getMessage());
                    }
                    QQLiveLog.i(TAG, "onFailure:" + errCode);
                }

                @Override
                public void onSuccess(int seq, SubmarineBusinessPromotionRequest request,
                                      SubmarineBusinessPromotionResponse response) {
                    if (response == null) {
                        QQLiveLog.d(TAG, "onSuccess no response");
                        return;
                    }
                    QQLiveLog.i(TAG, "onSuccess:" + response);
                }
            };
}
