/*
 * Holds a four-field response, an int error code, an error message and two string ids, as an
 * immutable Wire protobuf message. ADAPTER.decode reads tags into a Builder and builds the result,
 * while encode and encodedSize write and measure the same four tags in order. Null fields mean
 * absent and are skipped everywhere, and unrecognised tags are kept as unknown fields and written
 * back on encode.
 */
package com.tencent.trpcprotocol.live_main_logic.live_notice.live_notice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SubLivePreResponse extends Message<SubLivePreResponse, SubLivePreResponse.Builder> {
  public static final ProtoAdapter<SubLivePreResponse> ADAPTER = new ProtoAdapter_SubLivePreResponse();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied by the constructors or the Builder; an unset field stays
   * null, and the caller must substitute the constant.
   */
  public static final Integer DEFAULT_ERR_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  public static final String DEFAULT_VCUID = "";

  public static final String DEFAULT_VUID = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer err_code;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String err_msg;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String vcuid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String vuid;

  public SubLivePreResponse(Integer err_code, String err_msg, String vcuid, String vuid) {
    this(err_code, err_msg, vcuid, vuid, ByteString.EMPTY);
  }

  /**
   * unknownFields must already be protobuf-encoded bytes; the four-argument constructor passes
   * ByteString.EMPTY. Values are stored as given, nulls included.
   */
  public SubLivePreResponse(Integer err_code, String err_msg, String vcuid, String vuid,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_code = err_code;
    this.err_msg = err_msg;
    this.vcuid = vcuid;
    this.vuid = vuid;
  }

  /**
   * Copies the four fields and the unknown bytes, so a changed copy can be built without altering
   * this instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_code = err_code;
    builder.err_msg = err_msg;
    builder.vcuid = vcuid;
    builder.vuid = vuid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are part of equality, so a decoded copy carrying extra tags is unequal to a
   * hand-built one with the same four values.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubLivePreResponse)) return false;
    SubLivePreResponse o = (SubLivePreResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg)
        && Internal.equals(vcuid, o.vcuid)
        && Internal.equals(vuid, o.vuid);
  }

  /**
   * Cached in the inherited hashCode field, with 0 meaning not yet computed; it combines the
   * unknown-field hash and each field's hash, or 0 for null, by repeated multiply-by-37-and-add.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + (vcuid != null ? vcuid.hashCode() : 0);
      result = result * 37 + (vuid != null ? vuid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * With only vuid set, the buffer holds ", vuid=…" and replace turns the leading ", " into
   * "SubLivePreResponse{"; with nothing set, the result is "SubLivePreResponse{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    if (vcuid != null) builder.append(", vcuid=").append(vcuid);
    if (vuid != null) builder.append(", vuid=").append(vuid);
    return builder.replace(0, 2, "SubLivePreResponse{").append('}').toString();
  }

  /**
   * Chainable setters over public fields; build does no checks and passes the values through as
   * they are.
   */
  public static final class Builder extends Message.Builder<SubLivePreResponse, Builder> {
    public Integer err_code;

    public String err_msg;

    public String vcuid;

    public String vuid;

    public Builder() {
    }

    public Builder err_code(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    public Builder vcuid(String vcuid) {
      this.vcuid = vcuid;
      return this;
    }

    public Builder vuid(String vuid) {
      this.vuid = vuid;
      return this;
    }

    @Override
    public SubLivePreResponse build() {
      return new SubLivePreResponse(err_code, err_msg, vcuid, vuid, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED makes an enclosing message write this one as a length-prefixed block of
   * bytes.
   */
  public static final class ProtoAdapter_SubLivePreResponse extends ProtoAdapter<SubLivePreResponse> {
    public ProtoAdapter_SubLivePreResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubLivePreResponse.class);
    }

    /**
     * Must match encode exactly: a null field adds 0 bytes, and unknown fields add their raw
     * length.
     */
    @Override
    public int encodedSize(SubLivePreResponse value) {
      return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + (value.vcuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.vcuid) : 0)
          + (value.vuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.vuid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubLivePreResponse value) throws IOException {
      if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      if (value.vcuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.vcuid);
      if (value.vuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vuid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubLivePreResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at this message's end; a repeated tag keeps the last value
      // read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.vcuid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.vuid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 to 4 are decoded raw by their wire encoding and stored, so encode
            // writes them out again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * No field here is redacted; only the unknown fields are dropped.
     */
    @Override
    public SubLivePreResponse redact(SubLivePreResponse value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
