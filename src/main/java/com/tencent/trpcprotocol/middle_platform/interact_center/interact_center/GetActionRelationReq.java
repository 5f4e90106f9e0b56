/*
 * Carries a BasicParameter block plus source and target IDInfo parties as an immutable protobuf
 * message handled by the Wire runtime. All three fields are optional at this level: any may be
 * null, and a null field is left out of the encoding. GetActionRelationReqBuilder assembles
 * instances, and newBuilder() turns one back into a builder. ProtoAdapter_GetActionRelationReq,
 * exposed as ADAPTER, delegates each nested field to that type's own ADAPTER and keeps
 * unrecognised tags as unknown fields.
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

import okio.ByteString;

/**
 * 根据源方和目标方查询映射的行为关系
 */
public final class GetActionRelationReq extends Message<GetActionRelationReq, GetActionRelationReq.GetActionRelationReqBuilder> {
  /**
   * Shared codec, given to the Message base in the constructor; encoding, decoding and redaction
   * of this type all go through it.
   */
  public static final ProtoAdapter<GetActionRelationReq> ADAPTER = new ProtoAdapter_GetActionRelationReq();

  private static final long serialVersionUID = 0L;

  /**
   * 基础请求参数
   */
  @WireField(adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.BasicParameter#ADAPTER", tag = 1)
  public final BasicParameter basic;

  /**
   * 关系源方
   */
  @WireField(adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER", tag = 2)
  public final IDInfo source;

  /**
   * 目标方
   */
  @WireField(adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER", tag = 3)
  public final IDInfo target;

  public GetActionRelationReq(BasicParameter basic, IDInfo source, IDInfo target) {
    // Used when there are no unrecognised fields to carry; passes ByteString.EMPTY.
    this(basic, source, target, ByteString.EMPTY);
  }

  public GetActionRelationReq(BasicParameter basic, IDInfo source, IDInfo target,
      ByteString unknownFields) {
    // The base stores the unknown bytes, which equals, hashCode and encode later read through
    // unknownFields().
    super(ADAPTER, unknownFields);
    this.basic = basic;
    this.source = source;
    this.target = target;
  }

  @Override
  public GetActionRelationReqBuilder newBuilder() {
    GetActionRelationReqBuilder builder = new GetActionRelationReqBuilder();
    builder.basic = basic;
    builder.source = source;
    builder.target = target;
    // Copies the unknown bytes, so a rebuilt request keeps fields this code does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetActionRelationReq)) return false;
    GetActionRelationReq o = (GetActionRelationReq) other;
    // Unknown fields count toward equality. Nested messages are compared with their own equals,
    // and two nulls match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(basic, o.basic)
        && Internal.equals(source, o.source)
        && Internal.equals(target, o.target);
  }

  @Override
  public int hashCode() {
    // Cached in the Message base field, where 0 means not computed yet. For example, with unknown
    // hash u and only source s set, the result is ((u*37)*37+s.hashCode())*37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (basic != null ? basic.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      result = result * 37 + (target != null ? target.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (basic != null) builder.append(", basic=").append(basic);
    if (source != null) builder.append(", source=").append(source);
    if (target != null) builder.append(", target=").append(target);
    // Each field is appended with a leading separator that the replace swaps for the prefix, so a
    // request with only target set prints as GetActionRelationReq{target=...}.
    return builder.replace(0, 2, "GetActionRelationReq{").append('}').toString();
  }

  /**
   * Reusable builder: each build() makes a new request from the current values, and nested
   * messages are shared by reference rather than copied.
   */
  public static final class GetActionRelationReqBuilder extends Message.Builder<GetActionRelationReq, GetActionRelationReqBuilder> {
    public BasicParameter basic;

    public IDInfo source;

    public IDInfo target;

    public GetActionRelationReqBuilder() {
    }

    /**
     * 基础请求参数
     */
    public GetActionRelationReqBuilder setBasic(BasicParameter basic) {
      this.basic = basic;
      return this;
    }

    /**
     * 关系源方
     */
    public GetActionRelationReqBuilder setSource(IDInfo source) {
      this.source = source;
      return this;
    }

    /**
     * 目标方
     */
    public GetActionRelationReqBuilder setTarget(IDInfo target) {
      this.target = target;
      return this;
    }

    @Override
    public GetActionRelationReq build() {
      // Attaches unknown fields added by decode or copied by newBuilder to the new request.
      return new GetActionRelationReq(basic, source, target, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetActionRelationReq extends ProtoAdapter<GetActionRelationReq> {
    public ProtoAdapter_GetActionRelationReq() {
      super(FieldEncoding.LENGTH_DELIMITED, GetActionRelationReq.class);
    }

    @Override
    public int encodedSize(GetActionRelationReq value) {
      // encodedSizeWithTag includes each nested message's tag and length prefix, and null fields
      // add 0. The total must match what encode writes.
      return (value.basic != null ? BasicParameter.ADAPTER.encodedSizeWithTag(1, value.basic) : 0)
          + (value.source != null ? IDInfo.ADAPTER.encodedSizeWithTag(2, value.source) : 0)
          + (value.target != null ? IDInfo.ADAPTER.encodedSizeWithTag(3, value.target) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetActionRelationReq value) throws IOException {
      // Writes tags 1, 2 and 3 in order, each nested message length-delimited, then the preserved
      // unknown bytes verbatim.
      if (value.basic != null) BasicParameter.ADAPTER.encodeWithTag(writer, 1, value.basic);
      if (value.source != null) IDInfo.ADAPTER.encodeWithTag(writer, 2, value.source);
      if (value.target != null) IDInfo.ADAPTER.encodeWithTag(writer, 3, value.target);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetActionRelationReq decode(ProtoReader reader) throws IOException {
      GetActionRelationReq.GetActionRelationReqBuilder builder = new GetActionRelationReq.GetActionRelationReqBuilder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. A repeated tag for the same field replaces the earlier
      // nested value instead of merging with it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setBasic(BasicParameter.ADAPTER.decode(reader)); break;
          case 2: builder.setSource(IDInfo.ADAPTER.decode(reader)); break;
          case 3: builder.setTarget(IDInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags keep their wire type and value, so forwarding the request preserves
            // them.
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
    public GetActionRelationReq redact(GetActionRelationReq value) {
      GetActionRelationReqBuilder builder = value.newBuilder();
      // Each present nested message is redacted by its own adapter, which decides what it hides;
      // unknown fields are dropped afterwards.
      if (builder.basic != null) builder.basic = BasicParameter.ADAPTER.redact(builder.basic);
      if (builder.source != null) builder.source = IDInfo.ADAPTER.redact(builder.source);
      if (builder.target != null) builder.target = IDInfo.ADAPTER.redact(builder.target);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
