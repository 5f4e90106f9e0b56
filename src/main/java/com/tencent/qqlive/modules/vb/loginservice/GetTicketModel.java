/*
 * Requests a WeChat-type ticket for an app id over the login protobuf channel and reports the
 * outcome through a single listener callback. requestTicket sends the request and returns its
 * request id. The send listener routes failure and success to the handlers here, and both paths
 * end in fireGetTicketFinishEvent. The error code is 0 or 13, and the expiry is in milliseconds,
 * or 0 on failure.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import com.tencent.spp_rpc.bazel.GetTicketRequest;
import com.tencent.spp_rpc.bazel.GetTicketResponse;
import com.tencent.spp_rpc.bazel.UserType;

public class GetTicketModel {
    public static final String TAG = "GetWXTicketModel";
    private static final String ERRMSG_RESPONSE_NULL = "response is null";
    private static final String ERRMSG_ROUTE_ERROR = "route error";

    public interface IGetTicketModelListener {
        void onGetTicketFinish(int requestId, int errCode, String errMsg, String ticket, long expireTime);
    }

    private IGetTicketModelListener mListener = null;
    public GetTicketModel(IGetTicketModelListener listener) {
        mListener = listener;
    }
    /**
     * Receives the network result for every request sent by requestTicket and forwards it to the
     * public handlers below.
     */
    private IVBLoginPBRequestListener<GetTicketRequest, GetTicketResponse> mTicketListener = new IVBLoginPBRequestListener<GetTicketRequest, GetTicketResponse>() {
        @Override
        public void onFailure(int requestId, int errorCode, GetTicketRequest request, GetTicketResponse response, Throwable throwable) {
            LoginLog.i(TAG, "GetTicket onFailure: " + requestId + " code:" + errorCode + " exception:" + throwable); // 接口错误，打印错误日志
            onGetTicketFailure(requestId, errorCode);
        }

        @Override
        public void onSuccess(int requestId, GetTicketRequest request, GetTicketResponse response) {
            onGetTicketSuccess(requestId, request, response);
        }
    };

    public int requestTicket(String appId) {
        LoginLog.i(TAG, "requestTicket");
        return LoginPBRequest.send(new GetTicketRequest.Builder().appId(appId).user_type(UserType.USER_TYPE_WECHAT).build(), mTicketListener);
    }

    public void onGetTicketFailure(int requestId, int errorCode) {
        // On a transport failure the ticket is null and the expiry is 0. The message joins the
        // fixed route-error text with the raw code, so errorCode 5 gives "route error[5]" with
        // code 13.
        fireGetTicketFinishEvent(requestId, translateErrorCode(errorCode), translateErrorMessage(ERRMSG_ROUTE_ERROR, errorCode), null, 0);
    }

    public void onGetTicketSuccess(int requestId, GetTicketRequest request, GetTicketResponse response) {
        if (response == null) {
            // A null response is reported as code 13, with a fixed message that has no bracketed
            // code.
            fireGetTicketFinishEvent(requestId, 13, ERRMSG_RESPONSE_NULL, null, 0);
            return;
        }

        LoginLog.i(TAG, "onGetTicketSuccess, response errcode:" + response.err_code);
        int errCode = translateErrorCode(response.err_code);
        String errMsg = translateErrorMessage(response.err_msg, response.err_code);
        LoginLog.i(TAG,"onGetTicketSuccess, hasTicket: " + (response.ticket != null && !response.ticket.isEmpty()) + " expireTime:" + response.ticket_expire_time);
        // The expiry is multiplied by 1000 to give milliseconds, so 7200 becomes 7200000.
        fireGetTicketFinishEvent(requestId, errCode, errMsg, response.ticket, response.ticket_expire_time * 1000);
    }

    private void fireGetTicketFinishEvent(int requestId, int errCode, String errMsg, String ticket, long expireTime) {
        // Copied to a local before the null check, so the check and the call use the same
        // listener.
        IGetTicketModelListener listener = mListener;
        if (listener != null) {
            listener.onGetTicketFinish(requestId, errCode, errMsg, ticket, expireTime);
        }
    }

    /**
     * A null or 0 code gives 0; any other code collapses to 13. Taking an Integer lets a
     * possibly-null err_code pass straight in.
     */
    private int translateErrorCode(Integer errCode)
    {
        if (errCode == null || errCode == 0) {
            return 0;
        }

        return 13;
    }

    private String translateErrorMessage(String errMsg, Integer errCode)
    {
        // Null parts print as the text null: a null errMsg with code 7 gives "null[7]".
        return errMsg + "[" + errCode + "]";
    }

}
