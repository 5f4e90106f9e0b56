/*
 * A Wire protobuf enum with the single constant UNKNOW at value 0. ADAPTER is built from the
 * class, and fromValue maps 0 back to UNKNOW and any other number to null.
 */
package trpc.creator_plus_access.audit;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PLATFROM_ENUM implements WireEnum {
  UNKNOW(0);

  public static final ProtoAdapter<PLATFROM_ENUM> ADAPTER = ProtoAdapter.newEnumAdapter(PLATFROM_ENUM.class);

  private final int value;

  PLATFROM_ENUM(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static PLATFROM_ENUM fromValue(int value) {
    switch (value) {
      case 0: return UNKNOW;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
