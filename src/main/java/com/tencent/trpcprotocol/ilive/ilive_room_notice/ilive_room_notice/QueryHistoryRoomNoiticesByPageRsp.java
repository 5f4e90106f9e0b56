/*
 * Carries a paged response holding a repeated list of RoomNoticeItem messages and an optional
 * unsigned 64-bit count, and converts it to and from protobuf bytes through the Wire runtime.
 * RoomNoticeItem.ADAPTER encodes and decodes each item as a nested message under tag 1. count goes
 * under tag 2, and only when it is non-null. newBuilder copies the state out into a mutable
 * builder, decode fills a builder, and build() returns a new immutable message. redact also passes
 * every item through RoomNoticeItem's own redaction.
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

public final class QueryHistoryRoomNoiticesByPageRsp extends Message<QueryHistoryRoomNoiticesByPageRsp, QueryHistoryRoomNoiticesByPageRsp.QueryHistoryRoomNoiticesByPageRspBuilder> {
  public static final ProtoAdapter<QueryHistoryRoomNoiticesByPageRsp> ADAPTER = new QueryHistoryRoomNoiticesByPageRspAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Zero value for count; neither the constructors nor decode apply it, so an absent count is
   * null.
   */
  public static final Long DEFAULT_COUNT = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice.RoomNoticeItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<RoomNoticeItem> room_notice_items;

  /**
   * Unsigned 64-bit on the wire but held in a signed Long, so values above Long.MAX_VALUE appear
   * as negative numbers.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long count;

  public QueryHistoryRoomNoiticesByPageRsp(List<RoomNoticeItem> room_notice_items, Long count) {
    this(room_notice_items, count, ByteString.EMPTY);
  }

  public QueryHistoryRoomNoiticesByPageRsp(List<RoomNoticeItem> room_notice_items, Long count,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The item list is stored through Internal.immutableCopyOf, while count is kept as passed,
    // null allowed.
    this.room_notice_items = Internal.immutableCopyOf("room_notice_items", room_notice_items);
    this.count = count;
  }

  @Override
  public QueryHistoryRoomNoiticesByPageRspBuilder newBuilder() {
    QueryHistoryRoomNoiticesByPageRspBuilder builder = new QueryHistoryRoomNoiticesByPageRspBuilder();
    builder.roomNoticeItems = Internal.copyOf("room_notice_items", room_notice_items);
    builder.count = count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryHistoryRoomNoiticesByPageRsp)) return false;
    QueryHistoryRoomNoiticesByPageRsp o = (QueryHistoryRoomNoiticesByPageRsp) other;
    // Item lists compare in order, element by element, through RoomNoticeItem equality; count and
    // the unknown fields must also match.
    return unknownFields().equals(o.unknownFields())
        && room_notice_items.equals(o.room_notice_items)
        && Internal.equals(count, o.count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + room_notice_items.hashCode();
      result = result * 37 + (count != null ? count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty item list and a null count are both left out, so a response with neither prints as
    // "QueryHistoryRoomNoiticesByPageRsp{}".
    if (!room_notice_items.isEmpty()) builder.append(", room_notice_items=").append(room_notice_items);
    if (count != null) builder.append(", count=").append(count);
    return builder.replace(0, 2, "QueryHistoryRoomNoiticesByPageRsp{").append('}').toString();
  }

  public static final class QueryHistoryRoomNoiticesByPageRspBuilder extends Message.Builder<QueryHistoryRoomNoiticesByPageRsp, QueryHistoryRoomNoiticesByPageRspBuilder> {
    /**
     * There is no setter for the items; callers add to or replace this list, which the constructor
     * creates empty.
     */
    public List<RoomNoticeItem> roomNoticeItems;

    public Long count;

    public QueryHistoryRoomNoiticesByPageRspBuilder() {
      roomNoticeItems = Internal.newMutableList();
    }

    /**
     * 历史通知总条数
     */
    public QueryHistoryRoomNoiticesByPageRspBuilder setCount(Long count) {
      this.count = count;
      return this;
    }

    @Override
    public QueryHistoryRoomNoiticesByPageRsp build() {
      return new QueryHistoryRoomNoiticesByPageRsp(roomNoticeItems, count, super.buildUnknownFields());
    }
  }

  public static final class QueryHistoryRoomNoiticesByPageRspAdapter extends ProtoAdapter<QueryHistoryRoomNoiticesByPageRsp> {
    public QueryHistoryRoomNoiticesByPageRspAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryHistoryRoomNoiticesByPageRsp.class);
    }

    @Override
    public int encodedSize(QueryHistoryRoomNoiticesByPageRsp value) {
      // Each item adds one tagged nested record through asRepeated, so an empty list adds 0. count
      // adds its tag and varint only when it is non-null; count=3, for example, costs 2 bytes.
      return RoomNoticeItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.room_notice_items)
          + (value.count != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryHistoryRoomNoiticesByPageRsp value) throws IOException {
      // Items are written before count, but decode accepts either order because it dispatches on
      // each tag.
      RoomNoticeItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.room_notice_items);
      if (value.count != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryHistoryRoomNoiticesByPageRsp decode(ProtoReader reader) throws IOException {
      QueryHistoryRoomNoiticesByPageRspBuilder builder = new QueryHistoryRoomNoiticesByPageRspBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 record is decoded as a whole nested RoomNoticeItem and appended, keeping
          // wire order.
          case 1: builder.roomNoticeItems.add(RoomNoticeItem.ADAPTER.decode(reader)); break;
          case 2: builder.setCount(ProtoAdapter.UINT64.decode(reader)); break;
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
    public QueryHistoryRoomNoiticesByPageRsp redact(QueryHistoryRoomNoiticesByPageRsp value) {
      QueryHistoryRoomNoiticesByPageRspBuilder builder = value.newBuilder();
      // Each item is replaced by its redacted form from RoomNoticeItem.ADAPTER before the unknown
      // fields are dropped; count is kept.
      Internal.redactElements(builder.roomNoticeItems, RoomNoticeItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
