/*
 * Holds an immutable protobuf reply message with six unsigned 32-bit numbers, two signed 32-bit
 * numbers (ret and func_ret), one byte-string error_msg and one string-to-bytes map, plus unknown
 * fields kept from decoding. Builder collects fields and build() calls the full constructor.
 * ADAPTER.decode fills a fresh Builder from the wire, and encode writes present fields in tag
 * order followed by the kept unknown bytes. newBuilder copies a message back into a Builder, and
 * redact uses that copy to strip unknown fields.
 */
package com.tencent.trpc.proto.standard.common.vbpb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class ResponseProtocol extends Message<ResponseProtocol, ResponseProtocol.Builder> {
  /**
   * Shared adapter given to every instance through the super constructor. Its encodedSize, encode
   * and decode define the byte layout.
   */
  public static final ProtoAdapter<ResponseProtocol> ADAPTER = new ProtoAdapter_ResponseProtocol();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_VERSION = 0;

  public static final Integer DEFAULT_CALL_TYPE = 0;

  public static final Integer DEFAULT_REQUEST_ID = 0;

  /**
   * None of these DEFAULT_ values is put in place of a null field by this class. A missing ret or
   * func_ret stays null, and treating it as 0 is up to the caller.
   */
  public static final Integer DEFAULT_RET = 0;

  public static final Integer DEFAULT_FUNC_RET = 0;

  public static final ByteString DEFAULT_ERROR_MSG = ByteString.EMPTY;

  public static final Integer DEFAULT_MESSAGE_TYPE = 0;

  public static final Integer DEFAULT_CONTENT_TYPE = 0;

  public static final Integer DEFAULT_CONTENT_ENCODING = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer version;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer call_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer request_id;

  /**
   * Signed INT32, unlike the UINT32 numbers: a negative value such as -1 is written as a ten-byte
   * varint, while a UINT32 field takes the int's bits as unsigned.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer ret;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer func_ret;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString error_msg;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer message_type;

  /**
   * Tag 8 here, one lower than in the request message, because this message has no timeout field.
   * The map entries hold a string key and a bytes value.
   */
  @WireField(
      tag = 8,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final Map<String, ByteString> trans_info;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer content_type;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer content_encoding;

  public ResponseProtocol(Integer version, Integer call_type, Integer request_id, Integer ret, Integer func_ret, ByteString error_msg, Integer message_type, Map<String, ByteString> trans_info, Integer content_type, Integer content_encoding) {
    // Shorthand for a reply with no unknown fields.
    this(version, call_type, request_id, ret, func_ret, error_msg, message_type, trans_info, content_type, content_encoding, ByteString.EMPTY);
  }

  public ResponseProtocol(Integer version, Integer call_type, Integer request_id, Integer ret, Integer func_ret, ByteString error_msg, Integer message_type, Map<String, ByteString> trans_info, Integer content_type, Integer content_encoding, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version = version;
    this.call_type = call_type;
    this.request_id = request_id;
    this.ret = ret;
    this.func_ret = func_ret;
    this.error_msg = error_msg;
    this.message_type = message_type;
    // The immutable copy keeps later changes to the caller's map out of this message. The methods
    // below use trans_info without a null check.
    this.trans_info = Internal.immutableCopyOf("trans_info", trans_info);
    this.content_type = content_type;
    this.content_encoding = content_encoding;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version = version;
    builder.call_type = call_type;
    builder.request_id = request_id;
    builder.ret = ret;
    builder.func_ret = func_ret;
    builder.error_msg = error_msg;
    builder.message_type = message_type;
    // Mutable copy, so changing the builder's map does not touch this message. With the unknown
    // fields added back, build() on an untouched builder gives an equal message.
    builder.trans_info = Internal.copyOf("trans_info", trans_info);
    builder.content_type = content_type;
    builder.content_encoding = content_encoding;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResponseProtocol)) return false;
    ResponseProtocol o = (ResponseProtocol) other;
    // Kept unknown bytes take part in equality, so two replies differing only in unrecognized
    // fields are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(version, o.version)
        && Internal.equals(call_type, o.call_type)
        && Internal.equals(request_id, o.request_id)
        && Internal.equals(ret, o.ret)
        && Internal.equals(func_ret, o.func_ret)
        && Internal.equals(error_msg, o.error_msg)
        && Internal.equals(message_type, o.message_type)
        && trans_info.equals(o.trans_info)
        && Internal.equals(content_type, o.content_type)
        && Internal.equals(content_encoding, o.content_encoding);
  }

  @Override
  public int hashCode() {
    // The hash is cached in super.hashCode, and a computed value of 0 is recomputed on every call.
    // Fields mix in the same order as equals, each step being result * 37 plus the field's hash,
    // or 0 for null.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
      result = result * 37 + (this.call_type != null ? this.call_type.hashCode() : 0);
      result = result * 37 + (this.request_id != null ? this.request_id.hashCode() : 0);
      result = result * 37 + (this.ret != null ? this.ret.hashCode() : 0);
      result = result * 37 + (this.func_ret != null ? this.func_ret.hashCode() : 0);
      result = result * 37 + (this.error_msg != null ? this.error_msg.hashCode() : 0);
      result = result * 37 + (this.message_type != null ? this.message_type.hashCode() : 0);
      result = result * 37 + this.trans_info.hashCode();
      result = result * 37 + (this.content_type != null ? this.content_type.hashCode() : 0);
      result = result * 37 + (this.content_encoding != null ? this.content_encoding.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only set fields and a non-empty map are listed. error_msg prints through
    // ByteString.toString, not as decoded text.
    StringBuilder builder = new StringBuilder();
    if (version != null) builder.append(", version=").append(version);
    if (call_type != null) builder.append(", call_type=").append(call_type);
    if (request_id != null) builder.append(", request_id=").append(request_id);
    if (ret != null) builder.append(", ret=").append(ret);
    if (func_ret != null) builder.append(", func_ret=").append(func_ret);
    if (error_msg != null) builder.append(", error_msg=").append(error_msg);
    if (message_type != null) builder.append(", message_type=").append(message_type);
    if (!trans_info.isEmpty()) builder.append(", trans_info=").append(trans_info);
    if (content_type != null) builder.append(", content_type=").append(content_type);
    if (content_encoding != null) builder.append(", content_encoding=").append(content_encoding);
    // The first ", " is swapped for the prefix. For example, ret=-1 alone gives
    // "ResponseProtocol{ret=-1}", and a reply with nothing set gives "ResponseProtocol{}".
    return builder.replace(0, 2, "ResponseProtocol{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ResponseProtocol, Builder> {
    public Integer version;

    public Integer call_type;

    public Integer request_id;

    public Integer ret;

    public Integer func_ret;

    public ByteString error_msg;

    public Integer message_type;

    public Map<String, ByteString> trans_info;

    public Integer content_type;

    public Integer content_encoding;

    public Builder() {
      // The map starts empty and mutable because decode merges entries into it directly.
      trans_info = Internal.newMutableMap();
    }

    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    public Builder call_type(Integer call_type) {
      this.call_type = call_type;
      return this;
    }

    public Builder request_id(Integer request_id) {
      this.request_id = request_id;
      return this;
    }

    public Builder ret(Integer ret) {
      this.ret = ret;
      return this;
    }

    public Builder func_ret(Integer func_ret) {
      this.func_ret = func_ret;
      return this;
    }

    public Builder error_msg(ByteString error_msg) {
      this.error_msg = error_msg;
      return this;
    }

    public Builder message_type(Integer message_type) {
      this.message_type = message_type;
      return this;
    }

    public Builder trans_info(Map<String, ByteString> trans_info) {
      // Throws on a null key or value in the map. The map is stored as given, and build() makes
      // the immutable copy.
      Internal.checkElementsNotNull(trans_info);
      this.trans_info = trans_info;
      return this;
    }

    public Builder content_type(Integer content_type) {
      this.content_type = content_type;
      return this;
    }

    public Builder content_encoding(Integer content_encoding) {
      this.content_encoding = content_encoding;
      return this;
    }

    @Override
    public ResponseProtocol build() {
      // Hands over the unknown fields collected in the builder as one byte string for the message
      // to keep.
      return new ResponseProtocol(version, call_type, request_id, ret, func_ret, error_msg, message_type, trans_info, content_type, content_encoding, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ResponseProtocol extends ProtoAdapter<ResponseProtocol> {
    /**
     * Map adapter for trans_info, used for size, encoding and decoding of tag 8.
     */
    private final ProtoAdapter<Map<String, ByteString>> trans_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.BYTES);
    ProtoAdapter_ResponseProtocol() {
      // Length-delimited, the wire type used when this reply is nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, ResponseProtocol.class);
    }

    @Override
    public int encodedSize(ResponseProtocol value) {
      // Must match encode exactly, since it is the byte count the message claims. For example,
      // ret=-1 costs 11 bytes (one key byte, ten varint bytes), ret=0 costs 2, and a null ret
      // costs 0.
      return (value.version != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.version) : 0)
          + (value.call_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.call_type) : 0)
          + (value.request_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.request_id) : 0)
          + (value.ret != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.ret) : 0)
          + (value.func_ret != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.func_ret) : 0)
          + (value.error_msg != null ? ProtoAdapter.BYTES.encodedSizeWithTag(6, value.error_msg) : 0)
          + (value.message_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.message_type) : 0)
          + trans_info.encodedSizeWithTag(8, value.trans_info)
          + (value.content_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.content_type) : 0)
          + (value.content_encoding != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.content_encoding) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResponseProtocol value) throws IOException {
      if (value.version != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.version);
      if (value.call_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.call_type);
      if (value.request_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.request_id);
      // ret and func_ret use INT32 in encode, in encodedSize and in decode. Switching any one of
      // them to UINT32 alone would make the size disagree with the bytes for negative values.
      if (value.ret != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.ret);
      if (value.func_ret != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.func_ret);
      if (value.error_msg != null) ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.error_msg);
      if (value.message_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.message_type);
      // Writes one tag-8 entry per map entry, and nothing at all for an empty map.
      trans_info.encodeWithTag(writer, 8, value.trans_info);
      if (value.content_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.content_type);
      if (value.content_encoding != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.content_encoding);
      // Unknown bytes go last, after every known field, whatever their position in the decoded
      // input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResponseProtocol decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop. nextTag gives -1
      // at the end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.version(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.call_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.request_id(ProtoAdapter.UINT32.decode(reader)); break;
          // A later occurrence of the same scalar tag replaces the earlier value.
          case 4: builder.ret(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.func_ret(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.error_msg(ProtoAdapter.BYTES.decode(reader)); break;
          case 7: builder.message_type(ProtoAdapter.UINT32.decode(reader)); break;
          // Merges each tag-8 entry record into the builder's map, so a repeated key ends with its
          // last value.
          case 8: builder.trans_info.putAll(trans_info.decode(reader)); break;
          case 9: builder.content_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 10: builder.content_encoding(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unknown tags are decoded by wire type and stored in the builder, so they are written
            // back on re-encode.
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
    public ResponseProtocol redact(ResponseProtocol value) {
      // Removes only the unknown fields. Every known field, including error_msg, is kept as is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
