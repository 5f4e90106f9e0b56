/*
 * An index element bound to a VLForInfo whose value, index and text show the loop's current index
 * when read, not its index at creation. Equality and hash depend only on which VLForInfo instance
 * created it. Its observer key is the wildcard "*".
 */
package com.tencent.vectorlayout.data.keypath;

/**
 * 某个forInfo 的keyPath 数据发生改变的场景下，解析路径如果需要用到 forInfo，
 * 会创建一个 element 并保存，以便对该数据的路径发生改变时进行通知。
 */
public class VLKeyPathForElement extends VLKeyPathElement {

    private final VLForInfo mForInfo;
    public static final String ANY_OBSERVER_KEY = "*";

    public VLKeyPathForElement(VLForInfo forInfo) {
        // mValue keeps the index at creation, but getValue and optIndex below read the live index.
        super(Type.INDEX, forInfo.getCurIndex());
        mForInfo = forInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof VLKeyPathForElement)) {
            return false;
        }
        // 只有由同一个 VLForInfo 产生的元素才相等
        VLForInfo info = ((VLKeyPathForElement) o).mForInfo;
        return info == mForInfo;
    }

    public VLForInfo getForInfo() {
        return mForInfo;
    }

    @Override
    public String getObserverKey() {
        return ANY_OBSERVER_KEY;
    }

    @Override
    public Object getValue() {
        return mForInfo.getCurIndex();
    }

    @Override
    public int hashCode() {
        return mForInfo.hashCode();
    }

    @Override
    public int optIndex() {
        return mForInfo.getCurIndex();
    }

    @Override
    public String toString() {
        return "{" + mType + ":'" + mForInfo + "'}";
    }
}
