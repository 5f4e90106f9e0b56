/*
 * Sends the bind-invite-code request through the inherited requester and turns each protobuf reply
 * into a FriendBindResult for one registered OnFriendHelpBindListener. makeListener always returns
 * the same mListener, so success and failure both reach the caller through the single
 * onBindListener field. Register the listener with setOnFriendHelpBindListener before the reply
 * arrives; a result that lands while the field is null is dropped.
 */
package com.tencent.submarine.promotionevents.friendhelp;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineBindInviteCodeRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineBindInviteCodeResponse;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.promotionevents.R;
import com.tencent.submarine.promotionevents.fission.requester.FissionBindRequester;

import java.util.Map;

public class FriendHelpRequester extends FissionBindRequester {

    private static final String TAG = "FriendHelpRequester";
    /**
     * Server error_code that counts as success; any other code makes onSuccess copy error_msg into
     * the result.
     */
    public static final int RESPONSE_SUCCESS = 0;
    private OnFriendHelpBindListener onBindListener;

    public FriendHelpRequester(String actionId, Map<String, String> params) {
        super(actionId, params);
    }

    @Override
    public IVBPBListener<SubmarineBindInviteCodeRequest, SubmarineBindInviteCodeResponse> makeListener() {
        return mListener;
    }

    private final IVBPBListener<SubmarineBindInviteCodeRequest, SubmarineBindInviteCodeResponse> mListener
            = new IVBPBListener<SubmarineBindInviteCodeRequest, SubmarineBindInviteCodeResponse>() {
        @Override
        public void onSuccess(int requestType, SubmarineBindInviteCodeRequest request,
                              SubmarineBindInviteCodeResponse response) {
            // A null response returns here without calling the listener, so the caller gets no
            // callback at all for this request.
            if (response == null) {
                return;
            }
            FriendBindResult result = new FriendBindResult();
            int resultCode = PBParseUtils.read(response.error_code);
            result.setResultCode(resultCode);
            String errorMsg = response.error_msg;
            if (resultCode != RESPONSE_SUCCESS) {
                result.setErrorMessage(errorMsg);
            }

            // custom_info is passed on whether or not the call succeeded; when it is absent the
            // result keeps its own default.
            Map<String, String> data = response.custom_info;
            if (data != null) {
                result.setCustomInfo(data);
            }
            if (onBindListener != null) {
                onBindListener.onBindFinish(result);
            }
        }

        @Override
        public void onFailure(int requestType, int errorCode, SubmarineBindInviteCodeRequest request,
                              SubmarineBindInviteCodeResponse response, Throwable ex) {
            if (ex != null) {
                String msg = "onFailure:" + ex.getMessage();
                QQLiveLog.i(TAG, msg);
            }
            FriendBindResult result = new FriendBindResult();
            // Transport failures always report code -1 with a generic localized message; the
            // exception text only goes to the log.
            result.setResultCode(-1);
            result.setErrorMessage(StringUtils.getString(R.string.friend_help_fail));

            if (onBindListener != null) {
                onBindListener.onBindFinish(result);
            }
        }
    };

    public void setOnFriendHelpBindListener(OnFriendHelpBindListener onBindListener) {
        this.onBindListener = onBindListener;
    }

    public interface OnFriendHelpBindListener {
        void onBindFinish(FriendBindResult result);
    }
}
