/*
 * Holds a request for querying interaction targets as an immutable Wire protobuf message with five
 * fields, tagged 1 to 5: basic parameters, source ID, INT32 action, repeated INT32 target_type and
 * pagination. The nested builder gathers values and build() freezes them into a message, while
 * newBuilder() copies a message back into a builder for changes. The nested adapter turns messages
 * into protobuf bytes and back. Unrecognised tags are kept as unknown fields, so a decode followed
 * by an encode preserves them.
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

public final class QueryTargetReq extends Message<QueryTargetReq, QueryTargetReq.QueryTargetReqBuilder> {
  public static final ProtoAdapter<QueryTargetReq> ADAPTER = new QueryTargetReqAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructor or the adapter, so a null action stays null and is left out of
   * the encoding.
   */
  public static final Integer DEFAULT_ACTION = 0;

  /**
   * 基本参数
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.BasicParameter#ADAPTER"
  )
  public final BasicParameter basic;

  /**
   * 请求行为执行者的id
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER"
  )
  public final IDInfo source;

  /**
   * 查询什么类型的互动的目标
   * action_id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer action;

  /**
   * 查询的什么种类
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> target_type;

  /**
   * 分页参数
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.Pagination#ADAPTER"
  )
  public final Pagination page;

  public QueryTargetReq(BasicParameter basic, IDInfo source, Integer action,
      List<Integer> target_type, Pagination page) {
    this(basic, source, action, target_type, page, ByteString.EMPTY);
  }

  /**
   * build() and decode both end here. target_type is stored as an immutable copy, so later changes
   * to the builder's list cannot alter the message; the other fields are kept as given and may be
   * null.
   */
  public QueryTargetReq(BasicParameter basic, IDInfo source, Integer action,
      List<Integer> target_type, Pagination page, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.basic = basic;
    this.source = source;
    this.action = action;
    this.target_type = Internal.immutableCopyOf("target_type", target_type);
    this.page = page;
  }

  @Override
  public QueryTargetReqBuilder newBuilder() {
    QueryTargetReqBuilder builder = new QueryTargetReqBuilder();
    builder.basic = basic;
    builder.source = source;
    builder.action = action;
    builder.targetTypes = Internal.copyOf("target_type", target_type);
    builder.page = page;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryTargetReq)) return false;
    QueryTargetReq o = (QueryTargetReq) other;
    // Unknown fields are compared too, so two messages with equal known fields but different
    // unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(basic, o.basic)
        && Internal.equals(source, o.source)
        && Internal.equals(action, o.action)
        && target_type.equals(o.target_type)
        && Internal.equals(page, o.page);
  }

  @Override
  public int hashCode() {
    // Cached in the hashCode field inherited from Message, where zero means not yet computed, so a
    // hash that comes out as zero is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (basic != null ? basic.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + target_type.hashCode();
      result = result * 37 + (page != null ? page.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (basic != null) builder.append(", basic=").append(basic);
    if (source != null) builder.append(", source=").append(source);
    if (action != null) builder.append(", action=").append(action);
    if (!target_type.isEmpty()) builder.append(", target_type=").append(target_type);
    if (page != null) builder.append(", page=").append(page);
    // Each present field is prefixed with ", ", and replacing the first two characters turns that
    // leading separator into the class name; with nothing set the buffer is empty, replace clamps
    // its end, and the result is QueryTargetReq{}.
    return builder.replace(0, 2, "QueryTargetReq{").append('}').toString();
  }

  /**
   * targetTypes has no setter, so callers and decode add to that list directly.
   */
  public static final class QueryTargetReqBuilder extends Message.Builder<QueryTargetReq, QueryTargetReqBuilder> {
    public BasicParameter basic;

    public IDInfo source;

    public Integer action;

    public List<Integer> targetTypes;

    public Pagination page;

    public QueryTargetReqBuilder() {
      // Starting with an empty list lets decode append tag 4 values without a null check.
      targetTypes = Internal.newMutableList();
    }

    public QueryTargetReqBuilder setBasic(BasicParameter basic) {
      this.basic = basic;
      return this;
    }

    public QueryTargetReqBuilder setSource(IDInfo source) {
      this.source = source;
      return this;
    }

    public QueryTargetReqBuilder setAction(Integer action) {
      this.action = action;
      return this;
    }

    public QueryTargetReqBuilder setPage(Pagination page) {
      this.page = page;
      return this;
    }

    @Override
    public QueryTargetReq build() {
      return new QueryTargetReq(basic, source, action, targetTypes, page, super.buildUnknownFields());
    }
  }

  public static final class QueryTargetReqAdapter extends ProtoAdapter<QueryTargetReq> {
    public QueryTargetReqAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryTargetReq.class);
    }

    @Override
    public int encodedSize(QueryTargetReq value) {
      // Must equal the byte count encode writes, because it sizes the length prefix when this
      // message is nested; null fields and an empty list add 0. Example: action 5 costs one tag
      // byte (3<<3 = 24) plus one varint byte, so 2 in all, while action -1 costs 1 + 10, since
      // negative INT32 values are sign-extended to ten varint bytes.
      return (value.basic != null ? BasicParameter.ADAPTER.encodedSizeWithTag(1, value.basic) : 0)
          + (value.source != null ? IDInfo.ADAPTER.encodedSizeWithTag(2, value.source) : 0)
          + (value.action != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.action) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(4, value.target_type)
          + (value.page != null ? Pagination.ADAPTER.encodedSizeWithTag(5, value.page) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryTargetReq value) throws IOException {
      if (value.basic != null) BasicParameter.ADAPTER.encodeWithTag(writer, 1, value.basic);
      if (value.source != null) IDInfo.ADAPTER.encodeWithTag(writer, 2, value.source);
      if (value.action != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.action);
      // Written unpacked, with its own tag 4 on each element, so [1, 300] takes (1+1) + (1+2) = 5
      // bytes.
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 4, value.target_type);
      if (value.page != null) Pagination.ADAPTER.encodeWithTag(writer, 5, value.page);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryTargetReq decode(ProtoReader reader) throws IOException {
      QueryTargetReqBuilder builder = new QueryTargetReqBuilder();
      long token = reader.beginMessage();
      // Field order on the wire does not matter; if a single-valued tag appears more than once,
      // only its last value is kept, since each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setBasic(BasicParameter.ADAPTER.decode(reader)); break;
          case 2: builder.setSource(IDInfo.ADAPTER.decode(reader)); break;
          case 3: builder.setAction(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.targetTypes.add(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.setPage(Pagination.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored, so
            // encode writes them back instead of dropping them.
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
    public QueryTargetReq redact(QueryTargetReq value) {
      // Nested messages are redacted through their own adapters, action and target_type are kept
      // as they are, and all unknown fields are dropped.
      QueryTargetReqBuilder builder = value.newBuilder();
      if (builder.basic != null) builder.basic = BasicParameter.ADAPTER.redact(builder.basic);
      if (builder.source != null) builder.source = IDInfo.ADAPTER.redact(builder.source);
      if (builder.page != null) builder.page = Pagination.ADAPTER.redact(builder.page);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
