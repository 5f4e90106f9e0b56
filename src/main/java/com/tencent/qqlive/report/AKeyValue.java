/*
 * Holds one report entry: a key with a string, int or object value, optionally tagged with a group
 * name.
 */
package com.tencent.qqlive.report;

import java.io.Serializable;

/**
 * @Description 根据键值形式保存值的形式.
 */
public class AKeyValue implements Serializable {
    public String groupStr = null;
    public String keyStr = null;
    public String valueStr = null;
    public Object valueObj = null;

    public AKeyValue(String k, String v) {
        keyStr = k;
        valueStr = v;
    }

    public AKeyValue(String k, int v) {
        keyStr = k;
        valueInt = v;
    }

    /**
     * Only the (String, int) constructor sets valueInt; no constructor sets keyInt, so it stays 0
     * unless assigned directly.
     */
    public int valueInt;
    public int keyInt;

    public AKeyValue(String g, String k, String v) {
        groupStr = g;
        keyStr = k;
        valueStr = v;
    }
}
