/*
 * Immutable protobuf message for a remote-config reply: a status enum, an optional nested
 * ControlData, a map from string keys to RconfigItem, and an int64 version, with a Builder and a
 * private ProtoAdapter for the Wire encoding. Instances come from the Builder or from the
 * adapter's decode, which fills a fresh Builder tag by tag and then calls build. encode and
 * encodedSize walk the same fields in tag order 1 to 4 and append any retained unknown fields
 * last. Single-valued fields may be null to mean absent, while the map is never null once built.
 */
package com.tencent.tab.sdk.pbdata;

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

public final class GetTabRemoteConfigResponse extends Message<GetTabRemoteConfigResponse, GetTabRemoteConfigResponse.Builder> {
  /**
   * Shared adapter handed to every instance through the Message superclass constructor; equals,
   * encoding and redaction of this type all go through it.
   */
  public static final ProtoAdapter<GetTabRemoteConfigResponse> ADAPTER = new ProtoAdapter_GetTabRemoteConfigResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor the decoder applies these defaults: a field never set stays null
   * and is left out of the encoding, so readers must fall back to these constants themselves.
   */
  public static final ServerResponseStatus DEFAULT_STATUS = ServerResponseStatus.RES_STATUS_SUCCESS;

  public static final Long DEFAULT_VERSION = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.tab.sdk.pbdata.ServerResponseStatus#ADAPTER"
  )
  public final ServerResponseStatus status;

  @WireField(
      tag = 2,
      adapter = "com.tencent.tab.sdk.pbdata.ControlData#ADAPTER"
  )
  public final ControlData control_data;

  /**
   * Tag 3 is a protobuf map, so each key/value pair is written as its own length-delimited entry
   * under tag 3; a map of two items becomes two tag-3 records.
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.tencent.tab.sdk.pbdata.RconfigItem#ADAPTER"
  )
  public final Map<String, RconfigItem> data;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long version;

  public GetTabRemoteConfigResponse(ServerResponseStatus status, ControlData control_data, Map<String, RconfigItem> data, Long version) {
    this(status, control_data, data, version, ByteString.EMPTY);
  }

  public GetTabRemoteConfigResponse(ServerResponseStatus status, ControlData control_data, Map<String, RconfigItem> data, Long version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
    this.control_data = control_data;
    // Rejects a null map and stores an immutable copy, so later changes to the caller's or
    // Builder's map do not reach this message; the other fields are stored as given and may be
    // null.
    this.data = Internal.immutableCopyOf("data", data);
    this.version = version;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.control_data = control_data;
    // Gives the Builder its own mutable copy, so edits made through it cannot touch the immutable
    // map held here.
    builder.data = Internal.copyOf("data", data);
    builder.version = version;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetTabRemoteConfigResponse)) return false;
    GetTabRemoteConfigResponse o = (GetTabRemoteConfigResponse) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different retained unknown bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(status, o.status)
        && Internal.equals(control_data, o.control_data)
        && data.equals(o.data)
        && Internal.equals(version, o.version);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass field, with 0 meaning not yet computed, so a message
    // whose hash really is 0 recomputes it on each call; each part folds in as result*37 + part
    // with null as 0, e.g. unknown-field hash 1 and every other part 0 gives 1*37*37*37*37 =
    // 1874161.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.status != null ? this.status.hashCode() : 0);
      result = result * 37 + (this.control_data != null ? this.control_data.hashCode() : 0);
      result = result * 37 + this.data.hashCode();
      result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (status != null) builder.append(", status=").append(status);
    if (control_data != null) builder.append(", control_data=").append(control_data);
    if (!data.isEmpty()) builder.append(", data=").append(data);
    if (version != null) builder.append(", version=").append(version);
    // Every printed part starts with ", " and replace(0, 2, ...) swaps the first separator for the
    // class prefix, so a status-only message prints GetTabRemoteConfigResponse{status=...} and one
    // with nothing set prints GetTabRemoteConfigResponse{}.
    return builder.replace(0, 2, "GetTabRemoteConfigResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetTabRemoteConfigResponse, Builder> {
    public ServerResponseStatus status;

    public ControlData control_data;

    public Map<String, RconfigItem> data;

    public Long version;

    public Builder() {
      // Starts with an empty mutable map so decode can putAll into it directly and build never
      // passes a null map to the constructor.
      data = Internal.newMutableMap();
    }

    public Builder status(ServerResponseStatus status) {
      this.status = status;
      return this;
    }

    public Builder control_data(ControlData control_data) {
      this.control_data = control_data;
      return this;
    }

    public Builder data(Map<String, RconfigItem> data) {
      // Throws on a null map or any null key or value; the map is then held by reference and
      // replaces the current one rather than merging, until build copies it.
      Internal.checkElementsNotNull(data);
      this.data = data;
      return this;
    }

    public Builder version(Long version) {
      this.version = version;
      return this;
    }

    @Override
    public GetTabRemoteConfigResponse build() {
      // The unknown fields added through addUnknownField or addUnknownFields are collected into
      // one ByteString for the new message.
      return new GetTabRemoteConfigResponse(status, control_data, data, version, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetTabRemoteConfigResponse extends ProtoAdapter<GetTabRemoteConfigResponse> {
    /**
     * One map adapter reused for every tag-3 entry; each decode call reads a single key/value
     * entry and returns it as a one-entry map.
     */
    private final ProtoAdapter<Map<String, RconfigItem>> data = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, RconfigItem.ADAPTER);
    ProtoAdapter_GetTabRemoteConfigResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTabRemoteConfigResponse.class);
    }

    @Override
    public int encodedSize(GetTabRemoteConfigResponse value) {
      // Must add up to exactly what encode writes, because this size becomes the length prefix
      // when the message is nested in another; an absent field and an empty map each contribute 0
      // bytes.
      return (value.status != null ? ServerResponseStatus.ADAPTER.encodedSizeWithTag(1, value.status) : 0)
          + (value.control_data != null ? ControlData.ADAPTER.encodedSizeWithTag(2, value.control_data) : 0)
          + data.encodedSizeWithTag(3, value.data)
          + (value.version != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.version) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTabRemoteConfigResponse value) throws IOException {
      if (value.status != null) ServerResponseStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
      if (value.control_data != null) ControlData.ADAPTER.encodeWithTag(writer, 2, value.control_data);
      data.encodeWithTag(writer, 3, value.data);
      if (value.version != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.version);
      // Unknown fields kept from decode are written after the known tags, so a decode-then-encode
      // round trip keeps them but may move them to the end.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTabRemoteConfigResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop; nextTag returns
      // -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.status(ServerResponseStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A status number with no matching enum constant is kept as an unknown varint under
              // tag 1 and status stays null, so the value survives a re-encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.control_data(ControlData.ADAPTER.decode(reader)); break;
          // Each tag-3 entry decodes to a one-entry map merged into the Builder's map; if a key
          // appears twice, the later entry wins.
          case 3: builder.data.putAll(data.decode(reader)); break;
          case 4: builder.version(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored as an
            // unknown field instead of failing the decode.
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
    public GetTabRemoteConfigResponse redact(GetTabRemoteConfigResponse value) {
      Builder builder = value.newBuilder();
      // Only the nested ControlData is redacted and the unknown fields dropped; status, version
      // and the data map entries pass through unchanged.
      if (builder.control_data != null) builder.control_data = ControlData.ADAPTER.redact(builder.control_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
