/*
 * Defines the SectionStyle protobuf message: an optional section type enum, an integer layout
 * type, a CSS name string and a string-keyed map of CommonStyleMap entries, plus any unknown
 * fields. Instances are immutable and are made either by a constructor or by the nested Builder.
 * The nested adapter turns an instance into wire bytes and back again. Decoding fills a Builder
 * tag by tag and then calls build, and redact copies through newBuilder. Unknown tags, and enum
 * numbers that SectionType does not recognise, are kept as unknown fields so that they survive a
 * decode and re-encode.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * 栏目展示样式
 */
public final class SectionStyle extends Message<SectionStyle, SectionStyle.Builder> {
  /**
   * Shared codec instance, passed to the superclass constructor so that the base Message can
   * encode itself through it.
   */
  public static final ProtoAdapter<SectionStyle> ADAPTER = new ProtoAdapter_SectionStyle();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants are read by the constructors, the Builder or decode, so an
   * absent field stays null instead of taking these values.
   */
  public static final SectionType DEFAULT_SECTION_TYPE = SectionType.SECTION_TYPE_SINGLE_BLOCK;

  public static final Integer DEFAULT_SECTION_LAYOUT_TYPE = 0;

  public static final String DEFAULT_CSS_NAME = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.SectionType#ADAPTER"
  )
  public final SectionType section_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer section_layout_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String css_name;

  /**
   * Map field: on the wire each key/value pair is its own tag-4 record, which is why decode merges
   * entries into the builder's map instead of replacing it.
   */
  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.tencent.qqlive.protocol.pb.CommonStyleMap#ADAPTER"
  )
  public final Map<String, CommonStyleMap> style_sheet;

  public SectionStyle(SectionType section_type, Integer section_layout_type, String css_name,
      Map<String, CommonStyleMap> style_sheet) {
    this(section_type, section_layout_type, css_name, style_sheet, ByteString.EMPTY);
  }

  /**
   * Main constructor; the Builder and the adapter reach the message through this one, passing the
   * unknown-field bytes collected so far.
   */
  public SectionStyle(SectionType section_type, Integer section_layout_type, String css_name,
      Map<String, CommonStyleMap> style_sheet, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.section_type = section_type;
    this.section_layout_type = section_layout_type;
    this.css_name = css_name;
    // The map is copied before it is stored, so a later change to the caller's or the builder's
    // map does not alter this message; equals, hashCode and toString use the stored map without a
    // null check.
    this.style_sheet = Internal.immutableCopyOf("style_sheet", style_sheet);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.section_type = section_type;
    builder.section_layout_type = section_layout_type;
    builder.css_name = css_name;
    // The builder gets its own mutable copy, so putting entries into it leaves this message's map
    // unchanged.
    builder.style_sheet = Internal.copyOf("style_sheet", style_sheet);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SectionStyle)) return false;
    SectionStyle o = (SectionStyle) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(section_type, o.section_type)
        && Internal.equals(section_layout_type, o.section_layout_type)
        && Internal.equals(css_name, o.css_name)
        && style_sheet.equals(o.style_sheet);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means it has not been computed
    // yet; a message whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (section_type != null ? section_type.hashCode() : 0);
      result = result * 37 + (section_layout_type != null ? section_layout_type.hashCode() : 0);
      result = result * 37 + (css_name != null ? css_name.hashCode() : 0);
      result = result * 37 + style_sheet.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (section_type != null) builder.append(", section_type=").append(section_type);
    if (section_layout_type != null) builder.append(", section_layout_type=").append(section_layout_type);
    if (css_name != null) builder.append(", css_name=").append(css_name);
    if (!style_sheet.isEmpty()) builder.append(", style_sheet=").append(style_sheet);
    // Each present field adds a ", name=value" piece, and the leading ", " is then swapped for the
    // class prefix; for example css_name "a" alone gives "SectionStyle{css_name=a}", and with
    // nothing set the clamped replace on an empty buffer gives "SectionStyle{}".
    return builder.replace(0, 2, "SectionStyle{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SectionStyle, Builder> {
    public SectionType section_type;

    public Integer section_layout_type;

    public String css_name;

    public Map<String, CommonStyleMap> style_sheet;

    /**
     * The map starts out empty and mutable so that decode can putAll into it directly without
     * first calling the setter.
     */
    public Builder() {
      style_sheet = Internal.newMutableMap();
    }

    public Builder section_type(SectionType section_type) {
      this.section_type = section_type;
      return this;
    }

    public Builder section_layout_type(Integer section_layout_type) {
      this.section_layout_type = section_layout_type;
      return this;
    }

    public Builder css_name(String css_name) {
      this.css_name = css_name;
      return this;
    }

    public Builder style_sheet(Map<String, CommonStyleMap> style_sheet) {
      // The setter rejects a map that has null elements, then keeps the caller's map itself, not a
      // copy, until build copies it.
      Internal.checkElementsNotNull(style_sheet);
      this.style_sheet = style_sheet;
      return this;
    }

    @Override
    public SectionStyle build() {
      // Fields left unset pass through as null; only the map is always non-null, because it is set
      // in the builder's constructor.
      return new SectionStyle(section_type, section_layout_type, css_name, style_sheet, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SectionStyle extends ProtoAdapter<SectionStyle> {
    /**
     * Map codec built once per adapter, writing and reading string keys with CommonStyleMap
     * values.
     */
    private final ProtoAdapter<Map<String, CommonStyleMap>> style_sheet = newMapAdapter(ProtoAdapter.STRING, CommonStyleMap.ADAPTER);

    public ProtoAdapter_SectionStyle() {
      super(FieldEncoding.LENGTH_DELIMITED, SectionStyle.class);
    }

    @Override
    public int encodedSize(SectionStyle value) {
      // This size must match what encode writes: null fields add 0 bytes, and an INT32 of -1 under
      // tag 2 costs 11 bytes (1 key byte plus a 10-byte varint).
      return (value.section_type != null ? SectionType.ADAPTER.encodedSizeWithTag(1, value.section_type) : 0)
          + (value.section_layout_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.section_layout_type) : 0)
          + (value.css_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.css_name) : 0)
          + style_sheet.encodedSizeWithTag(4, value.style_sheet)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SectionStyle value) throws IOException {
      if (value.section_type != null) SectionType.ADAPTER.encodeWithTag(writer, 1,  value.section_type);
      if (value.section_layout_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2,  value.section_layout_type);
      if (value.css_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3,  value.css_name);
      // The map is written with no null check, which matches the constructor's guarantee that the
      // stored map is non-null; an empty map writes nothing.
      style_sheet.encodeWithTag(writer, 4, value.style_sheet);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SectionStyle decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number outside SectionType raises EnumConstantNotFoundException, and the
              // catch keeps that raw number as a varint unknown field under tag 1 so it is written
              // back on re-encode.
              builder.section_type(SectionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.section_layout_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.css_name(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated key in a later entry overwrites the earlier value, because putAll replaces
          // existing keys.
          case 4: builder.style_sheet.putAll(style_sheet.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are read in their own wire encoding and kept as raw values, so newer
            // fields pass through this message unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SectionStyle redact(SectionStyle value) {
      Builder builder = value.newBuilder();
      // Redaction applies CommonStyleMap's redaction to every map value and drops the unknown
      // fields; the other three fields are copied through as they are.
      Internal.redactElements(builder.style_sheet, CommonStyleMap.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
