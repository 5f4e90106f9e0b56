package com.tencent.startrail.creport.utils;

/**
 * 保存类型、ID 和附加值的简单结构。
 */
public class TypedValue2 {
    public int type;
    public int id;
    public Object value;

    /**
     * 构造带 ID 的 TypedValue2。
     */
    public TypedValue2(int type, int id, Object value) {
        this.type = type;
        this.id = id;
        this.value = value;
    }
}
