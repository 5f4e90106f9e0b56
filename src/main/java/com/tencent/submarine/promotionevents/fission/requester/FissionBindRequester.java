/*
 * Wraps the BindInviteCode call of the InviteFriends service. The constructor stores the inviter
 * code and context, and makeRequest turns them into a SubmarineBindInviteCodeRequest. getParseMap
 * tells the base requester how to decode the reply. The shared listener returned by makeListener
 * converts each reply or failure into a FissionBindResult and passes it to the OnBindListener. A
 * caller must set that listener before the reply arrives, or the result is dropped.
 */
package com.tencent.submarine.promotionevents.fission.requester;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineBindInviteCodeRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineBindInviteCodeResponse;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.BaseRequester;
import com.tencent.submarine.promotionevents.R;
import com.tencent.submarine.promotionevents.fission.bean.FissionBindResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 拉新的绑定请求封装
 */
public class FissionBindRequester extends BaseRequester<SubmarineBindInviteCodeRequest, SubmarineBindInviteCodeResponse> {
    private static final String TAG = "FissionBindRequester";
    private String inviterCode;
    private Map<String, String> inviteContext;
    private OnBindListener onBindListener;
    /**
     * One listener instance per requester, so every callback reads the onBindListener that is
     * current when the reply arrives.
     */
    private IVBPBListener<SubmarineBindInviteCodeRequest, SubmarineBindInviteCodeResponse> listener =
        new IVBPBListener<SubmarineBindInviteCodeRequest, SubmarineBindInviteCodeResponse>() {
            @Override
            public void onFailure(int requestId, int errorCode, SubmarineBindInviteCodeRequest submarineBindInviteCodeRequest,
                                  SubmarineBindInviteCodeResponse submarineBindInviteCodeResponse, Throwable throwable) {
                // The throwable may be null and is only logged when present.
                if (throwable != null) {
                    QQLiveLog.i(TAG, "onFailure:" + throwable.getMessage());
                }
                FissionBindResult result = new FissionBindResult();
                // Every failure gets the same localized message whatever errorCode is, so the
                // result screen always shows its failure layout here.
                result.setErrorMessage(StringUtils.getString(R.string.fission_bind_fail));
                if (onBindListener != null) {
                    onBindListener.onBindFinish(result);
                }
            }

            @Override
            public void onSuccess(int i, SubmarineBindInviteCodeRequest submarineBindInviteCodeRequest, SubmarineBindInviteCodeResponse submarineBindInviteCodeResponse) {
                // A null response ends here without notifying onBindListener.
                if (submarineBindInviteCodeResponse == null) {
                    return;
                }
                FissionBindResult result = new FissionBindResult();
                // error_code 0 means success. Only then are the reward and inviter command filled
                // in.
                if (PBParseUtils.read(submarineBindInviteCodeResponse.error_code) == 0) {
                    long rewardGoldAmount = PBParseUtils.read(submarineBindInviteCodeResponse.reward_gold_amount);
                    // For example, a reward of 500 is stored as "500".
                    result.setRewardGoldAmount(String.valueOf(rewardGoldAmount));
                    String myInviterCommand = PBParseUtils.read(submarineBindInviteCodeResponse.my_inviter_command);
                    result.setMyInviterCommand(myInviterCommand);
                } else {
                    // The server text is stored unchanged, and the result screen shows failure
                    // only when it is non-empty.
                    result.setErrorMessage(submarineBindInviteCodeResponse.error_msg);
                }
                // Copied on both branches, so success and failure layouts can both take their
                // button target and text from it.
                Map<String, String> customInfo = submarineBindInviteCodeResponse.custom_info;
                if (customInfo != null) {
                    result.setCustomInfo(customInfo);
                }
                if (onBindListener != null) {
                    onBindListener.onBindFinish(result);
                }
            }
        };

    @Override
    public String getCALLEE() {
        // Service name used to route the call.
        return "trpc.submarine.welfare.InviteFriends";
    }

    @Override
    public String getFUNC() {
        // Full method path of the bind call within that service.
        return "/trpc.submarine.welfare.InviteFriends/BindInviteCode";
    }

    public FissionBindRequester(String inviterCode, Map<String, String> inviteContext) {
        this.inviterCode = inviterCode;
        this.inviteContext = inviteContext;
    }

    @Override
    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParseMap() {
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> map = new HashMap<>();
        // Keyed by the request class, mapping each request type to the adapter that decodes its
        // response.
        map.put(SubmarineBindInviteCodeRequest.class, SubmarineBindInviteCodeResponse.ADAPTER);
        return map;
    }

    @Override
    public IVBPBListener<SubmarineBindInviteCodeRequest, SubmarineBindInviteCodeResponse> makeListener() {
        return listener;
    }

    /**
     * Must be set before the reply arrives, because the listener checks it only at callback time.
     */
    public void setOnBindListener(OnBindListener onBindListener) {
        this.onBindListener = onBindListener;
    }

    @Override
    public SubmarineBindInviteCodeRequest makeRequest() {
        // Built from the constructor values, so every request from one instance carries the same
        // code and context.
        return new SubmarineBindInviteCodeRequest.Builder()
                .inviter_code(inviterCode)
                .invite_context(inviteContext)
                .build();
    }

    public interface OnBindListener {
        void onBindFinish(FissionBindResult result);
    }
}
