/*
 * Asks the welfare service for the cold-launch gold reward and passes the outcome to one
 * registered listener. The overrides supply an empty request, the service and function names, the
 * parser for the reply and a single network listener. That network listener turns a non-null
 * success into onLaunchRewardSuccess and turns a null response or any failure into
 * onLaunchRewardFailure.
 */
package com.tencent.business.ad.rewardad;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineColdLaunchGoldRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineColdLaunchGoldResponse;
import com.tencent.submarine.basic.network.pb.BaseRequester;

import java.util.HashMap;
import java.util.Map;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;

import com.tencent.submariene.data.PBParseUtils;

import com.tencent.submarine.basic.log.QQLiveLog;

public class LaunchRewardRequester extends BaseRequester<SubmarineColdLaunchGoldRequest, SubmarineColdLaunchGoldResponse> {
    private static final String TAG = "LaunchRewardRequester";
    /**
     * Holds at most one listener; a later set replaces it, and while it is null every outcome is
     * dropped.
     */
    private LaunchRewardRequester.OnLaunchRewardListener onLaunchRewardListener;

    public interface OnLaunchRewardListener {
        void onLaunchRewardSuccess(@NonNull int needShow, @NonNull String title, @NonNull String tips, @NonNull String logo, @NonNull String action);

        void onLaunchRewardFailure();
    }

    /**
     * Created once per requester, so makeListener hands out the same object each time; it reads
     * onLaunchRewardListener when a reply arrives, not when it is created.
     */
    private IVBPBListener<SubmarineColdLaunchGoldRequest, SubmarineColdLaunchGoldResponse> listener = new IVBPBListener<SubmarineColdLaunchGoldRequest, SubmarineColdLaunchGoldResponse>() {
        @Override
        public void onSuccess(int cmd, SubmarineColdLaunchGoldRequest request, SubmarineColdLaunchGoldResponse response) {
            // A success with no body is reported as a failure, so the caller still gets exactly
            // one callback.
            if (response == null) {
                QQLiveLog.i(TAG, "response is null");
                callbackFailure();
                return;
            }
            // Response fields go through PBParseUtils.read, so the listener gets an int and strings
            // rather than the raw message fields.
            int needShow = PBParseUtils.read(response.is_show);
            String title = PBParseUtils.read(response.win_gold_text);
            String tips = PBParseUtils.read(response.win_btn_text);
            String logo = PBParseUtils.read(response.img_url);
            String action = PBParseUtils.read(response.action_url);
            QQLiveLog.i(TAG, "response success: needShow:" + needShow + " title:" + title + " tips:" + tips + " logo:" + logo + " action:" + action);
            // Without a registered listener the parsed reward is only logged.
            if (onLaunchRewardListener != null) {
                onLaunchRewardListener.onLaunchRewardSuccess(needShow, title, tips, logo, action);
            }
        }

        @Override
        public void onFailure(int cmd, int errorCode, SubmarineColdLaunchGoldRequest request, SubmarineColdLaunchGoldResponse response, Throwable error) {
            // The error code and message are joined with no separator, so code 5 with message
            // "timeout" logs as "5timeout".
            QQLiveLog.i(TAG, "response failure:" + errorCode + (error != null ? error.getMessage() : ""));
            callbackFailure();
        }
    };

    @Override
    public String getCALLEE() {
        return "trpc.submarine.welfare.Welfare";
    }

    @Override
    public String getFUNC() {
        return "/trpc.submarine.welfare.Welfare/GetColdLaunchGold";
    }

    @Override
    public IVBPBListener<SubmarineColdLaunchGoldRequest, SubmarineColdLaunchGoldResponse> makeListener() {
        return listener;
    }

    @Override
    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParseMap() {
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> parseMap = new HashMap<>();
        // Keyed by the request class but holding the response adapter, which ties each request
        // type to the parser for its reply.
        parseMap.put(SubmarineColdLaunchGoldRequest.class, SubmarineColdLaunchGoldResponse.ADAPTER);
        return parseMap;
    }

    /**
     * Can be set after the request is sent, since the field is read only when the reply comes
     * back.
     */
    public void setOnLaunchRewardListener(LaunchRewardRequester.OnLaunchRewardListener onLaunchRewardListener) {
        this.onLaunchRewardListener = onLaunchRewardListener;
    }

    @Override
    public SubmarineColdLaunchGoldRequest makeRequest() {
        // Sends no fields, so every request field keeps its default.
        SubmarineColdLaunchGoldRequest req = new SubmarineColdLaunchGoldRequest.Builder().build();
        return req;
    }

    /**
     * Shared by the null-response path and the network-failure path.
     */
    private void callbackFailure() {
        if (onLaunchRewardListener != null) {
            onLaunchRewardListener.onLaunchRewardFailure();
        }
    }

}
