package com.tencent.submarine.promotionevents.reward;

/**
 * A queued request to show a notice; {@link NoticeScheduler} runs it on its view.
 */
public class ShowTask {
    public final RewardInfo info;
    public final String name;

    public ShowTask(RewardInfo info, String name) {
        this.info = info;
        this.name = name;
    }

    public void run(GoldCoinNoticeView view) {
        view.showRewardData(info);
    }
}
