/*
 * Defines an immutable Wire protobuf message with one optional int32 field at tag 1, plus a
 * Builder for construction and a private adapter for encoding and decoding. The constants name the
 * RPC package, service and method this request belongs to. Unknown fields found while decoding are
 * kept and written back on re-encode, so a decode-then-encode round trip preserves them.
 */
package com.tencent.videolite.android.datamodel.video_game_order;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class OrderRequest extends Message<OrderRequest, OrderRequest.Builder> {
  /**
   * Static codec shared by every instance; each constructor hands it to the superclass, which uses
   * it for serialization.
   */
  public static final ProtoAdapter<OrderRequest> ADAPTER = new ProtoAdapter_OrderRequest();

  public static final Integer DEFAULT_GID = 0;

  public static final String PB_PACKAGE_NAME = "com.tencent.videolite.android.datamodel.video_game_order";

  public static final String PB_SERVICE_NAME = "VideoGameOrder";

  public static final String PB_METHOD_NAME = "Order";

  private static final long serialVersionUID = 0L;

  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
  public final Integer gid;

  public OrderRequest(Integer gid) {
    // Messages built in code carry no unknown fields.
    this(gid, ByteString.EMPTY);
  }

  public OrderRequest(Integer gid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gid = gid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gid = gid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OrderRequest)) return false;
    OrderRequest o = (OrderRequest) other;
    // Unknown fields count toward equality, so two messages with the same gid but different
    // retained unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(gid, o.gid);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field with 0 meaning not yet computed, so a hash that
    // really computes to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (gid != null ? gid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (gid != null) builder.append(", gid=").append(gid);
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps that prefix
    // for the class name: gid=5 gives ", gid=5", then "OrderRequest{gid=5}". With gid null the
    // buffer is empty and the result is "OrderRequest{}".
    return builder.replace(0, 2, "OrderRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OrderRequest, Builder> {
    public Integer gid;

    public Builder() {
    }

    public Builder setGid(Integer gid) {
      this.gid = gid;
      return this;
    }

    @Override
    public OrderRequest build() {
      return new OrderRequest(gid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OrderRequest extends ProtoAdapter<OrderRequest> {
    ProtoAdapter_OrderRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, OrderRequest.class);
    }

    @Override
    public int encodedSize(OrderRequest value) {
      // Counts the tag and varint only when gid is set, plus the raw unknown bytes; this must
      // match exactly what encode writes.
      return (value.gid != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.gid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OrderRequest value) throws IOException {
      // A null gid is left off the wire entirely, and unknown fields are written after the known
      // field.
      if (value.gid != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.gid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OrderRequest redact(OrderRequest value) {
      Builder builder = value.newBuilder();
      // Redaction here only drops unknown fields; gid is kept.
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public OrderRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of this message's bytes.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // If tag 1 appears more than once, the last value wins because setGid overwrites. If it
          // never appears, gid stays null rather than DEFAULT_GID.
          case 1: builder.setGid(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are read with their raw wire encoding and stored, so they survive
            // re-encoding.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // The token from beginMessage must be passed back here to close this message's scope in the
      // reader.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
