/*
 * Holds an immutable request that names a Platform and a WidgetSize, and converts it to and from
 * protobuf wire bytes. Instances are made directly or through Builder, and newBuilder copies an
 * instance back into a Builder so it can be edited and rebuilt. The nested adapter writes field 1,
 * then field 2, then any retained unknown bytes, and it reads tags in any order into a Builder.
 * Enum numbers it does not recognise, and tags other than 1 and 2, are kept as unknown fields so
 * they are written out again on re-encoding.
 */
package com.tencent.trpcprotocol.nbamatchdata.mobileWidget.mobileWidget;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetWidgetContentReq extends Message<GetWidgetContentReq, GetWidgetContentReq.Builder> {
  public static final ProtoAdapter<GetWidgetContentReq> ADAPTER = new ProtoAdapter_GetWidgetContentReq();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are only declared. A field left unset stays null in the builder, the
   * constructors and decode, and it is then left out when encoding.
   */
  public static final Platform DEFAULT_PLATFORM = Platform.PLATFORM_UNSPECIFIED;

  public static final WidgetSize DEFAULT_SIZE = WidgetSize.SIZE_UNSPECIFIED;

  /**
   * Convenience constructor that keeps no unknown fields.
   */
  public GetWidgetContentReq(Platform platform, WidgetSize size) {
    this(platform, size, ByteString.EMPTY);
  }

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.nbamatchdata.mobileWidget.mobileWidget.Platform#ADAPTER"
  )
  public final Platform platform;

  /**
   * 组件尺寸
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.nbamatchdata.mobileWidget.mobileWidget.WidgetSize#ADAPTER"
  )
  public final WidgetSize size;

  public GetWidgetContentReq(Platform platform, WidgetSize size, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.platform = platform;
    this.size = size;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.platform = platform;
    builder.size = size;
    // Copies the unknown fields as well, so a rebuilt copy encodes the same extra bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetWidgetContentReq)) return false;
    GetWidgetContentReq o = (GetWidgetContentReq) other;
    // Unknown fields take part in the comparison, so two requests with the same platform and size
    // but different retained bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(platform, o.platform)
        && Internal.equals(size, o.size);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The inherited hashCode field caches the result, and 0 means it has not been computed yet. A
    // hash that really comes out as 0 is therefore recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (platform != null) builder.append(", platform=").append(platform);
    if (size != null) builder.append(", size=").append(size);
    // Each present field adds a leading ", ", and replacing the first two characters with the
    // prefix removes the first one. For example, ", size=SIZE_SMALL" becomes
    // "GetWidgetContentReq{size=SIZE_SMALL}". With no field set the buffer is empty and the result
    // is "GetWidgetContentReq{}".
    return builder.replace(0, 2, "GetWidgetContentReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetWidgetContentReq, Builder> {
    public Platform platform;

    public WidgetSize size;

    public Builder() {
    }

    public Builder platform(Platform platform) {
      this.platform = platform;
      return this;
    }

    /**
     * 组件尺寸
     */
    public Builder size(WidgetSize size) {
      this.size = size;
      return this;
    }

    @Override
    public GetWidgetContentReq build() {
      return new GetWidgetContentReq(platform, size, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetWidgetContentReq extends ProtoAdapter<GetWidgetContentReq> {
    public ProtoAdapter_GetWidgetContentReq() {
      super(FieldEncoding.LENGTH_DELIMITED, GetWidgetContentReq.class);
    }

    @Override
    public int encodedSize(GetWidgetContentReq value) {
      // This sum must match the bytes encode writes: the tagged size of each non-null field plus
      // the raw length of the unknown fields.
      return (value.platform != null ? Platform.ADAPTER.encodedSizeWithTag(1, value.platform) : 0)
          + (value.size != null ? WidgetSize.ADAPTER.encodedSizeWithTag(2, value.size) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetWidgetContentReq value) throws IOException {
      if (value.platform != null) Platform.ADAPTER.encodeWithTag(writer, 1, value.platform);
      if (value.size != null) WidgetSize.ADAPTER.encodeWithTag(writer, 2, value.size);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetWidgetContentReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this nested message, and nextTag returns -1 once its
      // end is reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.platform(Platform.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is kept as a varint unknown field under
              // the same tag, and platform stays unset. For example, platform 7 re-encodes as tag
              // 1 with value 7.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.size(WidgetSize.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read raw by its wire type and kept, so re-encoding preserves it.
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
    public GetWidgetContentReq redact(GetWidgetContentReq value) {
      // No field is marked for redaction, so the only change is that the unknown fields are
      // dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
