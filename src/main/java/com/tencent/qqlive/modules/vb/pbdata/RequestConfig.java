/*
 * Immutable protobuf message built on the Wire runtime, with an optional int32 at tag 1, a
 * string-to-string map at tag 2 and an optional string at tag 3. Values arrive through the
 * constructors, Builder.build, or ADAPTER.decode, which fills a Builder and merges every map
 * record it meets. newBuilder hands back a mutable copy for editing. Unlike the scalar fields, the
 * map is not null in a message built from a Builder or decoded, because the Builder starts with an
 * empty map. equals, hashCode and toString therefore read it without a null check. Unknown tags
 * are kept and written back after the known fields.
 */
package com.tencent.qqlive.modules.vb.pbdata;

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

public final class RequestConfig extends Message<RequestConfig, RequestConfig.Builder> {
  /**
   * Shared codec handed to the superclass by every constructor; it holds its own map adapter for
   * tag 2.
   */
  public static final ProtoAdapter<RequestConfig> ADAPTER = new ProtoAdapter_RequestConfig();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode do not fill in this value or DEFAULT_SUB_DATA_KEY: fields absent
   * from the input stay null.
   */
  public static final Integer DEFAULT_REQUEST_TYPE = 0;

  public static final String DEFAULT_SUB_DATA_KEY = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer request_type;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> pb_request_map;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_data_key;

  public RequestConfig(Integer request_type, Map<String, String> pb_request_map, String sub_data_key) {
    this(request_type, pb_request_map, sub_data_key, ByteString.EMPTY);
  }

  public RequestConfig(Integer request_type, Map<String, String> pb_request_map, String sub_data_key,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.request_type = request_type;
    // Stores an immutable copy, so later changes to the caller's or a builder's map cannot alter
    // this message.
    this.pb_request_map = Internal.immutableCopyOf("pb_request_map", pb_request_map);
    this.sub_data_key = sub_data_key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.requestType = request_type;
    // Internal.copyOf gives a mutable copy, so the returned builder can add or remove entries
    // without touching this message's immutable map.
    builder.pbRequestMap = Internal.copyOf("pb_request_map", pb_request_map);
    builder.subDataKey = sub_data_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RequestConfig)) return false;
    RequestConfig o = (RequestConfig) other;
    // The map comparison follows Map.equals, so entry order does not matter. Unknown fields also
    // count toward equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(request_type, o.request_type)
        && pb_request_map.equals(o.pb_request_map)
        && Internal.equals(sub_data_key, o.sub_data_key);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (request_type != null ? request_type.hashCode() : 0);
      // Accumulates as ((u*37 + t)*37 + m)*37 + s, where u, t, m and s are the hashes of unknown
      // fields, request_type, the map and sub_data_key; a null scalar counts as 0.
      result = result * 37 + pb_request_map.hashCode();
      result = result * 37 + (sub_data_key != null ? sub_data_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (request_type != null) builder.append(", request_type=").append(request_type);
    // An empty map is left out of the text, just as a null scalar field is.
    if (!pb_request_map.isEmpty()) builder.append(", pb_request_map=").append(pb_request_map);
    if (sub_data_key != null) builder.append(", sub_data_key=").append(sub_data_key);
    return builder.replace(0, 2, "RequestConfig{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RequestConfig, Builder> {
    public Integer requestType;

    /**
     * Map entries are added straight through this public field, the same way decode merges into it
     * with putAll.
     */
    public Map<String, String> pbRequestMap;

    public String subDataKey;

    public Builder() {
      // Starts non-null, so decode's putAll works on a fresh builder and build hands the
      // constructor a map rather than null.
      pbRequestMap = Internal.newMutableMap();
    }

    public Builder setRequestType(Integer requestType) {
      this.requestType = requestType;
      return this;
    }

    public Builder setSubDataKey(String subDataKey) {
      this.subDataKey = subDataKey;
      return this;
    }

    @Override
    public RequestConfig build() {
      return new RequestConfig(requestType, pbRequestMap, subDataKey, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RequestConfig extends ProtoAdapter<RequestConfig> {
    /**
     * Each entry is written as its own tag-2 length-delimited record, with the key at field 1 and
     * the value at field 2. Example: "a" to "b" has a 6-byte body (key byte, length byte and one
     * char for each side) plus a tag byte and a length byte, 8 bytes in all. An empty map costs 0.
     */
    private final ProtoAdapter<Map<String, String>> pb_request_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_RequestConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, RequestConfig.class);
    }

    @Override
    public int encodedSize(RequestConfig value) {
      int size = 0;
      if (value.request_type != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.request_type);
      // No null test here: the map adapter sums one record per entry, so an empty map adds
      // nothing.
      size += pb_request_map.encodedSizeWithTag(2, value.pb_request_map);
      if (value.sub_data_key != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_data_key);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, RequestConfig value) throws IOException {
      if (value.request_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.request_type);
      pb_request_map.encodeWithTag(writer, 2, value.pb_request_map);
      if (value.sub_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sub_data_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RequestConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      final long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setRequestType(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-2 record carries one entry, so entries are merged with putAll rather than
          // replacing the map; a key seen again keeps its last value.
          case 2: builder.pbRequestMap.putAll(pb_request_map.decode(reader)); break;
          case 3: builder.setSubDataKey(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are read by wire type and kept, so they are re-emitted after the
            // known fields on encode.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RequestConfig redact(RequestConfig value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; the map and both scalars survive redaction unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
