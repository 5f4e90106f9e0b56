/*
 * Holds integer constant sets, declared as nested annotation types, that name ad-player phases,
 * the start and end of an ad's display, and mid-roll countdown states.
 */
package com.tencent.qqlive.player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdPlayerDefine {

    /**
     * 广告状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdPlayerEvent {
        /**
         * Values 0 to 7 step through the pre-roll, mid-roll and post-roll phases in order, and
         * only the mid-roll has a completed value.
         */
        int UNKNOWN_AD = 0;
        int PRE_AD_PREPARING = 1;
        int PRE_AD_PREPARED = 2;
        int MID_AD_PREPARING = 3;
        int MID_AD_PREPARED = 4;
        int MID_AD_COMPLETED = 5;
        int POST_AD_PREPARING = 6;
        int POST_AD_PREPARED = 7;
    }

    /**
     * 广告展示状态
     */
    public @interface AdShowState {
        int START = 1;
        int END = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MidAdCountDownState {
        /**
         * 中插广告达到可显示countDown的位置，开始倒计时
         */
        int MID_AD_START_COUNT_DOWN = 1;
        /**
         * 中插广告结束倒计时
         */
        int MID_AD_END_COUNTING = 2;
    }
}
