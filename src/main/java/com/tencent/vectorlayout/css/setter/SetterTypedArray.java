/*
 * Stores one setter per CSS attribute type in an array slot found by the type's index, while a
 * LinkedHashSet records the types that were put, in first-insertion order. The first getKeys call
 * turns that set into an array and drops the set, so put and remove are meant to run before keys
 * are read.
 */
package com.tencent.vectorlayout.css.setter;

import com.tencent.vectorlayout.css.attri.VLCssAttrType;

import java.util.LinkedHashSet;
import java.util.Set;

public class SetterTypedArray<Setter> {
    private Object[] mSetters = new Object[VLCssAttrType.VN_RICH_CSS_ATTRIBUTE_TYPE_ARRAY.length];

    private VLCssAttrType[] mKeys;

    private Set<VLCssAttrType> mTmpKeys = new LinkedHashSet<>();

    private void generateKeys() {
        if (mTmpKeys != null) {
            mKeys = mTmpKeys.toArray(new VLCssAttrType[0]);
            mTmpKeys = null;
        }
    }

    /**
     * Reads the slot directly by type.index, so a type that was never put, or was removed, yields
     * null.
     */
    public Setter get(VLCssAttrType type) {
        Object setter = mSetters[type.index];
        return (Setter) setter;
    }

    public Setter get(int index) {
        return (Setter) mSetters[index];
    }

    public VLCssAttrType[] getKeys() {
        if (mKeys == null) {
            generateKeys();
        }
        return mKeys;
    }

    public void put(VLCssAttrType type, Setter setter) {
        mTmpKeys.add(type);
        mSetters[type.index] = setter;
    }

    public void putAll(SetterTypedArray<Setter> setters) {
        if (setters != null) {
            for (VLCssAttrType key : setters.getKeys()) {
                // Copying goes through the source's getKeys, which freezes the source's key set.
                put(key, setters.get(key));
            }
        }
    }

    public void remove(VLCssAttrType type) {
        mTmpKeys.remove(type);
        mSetters[type.index] = null;
    }
}
