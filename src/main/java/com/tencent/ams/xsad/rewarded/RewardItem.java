package com.tencent.ams.xsad.rewarded;

/**
 * 阶段奖励项
 */
public class RewardItem {

    /**
     * 表示唯一的ad标识
     */
    public String uniqueKey;
    /**
     * 奖励项对应的任务阶段
     */
    public int rewardStage;

    /**
     * 如果是分段式任务，是哪种回传类型
     */
    public int stageRewardType;

    /**
     * 是否立即领取
     */
    public boolean isDirectUnlocked;
}
