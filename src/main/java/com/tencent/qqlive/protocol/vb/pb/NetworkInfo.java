/*
 * Defines an immutable Wire protobuf message with three optional fields plus unknown fields: an
 * INT32 network_type (tag 1), a string guid (tag 2) and an INT32 channel_code (tag 3). The
 * adapter's decode reads tags into a Builder until the input ends and then builds. encode and
 * encodedSize walk the same three tags in order, skip null fields, then append the unknown bytes.
 * newBuilder turns a message back into a Builder, which redact uses to strip unknown fields.
 */
package com.tencent.qqlive.protocol.vb.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class NetworkInfo extends Message<NetworkInfo, NetworkInfo.Builder> {
  public static final ProtoAdapter<NetworkInfo> ADAPTER = new ProtoAdapter_NetworkInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Decode and build leave a missing field null instead of using this default.
   */
  public static final Integer DEFAULT_NETWORK_TYPE = 0;

  public static final String DEFAULT_GUID = "";

  public static final Integer DEFAULT_CHANNEL_CODE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer network_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String guid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer channel_code;

  public NetworkInfo(Integer network_type, String guid, Integer channel_code) {
    this(network_type, guid, channel_code, ByteString.EMPTY);
  }

  /**
   * unknownFields carries the bytes for tags this class does not know, and encode writes them
   * back.
   */
  public NetworkInfo(Integer network_type, String guid, Integer channel_code, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.network_type = network_type;
    this.guid = guid;
    this.channel_code = channel_code;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.network_type = network_type;
    builder.guid = guid;
    builder.channel_code = channel_code;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NetworkInfo)) return false;
    NetworkInfo o = (NetworkInfo) other;
    // Unknown bytes count toward equality, so a decoded message with an extra unknown tag differs
    // from one built with the same three fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(network_type, o.network_type)
        && Internal.equals(guid, o.guid)
        && Internal.equals(channel_code, o.channel_code);
  }

  @Override
  public int hashCode() {
    // A stored 0 means the hash has not been computed yet. It is then built from the unknown bytes
    // and the three fields, multiplying by 37 at each step.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.network_type != null ? this.network_type.hashCode() : 0);
      result = result * 37 + (this.guid != null ? this.guid.hashCode() : 0);
      result = result * 37 + (this.channel_code != null ? this.channel_code.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (network_type != null) builder.append(", network_type=").append(network_type);
    if (guid != null) builder.append(", guid=").append(guid);
    if (channel_code != null) builder.append(", channel_code=").append(channel_code);
    // If all three fields are null the builder is empty and the result is NetworkInfo{}; otherwise
    // the first ", " is swapped for the prefix.
    return builder.replace(0, 2, "NetworkInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NetworkInfo, Builder> {
    public Integer network_type;

    public String guid;

    public Integer channel_code;

    public Builder() {
    }

    public Builder setNetworkType(Integer network_type) {
      this.network_type = network_type;
      return this;
    }

    public Builder setGuid(String guid) {
      this.guid = guid;
      return this;
    }

    public Builder setChannelCode(Integer channel_code) {
      this.channel_code = channel_code;
      return this;
    }

    /**
     * Passes whatever the setters left, nulls included, so an untouched Builder yields a message
     * with all fields null.
     */
    public NetworkInfo buildNetworkInfo() {
      return new NetworkInfo(network_type, guid, channel_code, super.buildUnknownFields());
    }

    @Override
    public NetworkInfo build() {
      return buildNetworkInfo();
    }
  }

  private static final class ProtoAdapter_NetworkInfo extends ProtoAdapter<NetworkInfo> {
    ProtoAdapter_NetworkInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, NetworkInfo.class);
    }

    @Override
    public int encodedSize(NetworkInfo value) {
      // This is kept equal to the byte count encode produces. With network_type 1, guid null and
      // channel_code 300, it is (1+1) + 0 + (1+2) = 5 plus the unknown bytes.
      return (value.network_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.network_type) : 0)
          + (value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.guid) : 0)
          + (value.channel_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.channel_code) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NetworkInfo value) throws IOException {
      if (value.network_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.network_type);
      if (value.guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.guid);
      if (value.channel_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.channel_code);
      // Appended after the known fields, exactly as decode captured them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NetworkInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag replaces the earlier value through the setter.
          case 1: builder.setNetworkType(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setGuid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setChannelCode(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded raw by their wire encoding and kept on the builder.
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
    public NetworkInfo redact(NetworkInfo value) {
      // Copies the three fields and clears the unknown fields before building.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
