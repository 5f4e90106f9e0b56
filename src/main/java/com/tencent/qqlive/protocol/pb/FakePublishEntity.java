/*
 * Defines an immutable protobuf message that pairs a FakePublishType enum (tag 1) with a string
 * key (tag 2), together with its Builder and codec. ProtoAdapter_FakePublishEntity.decode fills a
 * Builder from the tags, and build() makes the message. Encode writes each non-null field in tag
 * order and then the unknown bytes. An enum number with no matching constant is kept as an unknown
 * field instead of failing the decode.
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
 * 假发布
 */
public final class FakePublishEntity extends Message<FakePublishEntity, FakePublishEntity.Builder> {
  public static final ProtoAdapter<FakePublishEntity> ADAPTER = new ProtoAdapter_FakePublishEntity();

  private static final long serialVersionUID = 0L;

  public static final FakePublishType DEFAULT_PUBLISHTYPE = FakePublishType.PUBLISH_TYPE_UNSPECIFIED;

  public static final String DEFAULT_PUBLISHKEY = "";

  /**
   * Tag 1; null when absent or when the wire number matched no constant.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.FakePublishType#ADAPTER"
  )
  public final FakePublishType publishType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String publishKey;

  public FakePublishEntity(FakePublishType publishType, String publishKey) {
    this(publishType, publishKey, ByteString.EMPTY);
  }

  public FakePublishEntity(FakePublishType publishType, String publishKey,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.publishType = publishType;
    this.publishKey = publishKey;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.publishType = publishType;
    builder.publishKey = publishKey;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FakePublishEntity)) return false;
    FakePublishEntity o = (FakePublishEntity) other;
    // Unknown fields count toward equality, as well as both fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(publishType, o.publishType)
        && Internal.equals(publishKey, o.publishKey);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; 0 means not computed, so a real hash of 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (publishType != null ? publishType.hashCode() : 0);
      result = result * 37 + (publishKey != null ? publishKey.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (publishType != null) builder.append(", publishType=").append(publishType);
    if (publishKey != null) builder.append(", publishKey=").append(publishKey);
    // The leading ", " of the first part is replaced by the prefix; with neither field set the
    // result is "FakePublishEntity{}".
    return builder.replace(0, 2, "FakePublishEntity{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FakePublishEntity, Builder> {
    public FakePublishType publishType;

    public String publishKey;

    public Builder() {
    }

    /**
     * 假发布类型
     */
    public Builder publishType(FakePublishType publishType) {
      this.publishType = publishType;
      return this;
    }

    /**
     * 假发布key
     */
    public Builder publishKey(String publishKey) {
      this.publishKey = publishKey;
      return this;
    }

    @Override
    public FakePublishEntity build() {
      return new FakePublishEntity(publishType, publishKey, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_FakePublishEntity extends ProtoAdapter<FakePublishEntity> {
    public ProtoAdapter_FakePublishEntity() {
      super(FieldEncoding.LENGTH_DELIMITED, FakePublishEntity.class);
    }

    @Override
    public int encodedSize(FakePublishEntity value) {
      // Must match encode byte for byte, so a null field adds 0 here exactly as encode skips it.
      return (value.publishType != null ? FakePublishType.ADAPTER.encodedSizeWithTag(1, value.publishType) : 0)
          + (value.publishKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.publishKey) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FakePublishEntity value) throws IOException {
      if (value.publishType != null) FakePublishType.ADAPTER.encodeWithTag(writer, 1, value.publishType);
      if (value.publishKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.publishKey);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FakePublishEntity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // If the number has no constant, say 7, the enum adapter throws. The number is then
            // stored as a tag-1 varint unknown field, and publishType keeps its earlier value
            // (null if none). Re-encoding writes the 7 back out.
            try {
              builder.publishType(FakePublishType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A later tag 2 replaces an earlier one.
          case 2: builder.publishKey(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Other tags are kept as unknown fields in their own wire encoding.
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
    public FakePublishEntity redact(FakePublishEntity value) {
      // Both fields are kept as they are; only unknown fields are dropped, including enum numbers
      // that matched no constant.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
