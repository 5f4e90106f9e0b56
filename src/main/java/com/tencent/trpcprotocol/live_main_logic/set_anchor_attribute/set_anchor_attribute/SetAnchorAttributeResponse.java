/*
 * Holds the result of a call as an optional integer error code and an optional error message, and
 * converts it to and from protobuf wire bytes. Instances are immutable. newBuilder copies both
 * fields and the unknown fields into a mutable builder, and build creates a fresh message. The
 * nested adapter decodes by passing each tag to the builder's setters. It encodes only the fields
 * that are non-null, then the unknown fields kept from decoding.
 */
package com.tencent.trpcprotocol.live_main_logic.set_anchor_attribute.set_anchor_attribute;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SetAnchorAttributeResponse extends Message<SetAnchorAttributeResponse, SetAnchorAttributeResponse.SetAnchorAttributeResponseBuilder> {
  public static final ProtoAdapter<SetAnchorAttributeResponse> ADAPTER = new SetAnchorAttributeResponseAdapter();

  /**
   * The builder and decoder do not fill this in; an err_code that was never set stays null.
   */
  public static final Integer DEFAULT_ERR_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer err_code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  public SetAnchorAttributeResponse(Integer err_code, String err_msg) {
    this(err_code, err_msg, ByteString.EMPTY);
  }

  public SetAnchorAttributeResponse(Integer err_code, String err_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Values are stored as given, including null, which marks a field as absent for encode,
    // encodedSize, equals and toString.
    this.err_code = err_code;
    this.err_msg = err_msg;
  }

  @Override
  public SetAnchorAttributeResponseBuilder newBuilder() {
    SetAnchorAttributeResponseBuilder builder = new SetAnchorAttributeResponseBuilder();
    builder.errCode = err_code;
    builder.errMsg = err_msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetAnchorAttributeResponse)) return false;
    SetAnchorAttributeResponse o = (SetAnchorAttributeResponse) other;
    // Internal.equals treats two nulls as equal, so an absent field only matches another absent
    // field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field contributes 0, and each step multiplies by 37, so which field holds a value
      // changes the hash.
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    // With err_code 3 and err_msg null this gives "SetAnchorAttributeResponse{err_code=3}"; with
    // both null it gives "SetAnchorAttributeResponse{}".
    return builder.replace(0, 2, "SetAnchorAttributeResponse{").append('}').toString();
  }

  public static final class SetAnchorAttributeResponseBuilder extends Message.Builder<SetAnchorAttributeResponse, SetAnchorAttributeResponseBuilder> {
    public Integer errCode;

    public String errMsg;

    public SetAnchorAttributeResponseBuilder() {
    }

    /**
     * Returns the builder so setters chain, as in setErrCode(1).setErrMsg("x").build().
     */
    public SetAnchorAttributeResponseBuilder setErrCode(Integer errCode) {
      this.errCode = errCode;
      return this;
    }

    public SetAnchorAttributeResponseBuilder setErrMsg(String errMsg) {
      this.errMsg = errMsg;
      return this;
    }

    @Override
    public SetAnchorAttributeResponse build() {
      // buildUnknownFields gathers the unknown fields added so far; unset fields pass through as
      // null.
      return new SetAnchorAttributeResponse(errCode, errMsg, super.buildUnknownFields());
    }
  }

  public static final class SetAnchorAttributeResponseAdapter extends ProtoAdapter<SetAnchorAttributeResponse> {
    public SetAnchorAttributeResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SetAnchorAttributeResponse.class);
    }

    @Override
    public SetAnchorAttributeResponse decode(ProtoReader reader) throws IOException {
      SetAnchorAttributeResponseBuilder builder = new SetAnchorAttributeResponseBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, the later value overwrites the earlier one, so the last occurrence
          // wins.
          case 1: builder.setErrCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setErrMsg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are decoded by their wire type and stored, so they survive a
            // decode-then-encode round trip.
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
    public void encode(ProtoWriter writer, SetAnchorAttributeResponse value) throws IOException {
      // Only null is skipped, so an err_code of 0 or an empty err_msg is still written to the
      // wire.
      if (value.err_code != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
      }
      if (value.err_msg != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(SetAnchorAttributeResponse value) {
      // Applies the same null checks as encode so the size matches the bytes written exactly.
      return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public SetAnchorAttributeResponse redact(SetAnchorAttributeResponse value) {
      // Both known fields are kept; only the unknown fields are removed.
      SetAnchorAttributeResponseBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
