/*
 * Shows the favourite tip once the server response arrives: it builds a FavoriteTipsView bound to
 * a view model made from the response block, queues it with PlayerBottomTipsHelper under the given
 * priority and duration, and wires the close button to hide it. When the helper reports the tip
 * shown, it records the content and video ids in the favourite tip cache through TipsDataFactory
 * and then fires the publish callback.
 */
package com.tencent.submarine.playertips.executor;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperationTipsResponse;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips.PlayerBottomTipsHelper;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips.PlayerTipsType;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips.TipsData;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.playertips.TipsDataFactory;
import com.tencent.submarine.playertips.callback.TipsPublishCallback;
import com.tencent.submarine.playertips.entity.TipsConstant;
import com.tencent.submarine.playertips.ui.tipsview.FavoriteTipsView;
import com.tencent.submarine.playertips.ui.tipsvm.FavoriteTipsViewModel;

import java.util.Map;

/**
 * 收藏操作提示的业务执行类
 */
public class FavoriteTipsExecutor extends BaseTipsExecutor {
    private static final String TAG = "FavoriteTipsExecutor";

    /** tips类型优先级 */
    private final int priority;

    /** tips展示时长，单位:s */
    private final long duration;

    /**
     * @param priority 提示类型优先级
     * @param duration tips持续时长，单位：s
     */
    public FavoriteTipsExecutor(int priority, long duration) {
        // Fixes the request type to the favourite tip type for every request this executor sends.
        super(PlayerTipsType.TIPS_TYPE_FAVORITE_TIPS.getValue());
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
        // A missing block or block data counts as failure; nothing is shown and showTipsCallback
        // is never fired.
        if (response == null || response.block == null || response.block.data == null) {
            onExecuted(false);
            QQLiveLog.e(TAG, "Failed to showFavoriteTips: response is null. ");
            return;
        }
        PlayerBottomTipsHelper.ShowTipsCallback callback = new PlayerBottomTipsHelper.ShowTipsCallback() {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {
                if (reqParams == null) {
                    QQLiveLog.e(TAG, "Failed to set updateFavoriteTipsCacheState: reqParams is null.");
                } else {
                    // Each id prefers the favourite key and falls back to the filter key; for
                    // example, params holding only filter_tips_cid=A and favorite_tips_vid=B
                    // update the cache with A and B.
                    TipsDataFactory.updateFavoriteTipsCacheState(reqParams.containsKey(TipsConstant.KEY_FAVORITE_TIPS_CID)?
                            reqParams.get(TipsConstant.KEY_FAVORITE_TIPS_CID) : reqParams.get(TipsConstant.KEY_FAVORITE_FILTER_TIPS_CID),
                            reqParams.containsKey(TipsConstant.KEY_FAVORITE_TIPS_VID)?
                            reqParams.get(TipsConstant.KEY_FAVORITE_TIPS_VID) : reqParams.get(TipsConstant.KEY_FAVORITE_FILTER_TIPS_VID));
                }
                // Fired even when reqParams is null, so the publisher still marks the tip as
                // published.
                showTipsCallback.onFinish();
            }
        };
        FavoriteTipsView tipsView = new FavoriteTipsView(player.getPlayerView().getContext());
        FavoriteTipsViewModel viewModel = new FavoriteTipsViewModel(response.block);
        tipsView.bindData(viewModel);
        // The returned id is what the close button later uses to hide this exact tip.
        String tipsId = PlayerBottomTipsHelper.showTips(player, new TipsData(tipsView, priority, duration, callback));
        tipsView.setCloseClickListener(v -> {
            // The hide call sits between the collector's before and after click hooks so the click
            // is reported around it.
            EventCollector.getInstance().onViewClickedBefore(v);
            PlayerBottomTipsHelper.hideTips(tipsId);
            EventCollector.getInstance().onViewClicked(v);
        });
        // Success is reported as soon as the tip is handed to the helper, which can be before
        // onShow runs.
        onExecuted(true);
    }

}
