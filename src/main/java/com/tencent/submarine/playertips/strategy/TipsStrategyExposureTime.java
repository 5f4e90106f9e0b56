/*
 * Compares only the current video's reported duration with the threshold. Each update overwrites
 * the stored duration, so switching videos starts again from the new video's value. init resets to
 * 0, publishes that status, and then starts observing.
 */
package com.tencent.submarine.playertips.strategy;

import androidx.lifecycle.Observer;

import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.android.component.playerwithui.recorder.PlayerRecordRepository;
import com.tencent.submarine.playertips.entity.OperatorType;

public class TipsStrategyExposureTime extends BaseTipsStrategy {
    private int curDuration;

    private final Observer<PlayerRecordRepository.CurrentVideoInfo> onCurrentVideoDuration = currentVideoInfo -> onDurationChanged(currentVideoInfo);

    public TipsStrategyExposureTime(int value, OperatorType operator) {
        super(value, operator);
    }

    @Override
    public void init() {
        curDuration = 0;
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
        // Null updates are ignored; unlike TipsStrategyDuration, the vid is not checked, so
        // earlier videos are never added in.
        if (videoInfo == null) {
            return;
        }
        // For example, with threshold 5 and GREATER_EQUAL, a duration of 4 gives false and 5 gives
        // true.
        curDuration = videoInfo.getDuration();
        setStatus(checkCondition(null));
    }
}
