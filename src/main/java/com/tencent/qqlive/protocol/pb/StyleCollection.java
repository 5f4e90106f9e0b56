/*
 * Bundles a style version string and an int32 data type with four repeated lists of nested
 * SectionStyle and BlockStyle messages, as an immutable Wire message; two of the lists are plain
 * and two are named removed_. The Builder starts with four empty mutable lists, and decode appends
 * one element to them per record. build turns those lists into the message's lists, and newBuilder
 * copies them back for edits. ProtoAdapter_StyleCollection writes the scalars that are set, then
 * every list element with its tag, then the unknown bytes. Its redact passes each nested element
 * through that element's own adapter.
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
import java.util.List;

import okio.ByteString;

public final class StyleCollection extends Message<StyleCollection, StyleCollection.Builder> {
  public static final ProtoAdapter<StyleCollection> ADAPTER = new ProtoAdapter_StyleCollection();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied by build or decode: an absent tag 1 or 2 leaves style_version or
   * data_type null, and encode then writes nothing for it.
   */
  public static final Integer DEFAULT_DATA_TYPE = 0;

  public static final String DEFAULT_STYLE_VERSION = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String style_version;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer data_type;

  /**
   * Tags 3 and 5 both carry SectionStyle, and tags 4 and 6 both carry BlockStyle, so each list is
   * told apart only by its tag number; swapping tags in this class would move elements between
   * lists on decode.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.SectionStyle#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SectionStyle> section_styles;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.BlockStyle#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BlockStyle> block_styles;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.SectionStyle#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SectionStyle> removed_section_styles;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.BlockStyle#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BlockStyle> removed_block_styles;

  public StyleCollection(String style_version, Integer data_type, List<SectionStyle> section_styles, List<BlockStyle> block_styles, List<SectionStyle> removed_section_styles, List<BlockStyle> removed_block_styles) {
    this(style_version, data_type, section_styles, block_styles, removed_section_styles, removed_block_styles, ByteString.EMPTY);
  }

  public StyleCollection(String style_version, Integer data_type, List<SectionStyle> section_styles, List<BlockStyle> block_styles, List<SectionStyle> removed_section_styles, List<BlockStyle> removed_block_styles, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.style_version = style_version;
    this.data_type = data_type;
    // Lists go through Internal.immutableCopyOf, so the built message's lists cannot be changed
    // afterwards through the builder's lists.
    this.section_styles = Internal.immutableCopyOf("section_styles", section_styles);
    this.block_styles = Internal.immutableCopyOf("block_styles", block_styles);
    this.removed_section_styles = Internal.immutableCopyOf("removed_section_styles", removed_section_styles);
    this.removed_block_styles = Internal.immutableCopyOf("removed_block_styles", removed_block_styles);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.style_version = style_version;
    builder.data_type = data_type;
    builder.section_styles = Internal.copyOf("section_styles", section_styles);
    builder.block_styles = Internal.copyOf("block_styles", block_styles);
    builder.removed_section_styles = Internal.copyOf("removed_section_styles", removed_section_styles);
    builder.removed_block_styles = Internal.copyOf("removed_block_styles", removed_block_styles);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StyleCollection)) return false;
    StyleCollection o = (StyleCollection) other;
    // List equality depends on order, so the same styles in a different order make two messages
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(style_version, o.style_version)
        && Internal.equals(data_type, o.data_type)
        && section_styles.equals(o.section_styles)
        && block_styles.equals(o.block_styles)
        && removed_section_styles.equals(o.removed_section_styles)
        && removed_block_styles.equals(o.removed_block_styles);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed. Each field is
    // folded in, in field order, by multiplying the running result by 37 and adding that field's
    // hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (style_version != null ? style_version.hashCode() : 0);
      result = result * 37 + (data_type != null ? data_type.hashCode() : 0);
      result = result * 37 + section_styles.hashCode();
      result = result * 37 + block_styles.hashCode();
      result = result * 37 + removed_section_styles.hashCode();
      result = result * 37 + removed_block_styles.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (style_version != null) builder.append(", style_version=").append(style_version);
    if (data_type != null) builder.append(", data_type=").append(data_type);
    if (!section_styles.isEmpty()) builder.append(", section_styles=").append(section_styles);
    if (!block_styles.isEmpty()) builder.append(", block_styles=").append(block_styles);
    if (!removed_section_styles.isEmpty()) builder.append(", removed_section_styles=").append(removed_section_styles);
    if (!removed_block_styles.isEmpty()) builder.append(", removed_block_styles=").append(removed_block_styles);
    // Null or empty fields are left out; with none set, the result is StyleCollection{}, because
    // replace clamps its end index to the empty length.
    return builder.replace(0, 2, "StyleCollection{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StyleCollection, Builder> {
    public String style_version;

    public Integer data_type;

    public List<SectionStyle> section_styles;

    public List<BlockStyle> block_styles;

    public List<SectionStyle> removed_section_styles;

    public List<BlockStyle> removed_block_styles;

    /**
     * Starting with empty lists keeps a fresh Builder's lists non-null, so decode can call add on
     * them directly.
     */
    public Builder() {
      section_styles = Internal.newMutableList();
      block_styles = Internal.newMutableList();
      removed_section_styles = Internal.newMutableList();
      removed_block_styles = Internal.newMutableList();
    }

    public Builder style_version(String style_version) {
      this.style_version = style_version;
      return this;
    }

    public Builder data_type(Integer data_type) {
      this.data_type = data_type;
      return this;
    }

    public Builder section_styles(List<SectionStyle> section_styles) {
      // The list is checked with Internal.checkElementsNotNull and then kept by reference, so
      // edits the caller makes to it before build still reach the message.
      Internal.checkElementsNotNull(section_styles);
      this.section_styles = section_styles;
      return this;
    }

    public Builder block_styles(List<BlockStyle> block_styles) {
      Internal.checkElementsNotNull(block_styles);
      this.block_styles = block_styles;
      return this;
    }

    public Builder removed_section_styles(List<SectionStyle> removed_section_styles) {
      Internal.checkElementsNotNull(removed_section_styles);
      this.removed_section_styles = removed_section_styles;
      return this;
    }

    public Builder removed_block_styles(List<BlockStyle> removed_block_styles) {
      Internal.checkElementsNotNull(removed_block_styles);
      this.removed_block_styles = removed_block_styles;
      return this;
    }

    @Override
    public StyleCollection build() {
      return new StyleCollection(style_version, data_type, section_styles, block_styles, removed_section_styles, removed_block_styles, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_StyleCollection extends ProtoAdapter<StyleCollection> {
    public ProtoAdapter_StyleCollection() {
      super(FieldEncoding.LENGTH_DELIMITED, StyleCollection.class);
    }

    @Override
    public int encodedSize(StyleCollection value) {
      // This must count exactly what encode writes. A null scalar adds 0, and so does an empty
      // list. Each list element adds its tag, its length prefix and its body.
      return (value.style_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.style_version) : 0)
          + (value.data_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.data_type) : 0)
          + SectionStyle.ADAPTER.asRepeated().encodedSizeWithTag(3, value.section_styles)
          + BlockStyle.ADAPTER.asRepeated().encodedSizeWithTag(4, value.block_styles)
          + SectionStyle.ADAPTER.asRepeated().encodedSizeWithTag(5, value.removed_section_styles)
          + BlockStyle.ADAPTER.asRepeated().encodedSizeWithTag(6, value.removed_block_styles)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StyleCollection value) throws IOException {
      if (value.style_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.style_version);
      if (value.data_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.data_type);
      // Each element is written as its own record in list order, and an empty list writes nothing,
      // so decode rebuilds the same order.
      SectionStyle.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.section_styles);
      BlockStyle.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.block_styles);
      SectionStyle.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.removed_section_styles);
      BlockStyle.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.removed_block_styles);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StyleCollection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated scalar tag overwrites the earlier value, so the last style_version or
          // data_type read wins, whereas list tags append.
          case 1: builder.style_version(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.data_type(ProtoAdapter.INT32.decode(reader)); break;
          // Records for one list may be interleaved with records for others on the wire; each
          // record is appended to its own list in the order it arrives.
          case 3: builder.section_styles.add(SectionStyle.ADAPTER.decode(reader)); break;
          case 4: builder.block_styles.add(BlockStyle.ADAPTER.decode(reader)); break;
          case 5: builder.removed_section_styles.add(SectionStyle.ADAPTER.decode(reader)); break;
          case 6: builder.removed_block_styles.add(BlockStyle.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept, so
            // encode appends them after the known fields.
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
    public StyleCollection redact(StyleCollection value) {
      Builder builder = value.newBuilder();
      // Each nested element is replaced by its own adapter's redacted form, while style_version
      // and data_type are kept unchanged; unknown fields are then dropped.
      Internal.redactElements(builder.section_styles, SectionStyle.ADAPTER);
      Internal.redactElements(builder.block_styles, BlockStyle.ADAPTER);
      Internal.redactElements(builder.removed_section_styles, SectionStyle.ADAPTER);
      Internal.redactElements(builder.removed_block_styles, BlockStyle.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
