/*
 * Wire enum whose two constants carry the wire numbers 0 and 1. getValue returns a constant's
 * number, and fromValue maps a number back to a constant. ADAPTER is built from this class with
 * newEnumAdapter.
 */
package trpc.vector_layout.vl_card_moudle;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CardType implements WireEnum {
  SINGLE_CARD(0),

  FULL_CARD(1);

  public static final ProtoAdapter<CardType> ADAPTER = ProtoAdapter.newEnumAdapter(CardType.class);

  private final int value;

  private CardType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static CardType fromValue(int value) {
    switch(value) {
      case 0: return SINGLE_CARD;
      case 1: return FULL_CARD;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
