/*
 * Wire protocol-buffer message wrapping a single WatchTogetherIconType under tag 1, alongside the
 * raw bytes of any unrecognised fields. Messages are immutable: newBuilder copies the type and
 * unknown bytes into a Builder, and build makes a new instance. The nested adapter encodes and
 * decodes the message and is handed to the superclass, so Message serialization goes through it.
 * Unknown fields survive a round trip and count in equals and hashCode.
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

public final class WatchTogetherIconInfo extends Message<WatchTogetherIconInfo, WatchTogetherIconInfo.Builder> {
  public static final ProtoAdapter<WatchTogetherIconInfo> ADAPTER = new ProtoAdapter_WatchTogetherIconInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructors or the builder; when tag 1 is absent, type decodes as null.
   */
  public static final WatchTogetherIconType DEFAULT_TYPE = WatchTogetherIconType.WATCH_TOGETHER_ICON_TYPE_UNSPECIFIED;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.WatchTogetherIconType#ADAPTER"
  )
  public final WatchTogetherIconType type;

  public WatchTogetherIconInfo(WatchTogetherIconType type) {
    this(type, ByteString.EMPTY);
  }

  public WatchTogetherIconInfo(WatchTogetherIconType type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WatchTogetherIconInfo)) return false;
    WatchTogetherIconInfo o = (WatchTogetherIconInfo) other;
    // Messages with the same type but different unknown bytes compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed, so a real hash of 0
    // is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    // With a null type nothing is appended, and replace on the empty builder yields
    // "WatchTogetherIconInfo{}"; otherwise the leading ", " is swapped for the class name and
    // brace.
    return builder.replace(0, 2, "WatchTogetherIconInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WatchTogetherIconInfo, Builder> {
    public WatchTogetherIconType type;

    public Builder() {
    }

    public Builder type(WatchTogetherIconType type) {
      this.type = type;
      return this;
    }

    @Override
    public WatchTogetherIconInfo build() {
      return new WatchTogetherIconInfo(type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_WatchTogetherIconInfo extends ProtoAdapter<WatchTogetherIconInfo> {
    public ProtoAdapter_WatchTogetherIconInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, WatchTogetherIconInfo.class);
    }

    @Override
    public int encodedSize(WatchTogetherIconInfo value) {
      // Kept in step with encode: for WATCH_TOGETHER_ICON_TYPE_OWNER this is one key byte plus one
      // varint byte, 2 bytes before unknown fields, while a null type contributes 0.
      return (value.type != null ? WatchTogetherIconType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WatchTogetherIconInfo value) throws IOException {
      if (value.type != null) WatchTogetherIconType.ADAPTER.encodeWithTag(writer, 1, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WatchTogetherIconInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type(WatchTogetherIconType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number the enum adapter cannot map, such as 7, is stored as an unknown varint
              // under tag 1, so it is re-encoded rather than dropped.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is read raw according to its wire encoding and kept for re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public WatchTogetherIconInfo redact(WatchTogetherIconInfo value) {
      // Clears only the unknown fields; the type is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
