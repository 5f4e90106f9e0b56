/*
 * Immutable protobuf reply to a toggle fetch: a status enum, an optional nested ControlData, an
 * int64 version and a map from string keys to ToggleInfo, with a Builder and a private
 * ProtoAdapter. The adapter's decode reads tags into a new Builder and calls build. encode and
 * encodedSize handle tags 1 to 4 in order and write retained unknown fields last. Null single
 * fields mean absent and are not encoded, and the toggles map is never null once built.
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

public final class GetTabToggleResponse extends Message<GetTabToggleResponse, GetTabToggleResponse.Builder> {
  public static final ProtoAdapter<GetTabToggleResponse> ADAPTER = new ProtoAdapter_GetTabToggleResponse();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not filled in anywhere here; an unset field stays null and is omitted from
   * the encoding, so the reader decides whether to fall back to them.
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

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long version;

  /**
   * Tag 4 is a protobuf map, so each toggle is written as a separate length-delimited entry; two
   * toggles mean two tag-4 records.
   */
  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.tencent.tab.sdk.pbdata.ToggleInfo#ADAPTER"
  )
  public final Map<String, ToggleInfo> toggles;

  public GetTabToggleResponse(ServerResponseStatus status, ControlData control_data, Long version, Map<String, ToggleInfo> toggles) {
    this(status, control_data, version, toggles, ByteString.EMPTY);
  }

  public GetTabToggleResponse(ServerResponseStatus status, ControlData control_data, Long version, Map<String, ToggleInfo> toggles, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
    this.control_data = control_data;
    this.version = version;
    // A null map is rejected and an immutable copy is kept, so changes to the source map after
    // construction do not show up here.
    this.toggles = Internal.immutableCopyOf("toggles", toggles);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.control_data = control_data;
    builder.version = version;
    // The Builder gets a mutable copy, so changing its map before rebuilding leaves this message's
    // map untouched.
    builder.toggles = Internal.copyOf("toggles", toggles);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetTabToggleResponse)) return false;
    GetTabToggleResponse o = (GetTabToggleResponse) other;
    // Unknown fields count toward equality, and the toggles map compares by its pairs regardless
    // of iteration order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(status, o.status)
        && Internal.equals(control_data, o.control_data)
        && Internal.equals(version, o.version)
        && toggles.equals(o.toggles);
  }

  @Override
  public int hashCode() {
    // Cached in the superclass field, where 0 means not yet computed; e.g. with every part 0
    // except a version hash of 5 the fold gives 5 after version, then 5*37 + 0 = 185 after
    // toggles.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.status != null ? this.status.hashCode() : 0);
      result = result * 37 + (this.control_data != null ? this.control_data.hashCode() : 0);
      result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
      result = result * 37 + this.toggles.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (status != null) builder.append(", status=").append(status);
    if (control_data != null) builder.append(", control_data=").append(control_data);
    if (version != null) builder.append(", version=").append(version);
    if (!toggles.isEmpty()) builder.append(", toggles=").append(toggles);
    // The first ", " is replaced with the class prefix, so a message with only version 7 prints
    // GetTabToggleResponse{version=7} and an empty one prints GetTabToggleResponse{}.
    return builder.replace(0, 2, "GetTabToggleResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetTabToggleResponse, Builder> {
    public ServerResponseStatus status;

    public ControlData control_data;

    public Long version;

    public Map<String, ToggleInfo> toggles;

    public Builder() {
      // Starts with an empty mutable map so decode can merge entries into it and build never hands
      // the constructor a null map.
      toggles = Internal.newMutableMap();
    }

    public Builder status(ServerResponseStatus status) {
      this.status = status;
      return this;
    }

    public Builder control_data(ControlData control_data) {
      this.control_data = control_data;
      return this;
    }

    public Builder version(Long version) {
      this.version = version;
      return this;
    }

    public Builder toggles(Map<String, ToggleInfo> toggles) {
      // Throws on a null map or any null key or value; the map then replaces the current one and
      // is held by reference until build copies it.
      Internal.checkElementsNotNull(toggles);
      this.toggles = toggles;
      return this;
    }

    @Override
    public GetTabToggleResponse build() {
      return new GetTabToggleResponse(status, control_data, version, toggles, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetTabToggleResponse extends ProtoAdapter<GetTabToggleResponse> {
    /**
     * Map adapter reused for every tag-4 entry; each decode yields a one-entry map.
     */
    private final ProtoAdapter<Map<String, ToggleInfo>> toggles = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ToggleInfo.ADAPTER);
    ProtoAdapter_GetTabToggleResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTabToggleResponse.class);
    }

    @Override
    public int encodedSize(GetTabToggleResponse value) {
      // Must match exactly what encode writes, since the total is used as the length prefix when
      // this message is nested; absent fields and an empty map add 0.
      return (value.status != null ? ServerResponseStatus.ADAPTER.encodedSizeWithTag(1, value.status) : 0)
          + (value.control_data != null ? ControlData.ADAPTER.encodedSizeWithTag(2, value.control_data) : 0)
          + (value.version != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.version) : 0)
          + toggles.encodedSizeWithTag(4, value.toggles)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTabToggleResponse value) throws IOException {
      if (value.status != null) ServerResponseStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
      if (value.control_data != null) ControlData.ADAPTER.encodeWithTag(writer, 2, value.control_data);
      if (value.version != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.version);
      toggles.encodeWithTag(writer, 4, value.toggles);
      // Retained unknown fields are written after tag 4, so a round trip keeps them but places
      // them last.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTabToggleResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must be paired with the same token; the loop ends when nextTag
      // returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.status(ServerResponseStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A status number the enum does not know is preserved as an unknown varint under tag
              // 1, leaving status null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.control_data(ControlData.ADAPTER.decode(reader)); break;
          case 3: builder.version(ProtoAdapter.INT64.decode(reader)); break;
          // Each tag-4 entry is merged into the Builder's map, so if a key is repeated the later
          // entry replaces the earlier one.
          case 4: builder.toggles.putAll(toggles.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are decoded with the raw adapter for their wire type and kept as
            // unknown fields instead of failing.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetTabToggleResponse redact(GetTabToggleResponse value) {
      Builder builder = value.newBuilder();
      // Only the nested ControlData is redacted and the unknown fields removed; status, version
      // and the ToggleInfo values are copied as they are.
      if (builder.control_data != null) builder.control_data = ControlData.ADAPTER.redact(builder.control_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
