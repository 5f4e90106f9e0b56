/*
 * Defines an immutable Wire protobuf message carrying one optional count, sub_num, encoded as a
 * uint64 at tag 1, along with its Builder and the adapter that serializes it. ADAPTER writes
 * sub_num and then any unknown fields kept from decoding, and decode rebuilds the message through
 * a Builder.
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

public final class QuerySubNumRsp extends Message<QuerySubNumRsp, QuerySubNumRsp.Builder> {
  public static final ProtoAdapter<QuerySubNumRsp> ADAPTER = new ProtoAdapter_QuerySubNumRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Default for sub_num. An absent field stays null in this class and is not replaced with this
   * value.
   */
  public static final Long DEFAULT_SUB_NUM = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long sub_num;

  public QuerySubNumRsp(Long sub_num) {
    this(sub_num, ByteString.EMPTY);
  }

  public QuerySubNumRsp(Long sub_num, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sub_num = sub_num;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sub_num = sub_num;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuerySubNumRsp)) return false;
    QuerySubNumRsp o = (QuerySubNumRsp) other;
    // Both the unknown fields and sub_num must match. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(sub_num, o.sub_num);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Folds the field hash into the unknown-field hash with multiplier 37. A null sub_num
      // contributes 0.
      result = result * 37 + (sub_num != null ? sub_num.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (sub_num != null) builder.append(", sub_num=").append(sub_num);
    // If sub_num is null nothing is appended, and the result is QuerySubNumRsp{}. With sub_num 7
    // the output is QuerySubNumRsp{sub_num=7}.
    return builder.replace(0, 2, "QuerySubNumRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QuerySubNumRsp, Builder> {
    public Long sub_num;

    public Builder() {
    }

    public Builder setSubNum(Long sub_num) {
      this.sub_num = sub_num;
      return this;
    }

    @Override
    public QuerySubNumRsp build() {
      return new QuerySubNumRsp(sub_num, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_QuerySubNumRsp extends ProtoAdapter<QuerySubNumRsp> {
    public ProtoAdapter_QuerySubNumRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, QuerySubNumRsp.class);
    }

    @Override
    public int encodedSize(QuerySubNumRsp value) {
      // A null sub_num costs nothing. For sub_num 300 the size is 1 key byte plus 2 varint bytes,
      // 3 in all, and any negative Long takes a 10-byte varint.
      return (value.sub_num != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.sub_num) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QuerySubNumRsp value) throws IOException {
      if (value.sub_num != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.sub_num);
      }
      // Unknown fields always follow the known field in the output, whatever their original
      // position.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuerySubNumRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setSubNum(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any tag other than 1 is read with the raw adapter for its wire type and stored, so a
            // newer sender's extra fields survive a re-encode.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public QuerySubNumRsp redact(QuerySubNumRsp value) {
      Builder builder = value.newBuilder();
      // Redaction here only removes the unknown fields; sub_num is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
