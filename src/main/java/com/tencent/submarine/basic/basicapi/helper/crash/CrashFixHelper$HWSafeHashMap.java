/*
 * Map of String to Integer whose get result can be unboxed without a null check.
 */
package com.tencent.submarine.basic.basicapi.helper.crash;

import java.util.HashMap;

// 取不到的key返回0而不是null
class CrashFixHelper$HWSafeHashMap extends HashMap<String, Integer> {
    public CrashFixHelper$HWSafeHashMap() {
        super();
    }

    @Override
    public Integer get(Object key) {
        Integer ret = super.get(key);
        // A key explicitly mapped to null also reads as 0.
        return ret == null ? 0 : ret;
    }
}
