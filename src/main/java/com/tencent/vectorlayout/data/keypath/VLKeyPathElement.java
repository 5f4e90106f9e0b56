/*
 * One step of a key path: a KEY holding a name or an INDEX holding an integer. equals needs the
 * exact class on both sides, so a plain element is never equal to a subclass instance through it.
 * equalsLoose also accepts any element with the same type and getValue result.
 */
package com.tencent.vectorlayout.data.keypath;

import com.tencent.vectorlayout.vnutil.tool.Utils;

/**
 *@Description: KeyPath元素
 */
public class VLKeyPathElement {

    public enum Type {
        KEY,
        INDEX,
    }

    public final Type mType;
    public Object mValue;

    public VLKeyPathElement(Type type, Object value) {
        mType = type;
        mValue = value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o != null && o.getClass() == VLKeyPathElement.class) {
            VLKeyPathElement other = (VLKeyPathElement) o;
            return mType == other.mType && Utils.equals(mValue, other.mValue);
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = mType == null ? 0 : mType.hashCode();
        return 31 * result + (mValue == null ? 0 : mValue.hashCode());
    }

    public boolean equalsLoose(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof VLKeyPathElement) {
            VLKeyPathElement other = (VLKeyPathElement) o;
            if (mType == other.mType && Utils.equals(getValue(), other.getValue())) {
                return true;
            }
        }
        return equals(o);
    }

    public String getObserverKey() {
        // String.valueOf turns an index of 3 into "3".
        return String.valueOf(mValue);
    }

    public Object getValue() {
        return mValue;
    }

    public boolean isIndex() {
        return mType == Type.INDEX;
    }

    public boolean isKey() {
        return mType == Type.KEY;
    }

    public int optIndex() {
        // Returns -1 when the value is not an Integer, and optKey returns "" when it is not a
        // String, so callers such as isSameTarget can compare without casting.
        return mValue instanceof Integer ? (int) mValue : -1;
    }

    public String optKey() {
        return mValue instanceof String ? (String) mValue : "";
    }

    @Override
    public String toString() {
        return "{" + mType + ":'" + mValue + "'}";
    }
}
