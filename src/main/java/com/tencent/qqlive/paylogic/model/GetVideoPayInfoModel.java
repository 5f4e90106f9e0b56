/*
 * Requests a video's pay information through the generic ProtocolRequestModel flow. requestPayInfo
 * builds a request from cid, vid and the option type, adds the account's VIP flag, level, ticket
 * count and aid as string extras, and sends it; the base class tracks the id and posts the result
 * to its ResultListener on the main thread. The response's errCode serves as the business result
 * code, and each reply of the expected type is also logged in summary.
 */
package com.tencent.qqlive.paylogic.model;

import android.text.TextUtils;

import com.tencent.qqlive.paylogic.PayLogicConfig;
import com.tencent.qqlive.paylogic.metadata.NewGetVideoPayInfoRequest;
import com.tencent.qqlive.paylogic.metadata.NewGetVideoPayInfoResponse;
import com.tencent.qqlive.paylogic.support.PayLog;

import java.util.HashMap;

public class GetVideoPayInfoModel extends ProtocolRequestModel<NewGetVideoPayInfoRequest, NewGetVideoPayInfoResponse> {

    @Override
    protected int parseResponseCode(NewGetVideoPayInfoResponse response) {
        // The base class calls this only for a successful, non-null reply; the errCode read here
        // becomes the code passed to the listener.
        return extractErrorCode(response);
    }

    public int requestPayInfo(String cid, String vid, int optionType) {
        PayLog.info("GetVideoPayInfoModel", "getVideoPayInfo：cid:" + cid + ",vid:" + vid + ",optionType:" + optionType);
        // The check is only for both being null: -1 is returned without sending, while empty
        // strings or a single id still send.
        if (cid == null && vid == null) {
            return -1;
        }
        return sendRequest(buildRequest(cid, vid, optionType));
    }

    private NewGetVideoPayInfoRequest buildRequest(String cid, String vid, int optionType) {
        NewGetVideoPayInfoRequest payRequest = new NewGetVideoPayInfoRequest();
        // Empty or null ids are not assigned, leaving the request's field as constructed.
        if (!TextUtils.isEmpty(cid)) {
            payRequest.cid = cid;
        }
        if (!TextUtils.isEmpty(vid)) {
            payRequest.vid = vid;
        }
        payRequest.type = optionType;
        payRequest.extraInfo = new HashMap<>();
        // All extras are strings: the VIP flag as "1" or "0", numbers in decimal, so level 3
        // becomes "3".
        payRequest.extraInfo.put("isVip", PayLogicConfig.getVipProxy().isVip() ? "1" : "0");
        payRequest.extraInfo.put("vipLevel", String.valueOf(PayLogicConfig.getVipProxy().getVipLevel()));
        payRequest.extraInfo.put("ticketCount", String.valueOf(PayLogicConfig.getVipProxy().getTicketCount()));
        int aid = PayLogicConfig.getVipProxy().getAidId();
        PayLog.info("GetVideoPayInfoModel", "aid $8=" + aid);
        // The aid is sent with a "$8:" prefix, so aid 5 goes out as "$8:5".
        payRequest.extraInfo.put("aid", "$8:"+aid);
        return payRequest;
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errorCode, Object requestObject, Object responseObject) {
        // The base call only posts the listener notification, so this log does not wait for the
        // listener.
        super.onProtocolRequestFinish(requestId, errorCode, requestObject, responseObject);
        // instanceof also screens out a null response, so describeResponse never receives null.
        if (responseObject instanceof NewGetVideoPayInfoResponse) {
            PayLog.info("GetVideoPayInfoModel", describeResponse((NewGetVideoPayInfoResponse) responseObject));
        }
    }

    private String describeResponse(NewGetVideoPayInfoResponse response) {
        StringBuilder info = new StringBuilder();
        info.append("NewGetVideoPayInfoResponse errCode=").append(response.errCode);
        info.append(" cid=").append(response.cid);
        info.append(" vid=").append(response.vid);
        info.append(" payState=").append(response.payState);
        info.append(" reasonCode=").append(response.reasonCode);
        info.append(" noIapDay=").append(response.noIapDay);
        // Nested tip and JSON holders may be null; null is then logged as "null" instead of being
        // dereferenced.
        info.append(" playerTopTipsInfo=").append(response.playerTopTipsInfo != null ? response.playerTopTipsInfo.topTips : null);
        info.append(" vnPageRightTopButtonVNJson=").append(response.vnJsonInfo != null ? response.vnJsonInfo.vnPageRightTopButtonVNJson : null);
        info.append(" vnPagePlayerViewVNJson=").append(response.vnJsonInfo != null ? response.vnJsonInfo.vnPagePlayerViewVNJson : null);
        return info.toString();
    }

    /**
     * Reads the code from the response's errCode field; the response must be non-null.
     */
    protected int extractErrorCode(NewGetVideoPayInfoResponse response) {
        return response.errCode;
    }
}
