/*
 * Holds one immutable protobuf record of ten optional string and int32 fields, with a Builder to
 * assemble it and a ProtoAdapter to turn it into wire bytes and back. decode reads tags into a
 * Builder and then calls build, while newBuilder copies an existing instance back into a Builder,
 * so changes are made by copying rather than by mutation. Unrecognized tags are kept as unknown
 * fields through decode, equals, hashCode and encode, and only redact drops them.
 */
package com.tencent.trpcprotocol.message.danmu_richdata.richdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DMRichData extends Message<DMRichData, DMRichData.Builder> {
  /**
   * One stateless adapter is shared by every instance and handed to the super constructor, so each
   * message encodes through this same object.
   */
  public static final ProtoAdapter<DMRichData> ADAPTER = new ProtoAdapter_DMRichData();

  private static final long serialVersionUID = 0L;

  /**
   * These are zero values for each field, but neither the constructors nor decode fill them in, so
   * a field missing from the input stays null rather than taking these values.
   */
  public static final String DEFAULT_RICH_ID = "";

  public static final Integer DEFAULT_RICH_TYPE = 0;

  public static final String DEFAULT_RICH_NAME = "";

  public static final String DEFAULT_URL_ICON = "";

  public static final String DEFAULT_URL_BG = "";

  public static final Integer DEFAULT_PAY_TYPE = 0;

  public static final Integer DEFAULT_IS_GLOBAL = 0;

  public static final String DEFAULT_URL_HEAD = "";

  public static final String DEFAULT_COLOR = "";

  public static final Integer DEFAULT_IS_DEFAULT = 0;

  /**
   * The tag number, not the field name, identifies this value on the wire; renumbering any tag
   * makes bytes encoded earlier decode into the wrong field or into unknown fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rich_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rich_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rich_name;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url_icon;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url_bg;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pay_type;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer is_global;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url_head;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String color;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer is_default;

  /**
   * This form is for values built in code and attaches no unknown fields.
   */
  public DMRichData(String rich_id, Integer rich_type, String rich_name, String url_icon, String url_bg, Integer pay_type, Integer is_global, String url_head, String color, Integer is_default) {
    this(rich_id, rich_type, rich_name, url_icon, url_bg, pay_type, is_global, url_head, color, is_default, ByteString.EMPTY);
  }

  /**
   * References are stored as given, with no null checks and no defaulting; super records the
   * adapter and the unknown-field bytes.
   */
  public DMRichData(String rich_id, Integer rich_type, String rich_name, String url_icon, String url_bg, Integer pay_type, Integer is_global, String url_head, String color, Integer is_default, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.rich_id = rich_id;
    this.rich_type = rich_type;
    this.rich_name = rich_name;
    this.url_icon = url_icon;
    this.url_bg = url_bg;
    this.pay_type = pay_type;
    this.is_global = is_global;
    this.url_head = url_head;
    this.color = color;
    this.is_default = is_default;
  }

  /**
   * Every field and the unknown fields are copied, so calling build on the returned Builder
   * without changes gives an instance equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rich_id = rich_id;
    builder.rich_type = rich_type;
    builder.rich_name = rich_name;
    builder.url_icon = url_icon;
    builder.url_bg = url_bg;
    builder.pay_type = pay_type;
    builder.is_global = is_global;
    builder.url_head = url_head;
    builder.color = color;
    builder.is_default = is_default;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are part of the comparison, so two instances with the same ten values but
   * different unrecognized tags are not equal; Internal.equals treats two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DMRichData)) return false;
    DMRichData o = (DMRichData) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rich_id, o.rich_id)
        && Internal.equals(rich_type, o.rich_type)
        && Internal.equals(rich_name, o.rich_name)
        && Internal.equals(url_icon, o.url_icon)
        && Internal.equals(url_bg, o.url_bg)
        && Internal.equals(pay_type, o.pay_type)
        && Internal.equals(is_global, o.is_global)
        && Internal.equals(url_head, o.url_head)
        && Internal.equals(color, o.color)
        && Internal.equals(is_default, o.is_default);
  }

  /**
   * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. An
   * instance whose hash really is 0 recomputes it on every call, and the result stays correct
   * because the fields are final.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding, so a null field still shifts the result, and
      // swapping values between two fields changes the hash.
      result = result * 37 + (rich_id != null ? rich_id.hashCode() : 0);
      result = result * 37 + (rich_type != null ? rich_type.hashCode() : 0);
      result = result * 37 + (rich_name != null ? rich_name.hashCode() : 0);
      result = result * 37 + (url_icon != null ? url_icon.hashCode() : 0);
      result = result * 37 + (url_bg != null ? url_bg.hashCode() : 0);
      result = result * 37 + (pay_type != null ? pay_type.hashCode() : 0);
      result = result * 37 + (is_global != null ? is_global.hashCode() : 0);
      result = result * 37 + (url_head != null ? url_head.hashCode() : 0);
      result = result * 37 + (color != null ? color.hashCode() : 0);
      result = result * 37 + (is_default != null ? is_default.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Only non-null fields are listed, each prefixed with ", ".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (rich_id != null) builder.append(", rich_id=").append(rich_id);
    if (rich_type != null) builder.append(", rich_type=").append(rich_type);
    if (rich_name != null) builder.append(", rich_name=").append(rich_name);
    if (url_icon != null) builder.append(", url_icon=").append(url_icon);
    if (url_bg != null) builder.append(", url_bg=").append(url_bg);
    if (pay_type != null) builder.append(", pay_type=").append(pay_type);
    if (is_global != null) builder.append(", is_global=").append(is_global);
    if (url_head != null) builder.append(", url_head=").append(url_head);
    if (color != null) builder.append(", color=").append(color);
    if (is_default != null) builder.append(", is_default=").append(is_default);
    // replace(0, 2, ...) swaps the first ", " for the class prefix. With only rich_id "a" and
    // pay_type 1 set, this yields "DMRichData{rich_id=a, pay_type=1}"; with every field null, the
    // empty buffer becomes "DMRichData{}".
    return builder.replace(0, 2, "DMRichData{").append('}').toString();
  }

  /**
   * decode and newBuilder both fill this mutable holder. Its public fields can also be set
   * directly, and nothing is required before build, so any field may be left null.
   */
  public static final class Builder extends Message.Builder<DMRichData, Builder> {
    public String rich_id;

    public Integer rich_type;

    public String rich_name;

    public String url_icon;

    public String url_bg;

    public Integer pay_type;

    public Integer is_global;

    public String url_head;

    public String color;

    public Integer is_default;

    public Builder() {
    }

    /**
     * Each setter accepts null and returns this for chaining; a later call overwrites an earlier
     * one.
     */
    public Builder rich_id(String rich_id) {
      this.rich_id = rich_id;
      return this;
    }

    public Builder rich_type(Integer rich_type) {
      this.rich_type = rich_type;
      return this;
    }

    public Builder rich_name(String rich_name) {
      this.rich_name = rich_name;
      return this;
    }

    public Builder url_icon(String url_icon) {
      this.url_icon = url_icon;
      return this;
    }

    public Builder url_bg(String url_bg) {
      this.url_bg = url_bg;
      return this;
    }

    public Builder pay_type(Integer pay_type) {
      this.pay_type = pay_type;
      return this;
    }

    public Builder is_global(Integer is_global) {
      this.is_global = is_global;
      return this;
    }

    public Builder url_head(String url_head) {
      this.url_head = url_head;
      return this;
    }

    public Builder color(String color) {
      this.color = color;
      return this;
    }

    public Builder is_default(Integer is_default) {
      this.is_default = is_default;
      return this;
    }

    /**
     * The unknown fields collected through addUnknownField or addUnknownFields are carried into
     * the new instance.
     */
    @Override
    public DMRichData build() {
      return new DMRichData(rich_id, rich_type, rich_name, url_icon, url_bg, pay_type, is_global, url_head, color, is_default, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED is the encoding used when this message is nested as a field of another
   * message.
   */
  public static final class ProtoAdapter_DMRichData extends ProtoAdapter<DMRichData> {
    public ProtoAdapter_DMRichData() {
      super(FieldEncoding.LENGTH_DELIMITED, DMRichData.class);
    }

    /**
     * This must match encode byte for byte, because the length prefix of a nested message is taken
     * from it. Null fields add nothing, and the unknown-field bytes are counted as stored.
     */
    @Override
    public int encodedSize(DMRichData value) {
      return (value.rich_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.rich_id) : 0)
          + (value.rich_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.rich_type) : 0)
          + (value.rich_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.rich_name) : 0)
          + (value.url_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.url_icon) : 0)
          + (value.url_bg != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.url_bg) : 0)
          + (value.pay_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.pay_type) : 0)
          + (value.is_global != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.is_global) : 0)
          + (value.url_head != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.url_head) : 0)
          + (value.color != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.color) : 0)
          + (value.is_default != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.is_default) : 0)
          + value.unknownFields().size();
    }

    /**
     * Known fields are written in tag order and the stored unknown bytes are appended raw
     * afterwards, so unknown fields from a decoded message end up after the known ones when
     * re-encoded.
     */
    @Override
    public void encode(ProtoWriter writer, DMRichData value) throws IOException {
      if (value.rich_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rich_id);
      if (value.rich_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.rich_type);
      if (value.rich_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.rich_name);
      if (value.url_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url_icon);
      if (value.url_bg != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.url_bg);
      if (value.pay_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.pay_type);
      if (value.is_global != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.is_global);
      if (value.url_head != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.url_head);
      if (value.color != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.color);
      if (value.is_default != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.is_default);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * beginMessage and endMessage bracket the read so that nextTag returns -1 at this message's
     * end; an empty input yields an instance with every field null.
     */
    @Override
    public DMRichData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the setter overwrites the earlier value, so the last
          // occurrence wins.
          case 1: builder.rich_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.rich_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.rich_name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.url_icon(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.url_bg(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.pay_type(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.is_global(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.url_head(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.color(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.is_default(ProtoAdapter.INT32.decode(reader)); break;
          // For any other tag, the wire type decides how the raw value is read, and the value is
          // stored with its tag so it survives a later encode.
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

    /**
     * Only unknown fields are removed; none of the ten fields is cleared, so their values pass
     * through unchanged.
     */
    @Override
    public DMRichData redact(DMRichData value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
