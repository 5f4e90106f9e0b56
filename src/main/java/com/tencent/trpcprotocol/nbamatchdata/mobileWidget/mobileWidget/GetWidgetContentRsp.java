/*
 * Defines the response message that carries a list of widget items, encoded and decoded with the
 * Wire protobuf runtime. The message holds the items in an immutable list, and its builder holds
 * them in a mutable one; `newBuilder` and `build` copy the list between the two. The nested
 * adapter writes each item under tag 1 and keeps any unrecognised fields as raw bytes. Decoding
 * fills a fresh builder and then builds the message.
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
import java.util.List;

import okio.ByteString;

public final class GetWidgetContentRsp extends Message<GetWidgetContentRsp, GetWidgetContentRsp.GetWidgetContentRspBuilder> {
  public static final ProtoAdapter<GetWidgetContentRsp> ADAPTER = new GetWidgetContentRspAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.nbamatchdata.mobileWidget.mobileWidget.WidgetItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WidgetItem> items;

  public GetWidgetContentRsp(List<WidgetItem> items) {
    this(items, ByteString.EMPTY);
  }

  public GetWidgetContentRsp(List<WidgetItem> items, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is copied here, so later edits to a builder's mutable list cannot change a message
    // that has already been built.
    this.items = Internal.immutableCopyOf("items", items);
  }

  @Override
  public GetWidgetContentRspBuilder newBuilder() {
    GetWidgetContentRspBuilder builder = new GetWidgetContentRspBuilder();
    // The builder gets its own mutable copy, so that adding to or removing from it leaves this
    // message unchanged.
    builder.items = Internal.copyOf("items", items);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetWidgetContentRsp)) return false;
    GetWidgetContentRsp o = (GetWidgetContentRsp) other;
    return unknownFields().equals(o.unknownFields())
        && items.equals(o.items);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and 0 means "not yet computed". A message whose
    // hash really works out to 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + items.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!items.isEmpty()) builder.append(", items=").append(items);
    // The first two characters, the leading ", ", are replaced with the class prefix. With no
    // items the builder is empty, `replace` clamps the end to length 0, and the result is
    // "GetWidgetContentRsp{}".
    return builder.replace(0, 2, "GetWidgetContentRsp{").append('}').toString();
  }

  public static final class GetWidgetContentRspBuilder extends Message.Builder<GetWidgetContentRsp, GetWidgetContentRspBuilder> {
    public List<WidgetItem> items;

    public GetWidgetContentRspBuilder() {
      items = Internal.newMutableList();
    }

    @Override
    public GetWidgetContentRsp build() {
      return new GetWidgetContentRsp(items, super.buildUnknownFields());
    }
  }

  public static final class GetWidgetContentRspAdapter extends ProtoAdapter<GetWidgetContentRsp> {
    public GetWidgetContentRspAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetWidgetContentRsp.class);
    }

    @Override
    public int encodedSize(GetWidgetContentRsp value) {
      // This must equal the number of bytes `encode` writes. Each element counts as one tag-1,
      // length-delimited record, and the raw unknown bytes are added on top.
      return WidgetItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetWidgetContentRsp value) throws IOException {
      WidgetItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items);
      // Unknown fields kept from decoding are written back after the known field, so they survive
      // a decode-then-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetWidgetContentRsp decode(ProtoReader reader) throws IOException {
      GetWidgetContentRspBuilder builder = new GetWidgetContentRspBuilder();
      long token = reader.beginMessage();
      // `nextTag` returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record appends one item, so items keep their order on the wire and
          // duplicates are kept.
          case 1: builder.items.add(WidgetItem.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Any other tag is read with its own wire encoding and stored, so it is not lost.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetWidgetContentRsp redact(GetWidgetContentRsp value) {
      GetWidgetContentRspBuilder builder = value.newBuilder();
      // Each item is replaced by its adapter's redacted form, and the outer unknown fields are
      // then dropped.
      Internal.redactElements(builder.items, WidgetItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
