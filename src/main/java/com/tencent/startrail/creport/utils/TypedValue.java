/*
 * A mutable holder pairing an int type and id with a value of any type, all public fields.
 */
package com.tencent.startrail.creport.utils;

/**
 * 保存类型、ID 和附加值的简单结构。
 */
public class TypedValue {
    public int type;
    public int id;
    public Object value;

    /**
     * 构造带 ID 的 TypedValue。
     */
    public TypedValue(int type, int id, Object value) {
        this.type = type;
        this.id = id;
        this.value = value;
    }
}
