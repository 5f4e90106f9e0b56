/*
 * Wire enum for what a feedback entry relates to, with wire numbers 0 to 3. The adapter built from
 * it converts numbers to constants through fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 反馈关联类型
 */
public enum FeedbackRelatedType
        implements WireEnum
{
    /**
     * 未设置
     */
    RELATED_TYPE_UNSPECIFIED(0),

    /**
     * 作者
     */
    RELATED_TYPE_AUTHOR(1),

    /**
     * 封面图片
     */
    RELATED_TYPE_COVER_IMAGE(2),

    /**
     * 标签
     */
    RELATED_TYPE_TAG(3);

    public static final ProtoAdapter<FeedbackRelatedType> ADAPTER = ProtoAdapter.newEnumAdapter(FeedbackRelatedType.class);

    private final int value;

    FeedbackRelatedType(int value)
    {
        this.value = value;
    }

    @Override
    public int getValue()
    {
        return value;
    }

    /**
     * Any number outside 0 to 3 returns null, which the adapter reports as an unknown constant
     * instead of returning a value.
     */
    public static FeedbackRelatedType fromValue(int value)
    {
        switch (value)
        {
            case 0: return RELATED_TYPE_UNSPECIFIED;
            case 1: return RELATED_TYPE_AUTHOR;
            case 2: return RELATED_TYPE_COVER_IMAGE;
            case 3: return RELATED_TYPE_TAG;
            default: return null;
        }
    }
}
