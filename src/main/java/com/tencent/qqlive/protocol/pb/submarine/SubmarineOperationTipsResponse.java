/*
 * Wraps an optional Block as a protobuf message using the Wire runtime, and carries fields it does
 * not recognize so they survive a decode-then-encode round trip. Instances are immutable; changes
 * go through newBuilder, setting block on the Builder, then build. The nested adapter writes block
 * under tag 1 only when it is non-null, then appends the stored unknown bytes. Decoding reverses
 * this by filling a Builder tag by tag. equals, hashCode and toString all cover block together
 * with the unknown fields.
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

public final class SubmarineOperationTipsResponse extends Message<SubmarineOperationTipsResponse, SubmarineOperationTipsResponse.Builder> {
  /**
   * Codec used by the superclass and by any message that nests this one; Block.ADAPTER plays the
   * same role for the field below.
   */
  public static final ProtoAdapter<SubmarineOperationTipsResponse> ADAPTER = new ProtoAdapter_SubmarineOperationTipsResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1 on the wire; null means the field is absent, and nothing is written for it.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Block#ADAPTER"
  )
  public final com.tencent.qqlive.protocol.pb.Block block;

  public SubmarineOperationTipsResponse(com.tencent.qqlive.protocol.pb.Block block) {
    // Builds with no unknown fields, so an instance made here encodes to exactly the tagged bytes
    // of block.
    this(block, ByteString.EMPTY);
  }

  public SubmarineOperationTipsResponse(com.tencent.qqlive.protocol.pb.Block block, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.block = block;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.block = block;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineOperationTipsResponse)) return false;
    SubmarineOperationTipsResponse o = (SubmarineOperationTipsResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(block, o.block);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited field; a hash that happens to come out
    // as 0 is recomputed on every call, because 0 means not yet cached.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.block != null ? this.block.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (block != null) builder.append(", block=").append(block);
    // Each present field is appended with a leading ", " and replace(0, 2, ...) swaps that first
    // separator for the class name; with block null the buffer is empty, the end index clamps to
    // 0, and the result is SubmarineOperationTipsResponse{}.
    return builder.replace(0, 2, "SubmarineOperationTipsResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineOperationTipsResponse, Builder> {
    public com.tencent.qqlive.protocol.pb.Block block;

    public Builder() {
    }

    public Builder block(com.tencent.qqlive.protocol.pb.Block block) {
      this.block = block;
      return this;
    }

    @Override
    public SubmarineOperationTipsResponse build() {
      return new SubmarineOperationTipsResponse(block, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineOperationTipsResponse extends ProtoAdapter<SubmarineOperationTipsResponse> {
    ProtoAdapter_SubmarineOperationTipsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineOperationTipsResponse.class);
    }

    @Override
    public int encodedSize(SubmarineOperationTipsResponse value) {
      // Size is the tagged Block (one key byte for tag 1, a length prefix, then the block's own
      // bytes) plus the raw unknown bytes; it must agree with what encode writes.
      return (value.block != null ? com.tencent.qqlive.protocol.pb.Block.ADAPTER.encodedSizeWithTag(1, value.block) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineOperationTipsResponse value) throws IOException {
      if (value.block != null) com.tencent.qqlive.protocol.pb.Block.ADAPTER.encodeWithTag(writer, 1, value.block);
      // Unknown fields go last, after the known tag.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineOperationTipsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; the token from beginMessage must reach
      // endMessage after the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.block(com.tencent.qqlive.protocol.pb.Block.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire type and kept, so fields from newer senders
            // are not lost.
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
    public SubmarineOperationTipsResponse redact(SubmarineOperationTipsResponse value) {
      Builder builder = value.newBuilder();
      // Redaction descends into block and drops unknown fields, so unrecognized data never
      // survives redact.
      if (builder.block != null) builder.block = com.tencent.qqlive.protocol.pb.Block.ADAPTER.redact(builder.block);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
