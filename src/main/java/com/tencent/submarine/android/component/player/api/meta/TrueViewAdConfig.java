/*
 * Tracks a skippable ad split into two stages: the first lasts firstStageDurationMs and the second
 * lasts the rest of durationMs. A caller reads getCurrentStageDuration, calls stageFinish when
 * that stage ends, and checks isFinish to learn whether playback is over. currentStage is the only
 * state that changes, and it starts at 0.
 */
package com.tencent.submarine.android.component.player.api.meta;

public class TrueViewAdConfig {
    /**
     * 阶段总数
     */
    public static final int STAGE_COUNT = 2;

    /**
     * 广告ID
     */
    private String adId;

    /**
     * 可跳过广告总时长
     */
    private int durationMs;

    /**
     * 第一阶段时长，单位毫秒
     */
    private int firstStageDurationMs;

    /**
     * 当前阶段
     * 0：第一阶段
     * 1：第二阶段
     */
    private int currentStage;


    /**
     * The durations are not checked here; isValid confirms that the first stage is positive and
     * shorter than the total.
     */
    public TrueViewAdConfig(String adId, int durationMs, int firstStageDurationMs) {
        this.adId = adId;
        this.durationMs = durationMs;
        this.firstStageDurationMs = firstStageDurationMs;
    }

    /**
     * 获取广告ID
     */
    public String getAdId() {
        return adId;
    }

    public int getCurrentStage() {
        return currentStage;
    }

    /**
     * 获取当前阶段时长
     * 支持两阶段跳过广告
     */
    public int getCurrentStageDuration() {
        // With durationMs 15000 and firstStageDurationMs 5000, stage 0 gives 5000 and stage 1
        // gives 15000 - 5000 = 10000.
        if (currentStage == 0) {
            return firstStageDurationMs;
        }

        // 第二阶段时长 = 可跳过广告总时长 - 第一阶段时长
        return durationMs - firstStageDurationMs;
    }

    /**
     * 获取可跳过广告总时长
     */
    public int getDurationMs() {
        return durationMs;
    }

    /**
     * 是否播放完毕
     */
    public boolean isFinish() {
        // Done after two stageFinish calls, or as soon as the current stage has no time left. For
        // example, a total equal to the first stage leaves stage 1 with 0 ms.
        return currentStage == STAGE_COUNT || getCurrentStageDuration() <= 0;
    }

    /**
     * 是否有效
     */
    public boolean isValid() {
        return firstStageDurationMs > 0 && durationMs > firstStageDurationMs;
    }

    /**
     * 阶段完成
     */

    public void stageFinish() {
        currentStage++;
    }

    @Override
    public String toString() {
        return "TrueViewAdConfig{" +
                "adId='" + adId + '\'' +
                ", durationMs=" + durationMs +
                ", firstStageDurationMs=" + firstStageDurationMs +
                ", currentStage=" + currentStage +
                '}';
    }
}
