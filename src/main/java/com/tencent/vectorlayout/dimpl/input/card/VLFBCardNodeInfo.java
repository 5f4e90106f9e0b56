/*
 * Copies one FlatBuffers node and, recursively, all of its children into a Java tree of node
 * infos, keeping the type, the properties, the controllers (exposed as flow statements) and the
 * integer property modifiers.
 */
package com.tencent.vectorlayout.dimpl.input.card;

import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.protocol.FBKeyValue;
import com.tencent.vectorlayout.protocol.FBKeyValueInt;
import com.tencent.vectorlayout.protocol.FBNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VLFBCardNodeInfo implements IVLCardNodeInfo {
  private final List<IVLCardNodeInfo> mChildList;
  private String mType;
  private Map<String, String> mProperties;
  private Map<String, String> mFlowStatements;
  private Map<String, Integer> mPropertyModifiers;

  /**
   * Recursion depth equals the depth of the node tree. Properties and controllers share one reused
   * FBKeyValue cursor, and each refill comes after the previous key and value were copied into a
   * map; a repeated key keeps its last value.
   */
  public VLFBCardNodeInfo(FBNode fbNode) {
    mType = fbNode.type();
    int childLength = fbNode.childNodeListLength();
    mChildList = new ArrayList<>(childLength);
    for (int i = 0; i < childLength; i++) {
      final FBNode child = fbNode.childNodeList(i);
      mChildList.add(new VLFBCardNodeInfo(child));
    }
    final int propertiesLength = fbNode.propertiesLength();
    mProperties = new HashMap<>(propertiesLength);
    final int controllersLength = fbNode.controllersLength();
    mFlowStatements = new HashMap<>(controllersLength);
    if (propertiesLength > 0 || controllersLength > 0) {
      FBKeyValue fbKeyValue = new FBKeyValue();
      for (int j = 0; j < propertiesLength; j++) {
        fbNode.properties(fbKeyValue, j);
        mProperties.put(fbKeyValue.key(), fbKeyValue.value());
      }
      for (int k = 0; k < controllersLength; k++) {
        fbNode.controllers(fbKeyValue, k);
        mFlowStatements.put(fbKeyValue.key(), fbKeyValue.value());
      }
    }
    // The modifier map is allocated only when modifiers exist and stays null otherwise, which
    // getPropertyModifier allows for.
    final int propertyModifierCount = fbNode.propertyModifiersLength();
    if (propertyModifierCount > 0) {
      mPropertyModifiers = new HashMap<>(propertyModifierCount);
      FBKeyValueInt fbKeyValueInt = new FBKeyValueInt();
      for (int i = 0; i < propertyModifierCount; i++) {
        fbNode.propertyModifiers(fbKeyValueInt, i);
        mPropertyModifiers.put(fbKeyValueInt.key(), fbKeyValueInt.value());
      }
    }
  }

  @Override public List<IVLCardNodeInfo> getChildNodeList() {
    return mChildList;
  }

  @Override public Map<String, String> getFlowStatement() {
    return mFlowStatements;
  }

  @Override public Map<String, String> getProperty() {
    return mProperties;
  }

  /**
   * Returns 0 for a key with no modifier, including when the node has no modifiers at all, so a
   * missing modifier cannot be told apart from an explicit 0.
   */
  @Override public int getPropertyModifier(String key) {
    if (mPropertyModifiers != null) {
      Integer modifierInt = mPropertyModifiers.get(key);
      if (modifierInt != null) {
        return modifierInt.intValue();
      }
    }
    return 0;
  }

  @Override public String getType() {
    return mType;
  }
}
