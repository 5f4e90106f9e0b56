/*
 * Defines an immutable Wire protobuf request that names an anchor through a single uint64 field,
 * anchor_uid, at tag 1, plus its Builder and codec. Construct it, or decode it through ADAPTER;
 * newBuilder() copies the field and the unknown fields into a Builder so a changed copy can be
 * built, leaving the original untouched.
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

import okio.ByteString;

public final class QueryValidRoomNoticesReq extends Message<QueryValidRoomNoticesReq, QueryValidRoomNoticesReq.Builder> {
  public static final ProtoAdapter<QueryValidRoomNoticesReq> ADAPTER = new ProtoAdapter_QueryValidRoomNoticesReq();

  private static final long serialVersionUID = 0L;

  /**
   * Default for anchor_uid. A request built or decoded without the field keeps null, not this
   * value.
   */
  public static final Long DEFAULT_ANCHOR_UID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long anchor_uid;

  public QueryValidRoomNoticesReq(Long anchor_uid) {
    this(anchor_uid, ByteString.EMPTY);
  }

  /**
   * The unknownFields argument holds tags this class does not define; the one-argument constructor
   * passes ByteString.EMPTY.
   */
  public QueryValidRoomNoticesReq(Long anchor_uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.anchor_uid = anchor_uid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.anchor_uid = anchor_uid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryValidRoomNoticesReq)) return false;
    QueryValidRoomNoticesReq o = (QueryValidRoomNoticesReq) other;
    // Equality covers the unknown fields as well as anchor_uid, so an otherwise identical request
    // carrying an extra tag is not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(anchor_uid, o.anchor_uid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // 0 marks the cached hash as not yet computed. The message is immutable, so once computed the
    // value never needs to change.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (anchor_uid != null ? anchor_uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " of the first appended field is replaced by the class prefix. An empty
    // request prints QueryValidRoomNoticesReq{}.
    if (anchor_uid != null) builder.append(", anchor_uid=").append(anchor_uid);
    return builder.replace(0, 2, "QueryValidRoomNoticesReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QueryValidRoomNoticesReq, Builder> {
    public Long anchor_uid;

    public Builder() {
    }

    public Builder setAnchorUid(Long anchor_uid) {
      this.anchor_uid = anchor_uid;
      return this;
    }

    @Override
    public QueryValidRoomNoticesReq build() {
      return new QueryValidRoomNoticesReq(anchor_uid, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_QueryValidRoomNoticesReq extends ProtoAdapter<QueryValidRoomNoticesReq> {
    public ProtoAdapter_QueryValidRoomNoticesReq() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryValidRoomNoticesReq.class);
    }

    @Override
    public int encodedSize(QueryValidRoomNoticesReq value) {
      // Kept in step with encode. anchor_uid 1 costs 2 bytes (key plus one varint byte), and null
      // costs nothing.
      return (value.anchor_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.anchor_uid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryValidRoomNoticesReq value) throws IOException {
      if (value.anchor_uid != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.anchor_uid);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryValidRoomNoticesReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 repeats, the later value overwrites the earlier one.
          case 1: builder.setAnchorUid(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back here before build(), which closes this
      // message's span in the reader.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public QueryValidRoomNoticesReq redact(QueryValidRoomNoticesReq value) {
      Builder builder = value.newBuilder();
      // anchor_uid is left as is; only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
