/*
 * Wire enum for where a feedback reason belongs, with wire numbers 0 to 2. The adapter built from
 * it turns numbers into constants through fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 反馈原因归属类型
 */
public enum FeedbackReasonBelongType
        implements WireEnum
{
    /**
     * 默认值
     */
    FEEDBACK_REASON_BELONG_TYPE_UNSPECIFIED(0),

    /**
     * 属于推荐
     */
    FEEDBACK_REASON_BELONG_TYPE_RECOMMEND(1),

    /**
     * 属于媒资
     */
    FEEDBACK_REASON_BELONG_TYPE_MEDIA(2);

    public static final ProtoAdapter<FeedbackReasonBelongType> ADAPTER = ProtoAdapter.newEnumAdapter(FeedbackReasonBelongType.class);

    private final int value;

    FeedbackReasonBelongType(int value)
    {
        this.value = value;
    }

    @Override
    public int getValue()
    {
        return value;
    }

    /**
     * Returns null for any number other than 0, 1 or 2, so callers must handle an unrecognised
     * value rather than assume a constant.
     */
    public static FeedbackReasonBelongType fromValue(int value)
    {
        switch (value)
        {
            case 0: return FEEDBACK_REASON_BELONG_TYPE_UNSPECIFIED;
            case 1: return FEEDBACK_REASON_BELONG_TYPE_RECOMMEND;
            case 2: return FEEDBACK_REASON_BELONG_TYPE_MEDIA;
            default: return null;
        }
    }
}
