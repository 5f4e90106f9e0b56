/*
 * Describes one node of card input: its type, its property and flow-statement maps, its children,
 * and a modifier value for each property.
 */
package com.tencent.vectorlayout.core.node.input;

import java.util.List;
import java.util.Map;

public interface IVLCardNodeInfo {
    String getType();

    Map<String, String> getProperty();

    Map<String, String> getFlowStatement();

    List<IVLCardNodeInfo> getChildNodeList();

    int getPropertyModifier(String property);
}
