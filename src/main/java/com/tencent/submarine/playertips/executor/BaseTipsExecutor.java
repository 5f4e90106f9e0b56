/*
 * Base for executors that fetch tip content for one tip type from the server and then display it
 * on the player. execute rejects a null player, then invokeRequest sends the extra parameters
 * through a TipsInfoRequester built for that type. A failed request reports false, while a
 * successful one hands the response to the subclass's showTips. Outcomes go through onExecuted to
 * the single ExecutedCallback last set, so each call to setExecutedCallback replaces the earlier
 * listener.
 */
package com.tencent.submarine.playertips.executor;

import androidx.annotation.MainThread;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperationTipsRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperationTipsResponse;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.playertips.callback.TipsPublishCallback;
import com.tencent.submarine.playertips.requester.TipsInfoRequester;

import java.util.Map;

/**
 * 基本操作提示的业务执行基类
 */
public abstract class BaseTipsExecutor {
    private static final String TAG = "TipsExecutor";

    /**
     * Built once per executor from the constructor's tip type and reused for every request.
     */
    private final TipsInfoRequester requester;

    public ExecutedCallback executedCallback;

    public interface ExecutedCallback {
        /**
         * 接收具体业务执行的结果
         *
         * @param success 业务是否成功
         */
        void onExecuted(boolean success);
    }

    public BaseTipsExecutor(int tipsType) {
        requester = new TipsInfoRequester(tipsType);
    }

    @MainThread
    private void invokeRequest(PlayerWithUi player, TipsPublishCallback finishCallback, Map<String, String> execParams) {
        // The listener captures player and finishCallback so the response is rendered against the
        // same player the request was made for.
        IVBPBListener<SubmarineOperationTipsRequest, SubmarineOperationTipsResponse> listener = new IVBPBListener<SubmarineOperationTipsRequest, SubmarineOperationTipsResponse>() {

            @Override
            public void onFailure(int cmdId, int errCode, SubmarineOperationTipsRequest request, SubmarineOperationTipsResponse response, Throwable throwable) {
                // A failed request reports false; finishCallback is not called, so the publisher's
                // strategies are not told a tip was published.
                onExecuted(false);
                QQLiveLog.e(TAG, "Failed to request tips info: "
                        + "errorCode = " + errCode + ", errorMsg = "
                        + ((throwable != null) ? throwable.getMessage() : "null."));
            }

            @Override
            public void onSuccess(int cmdId, SubmarineOperationTipsRequest request, SubmarineOperationTipsResponse response) {
                // Showing is posted through HandlerUtils rather than done inside the listener, and
                // it receives the parameters stored on the request object, not execParams.
                HandlerUtils.post(() -> showTips(player, request.params, response, finishCallback));
            }
        };
        requester.sendRequest(execParams, listener);
    }

    /**
     * 触发提示执行逻辑
     *
     * @param player         当前播放器实例
     * @param finishCallback 触发业务结束回调
     * @param extraParams    请求参数, eg: tips_context
     */
    @MainThread
    public void execute(PlayerWithUi player, TipsPublishCallback finishCallback, Map<String, String> extraParams) {
        // No request is sent without a player; the failure is reported the same way as a failed
        // request.
        if (player == null) {
            onExecuted(false);
            QQLiveLog.e(TAG, "Failed to execute: player is null. ");
            return;
        }
        invokeRequest(player, finishCallback, extraParams);
    }

    /**
     * 请求结果处理
     *
     * @param player 当前可用播放器实例
     * @param reqParams 发起请求所用参数
     * @param response 接口返回数据
     * @param showTipsCallback 所有showTips的都需要写业务结束的回调
     */
    public abstract void showTips(PlayerWithUi player, Map<String, String> reqParams, SubmarineOperationTipsResponse response, TipsPublishCallback showTipsCallback);


    /**
     * 处理结束回调通知
     *
     * @param success 是否执行成功
     */
    public void onExecuted(boolean success) {
        // With no callback set, the outcome is dropped.
        if (executedCallback != null) {
            executedCallback.onExecuted(success);
        }
    }

    public void setExecutedCallback(ExecutedCallback executedCallback) {
        this.executedCallback = executedCallback;
    }
}
