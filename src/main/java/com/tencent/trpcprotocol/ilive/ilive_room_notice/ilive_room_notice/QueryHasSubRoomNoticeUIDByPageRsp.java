/*
 * Carries a paged query response made of one repeated string field, business_uids, and converts it
 * to and from protobuf bytes through the Wire runtime. The message holds its list through
 * Internal.immutableCopyOf, while newBuilder gives the builder a list from Internal.copyOf. Edits
 * made on the builder list therefore reach a message only when build() runs. ADAPTER writes every
 * list entry under tag 1, and decode appends each tag 1 value in arrival order, keeping any other
 * tags as unknown fields.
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

public final class QueryHasSubRoomNoticeUIDByPageRsp extends Message<QueryHasSubRoomNoticeUIDByPageRsp, QueryHasSubRoomNoticeUIDByPageRsp.QueryHasSubRoomNoticeUIDByPageRspBuilder> {
  public static final ProtoAdapter<QueryHasSubRoomNoticeUIDByPageRsp> ADAPTER = new QueryHasSubRoomNoticeUIDByPageRspAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Each element goes on the wire as its own tag 1 record, so an empty list writes nothing.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> business_uids;

  public QueryHasSubRoomNoticeUIDByPageRsp(List<String> business_uids) {
    this(business_uids, ByteString.EMPTY);
  }

  public QueryHasSubRoomNoticeUIDByPageRsp(List<String> business_uids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.business_uids = Internal.immutableCopyOf("business_uids", business_uids);
  }

  @Override
  public QueryHasSubRoomNoticeUIDByPageRspBuilder newBuilder() {
    QueryHasSubRoomNoticeUIDByPageRspBuilder builder = new QueryHasSubRoomNoticeUIDByPageRspBuilder();
    builder.businessUids = Internal.copyOf("business_uids", business_uids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryHasSubRoomNoticeUIDByPageRsp)) return false;
    QueryHasSubRoomNoticeUIDByPageRsp o = (QueryHasSubRoomNoticeUIDByPageRsp) other;
    // List equality is order sensitive, so the same ids in a different order make unequal
    // responses; unknown fields must match as well.
    return unknownFields().equals(o.unknownFields())
        && business_uids.equals(o.business_uids);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed. With an empty list
    // and no unknown fields the result is the empty ByteString hash times 37, plus 1, which is the
    // hash of any empty List.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + business_uids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list prints nothing, so an empty response shows as
    // "QueryHasSubRoomNoticeUIDByPageRsp{}".
    if (!business_uids.isEmpty()) builder.append(", business_uids=").append(business_uids);
    return builder.replace(0, 2, "QueryHasSubRoomNoticeUIDByPageRsp{").append('}').toString();
  }

  public static final class QueryHasSubRoomNoticeUIDByPageRspBuilder extends Message.Builder<QueryHasSubRoomNoticeUIDByPageRsp, QueryHasSubRoomNoticeUIDByPageRspBuilder> {
    /**
     * Starts as a fresh mutable list so decode can add to it directly; there is no setter, so
     * callers add to this list or replace it.
     */
    public List<String> businessUids;

    public QueryHasSubRoomNoticeUIDByPageRspBuilder() {
      businessUids = Internal.newMutableList();
    }

    @Override
    public QueryHasSubRoomNoticeUIDByPageRsp build() {
      return new QueryHasSubRoomNoticeUIDByPageRsp(businessUids, super.buildUnknownFields());
    }
  }

  public static final class QueryHasSubRoomNoticeUIDByPageRspAdapter extends ProtoAdapter<QueryHasSubRoomNoticeUIDByPageRsp> {
    public QueryHasSubRoomNoticeUIDByPageRspAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryHasSubRoomNoticeUIDByPageRsp.class);
    }

    @Override
    public int encodedSize(QueryHasSubRoomNoticeUIDByPageRsp value) {
      // asRepeated sums one tagged string record per element. For example, ["a","bc"] costs 1+1+1
      // plus 1+1+2, which is 7 bytes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.business_uids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryHasSubRoomNoticeUIDByPageRsp value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.business_uids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryHasSubRoomNoticeUIDByPageRsp decode(ProtoReader reader) throws IOException {
      QueryHasSubRoomNoticeUIDByPageRspBuilder builder = new QueryHasSubRoomNoticeUIDByPageRspBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 record adds one element, so ids keep their wire order and repeated ids stay
          // as separate entries.
          case 1: builder.businessUids.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public QueryHasSubRoomNoticeUIDByPageRsp redact(QueryHasSubRoomNoticeUIDByPageRsp value) {
      // Only unknown fields are dropped; the id list is kept unchanged.
      QueryHasSubRoomNoticeUIDByPageRspBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
