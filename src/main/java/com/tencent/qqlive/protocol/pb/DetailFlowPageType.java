/*
 * Lists the page types a DetailFlowDataKeyInfo can carry, each bound to a fixed protobuf number
 * from 0 to 5. ADAPTER encodes a constant as its number, and fromValue maps a number back to its
 * constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DetailFlowPageType implements WireEnum {
  DETAIL_FLOW_PAGE_TYPE_UNSPECIFIED(0),
  DETAIL_FLOW_PAGE_TYPE_COMMENT(1),
  DETAIL_FLOW_PAGE_TYPE_FEED(2),
  DETAIL_FLOW_PAGE_TYPE_FLOAT_PANEL(3),
  DETAIL_FLOW_PAGE_TYPE_MULTI_TAB_FLOAT_PANEL(4),
  DETAIL_FLOW_PAGE_TYPE_TOP_MULTI_TAB(5);

  public static final ProtoAdapter<DetailFlowPageType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailFlowPageType.class);

  private final int value;

  DetailFlowPageType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any number outside 0 to 5 returns null. For example, fromValue(3) gives
   * DETAIL_FLOW_PAGE_TYPE_FLOAT_PANEL, and fromValue(6) gives null.
   */
  public static DetailFlowPageType fromValue(int value) {
    switch (value) {
      case 0: return DETAIL_FLOW_PAGE_TYPE_UNSPECIFIED;
      case 1: return DETAIL_FLOW_PAGE_TYPE_COMMENT;
      case 2: return DETAIL_FLOW_PAGE_TYPE_FEED;
      case 3: return DETAIL_FLOW_PAGE_TYPE_FLOAT_PANEL;
      case 4: return DETAIL_FLOW_PAGE_TYPE_MULTI_TAB_FLOAT_PANEL;
      case 5: return DETAIL_FLOW_PAGE_TYPE_TOP_MULTI_TAB;
      default: return null;
    }
  }
}
