package com.tencent.vigx.dynamicrender.parser;

/**
 * Read access to one template node. getType gives -1 missing, 1 number, 2 boolean, 3 string,
 * 4 object, 5 array.
 */
public interface IInput {
    int getType(String key);

    String getString(String key);

    float getNumber(String key);

    boolean getBoolean(String key);

    IInput getObject(String key);

    /** An array of objects gives IInput[]; other arrays give Object[]; missing gives null. */
    Object[] getArray(String key);

    String[] keys();
}
