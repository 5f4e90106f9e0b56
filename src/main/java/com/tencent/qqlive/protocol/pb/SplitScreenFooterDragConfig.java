/*
 * Carries one optional setting, the drag style of a split-screen footer area, as an immutable Wire
 * protobuf message with a nested enum for the style values. Instances come from the Builder or
 * from ADAPTER's decode, which fills a Builder. A null drag_style means the field is absent, and
 * encodedSize, encode and toString then skip it. Unknown tags, and style numbers the enum does not
 * list, are kept as unknown fields so that encode writes them back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 分屏底部区域拖动配置
 */
public final class SplitScreenFooterDragConfig extends Message<SplitScreenFooterDragConfig, SplitScreenFooterDragConfig.Builder> {
  public static final ProtoAdapter<SplitScreenFooterDragConfig> ADAPTER = new ProtoAdapter_SplitScreenFooterDragConfig();

  private static final long serialVersionUID = 0L;

  public static final FooterDragStyle DEFAULT_DRAG_STYLE = FooterDragStyle.FOOTER_DRAG_STYLE_UNSPECIFIED;

  /**
   * 拖动样式
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.SplitScreenFooterDragConfig$FooterDragStyle#ADAPTER"
  )
  public final FooterDragStyle drag_style;

  public SplitScreenFooterDragConfig(FooterDragStyle drag_style) {
    this(drag_style, ByteString.EMPTY);
  }

  public SplitScreenFooterDragConfig(FooterDragStyle drag_style, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.drag_style = drag_style;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.drag_style = drag_style;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SplitScreenFooterDragConfig)) return false;
    SplitScreenFooterDragConfig o = (SplitScreenFooterDragConfig) other;
    // Unknown fields take part in equality, so a message that holds an unlisted style number among
    // its unknown fields differs from one without it, even though both have a null drag_style.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(drag_style, o.drag_style);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (drag_style != null ? drag_style.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (drag_style != null) builder.append(", drag_style=").append(drag_style);
    // Drops the leading ", " of the first entry; when drag_style is null the output is
    // SplitScreenFooterDragConfig{}.
    return builder.replace(0, 2, "SplitScreenFooterDragConfig{").append('}').toString();
  }

  public enum FooterDragStyle implements WireEnum {
    /**
     * 默认值
     */
    FOOTER_DRAG_STYLE_UNSPECIFIED(0),

    /**
     * 向左拖动
     */
    FOOTER_DRAG_STYLE_LEFT(1),

    /**
     * 向右拖动
     */
    FOOTER_DRAG_STYLE_RIGHT(2);

    public static final ProtoAdapter<FooterDragStyle> ADAPTER = ProtoAdapter.newEnumAdapter(FooterDragStyle.class);

    private final int value;

    private FooterDragStyle(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps a wire number back to a constant; any number other than 0, 1 or 2 returns null.
     */
    public static FooterDragStyle fromValue(int value) {
      switch (value) {
        case 0: return FOOTER_DRAG_STYLE_UNSPECIFIED;
        case 1: return FOOTER_DRAG_STYLE_LEFT;
        case 2: return FOOTER_DRAG_STYLE_RIGHT;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<SplitScreenFooterDragConfig, Builder> {
    public FooterDragStyle drag_style;

    public Builder() {
    }

    /**
     * 拖动样式
     */
    public Builder drag_style(FooterDragStyle drag_style) {
      this.drag_style = drag_style;
      return this;
    }

    @Override
    public SplitScreenFooterDragConfig build() {
      // drag_style may still be null here, because nothing checks it before the message is built.
      return new SplitScreenFooterDragConfig(drag_style, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SplitScreenFooterDragConfig extends ProtoAdapter<SplitScreenFooterDragConfig> {
    public ProtoAdapter_SplitScreenFooterDragConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, SplitScreenFooterDragConfig.class);
    }

    @Override
    public int encodedSize(SplitScreenFooterDragConfig value) {
      // A present style costs one key byte plus a varint, so FOOTER_DRAG_STYLE_RIGHT takes 2
      // bytes; the sum must equal what encode writes, because it becomes the length prefix when
      // this message is nested in another.
      return (value.drag_style != null ? FooterDragStyle.ADAPTER.encodedSizeWithTag(1, value.drag_style) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SplitScreenFooterDragConfig value) throws IOException {
      if (value.drag_style != null) FooterDragStyle.ADAPTER.encodeWithTag(writer, 1, value.drag_style);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SplitScreenFooterDragConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // When the number is not a listed style, the enum adapter throws instead of
              // returning a value, and the catch stores the raw number as a VARINT unknown field
              // under tag 1. For example, an input style of 3 leaves drag_style null, and encode
              // later writes the bytes 0x08 0x03 back out, the key being (1 << 3) | 0 = 8.
              builder.drag_style(FooterDragStyle.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
    public SplitScreenFooterDragConfig redact(SplitScreenFooterDragConfig value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed, including any unlisted style number kept under tag 1;
      // drag_style itself is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
