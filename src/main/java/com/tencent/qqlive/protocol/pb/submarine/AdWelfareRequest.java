/*
 * Defines a request message with two optional fields: an int32 scene_type under tag 1 and a string
 * params under tag 2. The outer class is immutable and stores nulls as given. Builder fills the
 * fields one by one, and the adapter reads and writes them, skipping any that are null. Unknown
 * tags survive decode and are written back after the known fields.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class AdWelfareRequest extends Message<AdWelfareRequest, AdWelfareRequest.Builder> {
  public static final ProtoAdapter<AdWelfareRequest> ADAPTER = new ProtoAdapter_AdWelfareRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Exposed for callers only; nothing here swaps a null scene_type for this value, so readers must
   * handle null themselves.
   */
  public static final Integer DEFAULT_SCENE_TYPE = 0;

  /**
   * The constructors do not use this either; an absent params stays null rather than becoming this
   * empty string.
   */
  public static final String DEFAULT_PARAMS = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer scene_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String params;

  public AdWelfareRequest(Integer scene_type, String params) {
    this(scene_type, params, ByteString.EMPTY);
  }

  public AdWelfareRequest(Integer scene_type, String params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.scene_type = scene_type;
    this.params = params;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.scene_type = scene_type;
    builder.params = params;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdWelfareRequest)) return false;
    AdWelfareRequest o = (AdWelfareRequest) other;
    // The comparison is null-safe, and a message with params null differs from one whose params is
    // the empty string.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(scene_type, o.scene_type)
        && Internal.equals(params, o.params);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.scene_type != null ? this.scene_type.hashCode() : 0);
      // With unknown hash h, scene_type 2 and params null, the result is (h*37+2)*37+0, which is
      // then stored in the superclass cache.
      result = result * 37 + (this.params != null ? this.params.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (scene_type != null) builder.append(", scene_type=").append(scene_type);
    // Only non-null fields appear, so a request with scene_type 1 and params null prints
    // AdWelfareRequest{scene_type=1}.
    if (params != null) builder.append(", params=").append(params);
    return builder.replace(0, 2, "AdWelfareRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdWelfareRequest, Builder> {
    public Integer scene_type;

    public String params;

    public Builder() {
    }

    public Builder scene_type(Integer scene_type) {
      this.scene_type = scene_type;
      return this;
    }

    public Builder params(String params) {
      this.params = params;
      return this;
    }

    @Override
    public AdWelfareRequest build() {
      return new AdWelfareRequest(scene_type, params, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdWelfareRequest extends ProtoAdapter<AdWelfareRequest> {
    ProtoAdapter_AdWelfareRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, AdWelfareRequest.class);
    }

    @Override
    public int encodedSize(AdWelfareRequest value) {
      // Mirrors encode. A STRING size counts the tag, a varint length and the UTF-8 bytes, so
      // params "ab" under tag 2 adds 1+1+2 = 4 bytes.
      return (value.scene_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.scene_type) : 0)
          + (value.params != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.params) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdWelfareRequest value) throws IOException {
      if (value.scene_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.scene_type);
      // Fields are written in tag order, then any preserved unknown bytes.
      if (value.params != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdWelfareRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.scene_type(ProtoAdapter.INT32.decode(reader)); break;
          // STRING.decode reads a length-prefixed UTF-8 value, and a repeated tag 2 overwrites the
          // earlier params.
          case 2: builder.params(ProtoAdapter.STRING.decode(reader)); break;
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
    public AdWelfareRequest redact(AdWelfareRequest value) {
      Builder builder = value.newBuilder();
      // Only the unknown bytes are stripped; newBuilder carries scene_type and params through
      // unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
