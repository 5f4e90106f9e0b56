/*
 * Node info that carries only a type. Its properties, flow statements and children are empty
 * collections, and every property modifier is 0.
 */
package com.tencent.vectorlayout.core.node.input;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class VNEmptyPageNodeInfo implements IVLCardNodeInfo {

    // node 类型标识
    public String mType;

    public VNEmptyPageNodeInfo(String type) {
        mType = type;
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public Map<String, String> getProperty() {
        // Collections.emptyMap is immutable, so callers cannot add properties to it.
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> getFlowStatement() {
        return Collections.emptyMap();
    }

    @Override
    public List<IVLCardNodeInfo> getChildNodeList() {
        return Collections.emptyList();
    }

    @Override
    public int getPropertyModifier(String property) {
        return 0;
    }
}
