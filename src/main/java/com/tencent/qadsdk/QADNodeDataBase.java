/*
 * Holds one payload object plus a string-keyed map of extras for a node. The payload can be
 * replaced at any time, and isValid is true only while it is non-null. Extras are added under the
 * map's lock, one at a time or merged from a whole map, and read back with a caller-supplied
 * default.
 */
package com.tencent.qadsdk;

import java.util.HashMap;

public class QADNodeDataBase implements IQADNodeData, IQADDebugger {
    private Object mData;
    private HashMap<String, Object> mExtraDataMap = new HashMap<>();

    public QADNodeDataBase(Object data) {
        mData = data;
    }

    @Override
    public Object getData() {
        return mData;
    }

    @Override
    public Object getExtra(String key, Object defValue) {
        synchronized (mExtraDataMap) {
            // containsKey lets a key stored with null return null instead of the default.
            if (mExtraDataMap.containsKey(key)) {
                return mExtraDataMap.get(key);
            }
            return defValue;
        }

    }

    @Override
    public boolean isValid() {
        return mData != null;
    }

    @Override
    public String printObject() {
        StringBuilder sb = new StringBuilder();
        sb.append("[")
                .append("data=").append(QADUtils.toString(mData)).append(";")
                .append("]");
        return sb.toString();
    }

    @Override
    public void setData(Object data) {
        mData = data;
    }

    @Override
    public void setExtra(String key, Object value) {
        synchronized (mExtraDataMap) {
            mExtraDataMap.put(key, value);
        }
    }

    @Override
    public void setExtra(HashMap<String, Object> extraData) {
        // A null or empty map is ignored. Otherwise entries are merged, overwriting keys that are
        // already present and keeping all others.
        if (extraData == null || extraData.size() == 0) {
            return;
        }
        synchronized (mExtraDataMap) {
            mExtraDataMap.putAll(extraData);
        }
    }
}
