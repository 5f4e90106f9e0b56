/*
 * Shows the recommendation tip once the server response arrives: it builds a RecommendTipsView
 * bound to a view model made from the response block, queues it with PlayerBottomTipsHelper using
 * the given priority and duration, and wires the close button to hide it. Unlike the favourite
 * executor, it updates no cache when the tip appears and only fires the publish callback.
 */
package com.tencent.submarine.playertips.executor;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperationTipsResponse;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips.PlayerBottomTipsHelper;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips.PlayerTipsType;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips.TipsData;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.playertips.callback.TipsPublishCallback;
import com.tencent.submarine.playertips.ui.tipsview.RecommendTipsView;
import com.tencent.submarine.playertips.ui.tipsvm.RecommendTipsViewModel;

import java.util.Map;

/**
 * 内化推荐操作提示的业务执行类
 */
public class InnerRecommendTipsExecutor extends BaseTipsExecutor{
    private static final String TAG = "InnerRecommendTipsExecutor";

    /** tips类型优先级 */
    private final int priority;

    /** tips展示时长，单位:s */
    private final long duration;

    /**
     * @param priority 提示类型优先级
     * @param duration tips持续时长，单位：s
     */
    public InnerRecommendTipsExecutor(int priority, long duration) {
        // Fixes the request type to the recommendation tip type for every request this executor
        // sends.
        super(PlayerTipsType.TIPS_TYPE_RECOMMEND_TIPS.getValue());
        this.priority = priority;
        this.duration = duration;
    }

    /**
     * 请求结果处理
     *
     * @param player 当前可用播放器实例
     * @param reqParams 发起请求所用参数
     * @param response 接口返回数据
     * @param showTipsCallback 所有showTips的都需要写业务结束的回调
     */
    @Override
    public void showTips(PlayerWithUi player, Map<String, String> reqParams, SubmarineOperationTipsResponse response, TipsPublishCallback showTipsCallback) {
        // Without block data nothing is shown and showTipsCallback is never fired.
        if (response == null || response.block == null || response.block.data == null) {
            onExecuted(false);
            QQLiveLog.e(TAG, "Failed to showTips: response is null. ");
            return;
        }
        PlayerBottomTipsHelper.ShowTipsCallback callback = new PlayerBottomTipsHelper.ShowTipsCallback() {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {
                // Publishing is signalled from onShow rather than right after queuing, so
                // strategies hear of it only when the helper reports the tip shown.
                showTipsCallback.onFinish();
            }
        };
        RecommendTipsView tipsView = new RecommendTipsView(player.getPlayerView().getContext());
        RecommendTipsViewModel viewModel = new RecommendTipsViewModel(response.block);
        tipsView.bindViewModel(viewModel);
        // The returned id ties the close button to this exact tip.
        String tipsId = PlayerBottomTipsHelper.showTips(player, new TipsData(tipsView, priority, duration, callback));
        tipsView.setCloseClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            PlayerBottomTipsHelper.hideTips(tipsId);
            EventCollector.getInstance().onViewClicked(v);
        });
        // Success is reported once the tip is queued, independently of when onShow fires.
        onExecuted(true);
    }
}
