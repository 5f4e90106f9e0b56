/*
 * Wire enum for a feedback action, with wire numbers 0 to 2. Its adapter converts between those
 * numbers and the constants, and fromValue returns null for any other number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 反馈动作类型
 */
public enum FeedbackActionType
        implements WireEnum
{
    /**
     * 未设置
     */
    ACTION_TYPE_UNSPECIFIED(0),

    /**
     * 点击反馈icon
     */
    ACTION_TYPE_ICON_CLINK(1),

    /**
     * 点击反馈原因
     */
    ACTION_TYPE_REASON_CLINK(2);

    public static final ProtoAdapter<FeedbackActionType> ADAPTER = ProtoAdapter.newEnumAdapter(FeedbackActionType.class);

    private final int value;

    FeedbackActionType(int value)
    {
        this.value = value;
    }

    @Override
    public int getValue()
    {
        return value;
    }

    /**
     * Each case must match a constructor argument above; a constant missing here would decode as
     * unknown even though it exists.
     */
    public static FeedbackActionType fromValue(int value)
    {
        switch (value)
        {
            case 0: return ACTION_TYPE_UNSPECIFIED;
            case 1: return ACTION_TYPE_ICON_CLINK;
            case 2: return ACTION_TYPE_REASON_CLINK;
            default: return null;
        }
    }
}
