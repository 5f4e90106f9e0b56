/*
 * Holds an immutable protobuf message with seven unsigned 32-bit numbers, three byte-string fields
 * and one string-to-bytes map, plus any unknown fields kept from decoding. A message is made
 * either through Builder, whose build() passes its fields to the full constructor, or by
 * ADAPTER.decode, which fills a fresh Builder tag by tag. ADAPTER writes fields in tag order,
 * skips null fields and an empty map, and appends the kept unknown bytes last. newBuilder turns a
 * message back into a mutable Builder, which is also how redact drops the unknown fields.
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

public final class RequestProtocol extends Message<RequestProtocol, RequestProtocol.Builder> {
  /**
   * One adapter for the class, passed to every instance through the super constructor.
   * encodedSize, encode and decode below all work through it.
   */
  public static final ProtoAdapter<RequestProtocol> ADAPTER = new ProtoAdapter_RequestProtocol();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class puts these DEFAULT_ values in place of null. A field left null stays
   * null and is skipped by encode and toString, so reading 0 or an empty ByteString for a missing
   * field is up to the caller.
   */
  public static final Integer DEFAULT_VERSION = 0;

  public static final Integer DEFAULT_CALL_TYPE = 0;

  public static final Integer DEFAULT_REQUEST_ID = 0;

  public static final Integer DEFAULT_TIMEOUT = 0;

  public static final ByteString DEFAULT_CALLER = ByteString.EMPTY;

  public static final ByteString DEFAULT_CALLEE = ByteString.EMPTY;

  public static final ByteString DEFAULT_FUNC = ByteString.EMPTY;

  public static final Integer DEFAULT_MESSAGE_TYPE = 0;

  public static final Integer DEFAULT_CONTENT_TYPE = 0;

  public static final Integer DEFAULT_CONTENT_ENCODING = 0;

  /**
   * The tag numbers in these annotations must match the case labels in decode and the numbers
   * passed in encode and encodedSize. Changing one without the others breaks reading of bytes
   * written by the other side.
   */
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

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer timeout;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString caller;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString callee;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString func;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer message_type;

  /**
   * Map field sent as repeated tag-9 entries, each holding a string key and a bytes value.
   */
  @WireField(
      tag = 9,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final Map<String, ByteString> trans_info;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer content_type;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer content_encoding;

  public RequestProtocol(Integer version, Integer call_type, Integer request_id, Integer timeout, ByteString caller, ByteString callee, ByteString func, Integer message_type, Map<String, ByteString> trans_info, Integer content_type, Integer content_encoding) {
    // Shorthand for a message with no unknown fields.
    this(version, call_type, request_id, timeout, caller, callee, func, message_type, trans_info, content_type, content_encoding, ByteString.EMPTY);
  }

  public RequestProtocol(Integer version, Integer call_type, Integer request_id, Integer timeout, ByteString caller, ByteString callee, ByteString func, Integer message_type, Map<String, ByteString> trans_info, Integer content_type, Integer content_encoding, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version = version;
    this.call_type = call_type;
    this.request_id = request_id;
    this.timeout = timeout;
    this.caller = caller;
    this.callee = callee;
    this.func = func;
    this.message_type = message_type;
    // Stores an immutable copy, so later changes to the caller's map do not reach this message.
    // equals, hashCode and toString use trans_info without a null check.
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
    builder.timeout = timeout;
    builder.caller = caller;
    builder.callee = callee;
    builder.func = func;
    builder.message_type = message_type;
    // Copies into a mutable map, so edits through the builder leave this message's map unchanged.
    // Unknown fields are carried over too, so build() on an untouched builder gives an equal
    // message.
    builder.trans_info = Internal.copyOf("trans_info", trans_info);
    builder.content_type = content_type;
    builder.content_encoding = content_encoding;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RequestProtocol)) return false;
    RequestProtocol o = (RequestProtocol) other;
    // Unknown fields are compared first. Two messages with the same known fields but different
    // kept unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(version, o.version)
        && Internal.equals(call_type, o.call_type)
        && Internal.equals(request_id, o.request_id)
        && Internal.equals(timeout, o.timeout)
        && Internal.equals(caller, o.caller)
        && Internal.equals(callee, o.callee)
        && Internal.equals(func, o.func)
        && Internal.equals(message_type, o.message_type)
        && trans_info.equals(o.trans_info)
        && Internal.equals(content_type, o.content_type)
        && Internal.equals(content_encoding, o.content_encoding);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, with 0 meaning not yet computed, so a message whose hash
    // really is 0 recomputes it on every call. Each field adds as result * 37 plus its hash, with
    // null counting as 0.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
      result = result * 37 + (this.call_type != null ? this.call_type.hashCode() : 0);
      result = result * 37 + (this.request_id != null ? this.request_id.hashCode() : 0);
      result = result * 37 + (this.timeout != null ? this.timeout.hashCode() : 0);
      result = result * 37 + (this.caller != null ? this.caller.hashCode() : 0);
      result = result * 37 + (this.callee != null ? this.callee.hashCode() : 0);
      result = result * 37 + (this.func != null ? this.func.hashCode() : 0);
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
    // Each present field adds a ", name=value" piece. ByteString fields print through
    // ByteString.toString rather than as decoded text.
    StringBuilder builder = new StringBuilder();
    if (version != null) builder.append(", version=").append(version);
    if (call_type != null) builder.append(", call_type=").append(call_type);
    if (request_id != null) builder.append(", request_id=").append(request_id);
    if (timeout != null) builder.append(", timeout=").append(timeout);
    if (caller != null) builder.append(", caller=").append(caller);
    if (callee != null) builder.append(", callee=").append(callee);
    if (func != null) builder.append(", func=").append(func);
    if (message_type != null) builder.append(", message_type=").append(message_type);
    if (!trans_info.isEmpty()) builder.append(", trans_info=").append(trans_info);
    if (content_type != null) builder.append(", content_type=").append(content_type);
    if (content_encoding != null) builder.append(", content_encoding=").append(content_encoding);
    // Replaces the first leading ", " with the class prefix. For example, version=1 alone turns ",
    // version=1" into "RequestProtocol{version=1}". With nothing set, the empty builder becomes
    // "RequestProtocol{}".
    return builder.replace(0, 2, "RequestProtocol{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RequestProtocol, Builder> {
    public Integer version;

    public Integer call_type;

    public Integer request_id;

    public Integer timeout;

    public ByteString caller;

    public ByteString callee;

    public ByteString func;

    public Integer message_type;

    public Map<String, ByteString> trans_info;

    public Integer content_type;

    public Integer content_encoding;

    public Builder() {
      // Starts with an empty mutable map so that decode can putAll entries straight into it.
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

    public Builder timeout(Integer timeout) {
      this.timeout = timeout;
      return this;
    }

    public Builder caller(ByteString caller) {
      this.caller = caller;
      return this;
    }

    public Builder callee(ByteString callee) {
      this.callee = callee;
      return this;
    }

    public Builder func(ByteString func) {
      this.func = func;
      return this;
    }

    public Builder message_type(Integer message_type) {
      this.message_type = message_type;
      return this;
    }

    public Builder trans_info(Map<String, ByteString> trans_info) {
      // Rejects a map holding a null key or value. The map itself is kept as given, and build()
      // makes the immutable copy.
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
    public RequestProtocol build() {
      // buildUnknownFields turns the unknown fields gathered through addUnknownField or
      // addUnknownFields into the bytes handed to the constructor.
      return new RequestProtocol(version, call_type, request_id, timeout, caller, callee, func, message_type, trans_info, content_type, content_encoding, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RequestProtocol extends ProtoAdapter<RequestProtocol> {
    /**
     * A single map adapter for trans_info, used by encodedSize, encode and decode. Inside this
     * class its name hides the message field of the same name.
     */
    private final ProtoAdapter<Map<String, ByteString>> trans_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.BYTES);
    ProtoAdapter_RequestProtocol() {
      // LENGTH_DELIMITED because a message nested in another is written as a length-prefixed run
      // of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, RequestProtocol.class);
    }

    @Override
    public int encodedSize(RequestProtocol value) {
      // Adds up each present field's key and value sizes, so it must agree byte for byte with
      // encode. For example, version=1 costs 2 bytes (key 8, value 1), request_id=300 costs 3 (key
      // 24 plus a two-byte varint), and an empty trans_info costs 0.
      return (value.version != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.version) : 0)
          + (value.call_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.call_type) : 0)
          + (value.request_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.request_id) : 0)
          + (value.timeout != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.timeout) : 0)
          + (value.caller != null ? ProtoAdapter.BYTES.encodedSizeWithTag(5, value.caller) : 0)
          + (value.callee != null ? ProtoAdapter.BYTES.encodedSizeWithTag(6, value.callee) : 0)
          + (value.func != null ? ProtoAdapter.BYTES.encodedSizeWithTag(7, value.func) : 0)
          + (value.message_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.message_type) : 0)
          + trans_info.encodedSizeWithTag(9, value.trans_info)
          + (value.content_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.content_type) : 0)
          + (value.content_encoding != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, value.content_encoding) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RequestProtocol value) throws IOException {
      // A null field is simply absent on the wire, not sent as 0.
      if (value.version != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.version);
      if (value.call_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.call_type);
      if (value.request_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.request_id);
      if (value.timeout != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.timeout);
      if (value.caller != null) ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.caller);
      if (value.callee != null) ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.callee);
      if (value.func != null) ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.func);
      if (value.message_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.message_type);
      // The map adapter writes one tagged entry per map entry, and nothing for an empty map.
      trans_info.encodeWithTag(writer, 9, value.trans_info);
      if (value.content_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.content_type);
      if (value.content_encoding != null) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.content_encoding);
      // Kept unknown bytes follow all known fields, so re-encoding a decoded message can move them
      // relative to their place in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RequestProtocol decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must pair up around the loop. nextTag returns -1 once this
      // message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated scalar tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.version(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.call_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.request_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.timeout(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.caller(ProtoAdapter.BYTES.decode(reader)); break;
          case 6: builder.callee(ProtoAdapter.BYTES.decode(reader)); break;
          case 7: builder.func(ProtoAdapter.BYTES.decode(reader)); break;
          case 8: builder.message_type(ProtoAdapter.UINT32.decode(reader)); break;
          // Each map entry arrives as its own tag-9 record and putAll merges them, so a key that
          // repeats keeps its last value.
          case 9: builder.trans_info.putAll(trans_info.decode(reader)); break;
          case 10: builder.content_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 11: builder.content_encoding(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and kept, so it
            // survives a decode and re-encode.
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
    public RequestProtocol redact(RequestProtocol value) {
      // Only unknown fields are removed. No known field here is marked for redaction, so all of
      // them are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
