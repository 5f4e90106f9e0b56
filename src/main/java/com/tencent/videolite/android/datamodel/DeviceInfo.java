/*
 * Holds a twelve-field protobuf message: int32 screen sizes, dpi and refresh rate, six strings,
 * and two UISizeType enum fields under tags 11 and 12. It follows the Wire Message pattern, with
 * immutable instances made by the constructors, by Builder.build() or by ADAPTER.decode, and
 * newBuilder() giving back a mutable copy. ADAPTER leaves null fields out on write and keeps what
 * it cannot map, whether an unknown tag or an enum number UISizeType has no constant for, as
 * unknown fields. Those unknown bytes are written back on the next encode, so decoding and
 * re-encoding keeps them.
 */
package com.tencent.videolite.android.datamodel;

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
  public static final ProtoAdapter<DeviceInfo> ADAPTER = new ProtoAdapter_DeviceInfo();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is applied by the constructors, the Builder or decode; a field missing
   * from the wire stays null, so a reader wanting the default must take it from these constants.
   */
  public static final Integer DEFAULT_SCREEN_WIDTH = 0;

  public static final Integer DEFAULT_SCREEN_HEIGHT = 0;

  public static final Integer DEFAULT_DPI = 0;

  public static final String DEFAULT_LABEL = "";

  public static final String DEFAULT_SUB_SERIAL = "";

  public static final String DEFAULT_USER_ACCOUNT = "";

  public static final String DEFAULT_CPU_MODEL = "";

  public static final String DEFAULT_KEY = "";

  public static final Integer DEFAULT_REFRESH_RATE = 0;

  public static final String DEFAULT_NICKNAME = "";

  /**
   * Both enum defaults are the UISizeType_UNKNOWN constant, not null, but like the others they are
   * never filled in automatically.
   */
  public static final UISizeType DEFAULT_WIDTH_UI_SIZE_TYPE = UISizeType.UISizeType_UNKNOWN;

  public static final UISizeType DEFAULT_HEIGHT_UI_SIZE_TYPE = UISizeType.UISizeType_UNKNOWN;

  /**
   * The tag numbers fix each field's identity on the wire; changing one makes bytes encoded
   * earlier decode into the wrong field or into unknown fields.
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
  public final Integer dpi;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String label;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_serial;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_account;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cpu_model;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String key;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer refresh_rate;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  /**
   * Enum fields go through UISizeType's own adapter, which writes the constant's number as a
   * varint and fails on numbers it does not know.
   */
  @WireField(
      tag = 11,
      adapter = "com.tencent.videolite.android.datamodel.UISizeType#ADAPTER"
  )
  public final UISizeType width_ui_size_type;

  @WireField(
      tag = 12,
      adapter = "com.tencent.videolite.android.datamodel.UISizeType#ADAPTER"
  )
  public final UISizeType height_ui_size_type;

  /**
   * Starts with no unknown fields; the four Integer and six String parameters share types, so
   * swapping two of them compiles silently and only shows up in the data.
   */
  public DeviceInfo(Integer screen_width, Integer screen_height, Integer dpi, String label, String sub_serial, String user_account, String cpu_model, String key, Integer refresh_rate, String nickname, UISizeType width_ui_size_type, UISizeType height_ui_size_type) {
    this(screen_width, screen_height, dpi, label, sub_serial, user_account, cpu_model, key, refresh_rate, nickname, width_ui_size_type, height_ui_size_type, ByteString.EMPTY);
  }

  public DeviceInfo(Integer screen_width, Integer screen_height, Integer dpi, String label, String sub_serial, String user_account, String cpu_model, String key, Integer refresh_rate, String nickname, UISizeType width_ui_size_type, UISizeType height_ui_size_type, ByteString unknownFields) {
    // The adapter and unknown bytes go to Message, which serves unknownFields() and holds the
    // cached hash.
    super(ADAPTER, unknownFields);
    this.screen_width = screen_width;
    this.screen_height = screen_height;
    this.dpi = dpi;
    this.label = label;
    this.sub_serial = sub_serial;
    this.user_account = user_account;
    this.cpu_model = cpu_model;
    this.key = key;
    this.refresh_rate = refresh_rate;
    this.nickname = nickname;
    this.width_ui_size_type = width_ui_size_type;
    this.height_ui_size_type = height_ui_size_type;
  }

  @Override
  public Builder newBuilder() {
    // All twelve fields and the unknown bytes are copied, so build() on the unchanged builder
    // yields a message equal to this one.
    Builder builder = new Builder();
    builder.screen_width = screen_width;
    builder.screen_height = screen_height;
    builder.dpi = dpi;
    builder.label = label;
    builder.sub_serial = sub_serial;
    builder.user_account = user_account;
    builder.cpu_model = cpu_model;
    builder.key = key;
    builder.refresh_rate = refresh_rate;
    builder.nickname = nickname;
    builder.width_ui_size_type = width_ui_size_type;
    builder.height_ui_size_type = height_ui_size_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeviceInfo)) return false;
    DeviceInfo o = (DeviceInfo) other;
    // Unknown fields take part in equality, so two messages with the same twelve fields but
    // different unknown bytes are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(screen_width, o.screen_width)
        && Internal.equals(screen_height, o.screen_height)
        && Internal.equals(dpi, o.dpi)
        && Internal.equals(label, o.label)
        && Internal.equals(sub_serial, o.sub_serial)
        && Internal.equals(user_account, o.user_account)
        && Internal.equals(cpu_model, o.cpu_model)
        && Internal.equals(key, o.key)
        && Internal.equals(refresh_rate, o.refresh_rate)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(width_ui_size_type, o.width_ui_size_type)
        && Internal.equals(height_ui_size_type, o.height_ui_size_type);
  }

  @Override
  public int hashCode() {
    // Message keeps the hash in a field where 0 means not yet computed; the 37-multiplier chain
    // then runs once per instance, unless the real hash happens to be 0.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.screen_width != null ? this.screen_width.hashCode() : 0);
      result = result * 37 + (this.screen_height != null ? this.screen_height.hashCode() : 0);
      result = result * 37 + (this.dpi != null ? this.dpi.hashCode() : 0);
      result = result * 37 + (this.label != null ? this.label.hashCode() : 0);
      result = result * 37 + (this.sub_serial != null ? this.sub_serial.hashCode() : 0);
      result = result * 37 + (this.user_account != null ? this.user_account.hashCode() : 0);
      result = result * 37 + (this.cpu_model != null ? this.cpu_model.hashCode() : 0);
      result = result * 37 + (this.key != null ? this.key.hashCode() : 0);
      result = result * 37 + (this.refresh_rate != null ? this.refresh_rate.hashCode() : 0);
      result = result * 37 + (this.nickname != null ? this.nickname.hashCode() : 0);
      result = result * 37 + (this.width_ui_size_type != null ? this.width_ui_size_type.hashCode() : 0);
      result = result * 37 + (this.height_ui_size_type != null ? this.height_ui_size_type.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields are appended, each with a leading ", ", and the first two characters
    // become the prefix: a message holding only dpi=320 prints "DeviceInfo{dpi=320}", and one with
    // every field null prints "DeviceInfo{}".
    StringBuilder builder = new StringBuilder();
    if (screen_width != null) builder.append(", screen_width=").append(screen_width);
    if (screen_height != null) builder.append(", screen_height=").append(screen_height);
    if (dpi != null) builder.append(", dpi=").append(dpi);
    if (label != null) builder.append(", label=").append(label);
    if (sub_serial != null) builder.append(", sub_serial=").append(sub_serial);
    if (user_account != null) builder.append(", user_account=").append(user_account);
    if (cpu_model != null) builder.append(", cpu_model=").append(cpu_model);
    if (key != null) builder.append(", key=").append(key);
    if (refresh_rate != null) builder.append(", refresh_rate=").append(refresh_rate);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (width_ui_size_type != null) builder.append(", width_ui_size_type=").append(width_ui_size_type);
    if (height_ui_size_type != null) builder.append(", height_ui_size_type=").append(height_ui_size_type);
    return builder.replace(0, 2, "DeviceInfo{").append('}').toString();
  }

  /**
   * Mutable and unchecked: build() accepts null for any field, and null fields are left out when
   * encoded.
   */
  public static final class Builder extends Message.Builder<DeviceInfo, Builder> {
    public Integer screen_width;

    public Integer screen_height;

    public Integer dpi;

    public String label;

    public String sub_serial;

    public String user_account;

    public String cpu_model;

    public String key;

    public Integer refresh_rate;

    public String nickname;

    public UISizeType width_ui_size_type;

    public UISizeType height_ui_size_type;

    public Builder() {
    }

    /**
     * Each setter only stores its value and returns this for chaining; decode uses them the same
     * way, so a later call overwrites an earlier one.
     */
    public Builder setScreenWidth(Integer screen_width) {
      this.screen_width = screen_width;
      return this;
    }

    public Builder setScreenHeight(Integer screen_height) {
      this.screen_height = screen_height;
      return this;
    }

    public Builder setDpi(Integer dpi) {
      this.dpi = dpi;
      return this;
    }

    public Builder setLabel(String label) {
      this.label = label;
      return this;
    }

    public Builder setSubSerial(String sub_serial) {
      this.sub_serial = sub_serial;
      return this;
    }

    public Builder setUserAccount(String user_account) {
      this.user_account = user_account;
      return this;
    }

    public Builder setCpuModel(String cpu_model) {
      this.cpu_model = cpu_model;
      return this;
    }

    public Builder setKey(String key) {
      this.key = key;
      return this;
    }

    public Builder setRefreshRate(Integer refresh_rate) {
      this.refresh_rate = refresh_rate;
      return this;
    }

    public Builder setNickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder setWidthUiSizeType(UISizeType width_ui_size_type) {
      this.width_ui_size_type = width_ui_size_type;
      return this;
    }

    public Builder setHeightUiSizeType(UISizeType height_ui_size_type) {
      this.height_ui_size_type = height_ui_size_type;
      return this;
    }

    @Override
    public DeviceInfo build() {
      // buildUnknownFields() gathers the bytes added through addUnknownField during decode or
      // copied in by newBuilder.
      return new DeviceInfo(screen_width, screen_height, dpi, label, sub_serial, user_account, cpu_model, key, refresh_rate, nickname, width_ui_size_type, height_ui_size_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DeviceInfo extends ProtoAdapter<DeviceInfo> {
    ProtoAdapter_DeviceInfo() {
      // LENGTH_DELIMITED because the message is written inside a parent as a length-prefixed
      // field.
      super(FieldEncoding.LENGTH_DELIMITED, DeviceInfo.class);
    }

    @Override
    public int encodedSize(DeviceInfo value) {
      // screen_width=1080 costs one key byte plus two varint bytes (1080 is above 127) and label
      // "ab" costs key, length and two bytes, 7 in all with no unknown fields; a negative int32
      // takes ten varint bytes.
      return (value.screen_width != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.screen_width) : 0)
          + (value.screen_height != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.screen_height) : 0)
          + (value.dpi != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.dpi) : 0)
          + (value.label != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.label) : 0)
          + (value.sub_serial != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.sub_serial) : 0)
          + (value.user_account != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.user_account) : 0)
          + (value.cpu_model != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.cpu_model) : 0)
          + (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.key) : 0)
          + (value.refresh_rate != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.refresh_rate) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.nickname) : 0)
          + (value.width_ui_size_type != null ? UISizeType.ADAPTER.encodedSizeWithTag(11, value.width_ui_size_type) : 0)
          + (value.height_ui_size_type != null ? UISizeType.ADAPTER.encodedSizeWithTag(12, value.height_ui_size_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeviceInfo value) throws IOException {
      // Fields go out in tag order and the unknown bytes follow raw; this must write exactly the
      // bytes encodedSize counted, because a parent writes the length prefix from that size.
      if (value.screen_width != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.screen_width);
      if (value.screen_height != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.screen_height);
      if (value.dpi != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.dpi);
      if (value.label != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.label);
      if (value.sub_serial != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sub_serial);
      if (value.user_account != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.user_account);
      if (value.cpu_model != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.cpu_model);
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.key);
      if (value.refresh_rate != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.refresh_rate);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.nickname);
      if (value.width_ui_size_type != null) UISizeType.ADAPTER.encodeWithTag(writer, 11, value.width_ui_size_type);
      if (value.height_ui_size_type != null) UISizeType.ADAPTER.encodeWithTag(writer, 12, value.height_ui_size_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeviceInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag seen twice calls its setter again, so
      // the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setScreenWidth(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setScreenHeight(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setDpi(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.setLabel(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setSubSerial(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.setUserAccount(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.setCpuModel(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.setKey(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.setRefreshRate(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.setNickname(ProtoAdapter.STRING.decode(reader)); break;
          case 11: {
            try {
              // A number UISizeType cannot map throws EnumConstantNotFoundException; the raw
              // number is kept as an unknown varint under tag 11 and the field keeps its earlier
              // value, null if none, so the value still goes back out on encode.
              builder.setWidthUiSizeType(UISizeType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 12: {
            try {
              // Same handling as tag 11, for the height field.
              builder.setHeightUiSizeType(UISizeType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read raw by its wire encoding and stored, so encode writes it back
            // after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token from beginMessage so the reader ends exactly at this message's
      // end before the builder is turned into a message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DeviceInfo redact(DeviceInfo value) {
      // No field is marked for redaction, so the copy differs only by dropping the unknown fields,
      // including any enum numbers kept there by decode.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
