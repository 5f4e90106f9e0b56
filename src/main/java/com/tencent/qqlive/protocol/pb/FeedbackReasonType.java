/*
 * Wire enum for feedback reasons, with wire numbers 0 to 7. getValue gives the number written on
 * the wire, and fromValue maps a decoded number back to a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 反馈原因类型
 */
public enum FeedbackReasonType
        implements WireEnum
{
    /**
     * 默认值
     */
    REASON_TYPE_UNSPECIFIED(0),

    /**
     * 内容重复推荐
     */
    REASON_TYPE_REPEAT_RECOMMEND(1),

    /**
     * 不喜欢作者
     */
    REASON_TYPE_DISLIKE_AUTHOR(2),

    /**
     * 内容质量差
     */
    REASON_TYPE_POOR_CONTENT(3),

    /**
     * 封面图片不合适
     */
    REASON_TYPE_POOR_COVER_IMAGE(4),

    /**
     * 看起来令人不适
     */
    REASON_TYPE_CAUSE_DISCOMFORT(5),

    /**
     * 虚假内容
     */
    REASON_TYPE_FAKE_CONTENT(6),

    /**
     * 不喜欢标签
     */
    REASON_TYPE_DISLIKE_TAG(7);

    public static final ProtoAdapter<FeedbackReasonType> ADAPTER = ProtoAdapter.newEnumAdapter(FeedbackReasonType.class);

    private final int value;

    FeedbackReasonType(int value)
    {
        this.value = value;
    }

    @Override
    public int getValue()
    {
        return value;
    }

    /**
     * The cases must stay matched to the constructor arguments; a constant added above but not
     * here would decode as unknown. Any number outside 0 to 7 returns null, for example 8.
     */
    public static FeedbackReasonType fromValue(int value)
    {
        switch (value)
        {
            case 0: return REASON_TYPE_UNSPECIFIED;
            case 1: return REASON_TYPE_REPEAT_RECOMMEND;
            case 2: return REASON_TYPE_DISLIKE_AUTHOR;
            case 3: return REASON_TYPE_POOR_CONTENT;
            case 4: return REASON_TYPE_POOR_COVER_IMAGE;
            case 5: return REASON_TYPE_CAUSE_DISCOMFORT;
            case 6: return REASON_TYPE_FAKE_CONTENT;
            case 7: return REASON_TYPE_DISLIKE_TAG;
            default: return null;
        }
    }
}
