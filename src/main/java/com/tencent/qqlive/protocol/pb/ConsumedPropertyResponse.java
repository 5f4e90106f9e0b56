/*
 * Immutable protobuf message holding a LiveUserPropertyType in tag 1 and a 64-bit count in tag 2.
 * It is built through the nested Builder and serialized by the adapter in ADAPTER. Decoding fills
 * a fresh Builder and keeps every other tag, and any enum number without a constant, as unknown
 * fields, so re-encoding writes them back. Either field may be null, meaning absent, and
 * encodedSize and encode both skip nulls. The two must agree so that the length prefix written for
 * this message as a nested field matches its bytes.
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

public final class ConsumedPropertyResponse extends Message<ConsumedPropertyResponse, ConsumedPropertyResponse.Builder> {
  public static final ProtoAdapter<ConsumedPropertyResponse> ADAPTER = new ProtoAdapter_ConsumedPropertyResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not put this in place of a null type; a message built without a type
   * keeps null and writes no tag 1.
   */
  public static final LiveUserPropertyType DEFAULT_TYPE = LiveUserPropertyType.LIVE_USER_PROPERTY_TYPE_UNSPECIFIED;

  public static final Long DEFAULT_REMAIN_COUNT = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.LiveUserPropertyType#ADAPTER"
  )
  public final LiveUserPropertyType type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long remain_count;

  public ConsumedPropertyResponse(LiveUserPropertyType type, Long remain_count) {
    this(type, remain_count, ByteString.EMPTY);
  }

  public ConsumedPropertyResponse(LiveUserPropertyType type, Long remain_count,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.remain_count = remain_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.remain_count = remain_count;
    // Carrying the unknown fields over means data decoded with extra tags keeps them through a
    // builder round trip.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConsumedPropertyResponse)) return false;
    ConsumedPropertyResponse o = (ConsumedPropertyResponse) other;
    // Unknown fields take part, so two messages with equal type and count are unequal if only one
    // was decoded with extra tags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(remain_count, o.remain_count);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed, so a hash that
    // really is 0 is recomputed on each call. Example with unknown-field hash u, type null and
    // remain_count 5: (u*37 + 0)*37 + 5.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (remain_count != null ? remain_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (remain_count != null) builder.append(", remain_count=").append(remain_count);
    // Each present field starts with ", " and replace(0, 2, ...) swaps the first one for the class
    // name and brace. With nothing set, the end index is clamped to the empty length and the
    // result is ConsumedPropertyResponse{}.
    return builder.replace(0, 2, "ConsumedPropertyResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConsumedPropertyResponse, Builder> {
    public LiveUserPropertyType type;

    public Long remain_count;

    public Builder() {
    }

    public Builder remain_count(Long remain_count) {
      this.remain_count = remain_count;
      return this;
    }

    public Builder type(LiveUserPropertyType type) {
      this.type = type;
      return this;
    }

    @Override
    public ConsumedPropertyResponse build() {
      return new ConsumedPropertyResponse(type, remain_count, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConsumedPropertyResponse extends ProtoAdapter<ConsumedPropertyResponse> {
    public ProtoAdapter_ConsumedPropertyResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, ConsumedPropertyResponse.class);
    }

    @Override
    public int encodedSize(ConsumedPropertyResponse value) {
      // This must add up to exactly what encode writes. Example: remain_count 5 costs one tag byte
      // plus one varint byte, 2 bytes, while -1 is a 10-byte varint, so 11 bytes.
      return (value.type != null ? LiveUserPropertyType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + (value.remain_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.remain_count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConsumedPropertyResponse value) throws IOException {
      if (value.type != null) {
        LiveUserPropertyType.ADAPTER.encodeWithTag(writer, 1, value.type);
      }
      if (value.remain_count != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.remain_count);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConsumedPropertyResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop so that nextTag returns -1 at the end of this
      // message's bytes rather than the whole input.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type(LiveUserPropertyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no constant is stored as a varint unknown field under its own
              // tag, so it survives re-encoding instead of being dropped.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag 2 overwrites the earlier value, so the last one read wins.
          case 2: builder.remain_count(ProtoAdapter.INT64.decode(reader)); break;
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
    public ConsumedPropertyResponse redact(ConsumedPropertyResponse value) {
      // Neither field is marked for redaction, so only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
