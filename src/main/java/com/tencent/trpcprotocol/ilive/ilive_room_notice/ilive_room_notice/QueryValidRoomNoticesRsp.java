/*
 * Defines an immutable Wire protobuf response holding a repeated list of RoomNoticeItem messages
 * at tag 1, with a Builder and codec. The Builder starts with an empty mutable list that callers
 * or decode append to. build() hands that list to the constructor, which keeps its own
 * unmodifiable copy. Encoding writes each item in list order and then any unknown fields, and
 * decoding appends one item per tag-1 occurrence, preserving order.
 */
package com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice;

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

public final class QueryValidRoomNoticesRsp extends Message<QueryValidRoomNoticesRsp, QueryValidRoomNoticesRsp.Builder> {
  public static final ProtoAdapter<QueryValidRoomNoticesRsp> ADAPTER = new ProtoAdapter_QueryValidRoomNoticesRsp();

  private static final long serialVersionUID = 0L;

  /**
   * A repeated field is never null on a built message; absence is an empty list.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice.RoomNoticeItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<RoomNoticeItem> room_notice_items;

  public QueryValidRoomNoticesRsp(List<RoomNoticeItem> room_notice_items) {
    this(room_notice_items, ByteString.EMPTY);
  }

  public QueryValidRoomNoticesRsp(List<RoomNoticeItem> room_notice_items, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Keeps an unmodifiable copy, so later edits to the caller's or builder's list do not change
    // this message.
    this.room_notice_items = Internal.immutableCopyOf("room_notice_items", room_notice_items);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy, so adding items there leaves this message unchanged.
    builder.room_notice_items = Internal.copyOf("room_notice_items", room_notice_items);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryValidRoomNoticesRsp)) return false;
    QueryValidRoomNoticesRsp o = (QueryValidRoomNoticesRsp) other;
    // List equality is element by element and in order, so the same items in a different order
    // make unequal responses.
    return unknownFields().equals(o.unknownFields())
        && room_notice_items.equals(o.room_notice_items);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The list's hash depends on order and on each RoomNoticeItem's hash, folded into the
      // unknown-field hash with 37.
      result = result * 37 + room_notice_items.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, giving QueryValidRoomNoticesRsp{}. Otherwise the list prints
    // through each item's toString.
    if (!room_notice_items.isEmpty()) builder.append(", room_notice_items=").append(room_notice_items);
    return builder.replace(0, 2, "QueryValidRoomNoticesRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QueryValidRoomNoticesRsp, Builder> {
    public List<RoomNoticeItem> room_notice_items;

    public Builder() {
      // Starts empty rather than null, so decode and callers can add to it directly.
      room_notice_items = Internal.newMutableList();
    }

    @Override
    public QueryValidRoomNoticesRsp build() {
      return new QueryValidRoomNoticesRsp(room_notice_items, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_QueryValidRoomNoticesRsp extends ProtoAdapter<QueryValidRoomNoticesRsp> {
    public ProtoAdapter_QueryValidRoomNoticesRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryValidRoomNoticesRsp.class);
    }

    @Override
    public int encodedSize(QueryValidRoomNoticesRsp value) {
      // Each item is written as its own tag-1 record, and its size includes the key, the length
      // prefix and the item's encoded bytes. An empty list adds 0.
      return RoomNoticeItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.room_notice_items)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryValidRoomNoticesRsp value) throws IOException {
      RoomNoticeItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.room_notice_items);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryValidRoomNoticesRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes one RoomNoticeItem and appends it. Records separated by
          // other tags still end up in arrival order.
          case 1: builder.room_notice_items.add(RoomNoticeItem.ADAPTER.decode(reader)); break;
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
    public QueryValidRoomNoticesRsp redact(QueryValidRoomNoticesRsp value) {
      Builder builder = value.newBuilder();
      // Each item is passed through RoomNoticeItem.ADAPTER's redact, so whatever that adapter
      // strips is stripped from every element. After that, this message's own unknown fields are
      // cleared.
      Internal.redactElements(builder.room_notice_items, RoomNoticeItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
