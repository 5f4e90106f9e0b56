/*
 * A Wire protobuf enum whose only constant, IOS, carries value 0. ADAPTER is built from the class,
 * and fromValue returns null for any number other than 0.
 */
package trpc.iwan.sdk_report;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SplatForm implements WireEnum {
  IOS(0);

  public static final ProtoAdapter<SplatForm> ADAPTER = ProtoAdapter.newEnumAdapter(SplatForm.class);

  private final int value;

  SplatForm(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SplatForm fromValue(int value) {
    switch (value) {
      case 0: return IOS;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
