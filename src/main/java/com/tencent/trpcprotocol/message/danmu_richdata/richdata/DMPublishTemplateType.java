/*
 * Maps protobuf enum numbers 0 through 3 to four constants. getValue supplies the number used for
 * encoding, and fromValue maps a number back, returning null for any other value.
 */
package com.tencent.trpcprotocol.message.danmu_richdata.richdata;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DMPublishTemplateType implements WireEnum {
  PUBLISH_TEMPLATE_TYPE_UNSPECIFIED(0),

  PUBLISH_TEMPLATE_TYPE_POSITION(1),

  PUBLISH_TEMPLATE_TYPE_DATE(2),

  PUBLISH_TEMPLATE_TYPE_CONTENT(3);

  /**
   * DMPublishTemplateItem refers to this adapter for its tag 7 field.
   */
  public static final ProtoAdapter<DMPublishTemplateType> ADAPTER = ProtoAdapter.newEnumAdapter(DMPublishTemplateType.class);

  private final int value;

  private DMPublishTemplateType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Example: fromValue(2) gives PUBLISH_TEMPLATE_TYPE_DATE, while 4 or any negative number gives
   * null instead of throwing.
   */
  public static DMPublishTemplateType fromValue(int value) {
    switch (value) {
      case 0: return PUBLISH_TEMPLATE_TYPE_UNSPECIFIED;
      case 1: return PUBLISH_TEMPLATE_TYPE_POSITION;
      case 2: return PUBLISH_TEMPLATE_TYPE_DATE;
      case 3: return PUBLISH_TEMPLATE_TYPE_CONTENT;
      default: return null;
    }
  }
}
