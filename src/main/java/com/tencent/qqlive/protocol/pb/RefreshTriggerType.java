/*
 * Maps the wire integers 0 through 4 of a protobuf enum of refresh triggers to Java constants and
 * back. getValue gives a constant's number for encoding, while fromValue turns a decoded number
 * back into a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 刷新触发方式
 */
public enum RefreshTriggerType implements WireEnum {
    REFRESG_TRIGGER_TYPE_NONE(0),// 无触发

    REFRESG_TRIGGER_TYPE_POLL(1),// 轮询触发

    /**
     * 曝光触发
     */
    REFRESG_TRIGGER_EXPOSURE(2),

    /**
     * JS API 方式触发
     */
    REFRESG_TRIGGER_JSAPI_EVENT(3),

    /**
     * 关闭 H5 浮层时触发
     */
    REFRESG_TRIGGER_CLOSE_H5(4),

    ;

    /**
     * Wire's enum adapter encodes through getValue and decodes through fromValue.
     */
    public static final ProtoAdapter<RefreshTriggerType> ADAPTER = ProtoAdapter.newEnumAdapter(RefreshTriggerType.class);

    private final int value;

    private RefreshTriggerType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Looks up by wire number, not ordinal; any other number, such as 7, returns null, so callers
     * must handle an unknown value.
     */
    public static RefreshTriggerType fromValue(int value) {
        switch (value) {
            case 0: return REFRESG_TRIGGER_TYPE_NONE;
            case 1: return REFRESG_TRIGGER_TYPE_POLL;
            case 2: return REFRESG_TRIGGER_EXPOSURE;
            case 3: return REFRESG_TRIGGER_JSAPI_EVENT;
            case 4: return REFRESG_TRIGGER_CLOSE_H5;
            default: return null;
        }
    }
}
