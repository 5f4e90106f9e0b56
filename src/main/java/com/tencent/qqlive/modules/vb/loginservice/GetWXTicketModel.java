/*
 * Fetches a WeChat ticket. requestTicket builds a GetTicketRequest with the WeChat user type,
 * sends it through MessageSender with one shared callback, and returns the request id. Success and
 * error replies both end in a single onGetTicketFinish call on the listener, carrying that id so
 * callers can match it to their request. Server error codes collapse to 0 or 13, and messages get
 * the raw code appended.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import com.tencent.spp_rpc.bazel.GetTicketRequest;
import com.tencent.spp_rpc.bazel.GetTicketResponse;
import com.tencent.spp_rpc.bazel.UserType;

public class GetWXTicketModel {

    public interface GetWXTicketListener {
        void onGetTicketFinish(int reqId, int errCode, String errMsg, String wxTicket, long ticketExpireTime);
    }


    private GetWXTicketListener listener = null;

    /**
     * Shared by every request; it forwards to the instance methods, so both responses and failures
     * reach the one listener.
     */
    private ResponseCallback<GetTicketRequest, GetTicketResponse> callback = new ResponseCallback<GetTicketRequest, GetTicketResponse>() {
        @Override
        public void onResponseSuccess(int requestId, GetTicketRequest request, GetTicketResponse response) {
            GetWXTicketModel.this.onTicketResponse(requestId, request, response);
        }

        @Override
        public void onResponseError(int requestId, int errCode, GetTicketRequest request, GetTicketResponse response,
                                    Throwable throwable) {
            LoginLog.d("GetWXTicketModel", "GetTicket onFailure: " + requestId + " code:" + errCode + " exception:"
                    + throwable);
            GetWXTicketModel.this.onTicketFailure(requestId, errCode);
        }
    };


    public GetWXTicketModel(GetWXTicketListener listener) {
        this.listener = listener;
    }

    public int requestTicket(String appId) {
        LoginLog.d("GetWXTicketModel", "requestTicket");
        GetTicketRequest req = new GetTicketRequest.Builder()
                .appId(appId)
                .user_type(UserType.USER_TYPE_WECHAT)
                .build();
        return MessageSender.send(req, callback);

    }

    /* package */ void onTicketResponse(int reqId, GetTicketRequest request, GetTicketResponse response) {
        // A success callback with a null body is still reported as error 13, with no ticket and
        // expiry 0.
        if (response == null) {
            notifyTicketFinish(reqId, 13, "response is null", null, 0);
            return;
        }

        LoginLog.d("GetWXTicketModel", "onGetTicketSuccess, response errcode:"+response.err_code);

        int errCode = mapErrCode(response.err_code);
        String strMsg = formatErrorMessage(response.err_msg, response.err_code);

        LoginLog.d("GetWXTicketModel", "onGetTicketSuccess, ticket: " + (response.ticket != null ? "***" : null)
                + " expireTime:" + response.ticket_expire_time);

        // Expiry is multiplied by 1000, so a ticket_expire_time of 7200 reaches the listener as
        // 7200000.
        notifyTicketFinish(reqId, errCode, strMsg, response.ticket, response.ticket_expire_time * 1000);
    }


    /* package */ void onTicketFailure(int reqId, int errCode) {
        notifyTicketFinish(reqId, mapErrCode(errCode), formatErrorMessage("route error", errCode), null, 0);
    }


    private void notifyTicketFinish(int reqId, int errCode, String strMsg, String wxTicket, long expireTime) {
        if (listener != null) {
            listener.onGetTicketFinish(reqId, errCode, strMsg, wxTicket, expireTime);
        }
    }

    /**
     * Null or 0 maps to 0; any other code, for example -1 or 404, maps to 13.
     */
    private int mapErrCode(Integer errCode) {
        if (errCode != null && errCode != 0) {
            return 13;
        }

        return 0;
    }


    /**
     * Appends the code in brackets, as in "route error[-1]"; a null message or code prints as
     * "null".
     */
    private String formatErrorMessage(String errMsg, Integer code) {
        return errMsg + "["+code+"]" ;
    }

}
