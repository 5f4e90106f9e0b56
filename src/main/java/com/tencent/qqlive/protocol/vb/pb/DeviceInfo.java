/*
 * Describes a client device (screen size, density, model, brand, OS, identifiers and two UI size
 * settings) as an immutable Wire protobuf message with thirteen optional fields. The Builder
 * collects values through set-prefixed methods. build delegates to buildDeviceInfo, which calls
 * the full constructor with the unknown fields gathered so far. The adapter encodes the set fields
 * in tag order 1 to 13, followed by unknown fields. decode routes each tag to its setter and keeps
 * unrecognized tags and unmatched UISizeType numbers as unknown fields, so they are written back
 * on re-encode. Adding a field means changing the constructor, newBuilder, equals, hashCode,
 * toString, the Builder and all three adapter methods together.
 */
package com.tencent.qqlive.protocol.vb.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DeviceInfo extends Message<DeviceInfo, DeviceInfo.Builder> {
  /**
   * Shared adapter handed to the superclass by every constructor.
   */
  public static final ProtoAdapter<DeviceInfo> ADAPTER = new ProtoAdapter_DeviceInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors, builder and adapter do not read these DEFAULT_ constants. A field left null
   * is absent from the encoding and from toString, rather than reported as 0 or "".
   */
  public static final Integer DEFAULT_SCREEN_WIDTH = 0;

  public static final Integer DEFAULT_SCREEN_HEIGHT = 0;

  public static final Integer DEFAULT_DENSITY = 0;

  public static final String DEFAULT_MODEL = "";

  public static final String DEFAULT_BRAND = "";

  public static final String DEFAULT_OS_VERSION = "";

  public static final String DEFAULT_IMEI = "";

  public static final String DEFAULT_MAC = "";

  public static final Integer DEFAULT_OS_TYPE = 0;

  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_DEVICE_ID = "";

  public static final UISizeType DEFAULT_UI_SIZE_TYPE = UISizeType.UISizeType_UNKNOWN;

  public static final UISizeType DEFAULT_FONT_SIZE_TYPE = UISizeType.UISizeType_UNKNOWN;

  /**
   * INT32 field. A negative value is written as a ten-byte varint, while 1080 takes two varint
   * bytes plus one key byte.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer screen_width;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer screen_height;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer density;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String model;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String brand;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String os_version;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String imei;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mac;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer os_type;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_id;

  /**
   * Uses UISizeType's adapter. A number it does not recognize on decode is kept as an unknown
   * field for tag 12 instead of being set here.
   */
  @WireField(
      tag = 12,
      adapter = "com.tencent.qqlive.protocol.vb.pb.UISizeType#ADAPTER"
  )
  public final UISizeType ui_size_type;

  /**
   * Uses the same enum and the same decode fallback as ui_size_type, under tag 13.
   */
  @WireField(
      tag = 13,
      adapter = "com.tencent.qqlive.protocol.vb.pb.UISizeType#ADAPTER"
  )
  public final UISizeType font_size_type;

  /**
   * Shorthand for instances built in code, which start with no unknown fields.
   */
  public DeviceInfo(Integer screen_width, Integer screen_height, Integer density, String model, String brand, String os_version, String imei, String mac, Integer os_type, String user_id, String device_id, UISizeType ui_size_type, UISizeType font_size_type) {
    this(screen_width, screen_height, density, model, brand, os_version, imei, mac, os_type, user_id, device_id, ui_size_type, font_size_type, ByteString.EMPTY);
  }

  /**
   * Arguments are stored as given, with no checks, and null means the field is absent.
   */
  public DeviceInfo(Integer screen_width, Integer screen_height, Integer density, String model, String brand, String os_version, String imei, String mac, Integer os_type, String user_id, String device_id, UISizeType ui_size_type, UISizeType font_size_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.screen_width = screen_width;
    this.screen_height = screen_height;
    this.density = density;
    this.model = model;
    this.brand = brand;
    this.os_version = os_version;
    this.imei = imei;
    this.mac = mac;
    this.os_type = os_type;
    this.user_id = user_id;
    this.device_id = device_id;
    this.ui_size_type = ui_size_type;
    this.font_size_type = font_size_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Field values are copied one by one. Integer, String and enum values cannot be changed, so
    // editing the builder leaves this instance as it is.
    builder.screen_width = screen_width;
    builder.screen_height = screen_height;
    builder.density = density;
    builder.model = model;
    builder.brand = brand;
    builder.os_version = os_version;
    builder.imei = imei;
    builder.mac = mac;
    builder.os_type = os_type;
    builder.user_id = user_id;
    builder.device_id = device_id;
    builder.ui_size_type = ui_size_type;
    builder.font_size_type = font_size_type;
    // The unknown fields go along with the builder, so a rebuilt instance re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeviceInfo)) return false;
    DeviceInfo o = (DeviceInfo) other;
    // Unknown fields are compared first, then each declared field. A difference in any of the
    // fourteen parts makes the result false.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(screen_width, o.screen_width)
        && Internal.equals(screen_height, o.screen_height)
        && Internal.equals(density, o.density)
        && Internal.equals(model, o.model)
        && Internal.equals(brand, o.brand)
        && Internal.equals(os_version, o.os_version)
        && Internal.equals(imei, o.imei)
        && Internal.equals(mac, o.mac)
        && Internal.equals(os_type, o.os_type)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(device_id, o.device_id)
        && Internal.equals(ui_size_type, o.ui_size_type)
        && Internal.equals(font_size_type, o.font_size_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass field. The fields are final, so a cached value stays
    // valid, although a computed hash of 0 is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, or 0 when the field is null, in tag
      // order. Reordering these lines would change every hash.
      result = result * 37 + (this.screen_width != null ? this.screen_width.hashCode() : 0);
      result = result * 37 + (this.screen_height != null ? this.screen_height.hashCode() : 0);
      result = result * 37 + (this.density != null ? this.density.hashCode() : 0);
      result = result * 37 + (this.model != null ? this.model.hashCode() : 0);
      result = result * 37 + (this.brand != null ? this.brand.hashCode() : 0);
      result = result * 37 + (this.os_version != null ? this.os_version.hashCode() : 0);
      result = result * 37 + (this.imei != null ? this.imei.hashCode() : 0);
      result = result * 37 + (this.mac != null ? this.mac.hashCode() : 0);
      result = result * 37 + (this.os_type != null ? this.os_type.hashCode() : 0);
      result = result * 37 + (this.user_id != null ? this.user_id.hashCode() : 0);
      result = result * 37 + (this.device_id != null ? this.device_id.hashCode() : 0);
      result = result * 37 + (this.ui_size_type != null ? this.ui_size_type.hashCode() : 0);
      result = result * 37 + (this.font_size_type != null ? this.font_size_type.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (screen_width != null) builder.append(", screen_width=").append(screen_width);
    if (screen_height != null) builder.append(", screen_height=").append(screen_height);
    if (density != null) builder.append(", density=").append(density);
    if (model != null) builder.append(", model=").append(model);
    if (brand != null) builder.append(", brand=").append(brand);
    if (os_version != null) builder.append(", os_version=").append(os_version);
    if (imei != null) builder.append(", imei=").append(imei);
    if (mac != null) builder.append(", mac=").append(mac);
    if (os_type != null) builder.append(", os_type=").append(os_type);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (device_id != null) builder.append(", device_id=").append(device_id);
    if (ui_size_type != null) builder.append(", ui_size_type=").append(ui_size_type);
    if (font_size_type != null) builder.append(", font_size_type=").append(font_size_type);
    // Only non-null fields appear, each as ", name=value". With screen_width 1080 and model "X",
    // the output is "DeviceInfo{screen_width=1080, model=X}" once replace has removed the leading
    // ", ".
    return builder.replace(0, 2, "DeviceInfo{").append('}').toString();
  }

  /**
   * The builder's fields are public and may be set directly or through the setters. Nothing
   * validates them, here or in the constructor.
   */
  public static final class Builder extends Message.Builder<DeviceInfo, Builder> {
    public Integer screen_width;

    public Integer screen_height;

    public Integer density;

    public String model;

    public String brand;

    public String os_version;

    public String imei;

    public String mac;

    public Integer os_type;

    public String user_id;

    public String device_id;

    public UISizeType ui_size_type;

    public UISizeType font_size_type;

    public Builder() {
    }

    /**
     * The setters use set-prefixed names and return the builder for chaining; decode calls them
     * for tags 1 to 13. Passing null clears a value, so that field is not encoded.
     */
    public Builder setScreenWidth(Integer screen_width) {
      this.screen_width = screen_width;
      return this;
    }

    public Builder setScreenHeight(Integer screen_height) {
      this.screen_height = screen_height;
      return this;
    }

    public Builder setDensity(Integer density) {
      this.density = density;
      return this;
    }

    public Builder setModel(String model) {
      this.model = model;
      return this;
    }

    public Builder setBrand(String brand) {
      this.brand = brand;
      return this;
    }

    public Builder setOsVersion(String os_version) {
      this.os_version = os_version;
      return this;
    }

    public Builder setImei(String imei) {
      this.imei = imei;
      return this;
    }

    public Builder setMac(String mac) {
      this.mac = mac;
      return this;
    }

    public Builder setOsType(Integer os_type) {
      this.os_type = os_type;
      return this;
    }

    public Builder setUserId(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder setDeviceId(String device_id) {
      this.device_id = device_id;
      return this;
    }

    public Builder setUiSizeType(UISizeType ui_size_type) {
      this.ui_size_type = ui_size_type;
      return this;
    }

    public Builder setFontSizeType(UISizeType font_size_type) {
      this.font_size_type = font_size_type;
      return this;
    }

    /**
     * Does the actual construction, passing in the unknown fields gathered by addUnknownField
     * during decode or by addUnknownFields in newBuilder.
     */
    public DeviceInfo buildDeviceInfo() {
      return new DeviceInfo(screen_width, screen_height, density, model, brand, os_version, imei, mac, os_type, user_id, device_id, ui_size_type, font_size_type, super.buildUnknownFields());
    }

    @Override
    public DeviceInfo build() {
      // Overrides Message.Builder.build, so generic callers and decode both end up in
      // buildDeviceInfo and the same constructor.
      return buildDeviceInfo();
    }
  }

  private static final class ProtoAdapter_DeviceInfo extends ProtoAdapter<DeviceInfo> {
    ProtoAdapter_DeviceInfo() {
      // LENGTH_DELIMITED: when nested in another message, a DeviceInfo is written as a length
      // prefix followed by these fields.
      super(FieldEncoding.LENGTH_DELIMITED, DeviceInfo.class);
    }

    @Override
    public int encodedSize(DeviceInfo value) {
      // This must match encode field for field. With only screen_width 1080 set, the total is 3:
      // one key byte and a two-byte varint, plus the size of any unknown fields.
      return (value.screen_width != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.screen_width) : 0)
          + (value.screen_height != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.screen_height) : 0)
          + (value.density != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.density) : 0)
          + (value.model != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.model) : 0)
          + (value.brand != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.brand) : 0)
          + (value.os_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.os_version) : 0)
          + (value.imei != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.imei) : 0)
          + (value.mac != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.mac) : 0)
          + (value.os_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.os_type) : 0)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.user_id) : 0)
          + (value.device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.device_id) : 0)
          + (value.ui_size_type != null ? UISizeType.ADAPTER.encodedSizeWithTag(12, value.ui_size_type) : 0)
          + (value.font_size_type != null ? UISizeType.ADAPTER.encodedSizeWithTag(13, value.font_size_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeviceInfo value) throws IOException {
      if (value.screen_width != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.screen_width);
      if (value.screen_height != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.screen_height);
      if (value.density != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.density);
      if (value.model != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.model);
      if (value.brand != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.brand);
      if (value.os_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.os_version);
      if (value.imei != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.imei);
      if (value.mac != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.mac);
      if (value.os_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.os_type);
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.user_id);
      if (value.device_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.device_id);
      if (value.ui_size_type != null) UISizeType.ADAPTER.encodeWithTag(writer, 12, value.ui_size_type);
      if (value.font_size_type != null) UISizeType.ADAPTER.encodeWithTag(writer, 13, value.font_size_type);
      // Unknown fields are written after all declared ones, so after a decode-encode pass they may
      // sit in a different position than in the input bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeviceInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes, bounded by beginMessage, are used up;
      // endMessage then closes the message with the same token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, its setter runs again, so the last value wins.
          case 1: builder.setScreenWidth(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setScreenHeight(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setDensity(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.setModel(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setBrand(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.setOsVersion(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.setImei(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.setMac(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.setOsType(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.setUserId(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.setDeviceId(ProtoAdapter.STRING.decode(reader)); break;
          case 12: {
            try {
              builder.setUiSizeType(UISizeType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 13: {
            try {
              builder.setFontSizeType(UISizeType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Any tag outside 1 to 13 is decoded with the raw adapter for its wire encoding and
          // kept, not skipped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DeviceInfo redact(DeviceInfo value) {
      // Only the unknown fields are dropped here; all thirteen declared values come across through
      // newBuilder.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
