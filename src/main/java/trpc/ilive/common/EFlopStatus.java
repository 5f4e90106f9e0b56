/*
 * Maps the wire integers 0, 1 and 2 to three enum constants, for use with Wire's enum adapter.
 */
package trpc.ilive.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EFlopStatus implements WireEnum {
  FLOP_BEGIN(0),

  FLOP_ON(1),

  FLOP_OFF(2);

  public static final ProtoAdapter<EFlopStatus> ADAPTER = ProtoAdapter.newEnumAdapter(EFlopStatus.class);

  private final int value;

  EFlopStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any value other than 0, 1 or 2 yields null.
   */
  public static EFlopStatus fromValue(int value) {
    switch (value) {
      case 0: return FLOP_BEGIN;
      case 1: return FLOP_ON;
      case 2: return FLOP_OFF;
      default: return null;
    }
  }
}
