/*
 * Wire enum of 33 scene constants numbered 0 through 32 with no gaps. Each constant stores its
 * number, getValue returns it for encoding, and fromValue maps a number back through a switch with
 * one case per constant, so the constructor arguments and the switch cases have to be kept in
 * step. ADAPTER is the library-built enum adapter for this class.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RewardAdSceneType implements WireEnum {
    /**
     * Numbers follow declaration order, so each constant's ordinal() currently equals its
     * getValue(); only the stored number is the wire value, so code should use getValue rather
     * than the ordinal. No two constants share a number.
     */
    REWARD_AD_SCENE_TYPE_UNKNOWN(0),

    REWARD_AD_SCENE_TYPE_BENEFIT_CENTER_MORE_TASK(1),

    REWARD_AD_SCENE_TYPE_BENEFIT_CENTER_TASK(2),

    REWARD_AD_SCENE_TYPE_DOWNLOAD(3),

    REWARD_AD_SCENE_TYPE_LIVE_CONVERGE_TASK(4),

    REWARD_AD_SCENE_TYPE_MID_AD_REWARD_GUIDE(5),

    REWARD_AD_SCENE_TYPE_SPORT_LIVE_CONVERGE_TASK(6),

    REWARD_AD_SCENE_TYPE_SUBMARINE_ACTIVITY(7),

    REWARD_AD_SCENE_TYPE_SUBMARINE_CONER(8),

    REWARD_AD_SCENE_TYPE_SUBMARINE_CORNER_DOWNLOAD(9),

    REWARD_AD_SCENE_TYPE_SUBMARINE_CORNER_LOOK_THROUGH(10),

    REWARD_AD_SCENE_TYPE_SUBMARINE_FEED(11),

    REWARD_AD_SCENE_TYPE_SUBMARINE_IMAGE_PAUSE_AD(12),

    REWARD_AD_SCENE_TYPE_SUBMARINE_IN_AD_TASK_REWARD(13),

    REWARD_AD_SCENE_TYPE_SUBMARINE_RICH_MAN_DICE(14),

    REWARD_AD_SCENE_TYPE_SUBMARINE_SIGNIN(15),

    REWARD_AD_SCENE_TYPE_SUBMARINE_SPLASH(16),

    REWARD_AD_SCENE_TYPE_SUBMARINE_TURNTABLE_WATCH_AD(17),

    REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_DOWNLOAD_SEGMENT_UNLOCK(18),

    REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_PAUSE_AD(19),

    REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_SEARCH(20),

    REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_SEGMENT_UNLOCK(21),

    REWARD_AD_SCENE_TYPE_SUBMARINE_VIP_CONTENT_DOWNLOAD_UNLOCK(22),

    REWARD_AD_SCENE_TYPE_SUBMARINE_VIP_CONTENT_UNLOCK(23),

    REWARD_AD_SCENE_TYPE_SUBMARINE_WELFARE(24),

    REWARD_AD_SCENE_TYPE_SUBMARINE_WITHDRAWAL(25),

    REWARD_AD_SCENE_TYPE_SUBMARINE_WITHDRAWAL_WATCH_AD(26),

    REWARD_AD_SCENE_TYPE_SWITCH(27),

    REWARD_AD_SCENE_TYPE_TICKET_REWARD(28),

    REWARD_AD_SCENE_TYPE_VIDEO(29),

    REWARD_AD_SCENE_TYPE_VIDEO_IP_PUBLISH_TASK(30),

    REWARD_AD_SCENE_TYPE_VIDEO_PAY_MOVIE_TASK(31),

    REWARD_AD_SCENE_TYPE_VIDEO_SKIP_MEDIA_AD(32);

    /**
     * Built from the class itself; the adapter reads and writes each constant's declared number,
     * not its name.
     */
    public static final ProtoAdapter<RewardAdSceneType> ADAPTER = ProtoAdapter.newEnumAdapter(RewardAdSceneType.class);
    private final int value;

    /**
     * Each constant receives its wire number here once, and value never changes afterwards.
     */
    RewardAdSceneType(int value) {
        this.value = value;
    }

    /**
     * Example: fromValue(21) returns REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_SEGMENT_UNLOCK, while
     * fromValue(33) or fromValue(-1) falls to the default and returns null, so callers must handle
     * null.
     */
    public static RewardAdSceneType fromValue(int value) {
        switch (value) {
            case 0:
                return REWARD_AD_SCENE_TYPE_UNKNOWN;
            case 1:
                return REWARD_AD_SCENE_TYPE_BENEFIT_CENTER_MORE_TASK;
            case 2:
                return REWARD_AD_SCENE_TYPE_BENEFIT_CENTER_TASK;
            case 3:
                return REWARD_AD_SCENE_TYPE_DOWNLOAD;
            case 4:
                return REWARD_AD_SCENE_TYPE_LIVE_CONVERGE_TASK;
            case 5:
                return REWARD_AD_SCENE_TYPE_MID_AD_REWARD_GUIDE;
            case 6:
                return REWARD_AD_SCENE_TYPE_SPORT_LIVE_CONVERGE_TASK;
            case 7:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_ACTIVITY;
            case 8:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_CONER;
            case 9:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_CORNER_DOWNLOAD;
            case 10:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_CORNER_LOOK_THROUGH;
            case 11:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_FEED;
            case 12:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_IMAGE_PAUSE_AD;
            case 13:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_IN_AD_TASK_REWARD;
            case 14:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_RICH_MAN_DICE;
            case 15:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_SIGNIN;
            case 16:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_SPLASH;
            case 17:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_TURNTABLE_WATCH_AD;
            case 18:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_DOWNLOAD_SEGMENT_UNLOCK;
            case 19:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_PAUSE_AD;
            case 20:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_SEARCH;
            case 21:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_SEGMENT_UNLOCK;
            case 22:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_VIP_CONTENT_DOWNLOAD_UNLOCK;
            case 23:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_VIP_CONTENT_UNLOCK;
            case 24:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_WELFARE;
            case 25:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_WITHDRAWAL;
            case 26:
                return REWARD_AD_SCENE_TYPE_SUBMARINE_WITHDRAWAL_WATCH_AD;
            case 27:
                return REWARD_AD_SCENE_TYPE_SWITCH;
            case 28:
                return REWARD_AD_SCENE_TYPE_TICKET_REWARD;
            case 29:
                return REWARD_AD_SCENE_TYPE_VIDEO;
            case 30:
                return REWARD_AD_SCENE_TYPE_VIDEO_IP_PUBLISH_TASK;
            case 31:
                return REWARD_AD_SCENE_TYPE_VIDEO_PAY_MOVIE_TASK;
            case 32:
                return REWARD_AD_SCENE_TYPE_VIDEO_SKIP_MEDIA_AD;
            // A new constant needs a case here as well; without one its number would map back to
            // null even though getValue still writes it.
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
