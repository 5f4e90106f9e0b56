/*
 * Describes how one unit is drawn, as an immutable Wire protobuf message with a shape enum (tag
 * 1), background and foreground colors (tags 2 and 3), a layout message (tag 4) and a text_family
 * string (tag 5). Each field is optional and is null when absent. The Builder collects values,
 * build() attaches any unknown fields it holds, and newBuilder() copies a message back into a
 * builder. ProtoAdapter_DmUnitStyles encodes only non-null fields, decodes by tag into a Builder,
 * and keeps unrecognized tags as unknown fields so a decode followed by an encode preserves them.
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

import okio.ByteString;

/**
 * 样式
 */
public final class DmUnitStyles extends Message<DmUnitStyles, DmUnitStyles.Builder> {
  public static final ProtoAdapter<DmUnitStyles> ADAPTER = new ProtoAdapter_DmUnitStyles();

  private static final long serialVersionUID = 0L;

  /**
   * DEFAULT_SHAPE is not applied anywhere in this class. A message without a shape holds null, and
   * encode then omits tag 1.
   */
  public static final DmUnitShape DEFAULT_SHAPE = DmUnitShape.HALF_CIRCLE;

  public static final String DEFAULT_TEXT_FAMILY = "";

  /**
   * item的形状
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.DmUnitShape#ADAPTER"
  )
  public final DmUnitShape shape;

  /**
   * 背景色
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.DmColor#ADAPTER"
  )
  public final DmColor background;

  /**
   * 前景色
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.DmColor#ADAPTER"
  )
  public final DmColor foreground;

  /**
   * 布局信息
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.DmUnitLayout#ADAPTER"
  )
  public final DmUnitLayout layout;

  /**
   * Optional font family. When null it is neither encoded nor shown by toString.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text_family;

  public DmUnitStyles(DmUnitShape shape, DmColor background, DmColor foreground, DmUnitLayout layout, String text_family) {
    this(shape, background, foreground, layout, text_family, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given, so the DmColor and DmUnitLayout instances are shared with the
   * caller rather than copied.
   */
  public DmUnitStyles(DmUnitShape shape, DmColor background, DmColor foreground, DmUnitLayout layout, String text_family, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.shape = shape;
    this.background = background;
    this.foreground = foreground;
    this.layout = layout;
    this.text_family = text_family;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.shape = shape;
    builder.background = background;
    builder.foreground = foreground;
    builder.layout = layout;
    builder.text_family = text_family;
    // Carrying the unknown fields over means a message rebuilt from this builder still re-emits
    // them on encode.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DmUnitStyles)) return false;
    DmUnitStyles o = (DmUnitStyles) other;
    // Unknown fields take part in the comparison, so two messages with equal known fields but
    // different unrecognized bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(shape, o.shape)
        && Internal.equals(background, o.background)
        && Internal.equals(foreground, o.foreground)
        && Internal.equals(layout, o.layout)
        && Internal.equals(text_family, o.text_family);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. Each
    // field is folded in as result * 37 + its hash, with a null field counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (shape != null ? shape.hashCode() : 0);
      result = result * 37 + (background != null ? background.hashCode() : 0);
      result = result * 37 + (foreground != null ? foreground.hashCode() : 0);
      result = result * 37 + (layout != null ? layout.hashCode() : 0);
      result = result * 37 + (text_family != null ? text_family.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (shape != null) builder.append(", shape=").append(shape);
    if (background != null) builder.append(", background=").append(background);
    if (foreground != null) builder.append(", foreground=").append(foreground);
    if (layout != null) builder.append(", layout=").append(layout);
    if (text_family != null) builder.append(", text_family=").append(text_family);
    // Every part begins with ", ", so replacing the first two characters yields, for example,
    // "DmUnitStyles{shape=CIRCLE}", or "DmUnitStyles{}" when nothing is set.
    return builder.replace(0, 2, "DmUnitStyles{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DmUnitStyles, Builder> {
    public DmUnitShape shape;

    public DmColor background;

    public DmColor foreground;

    public DmUnitLayout layout;

    public String text_family;

    /**
     * All fields start null, so build() on a fresh builder gives a message that encodes to zero
     * bytes.
     */
    public Builder() {
    }

    /**
     * item的形状
     */
    public Builder shape(DmUnitShape shape) {
      this.shape = shape;
      return this;
    }

    /**
     * 背景色
     */
    public Builder background(DmColor background) {
      this.background = background;
      return this;
    }

    /**
     * 前景色
     */
    public Builder foreground(DmColor foreground) {
      this.foreground = foreground;
      return this;
    }

    /**
     * 布局信息
     */
    public Builder layout(DmUnitLayout layout) {
      this.layout = layout;
      return this;
    }

    public Builder text_family(String text_family) {
      this.text_family = text_family;
      return this;
    }

    @Override
    public DmUnitStyles build() {
      return new DmUnitStyles(shape, background, foreground, layout, text_family, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DmUnitStyles extends ProtoAdapter<DmUnitStyles> {
    public ProtoAdapter_DmUnitStyles() {
      super(FieldEncoding.LENGTH_DELIMITED, DmUnitStyles.class);
    }

    @Override
    public int encodedSize(DmUnitStyles value) {
      // Sums the tagged size of each non-null field plus the raw unknown bytes. This must match
      // encode exactly, because Wire writes the size as the length prefix when the message is
      // nested.
      return (value.shape != null ? DmUnitShape.ADAPTER.encodedSizeWithTag(1, value.shape) : 0)
          + (value.background != null ? DmColor.ADAPTER.encodedSizeWithTag(2, value.background) : 0)
          + (value.foreground != null ? DmColor.ADAPTER.encodedSizeWithTag(3, value.foreground) : 0)
          + (value.layout != null ? DmUnitLayout.ADAPTER.encodedSizeWithTag(4, value.layout) : 0)
          + (value.text_family != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.text_family) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DmUnitStyles value) throws IOException {
      // Known fields are written in tag order 1 to 5, and the unknown fields are appended after
      // them.
      if (value.shape != null) DmUnitShape.ADAPTER.encodeWithTag(writer, 1, value.shape);
      if (value.background != null) DmColor.ADAPTER.encodeWithTag(writer, 2, value.background);
      if (value.foreground != null) DmColor.ADAPTER.encodeWithTag(writer, 3, value.foreground);
      if (value.layout != null) DmUnitLayout.ADAPTER.encodeWithTag(writer, 4, value.layout);
      if (value.text_family != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.text_family);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DmUnitStyles decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // A shape number not listed in DmUnitShape throws. The catch stores the raw number
              // as an unknown varint under tag 1, and shape keeps its earlier value.
              builder.shape(DmUnitShape.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each nested message reads its own length-delimited bytes. If a tag repeats, the setter
          // replaces the earlier value instead of merging the two.
          case 2: builder.background(DmColor.ADAPTER.decode(reader)); break;
          case 3: builder.foreground(DmColor.ADAPTER.decode(reader)); break;
          case 4: builder.layout(DmUnitLayout.ADAPTER.decode(reader)); break;
          case 5: builder.text_family(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognized tag is read raw according to its wire type and kept for re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DmUnitStyles redact(DmUnitStyles value) {
      Builder builder = value.newBuilder();
      // Nested messages go through their own adapters' redact, so redaction applies recursively.
      // shape and text_family are kept as they are, and unknown fields are cleared.
      if (builder.background != null) builder.background = DmColor.ADAPTER.redact(builder.background);
      if (builder.foreground != null) builder.foreground = DmColor.ADAPTER.redact(builder.foreground);
      if (builder.layout != null) builder.layout = DmUnitLayout.ADAPTER.redact(builder.layout);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
