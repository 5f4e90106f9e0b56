/*
 * Tracks total watch time across videos since init and compares it with the threshold. It observes
 * the current-video duration LiveData. When the vid changes, the total so far becomes the base,
 * and the running total is that base plus the current video's reported duration. The status is
 * re-evaluated after every accepted update.
 */
package com.tencent.submarine.playertips.strategy;

import androidx.lifecycle.Observer;

import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.android.component.playerwithui.recorder.PlayerRecordRepository;
import com.tencent.submarine.playertips.entity.OperatorType;

public class TipsStrategyDuration extends BaseTipsStrategy {

    /**
     * Total of all earlier videos, captured at the moment a new vid first appears.
     */
    private int stockDuration;
    private int curDuration;
    private String curVid;

    private final Observer<PlayerRecordRepository.CurrentVideoInfo> onCurrentVideoDuration = currentVideoInfo -> onDurationChanged(currentVideoInfo);

    public TipsStrategyDuration(int value, OperatorType operator) {
        super(value, operator);
    }

    @Override
    public void init() {
        stockDuration = 0;
        curDuration = 0;
        // Publishes the zero-duration result before observing; for example, GREATER 0 gives false.
        setStatus(checkCondition(null));
        PlayerRecordRepository.INSTANCE.getCurrentVideoDurationLiveData().observeForever(onCurrentVideoDuration);
    }

    @Override
    public boolean checkCondition(PlayerWithUi playerWithUi) {
        return CompareOperationUtils.getCompareTResult(this.operator, this.value, curDuration);
    }

    @Override
    public void onPublished() {
    }

    private void onDurationChanged(PlayerRecordRepository.CurrentVideoInfo videoInfo) {
        // Updates without a vid are ignored, because a video switch could not be detected from
        // them.
        if (videoInfo == null || videoInfo.getVid() == null) {
            return;
        }

        // a new video starts: keep the total watched so far as the base
        if (!videoInfo.getVid().equals(curVid)) {
            curVid = videoInfo.getVid();
            stockDuration = curDuration;
        }
        // For example, video A reports 30 and the total is 30; video B then reports 10, so the
        // base becomes 30 and the total 40.
        curDuration = stockDuration + videoInfo.getDuration();
        setStatus(checkCondition(null));
    }
}
