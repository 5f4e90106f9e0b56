/*
 * Page kinds for a request that fetches an anchor list, with each constant tied to its protobuf
 * integer and read through ADAPTER or fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 请求拉取主播列表的分页类型
 */
public enum LiveGetLinkMicAnchorListType implements WireEnum {
  LIVE_GET_LINK_MIC_ANCHOR_LIST_TYPE_UNKNOWN(0),

  LIVE_GET_LINK_MIC_ANCHOR_LIST_TYPE_FIRST_PAGE(1),

  LIVE_GET_LINK_MIC_ANCHOR_LIST_TYPE_NEXT_PAGE(2);

  public static final ProtoAdapter<LiveGetLinkMicAnchorListType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveGetLinkMicAnchorListType.class);

  private final int value;

  private LiveGetLinkMicAnchorListType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static LiveGetLinkMicAnchorListType fromValue(int value) {
    // Maps only the numbers 0, 1 and 2. Any other number, for example 3, returns null, which
    // callers must handle.
    switch (value) {
      case 0: return LIVE_GET_LINK_MIC_ANCHOR_LIST_TYPE_UNKNOWN;
      case 1: return LIVE_GET_LINK_MIC_ANCHOR_LIST_TYPE_FIRST_PAGE;
      case 2: return LIVE_GET_LINK_MIC_ANCHOR_LIST_TYPE_NEXT_PAGE;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
