/*
 * Lists the numbered kinds of timing rule, from 0 for the default up to 4, and gives Wire an
 * adapter that maps each number on the wire to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 分组计时规则，命名规则[DOKI_GROUP_TIME_RULE_](规则类型枚举)
 */
public enum DokiGroupTimeRuleType implements WireEnum {
    DOKI_GROUP_TIME_RULE_TYPE_DEFAULT(0),

    /**
     * 每天
     */
    DOKI_GROUP_TIME_RULE_TYPE_DAY(1),

    /**
     * 每周
     */
    DOKI_GROUP_TIME_RULE_TYPE_WEEK(2),

    /**
     * 每月
     */
    DOKI_GROUP_TIME_RULE_TYPE_MONTH(3),

    DOKI_GROUP_TIME_RULE_TYPE_YEAR(4);

    public static final ProtoAdapter<DokiGroupTimeRuleType> ADAPTER = ProtoAdapter.newEnumAdapter(DokiGroupTimeRuleType.class);

    private final int value;

    DokiGroupTimeRuleType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static DokiGroupTimeRuleType fromValue(int value) {
        switch (value) {
            case 0: return DOKI_GROUP_TIME_RULE_TYPE_DEFAULT;
            case 1: return DOKI_GROUP_TIME_RULE_TYPE_DAY;
            case 2: return DOKI_GROUP_TIME_RULE_TYPE_WEEK;
            case 3: return DOKI_GROUP_TIME_RULE_TYPE_MONTH;
            case 4: return DOKI_GROUP_TIME_RULE_TYPE_YEAR;
            // An unknown number gives null here. The enum adapter then raises
            // EnumConstantNotFoundException, which DokiGroupTimeRuleList's decode catches and
            // keeps as an unknown field.
            default: return null;
        }
    }
}
