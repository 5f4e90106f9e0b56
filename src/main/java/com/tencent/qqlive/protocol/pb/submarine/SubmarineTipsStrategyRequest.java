/*
 * A request message carrying a string-to-string map, params, at tag 1. Each instance holds an
 * unmodifiable copy of the map, the Builder holds a plain mutable map, and newBuilder hands out a
 * fresh mutable copy so edits to it never reach the built instance. On the wire the map goes
 * through a map adapter built from two STRING adapters, with each pair written as its own tag-1
 * entry. decode merges those entries into the builder's map, and unknown tags are kept and written
 * back after the map.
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
import java.util.Map;

import okio.ByteString;

public final class SubmarineTipsStrategyRequest extends Message<SubmarineTipsStrategyRequest, SubmarineTipsStrategyRequest.Builder> {
  public static final ProtoAdapter<SubmarineTipsStrategyRequest> ADAPTER = new ProtoAdapter_SubmarineTipsStrategyRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Both the key and value adapters are STRING, matching the map adapter held by the nested
   * ProtoAdapter.
   */
  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> params;

  public SubmarineTipsStrategyRequest(Map<String, String> params) {
    this(params, ByteString.EMPTY);
  }

  public SubmarineTipsStrategyRequest(Map<String, String> params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an unmodifiable copy, so later changes to the caller's or the builder's map do not
    // show in this instance.
    this.params = Internal.immutableCopyOf("params", params);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so putting into builder.params leaves this message
    // unchanged.
    builder.params = Internal.copyOf("params", params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineTipsStrategyRequest)) return false;
    SubmarineTipsStrategyRequest o = (SubmarineTipsStrategyRequest) other;
    // Map equality ignores insertion order, so two requests holding the same pairs in different
    // orders compare equal.
    return unknownFields().equals(o.unknownFields())
        && params.equals(o.params);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.params.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty map is left out entirely, giving "SubmarineTipsStrategyRequest{}". Otherwise the
    // map's own toString is shown.
    if (!params.isEmpty()) builder.append(", params=").append(params);
    return builder.replace(0, 2, "SubmarineTipsStrategyRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineTipsStrategyRequest, Builder> {
    public Map<String, String> params;

    /**
     * Starts with an empty mutable map so that decode can putAll into it directly without a
     * setter.
     */
    public Builder() {
      params = Internal.newMutableMap();
    }

    /**
     * Null entries are rejected up front. The caller's map itself is kept by reference until
     * build(), so changes made to it before build() do show in the result.
     */
    public Builder params(Map<String, String> params) {
      Internal.checkElementsNotNull(params);
      this.params = params;
      return this;
    }

    @Override
    public SubmarineTipsStrategyRequest build() {
      return new SubmarineTipsStrategyRequest(params, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineTipsStrategyRequest extends ProtoAdapter<SubmarineTipsStrategyRequest> {
    /**
     * Created once per adapter and reused for every size, encode and decode call.
     */
    private final ProtoAdapter<Map<String, String>> params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    ProtoAdapter_SubmarineTipsStrategyRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineTipsStrategyRequest.class);
    }

    @Override
    public int encodedSize(SubmarineTipsStrategyRequest value) {
      // Each pair is framed as its own tag-1 entry, so an empty map adds nothing. Example:
      // {"a":"b"} has an entry body of 3+3 = 6, plus 1 tag byte and 1 length byte, giving 8.
      return params.encodedSizeWithTag(1, value.params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineTipsStrategyRequest value) throws IOException {
      params.encodeWithTag(writer, 1, value.params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineTipsStrategyRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record read by the map adapter yields one pair. putAll merges it in, so if
          // a key appears twice, its later value replaces the earlier one.
          case 1: builder.params.putAll(params.decode(reader)); break;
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
    public SubmarineTipsStrategyRequest redact(SubmarineTipsStrategyRequest value) {
      Builder builder = value.newBuilder();
      // params is carried over unchanged; only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
