/*
 * Returns a page of RoomNoticeItem messages together with an optional uint64 count, as an
 * immutable Wire protobuf message. The item list is repeated field 1 and is stored as an immutable
 * list; newBuilder hands back a NoticesByPageRspBuilder holding a list from Internal.copyOf that
 * callers and decode add to. NoticesByPageRspAdapter decodes items one tag-1 record at a time
 * through RoomNoticeItem.ADAPTER, reads count from tag 2, and keeps unknown tags. encode and
 * encodedSize walk the fields in the same order. redact delegates to RoomNoticeItem.ADAPTER for
 * every item.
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

public final class QueryRoomNoticesByPageRsp extends Message<QueryRoomNoticesByPageRsp, QueryRoomNoticesByPageRsp.NoticesByPageRspBuilder> {
  /**
   * This single adapter instance is passed to every message's superclass and used for all
   * serialization of this type.
   */
  public static final ProtoAdapter<QueryRoomNoticesByPageRsp> ADAPTER = new NoticesByPageRspAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The default is not applied anywhere in this class; a response decoded without tag 2 has a null
   * count.
   */
  public static final Long DEFAULT_COUNT = 0L;

  /**
   * Each element travels as its own tag-1 record, so the wire order of records becomes the list
   * order.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice.RoomNoticeItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<RoomNoticeItem> room_notice_items;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long count;

  public QueryRoomNoticesByPageRsp(List<RoomNoticeItem> room_notice_items, Long count) {
    this(room_notice_items, count, ByteString.EMPTY);
  }

  public QueryRoomNoticesByPageRsp(List<RoomNoticeItem> room_notice_items, Long count,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The stored list is immutable, so code that needs to change the items must go through
    // newBuilder.
    this.room_notice_items = Internal.immutableCopyOf("room_notice_items", room_notice_items);
    this.count = count;
  }

  @Override
  public NoticesByPageRspBuilder newBuilder() {
    NoticesByPageRspBuilder builder = new NoticesByPageRspBuilder();
    // The builder gets a list from Internal.copyOf, separate from the message's own immutable one,
    // so adding to or redacting builder items works on the builder's list.
    builder.roomNoticeItems = Internal.copyOf("room_notice_items", room_notice_items);
    builder.count = count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryRoomNoticesByPageRsp)) return false;
    QueryRoomNoticesByPageRsp o = (QueryRoomNoticesByPageRsp) other;
    // Lists are compared element by element in order, so the same items in a different order make
    // the responses unequal.
    return unknownFields().equals(o.unknownFields())
        && room_notice_items.equals(o.room_notice_items)
        && Internal.equals(count, o.count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The list is never null here, so its hash is folded in without a null check; null count
      // contributes 0.
      result = result * 37 + room_notice_items.hashCode();
      result = result * 37 + (count != null ? count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty item list is left out of the text, so a response with no items and count 0 prints
    // QueryRoomNoticesByPageRsp{count=0}.
    if (!room_notice_items.isEmpty()) builder.append(", room_notice_items=").append(room_notice_items);
    if (count != null) builder.append(", count=").append(count);
    return builder.replace(0, 2, "QueryRoomNoticesByPageRsp{").append('}').toString();
  }

  public static final class NoticesByPageRspBuilder extends Message.Builder<QueryRoomNoticesByPageRsp, NoticesByPageRspBuilder> {
    /**
     * There is no setter for this list; items are added to this public list directly, as decode
     * does.
     */
    public List<RoomNoticeItem> roomNoticeItems;

    public Long count;

    /**
     * The list starts empty and mutable, so decode can append to it right away.
     */
    public NoticesByPageRspBuilder() {
      roomNoticeItems = Internal.newMutableList();
    }

    public NoticesByPageRspBuilder setCount(Long count) {
      this.count = count;
      return this;
    }

    @Override
    public QueryRoomNoticesByPageRsp build() {
      return new QueryRoomNoticesByPageRsp(roomNoticeItems, count, super.buildUnknownFields());
    }
  }

  public static final class NoticesByPageRspAdapter extends ProtoAdapter<QueryRoomNoticesByPageRsp> {
    public NoticesByPageRspAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryRoomNoticesByPageRsp.class);
    }

    @Override
    public QueryRoomNoticesByPageRsp decode(ProtoReader reader) throws IOException {
      NoticesByPageRspBuilder builder = new NoticesByPageRspBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 record appends one decoded item, so duplicates are kept and order follows
          // the wire.
          case 1: builder.roomNoticeItems.add(RoomNoticeItem.ADAPTER.decode(reader)); break;
          // If tag 2 appears more than once, the last value replaces earlier ones; a value above
          // Long.MAX_VALUE reads back as a negative Long.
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
    public void encode(ProtoWriter writer, QueryRoomNoticesByPageRsp value) throws IOException {
      // asRepeated writes one tag-1 record per item, and an empty list writes nothing.
      RoomNoticeItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.room_notice_items);
      if (value.count != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(QueryRoomNoticesByPageRsp value) {
      int size = 0;
      // The list size sums each item's tag, length prefix and body; for example count=1 adds 1 tag
      // byte + 1 varint byte = 2.
      size += RoomNoticeItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.room_notice_items);
      if (value.count != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.count);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public QueryRoomNoticesByPageRsp redact(QueryRoomNoticesByPageRsp value) {
      NoticesByPageRspBuilder builder = value.newBuilder();
      // Each item is replaced by RoomNoticeItem.ADAPTER's redacted copy, which is why the
      // builder's list must accept element replacement.
      Internal.redactElements(builder.roomNoticeItems, RoomNoticeItem.ADAPTER);
      // Unknown fields are dropped as well, while count is kept as is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
