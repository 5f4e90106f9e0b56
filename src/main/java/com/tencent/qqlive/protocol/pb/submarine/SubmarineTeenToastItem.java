/*
 * Wraps a single optional SubmarineTeenToastButtonItem at tag 1 as a Wire protobuf message.
 * Sizing, encoding, decoding and redacting the nested value are all handed to
 * SubmarineTeenToastButtonItem.ADAPTER, so this adapter only adds the tag and length framing
 * around it. Unknown tags read by decode are stored on the builder and written back by encode.
 * newBuilder copies both the field and those bytes, so an edit followed by build() keeps them.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SubmarineTeenToastItem extends Message<SubmarineTeenToastItem, SubmarineTeenToastItem.Builder> {
  public static final ProtoAdapter<SubmarineTeenToastItem> ADAPTER = new ProtoAdapter_SubmarineTeenToastItem();

  private static final long serialVersionUID = 0L;

  /**
   * The adapter string names the nested type's ADAPTER, the same one that encodedSize, encode,
   * decode and redact call directly.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenToastButtonItem#ADAPTER"
  )
  public final SubmarineTeenToastButtonItem button_item;

  public SubmarineTeenToastItem(SubmarineTeenToastButtonItem button_item) {
    this(button_item, ByteString.EMPTY);
  }

  public SubmarineTeenToastItem(SubmarineTeenToastButtonItem button_item, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.button_item = button_item;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder and the message share the same nested instance. Its fields are final, so neither
    // side can change it through the other.
    builder.button_item = button_item;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineTeenToastItem)) return false;
    SubmarineTeenToastItem o = (SubmarineTeenToastItem) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(button_item, o.button_item);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The nested part is the button item's own cached hashCode. The outer hash is therefore h*37
      // plus that value, or just h*37 when button_item is null.
      result = result * 37 + (this.button_item != null ? this.button_item.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Appends the nested message's own toString, giving for example
    // "SubmarineTeenToastItem{button_item=SubmarineTeenToastButtonItem{subtitle=Hi}}".
    if (button_item != null) builder.append(", button_item=").append(button_item);
    return builder.replace(0, 2, "SubmarineTeenToastItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineTeenToastItem, Builder> {
    public SubmarineTeenToastButtonItem button_item;

    public Builder() {
    }

    public Builder button_item(SubmarineTeenToastButtonItem button_item) {
      this.button_item = button_item;
      return this;
    }

    @Override
    public SubmarineTeenToastItem build() {
      return new SubmarineTeenToastItem(button_item, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineTeenToastItem extends ProtoAdapter<SubmarineTeenToastItem> {
    ProtoAdapter_SubmarineTeenToastItem() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineTeenToastItem.class);
    }

    @Override
    public int encodedSize(SubmarineTeenToastItem value) {
      // The nested size includes its tag and length prefix. A button item with subtitle "ab" has
      // an inner size of 4, so this term is 1 tag byte + 1 length byte + 4 = 6.
      return (value.button_item != null ? SubmarineTeenToastButtonItem.ADAPTER.encodedSizeWithTag(1, value.button_item) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineTeenToastItem value) throws IOException {
      if (value.button_item != null) SubmarineTeenToastButtonItem.ADAPTER.encodeWithTag(writer, 1, value.button_item);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineTeenToastItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested adapter reads one length-delimited slice. A second tag 1 replaces the
          // earlier button item through the setter instead of merging into it.
          case 1: builder.button_item(SubmarineTeenToastButtonItem.ADAPTER.decode(reader)); break;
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
    public SubmarineTeenToastItem redact(SubmarineTeenToastItem value) {
      Builder builder = value.newBuilder();
      // Redaction also reaches into the nested message, so its unknown fields are dropped along
      // with this message's own.
      if (builder.button_item != null) builder.button_item = SubmarineTeenToastButtonItem.ADAPTER.redact(builder.button_item);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
