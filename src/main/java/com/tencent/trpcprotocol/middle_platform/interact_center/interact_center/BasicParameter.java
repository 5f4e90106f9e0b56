/*
 * Holds two optional strings, a tenant id and an upstream id, as a protobuf message with tags 1
 * and 2. Instances are immutable. To change one, call newBuilder, set values through the chained
 * setters and call build. BasicParameterAdapter moves values between wire bytes and a builder. A
 * field that is missing on the wire stays null, a null field is skipped on encode, and
 * unrecognised tags are carried along as unknown fields.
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

public final class BasicParameter extends Message<BasicParameter, BasicParameter.BasicParameterBuilder> {
  public static final ProtoAdapter<BasicParameter> ADAPTER = new BasicParameterAdapter();

  /**
   * This constant is not used by build or decode; a tenant_id that is missing stays null, not this
   * value.
   */
  public static final String DEFAULT_TENANT_ID = "";

  public static final String DEFAULT_UPSTREAM_ID = "";

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tenant_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String upstream_id;

  public BasicParameter(String tenant_id, String upstream_id) {
    this(tenant_id, upstream_id, ByteString.EMPTY);
  }

  public BasicParameter(String tenant_id, String upstream_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // null is kept as is and means the field was not set.
    this.tenant_id = tenant_id;
    this.upstream_id = upstream_id;
  }

  @Override
  public BasicParameterBuilder newBuilder() {
    BasicParameterBuilder builder = new BasicParameterBuilder();
    // The builder gets the same values and unknown fields, so build on an untouched builder yields
    // an equal message.
    builder.tenantId = tenant_id;
    builder.upstreamId = upstream_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BasicParameter)) return false;
    BasicParameter o = (BasicParameter) other;
    // Compares unknown fields as well as both strings, and two null strings count as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(tenant_id, o.tenant_id)
        && Internal.equals(upstream_id, o.upstream_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached after the first call; only a computed value of exactly 0 causes
    // recomputation.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (tenant_id != null ? tenant_id.hashCode() : 0);
      result = result * 37 + (upstream_id != null ? upstream_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (tenant_id != null) builder.append(", tenant_id=").append(tenant_id);
    if (upstream_id != null) builder.append(", upstream_id=").append(upstream_id);
    // With only upstream_id "u" set, the result is "BasicParameter{upstream_id=u}", since replace
    // removes the leading ", ".
    return builder.replace(0, 2, "BasicParameter{").append('}').toString();
  }

  public static final class BasicParameterBuilder extends Message.Builder<BasicParameter, BasicParameterBuilder> {
    public String tenantId;

    public String upstreamId;

    public BasicParameterBuilder() {
    }

    /**
     * Returns this builder so calls can be chained.
     */
    public BasicParameterBuilder setTenantId(String tenantId) {
      this.tenantId = tenantId;
      return this;
    }

    public BasicParameterBuilder setUpstreamId(String upstreamId) {
      this.upstreamId = upstreamId;
      return this;
    }

    @Override
    public BasicParameter build() {
      // Fields left unset reach the message as null.
      return new BasicParameter(tenantId, upstreamId, super.buildUnknownFields());
    }
  }

  public static final class BasicParameterAdapter extends ProtoAdapter<BasicParameter> {
    public BasicParameterAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, BasicParameter.class);
    }

    @Override
    public BasicParameter decode(ProtoReader reader) throws IOException {
      BasicParameterBuilder builder = new BasicParameterBuilder();
      long token = reader.beginMessage();
      // nextTag yields -1 once the message's bytes are used up, which stops the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value read replaces the earlier ones.
          case 1: builder.setTenantId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setUpstreamId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire type and saved, so encoding writes it back.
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
    public void encode(ProtoWriter writer, BasicParameter value) throws IOException {
      // An empty string is still encoded because only null is skipped.
      if (value.tenant_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tenant_id);
      }
      if (value.upstream_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.upstream_id);
      }
      // Unknown fields are always written after the known fields, whatever tags they carry.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(BasicParameter value) {
      // Mirrors encode's null checks so the size matches the byte count written.
      return (value.tenant_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.tenant_id) : 0)
          + (value.upstream_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.upstream_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public BasicParameter redact(BasicParameter value) {
      // Keeps both ids and removes only the unknown fields.
      BasicParameterBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
