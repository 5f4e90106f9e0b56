/*
 * Holds an immutable protobuf message with three int64 fields (tags 1, 2 and 4) and a nested
 * TipOffMsg (tag 3), plus any unrecognized fields kept as raw bytes. Instances come from the
 * constructors or Builder, and newBuilder copies every value back into a Builder so a changed copy
 * can be built. ProtoAdapter_TipOffRequest, held in ADAPTER, turns instances into wire bytes and
 * back. Its encode and encodedSize skip null fields, decode fills a Builder tag by tag, and redact
 * strips unknown fields and redacts the nested message. An absent field is represented by null,
 * and the DEFAULT_ constants are never applied by this code.
 */
package com.tencent.trpcprotocol.backend.tipOff.tipOff;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class TipOffRequest extends Message<TipOffRequest, TipOffRequest.Builder> {
  public static final ProtoAdapter<TipOffRequest> ADAPTER = new ProtoAdapter_TipOffRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Fallback a caller can use when bid is null; neither the constructors nor decode assign it.
   */
  public static final Long DEFAULT_BID = 0L;

  public static final Long DEFAULT_TYPE = 0L;

  public static final Long DEFAULT_SUBTYPE = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long bid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long type;

  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.backend.tipOff.tipOff.TipOffMsg#ADAPTER"
  )
  public final TipOffMsg msg;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long subType;

  public TipOffRequest(Long bid, Long type, TipOffMsg msg, Long subType) {
    this(bid, type, msg, subType, ByteString.EMPTY);
  }

  public TipOffRequest(Long bid, Long type, TipOffMsg msg, Long subType,
      ByteString unknownFields) {
    // Passing ADAPTER lets the base Message serialize itself; unknownFields are written back out
    // on encode, so extra tags from a sender survive a decode/encode round trip.
    super(ADAPTER, unknownFields);
    this.bid = bid;
    this.type = type;
    this.msg = msg;
    this.subType = subType;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.bid = bid;
    builder.type = type;
    builder.msg = msg;
    builder.subType = subType;
    // Carries unknown fields over so a copy rebuilt from this builder still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TipOffRequest)) return false;
    TipOffRequest o = (TipOffRequest) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different extra bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(bid, o.bid)
        && Internal.equals(type, o.type)
        && Internal.equals(msg, o.msg)
        && Internal.equals(subType, o.subType);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message where 0 means not yet computed, so a result
    // that happens to be 0 is recomputed on every call; caching holds because every field is
    // final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (bid != null ? bid.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      result = result * 37 + (subType != null ? subType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (bid != null) builder.append(", bid=").append(bid);
    if (type != null) builder.append(", type=").append(type);
    if (msg != null) builder.append(", msg=").append(msg);
    if (subType != null) builder.append(", subType=").append(subType);
    // Each part starts with ", " and replace swaps those first two chars for the prefix, e.g. only
    // bid=5 gives "TipOffRequest{bid=5}", and with every field null the empty builder becomes
    // "TipOffRequest{}".
    return builder.replace(0, 2, "TipOffRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TipOffRequest, Builder> {
    public Long bid;

    public Long type;

    public TipOffMsg msg;

    public Long subType;

    public Builder() {
    }

    public Builder setBid(Long bid) {
      this.bid = bid;
      return this;
    }

    public Builder setType(Long type) {
      this.type = type;
      return this;
    }

    public Builder setMsg(TipOffMsg msg) {
      this.msg = msg;
      return this;
    }

    public Builder setSubType(Long subType) {
      this.subType = subType;
      return this;
    }

    @Override
    public TipOffRequest build() {
      // Unset fields are passed on as null; buildUnknownFields gathers whatever addUnknownField
      // and addUnknownFields collected.
      return new TipOffRequest(bid, type, msg, subType, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_TipOffRequest extends ProtoAdapter<TipOffRequest> {
    public ProtoAdapter_TipOffRequest() {
      // LENGTH_DELIMITED because a message nested inside another is written as a length-prefixed
      // byte run.
      super(FieldEncoding.LENGTH_DELIMITED, TipOffRequest.class);
    }

    @Override
    public int encodedSize(TipOffRequest value) {
      // Must equal exactly what encode writes: each non-null field costs its tag plus value, null
      // fields cost nothing, and the raw unknown bytes are added unchanged.
      return (value.bid != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.bid) : 0) + (value.type != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.type) : 0) + (value.msg != null ? TipOffMsg.ADAPTER.encodedSizeWithTag(3, value.msg) : 0) + (value.subType != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.subType) : 0) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TipOffRequest value) throws IOException {
      if (value.bid != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.bid);
      if (value.type != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.type);
      if (value.msg != null) TipOffMsg.ADAPTER.encodeWithTag(writer, 3, value.msg);
      if (value.subType != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.subType);
      // Unknown fields go last as raw bytes that already include their own tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TipOffRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage; nextTag returns -1 once the
      // message's bytes are used up.
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value through its setter, so the last occurrence
      // wins; for tag 3 the last nested message replaces the field rather than being merged into
      // it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setBid(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.setType(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.setMsg(TipOffMsg.ADAPTER.decode(reader)); break;
          case 4: builder.setSubType(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and stored, so
            // decoding and then encoding keeps it.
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
    public TipOffRequest redact(TipOffRequest value) {
      Builder builder = value.newBuilder();
      // Only the nested message goes through its own redact; bid, type and subType are copied
      // unchanged.
      if (builder.msg != null) builder.msg = TipOffMsg.ADAPTER.redact(builder.msg);
      // Dropped so no unrecognized data remains in the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
