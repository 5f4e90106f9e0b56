/*
 * Models a source query request and encodes and decodes it with Wire. The request holds a basic
 * parameter block, a target IDInfo, an integer action, a repeated list of integer source types and
 * a Pagination. QuerySourceReqAdapter writes the present fields in tag order 1 to 5 and then
 * unknown fields. Its decode fills a QuerySourceReqBuilder, and build turns that into an instance
 * with an unmodifiable source_type list. newBuilder goes the other way with a mutable copy of the
 * list, and redact reuses it to redact the three nested messages and drop unknown fields. Fields
 * missing on the wire stay null, except the list, which is empty.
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

public final class QuerySourceReq extends Message<QuerySourceReq, QuerySourceReq.QuerySourceReqBuilder> {
  public static final ProtoAdapter<QuerySourceReq> ADAPTER = new QuerySourceReqAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Default for action that decode does not apply: a request without tag 3 leaves action null
   * rather than 0.
   */
  public static final Integer DEFAULT_ACTION = 0;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.BasicParameter#ADAPTER"
  )
  public final BasicParameter basic;

  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER"
  )
  public final IDInfo target;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer action;

  /**
   * Each element is sent as its own tag-4 field, and order and duplicates are kept as given.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> source_type;

  @WireField(
      tag = 5,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.Pagination#ADAPTER"
  )
  public final Pagination page;

  public QuerySourceReq(BasicParameter basic, IDInfo target, Integer action,
      List<Integer> source_type, Pagination page) {
    this(basic, target, action, source_type, page, ByteString.EMPTY);
  }

  public QuerySourceReq(BasicParameter basic, IDInfo target, Integer action,
      List<Integer> source_type, Pagination page, ByteString unknownFields) {
    // ADAPTER is handed to the superclass, which uses it when the message is encoded or
    // serialised.
    super(ADAPTER, unknownFields);
    this.basic = basic;
    this.target = target;
    this.action = action;
    // Unmodifiable copy; equals, hashCode and toString all use this list without a null check.
    this.source_type = Internal.immutableCopyOf("source_type", source_type);
    this.page = page;
  }

  @Override
  public QuerySourceReqBuilder newBuilder() {
    QuerySourceReqBuilder builder = new QuerySourceReqBuilder();
    builder.basic = basic;
    builder.target = target;
    builder.action = action;
    // Mutable copy, so source types added through the builder do not change this request.
    builder.source_type = Internal.copyOf("source_type", source_type);
    builder.page = page;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuerySourceReq)) return false;
    QuerySourceReq o = (QuerySourceReq) other;
    // Unknown fields count toward equality. The lists are compared element by element in order, so
    // [1, 2] and [2, 1] are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(basic, o.basic)
        && Internal.equals(target, o.target)
        && Internal.equals(action, o.action)
        && source_type.equals(o.source_type)
        && Internal.equals(page, o.page);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // 0 marks the hash as not yet cached; the fields are folded in with the factor 37 in
    // declaration order.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (basic != null ? basic.hashCode() : 0);
      result = result * 37 + (target != null ? target.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + source_type.hashCode();
      result = result * 37 + (page != null ? page.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (basic != null) builder.append(", basic=").append(basic);
    if (target != null) builder.append(", target=").append(target);
    if (action != null) builder.append(", action=").append(action);
    // An empty list is left out, the same way null fields are.
    if (!source_type.isEmpty()) builder.append(", source_type=").append(source_type);
    if (page != null) builder.append(", page=").append(page);
    return builder.replace(0, 2, "QuerySourceReq{").append('}').toString();
  }

  public static final class QuerySourceReqBuilder extends Message.Builder<QuerySourceReq, QuerySourceReqBuilder> {
    public BasicParameter basic;

    public IDInfo target;

    public Integer action;

    /**
     * There is no setter; elements are added to this list directly, as decode does for tag 4.
     */
    public List<Integer> source_type;

    public Pagination page;

    public QuerySourceReqBuilder() {
      // Starts empty so that adding source types needs no null check.
      source_type = Internal.newMutableList();
    }

    public QuerySourceReqBuilder setBasic(BasicParameter basic) {
      this.basic = basic;
      return this;
    }

    public QuerySourceReqBuilder setTarget(IDInfo target) {
      this.target = target;
      return this;
    }

    public QuerySourceReqBuilder setAction(Integer action) {
      this.action = action;
      return this;
    }

    public QuerySourceReqBuilder setPage(Pagination page) {
      this.page = page;
      return this;
    }

    @Override
    public QuerySourceReq build() {
      // buildUnknownFields gathers what addUnknownField collected during decode, or what
      // newBuilder copied over.
      return new QuerySourceReq(basic, target, action, source_type, page, super.buildUnknownFields());
    }
  }

  public static final class QuerySourceReqAdapter extends ProtoAdapter<QuerySourceReq> {
    public QuerySourceReqAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, QuerySourceReq.class);
    }

    @Override
    public int encodedSize(QuerySourceReq value) {
      // Must match encode byte for byte. For example, action 0 costs 2 bytes (a one-byte key for
      // tag 3 plus one varint byte), while a source type of -1 costs 11 bytes because a negative
      // int32 is written as a 10-byte varint.
      return (value.basic != null ? BasicParameter.ADAPTER.encodedSizeWithTag(1, value.basic) : 0)
          + (value.target != null ? IDInfo.ADAPTER.encodedSizeWithTag(2, value.target) : 0)
          + (value.action != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.action) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(4, value.source_type)
          + (value.page != null ? Pagination.ADAPTER.encodedSizeWithTag(5, value.page) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QuerySourceReq value) throws IOException {
      if (value.basic != null) BasicParameter.ADAPTER.encodeWithTag(writer, 1, value.basic);
      if (value.target != null) IDInfo.ADAPTER.encodeWithTag(writer, 2, value.target);
      // Only null is skipped, so an action of 0 that was set explicitly is still written.
      if (value.action != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.action);
      // Writes nothing for an empty list, otherwise one tagged varint per element.
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 4, value.source_type);
      if (value.page != null) Pagination.ADAPTER.encodeWithTag(writer, 5, value.page);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuerySourceReq decode(ProtoReader reader) throws IOException {
      QuerySourceReqBuilder builder = new QuerySourceReqBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. For tags 1, 2, 3 and 5, a later
      // occurrence replaces the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setBasic(BasicParameter.ADAPTER.decode(reader)); break;
          case 2: builder.setTarget(IDInfo.ADAPTER.decode(reader)); break;
          case 3: builder.setAction(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-4 entry appends one decoded int, keeping wire order.
          case 4: builder.source_type.add(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.setPage(Pagination.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is read by its wire type and kept, so encode writes it back
            // after the known fields.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must be given the token from beginMessage so the reader leaves this message's
      // scope correctly.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public QuerySourceReq redact(QuerySourceReq value) {
      QuerySourceReqBuilder builder = value.newBuilder();
      // Only the nested messages go through their own redact; action and source_type are kept
      // unchanged.
      if (builder.basic != null) builder.basic = BasicParameter.ADAPTER.redact(builder.basic);
      if (builder.target != null) builder.target = IDInfo.ADAPTER.redact(builder.target);
      if (builder.page != null) builder.page = Pagination.ADAPTER.redact(builder.page);
      // Unknown fields are removed entirely rather than redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
