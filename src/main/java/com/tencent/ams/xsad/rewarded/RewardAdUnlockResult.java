package com.tencent.ams.xsad.rewarded;

/**
 * 阶段领取结果
 */
public class RewardAdUnlockResult {

    /**
     * 表示唯一的ad标识
     */
    public String uniqueKey;

    /**
     * 领取了第几阶段的奖励
     */
    public int rewardStage;

    /**
     * 如果是分段式任务，是哪种回传类型
     */
    public int stageRewardType;

    /**
     * 领取成功为true，失败为false
     */
    public boolean isUnlock;

}
