/*
 * Lists the widget layout positions and their protobuf numbers, 0 to 2. ADAPTER converts entries
 * to and from those numbers through getValue and fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WidgetLayoutType implements WireEnum {
    WIDGET_LAYOUT_TYPE_UNKNOWN(0),
    WIDGET_LAYOUT_TYPE_TOP(1),
    WIDGET_LAYOUT_TYPE_BOTTOM(2);
    
    public static final ProtoAdapter<WidgetLayoutType> ADAPTER = ProtoAdapter.newEnumAdapter(WidgetLayoutType.class);
    private final int value;

    private WidgetLayoutType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any other number, which Wire's enum adapter reports while decoding as
     * EnumConstantNotFoundException.
     */
    public static WidgetLayoutType fromValue(int value) {
        if (value == 0) {
            return WIDGET_LAYOUT_TYPE_UNKNOWN;
        }
        if (value == 1) {
            return WIDGET_LAYOUT_TYPE_TOP;
        }
        if (value != 2) {
            return null;
        }
        return WIDGET_LAYOUT_TYPE_BOTTOM;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
