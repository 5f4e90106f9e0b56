/*
 * Models one page of query results (a repeated list of QueryResult, an end flag and a Pagination)
 * and encodes and decodes it with Wire. The constructor stores an unmodifiable copy of the list,
 * while newBuilder hands back a mutable copy, so edits made through a builder never reach the
 * original message. QueryRspAdapter encodes each list element as its own tag-1 field, and decode
 * appends each one it meets to the builder's list in wire order. Unknown tags are kept on decode
 * and written out again on encode.
 */
package com.tencent.trpcprotocol.middle_platform.interact_center.interact_center;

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

public final class QueryRsp extends Message<QueryRsp, QueryRsp.QueryRspBuilder> {
  public static final ProtoAdapter<QueryRsp> ADAPTER = new QueryRspAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Default for is_end that decode does not apply: a response without tag 2 leaves is_end null,
   * not false.
   */
  public static final Boolean DEFAULT_IS_END = false;

  /**
   * Not null after construction; an empty list stands for no results, and toString leaves the
   * field out when it is empty.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.QueryResult#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<QueryResult> result;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_end;

  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.Pagination#ADAPTER"
  )
  public final Pagination page;

  public QueryRsp(List<QueryResult> result, Boolean is_end, Pagination page) {
    this(result, is_end, page, ByteString.EMPTY);
  }

  public QueryRsp(List<QueryResult> result, Boolean is_end, Pagination page,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying detaches the message from the caller's list, so later changes to that list cannot
    // alter this message or its cached hash.
    this.result = Internal.immutableCopyOf("result", result);
    this.is_end = is_end;
    this.page = page;
  }

  @Override
  public QueryRspBuilder newBuilder() {
    QueryRspBuilder builder = new QueryRspBuilder();
    // Mutable copy, so adding to or removing from the builder's list leaves this message's
    // immutable list untouched.
    builder.result = Internal.copyOf("result", result);
    builder.is_end = is_end;
    builder.page = page;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryRsp)) return false;
    QueryRsp o = (QueryRsp) other;
    return unknownFields().equals(o.unknownFields())
        && result.equals(o.result)
        && Internal.equals(is_end, o.is_end)
        && Internal.equals(page, o.page);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Needs this.result because the local int named result shadows the list field.
      result = result * 37 + this.result.hashCode();
      result = result * 37 + (is_end != null ? is_end.hashCode() : 0);
      result = result * 37 + (page != null ? page.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!result.isEmpty()) builder.append(", result=").append(result);
    if (is_end != null) builder.append(", is_end=").append(is_end);
    if (page != null) builder.append(", page=").append(page);
    return builder.replace(0, 2, "QueryRsp{").append('}').toString();
  }

  public static final class QueryRspBuilder extends Message.Builder<QueryRsp, QueryRspBuilder> {
    /**
     * There is no setter for the list; callers add elements to it directly, as decode does.
     */
    public List<QueryResult> result;

    public Boolean is_end;

    public Pagination page;

    public QueryRspBuilder() {
      // Starts empty so that decode and callers can add elements without a null check.
      result = Internal.newMutableList();
    }

    public QueryRspBuilder setIsEnd(Boolean is_end) {
      this.is_end = is_end;
      return this;
    }

    public QueryRspBuilder setPage(Pagination page) {
      this.page = page;
      return this;
    }

    @Override
    public QueryRsp build() {
      // The constructor takes an unmodifiable copy of the list, so the builder can be reused
      // afterwards without affecting the built message.
      return new QueryRsp(result, is_end, page, super.buildUnknownFields());
    }
  }

  public static final class QueryRspAdapter extends ProtoAdapter<QueryRsp> {
    public QueryRspAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryRsp.class);
    }

    @Override
    public int encodedSize(QueryRsp value) {
      // The repeated adapter counts one tagged entry per element, and an empty list adds 0 bytes.
      // This total must match what encode writes.
      return QueryResult.ADAPTER.asRepeated().encodedSizeWithTag(1, value.result)
          + (value.is_end != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_end) : 0)
          + (value.page != null ? Pagination.ADAPTER.encodedSizeWithTag(3, value.page) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryRsp value) throws IOException {
      QueryResult.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.result);
      if (value.is_end != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_end);
      if (value.page != null) Pagination.ADAPTER.encodeWithTag(writer, 3, value.page);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryRsp decode(ProtoReader reader) throws IOException {
      QueryRspBuilder builder = new QueryRspBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one decoded QueryResult, so the list keeps wire order
          // and duplicates.
          case 1: builder.result.add(QueryResult.ADAPTER.decode(reader)); break;
          case 2: builder.setIsEnd(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.setPage(Pagination.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognised tags are kept with their wire type so that encode can write them back
            // unchanged after the known fields.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public QueryRsp redact(QueryRsp value) {
      QueryRspBuilder builder = value.newBuilder();
      // The builder holds a mutable copy, so elements are replaced in place. Each one goes through
      // QueryResult's redact, which also drops that result's unknown fields.
      Internal.redactElements(builder.result, QueryResult.ADAPTER);
      if (builder.page != null) builder.page = Pagination.ADAPTER.redact(builder.page);
      // is_end is left as is; only the nested messages and unknown fields change.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
