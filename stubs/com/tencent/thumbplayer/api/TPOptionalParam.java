// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api;

/** One optional player setting: a key and its long, float or boolean value. */
public class TPOptionalParam {
    public static final int TYPE_LONG = 1;
    public static final int TYPE_FLOAT = 2;
    public static final int TYPE_BOOLEAN = 3;

    private int key;
    private int type;
    private long longValue;
    private float floatValue;
    private boolean booleanValue;

    public TPOptionalParam buildLong(int key, long value) {
        this.key = key;
        this.type = TYPE_LONG;
        this.longValue = value;
        return this;
    }

    public TPOptionalParam buildFloat(int key, float value) {
        this.key = key;
        this.type = TYPE_FLOAT;
        this.floatValue = value;
        return this;
    }

    public TPOptionalParam buildBoolean(int key, boolean value) {
        this.key = key;
        this.type = TYPE_BOOLEAN;
        this.booleanValue = value;
        return this;
    }

    public int getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public long getLongValue() {
        return longValue;
    }

    public float getFloatValue() {
        return floatValue;
    }

    public boolean getBooleanValue() {
        return booleanValue;
    }
}
