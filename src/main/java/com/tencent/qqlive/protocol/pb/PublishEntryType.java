/*
 * Lists the entry items on a publishing page, such as linked games, films, goods, matches and live
 * streams, topics, originality, scheduled publishing, sync options and paid content, each tied to
 * a protobuf number. Messages store these as ints; fromValue maps an int to its constant and
 * getValue maps a constant back. The numbering runs from 0 to 20 but skips 7, so the valid set has
 * gaps and a number cannot be checked by a simple range test.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PublishEntryType implements WireEnum {
    /**
     * 未指定入口类型
     */
    PUBLISH_ENTRY_TYPE_UNSPECIFIED(0),

    /**
     * 关联游戏
     */
    PUBLISH_ENTRY_TYPE_RELATED_GAME(1),

    /**
     * 视频标签
     */
    PUBLISH_ENTRY_TYPE_VIDEO_LABEL(2),

    /**
     * 关联影视
     */
    PUBLISH_ENTRY_TYPE_RELATED_FILM(3),

    /**
     * 关联商品
     */
    PUBLISH_ENTRY_TYPE_RELATED_COMMODITY(4),

    /**
     * 关联商品任务
     */
    PUBLISH_ENTRY_TYPE_RELATED_COMMODITY_TASK(5),

    /**
     * 视频分类
     */
    PUBLISH_ENTRY_TYPE_VIDEO_CATEGORY(6),

    /**
     * 创作者话题
     */
    PUBLISH_ENTRY_TYPE_CREATOR_TOPIC(8),

    /**
     * 原创
     */
    PUBLISH_ENTRY_TYPE_ORIGINAL(9),

    /**
     * 定时发布
     */
    PUBLISH_ENTRY_TYPE_SCHEDULE_PUBLISH(10),

    /**
     * 商务声明
     */
    PUBLISH_ENTRY_TYPE_BUSINESS_STATEMENT(11),

    /**
     * 内容同步开关
     */
    PUBLISH_ENTRY_TYPE_CONTENT_SYNC_SWITCH(12),

    /**
     * 内容同步
     */
    PUBLISH_ENTRY_TYPE_CONTENT_SYNC(13),

    /**
     * 内容购买
     */
    PUBLISH_ENTRY_TYPE_CONTENT_PURCHASE(14),

    /**
     * 关联商品
     */
    PUBLISH_ENTRY_TYPE_RELATED_MERCHANDISE(15),

    /**
     * 关联赛程
     */
    PUBLISH_ENTRY_TYPE_RELATED_GAME_MATCH(16),

    /**
     * 关联体育
     */
    PUBLISH_ENTRY_TYPE_RELATED_SPORTS(17),

    /**
     * 关联直播
     */
    PUBLISH_ENTRY_TYPE_RELATED_LIVE(18),

    /**
     * 会员付费
     */
    PUBLISH_ENTRY_TYPE_MEMBER_PAY(19),

    /**
     * Highest number in the set; fromValue has a matching case for it at the end of its switch.
     */
    PUBLISH_ENTRY_TYPE_AUTHORIZATION(20);

    /**
     * Wire adapter built over this enum; it encodes each constant as its getValue number.
     */
    public static final ProtoAdapter<PublishEntryType> ADAPTER = ProtoAdapter.newEnumAdapter(PublishEntryType.class);

    /**
     * Protobuf number passed in by each constant's declaration; 7 is never used.
     */
    private final int value;

    PublishEntryType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number to its constant with an explicit case for every declared number, so the
     * switch must gain a case whenever a constant is added.
     */
    public static PublishEntryType fromValue(int value) {
        switch (value) {
            case 0: return PUBLISH_ENTRY_TYPE_UNSPECIFIED;
            case 1: return PUBLISH_ENTRY_TYPE_RELATED_GAME;
            case 2: return PUBLISH_ENTRY_TYPE_VIDEO_LABEL;
            case 3: return PUBLISH_ENTRY_TYPE_RELATED_FILM;
            case 4: return PUBLISH_ENTRY_TYPE_RELATED_COMMODITY;
            case 5: return PUBLISH_ENTRY_TYPE_RELATED_COMMODITY_TASK;
            case 6: return PUBLISH_ENTRY_TYPE_VIDEO_CATEGORY;
            // No constant uses 7, so the cases jump from 6 to 8, and fromValue(7) reaches default.
            case 8: return PUBLISH_ENTRY_TYPE_CREATOR_TOPIC;
            case 9: return PUBLISH_ENTRY_TYPE_ORIGINAL;
            case 10: return PUBLISH_ENTRY_TYPE_SCHEDULE_PUBLISH;
            case 11: return PUBLISH_ENTRY_TYPE_BUSINESS_STATEMENT;
            case 12: return PUBLISH_ENTRY_TYPE_CONTENT_SYNC_SWITCH;
            case 13: return PUBLISH_ENTRY_TYPE_CONTENT_SYNC;
            case 14: return PUBLISH_ENTRY_TYPE_CONTENT_PURCHASE;
            case 15: return PUBLISH_ENTRY_TYPE_RELATED_MERCHANDISE;
            case 16: return PUBLISH_ENTRY_TYPE_RELATED_GAME_MATCH;
            case 17: return PUBLISH_ENTRY_TYPE_RELATED_SPORTS;
            case 18: return PUBLISH_ENTRY_TYPE_RELATED_LIVE;
            case 19: return PUBLISH_ENTRY_TYPE_MEMBER_PAY;
            case 20: return PUBLISH_ENTRY_TYPE_AUTHORIZATION;
            // Reached for 7, for 21 and above, and for negatives; the caller gets null, not an
            // exception.
            default: return null;
        }
    }

    /**
     * Returns the number fixed at construction; for example, PUBLISH_ENTRY_TYPE_CREATOR_TOPIC
     * gives 8.
     */
    @Override
    public int getValue() {
        return value;
    }
}
