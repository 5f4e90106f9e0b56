/*
 * Sends the cold-launch gold request for a given window type and hands the parsed result to one
 * registered OnLaunchRewardListener. BaseRequester is given the service and function names, the
 * request from makeRequest, the parse map and the listener from makeListener. The shared listener
 * turns failures and null responses into onLaunchRewardFailure and other responses into
 * onLaunchRewardSuccess with the unpacked fields. The listener should be set before the response
 * arrives, since callbacks with no listener set are dropped.
 */
package com.tencent.submarine.promotionevents.newuser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.submarine.ColdLaunchWinType;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineColdLaunchGoldRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineColdLaunchGoldResponse;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.BaseRequester;

import java.util.HashMap;
import java.util.Map;

public class LaunchRewardRequester extends BaseRequester<SubmarineColdLaunchGoldRequest, SubmarineColdLaunchGoldResponse> {

    private static final String TAG = "LaunchRewardRequester";

    //监听回调
    private final IVBPBListener<SubmarineColdLaunchGoldRequest, SubmarineColdLaunchGoldResponse> listener = new IVBPBListener<SubmarineColdLaunchGoldRequest, SubmarineColdLaunchGoldResponse>() {
        @Override
        public void onFailure(int seqNo, int errCode, SubmarineColdLaunchGoldRequest request, SubmarineColdLaunchGoldResponse response, Throwable exception) {
            // A failed call is reported the same way as a null response, through callbackFailure.
            QQLiveLog.i(TAG, "response failure:" + errCode + (exception == null ? "" : exception.getMessage()));
            callbackFailure();
        }

        @Override
        public void onSuccess(int seqNo, SubmarineColdLaunchGoldRequest request, SubmarineColdLaunchGoldResponse response) {
            if (null == response) {
                QQLiveLog.i(TAG, "response is null");
                callbackFailure();
                return;
            }
            // Each field goes through PBParseUtils.read before being forwarded as a plain value.
            final int needShow = PBParseUtils.read(response.is_show);
            final String title = PBParseUtils.read(response.win_gold_text);//标题
            final String tips = PBParseUtils.read(response.win_btn_text);//提示
            final String logo = PBParseUtils.read(response.img_url);//logo
            final String action = PBParseUtils.read(response.action_url);//跳转scheme
            ColdLaunchWinType coldLaunchWinTypeEnum = response.win_type;
            // A missing win_type is replaced with WIN_TYPE_UNKNOWN so the listener never receives
            // a null window type.
            if (coldLaunchWinTypeEnum == null) {
                coldLaunchWinTypeEnum = ColdLaunchWinType.WIN_TYPE_UNKNOWN;
            }
            // Forwarded without a null check; the listener declares reportMap as @Nullable.
            final Map<String, String> reportInfo = response.report_info;

            QQLiveLog.i(TAG, "response success: needShow:" + needShow + " title:" + title + " tips:" + tips + " logo:" + logo + " action:" + action);
            if (null != onLaunchRewardListener) {
                onLaunchRewardListener.onLaunchRewardSuccess(needShow, title, tips, logo, action, coldLaunchWinTypeEnum, reportInfo);
            }
        }
    };
    /**
     * Sent unchanged as win_type in every request built by makeRequest.
     */
    private ColdLaunchWinType winType;
    private OnLaunchRewardListener onLaunchRewardListener;

    /**
     * @param winType 弹窗类型
     */
    public LaunchRewardRequester(ColdLaunchWinType winType) {
        this.winType = winType;
    }

    /**
     * Get http requester name
     */
    @Override
    public String getCALLEE() {
        return "trpc.submarine.welfare.Welfare";
    }

    /**
     * Get http requester function name
     */
    @Override
    public String getFUNC() {
        return "/trpc.submarine.welfare.Welfare/GetColdLaunchGold";
    }

    private void callbackFailure() {
        if (onLaunchRewardListener != null) {
            onLaunchRewardListener.onLaunchRewardFailure();
        }
    }

    /**
     * Get cgi response parse map
     */
    @Override
    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParseMap() {
        final Map<Class<? extends Message>, ProtoAdapter<? extends Message>> map = new HashMap<>();
        // The request class is the key and the response adapter the value, pairing the outgoing
        // request type with how its reply is decoded.
        map.put(SubmarineColdLaunchGoldRequest.class, SubmarineColdLaunchGoldResponse.ADAPTER);
        return map;
    }

    @Override
    public IVBPBListener<SubmarineColdLaunchGoldRequest, SubmarineColdLaunchGoldResponse> makeListener() {
        return listener;
    }

    /**
     * Make protocol buffer request
     */
    @Override
    public SubmarineColdLaunchGoldRequest makeRequest() {
        // A new request is built on each call, carrying only the window type.
        return new SubmarineColdLaunchGoldRequest.Builder()
                .win_type(winType)
                .build();
    }

    /**
     * Replaces any previous listener; passing null silences both callbacks, since each callback
     * path checks for null.
     */
    public void setOnLaunchRewardListener(OnLaunchRewardListener onLaunchRewardListener) {
        this.onLaunchRewardListener = onLaunchRewardListener;
    }

    /**
     * needShow arrives as the raw int from is_show; the receiver decides which values mean the
     * dialog should be shown.
     */
    public interface OnLaunchRewardListener {
        /**
         * 获取奖励成功
         *
         * @param needShow  是否需要展示弹窗
         * @param title     标题
         * @param tips      提示语
         * @param logo      logo
         * @param action    跳转scheme
         * @param winType   弹窗类型
         * @param reportMap 透传信息
         */
        void onLaunchRewardSuccess(@NonNull int needShow, @NonNull String title, @NonNull String tips, @NonNull String logo,
                                   @NonNull String action, ColdLaunchWinType winType, @Nullable Map<String, String> reportMap);

        /**
         * 获取奖励失败
         */
        void onLaunchRewardFailure();
    }
}
