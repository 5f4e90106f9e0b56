/*
 * Lists the card versions with their protobuf numbers 0 to 2, and ADAPTER reads and writes them by
 * those numbers.
 */
package trpc.vector_layout.page_view;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CardVersion implements WireEnum {
  CARD_VERSION_UNSPECIFIED(0),

  CARD_VERSION_V1(1),

  CARD_VERSION_V2(2);

  public static final ProtoAdapter<CardVersion> ADAPTER = ProtoAdapter.newEnumAdapter(CardVersion.class);

  private final int value;

  private CardVersion(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static CardVersion fromValue(int value) {
    // Any other number, such as 3, yields null rather than throwing, so callers must check for it.
    switch (value) {
      case 0: return CARD_VERSION_UNSPECIFIED;
      case 1: return CARD_VERSION_V1;
      case 2: return CARD_VERSION_V2;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
