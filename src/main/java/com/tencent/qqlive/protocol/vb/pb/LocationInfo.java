/*
 * Defines an immutable Wire protobuf message with two optional floats, longitude under tag 1 and
 * latitude under tag 2, plus any unknown fields. Values enter through the Builder, either from its
 * setters or from the adapter's decode, which fills the Builder tag by tag. encode and encodedSize
 * walk the same fields in tag order and skip nulls, so a null field is absent on the wire.
 * newBuilder copies a message back into a Builder, and redact uses that to drop unknown fields.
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

public final class LocationInfo extends Message<LocationInfo, LocationInfo.Builder> {
  public static final ProtoAdapter<LocationInfo> ADAPTER = new ProtoAdapter_LocationInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not apply this default, so a field missing from the input stays null.
   */
  public static final Float DEFAULT_LONGITUDE = 0.0f;

  public static final Float DEFAULT_LATITUDE = 0.0f;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float longitude;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float latitude;

  public LocationInfo(Float longitude, Float latitude) {
    this(longitude, latitude, ByteString.EMPTY);
  }

  public LocationInfo(Float longitude, Float latitude, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.longitude = longitude;
    this.latitude = latitude;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.longitude = longitude;
    builder.latitude = latitude;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocationInfo)) return false;
    LocationInfo o = (LocationInfo) other;
    // Unknown fields take part in equality, so two messages with the same coordinates but
    // different extra bytes are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(longitude, o.longitude)
        && Internal.equals(latitude, o.latitude);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field adds 0, and multiplying by 37 before each field makes the result depend on
      // field order.
      result = result * 37 + (this.longitude != null ? this.longitude.hashCode() : 0);
      result = result * 37 + (this.latitude != null ? this.latitude.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (longitude != null) builder.append(", longitude=").append(longitude);
    if (latitude != null) builder.append(", latitude=").append(latitude);
    // Each present field adds a leading ", ", and replacing the first two characters turns that
    // into the prefix. For example, only latitude 2.5 gives LocationInfo{latitude=2.5}, and no
    // fields gives LocationInfo{}.
    return builder.replace(0, 2, "LocationInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LocationInfo, Builder> {
    public Float longitude;

    public Float latitude;

    public Builder() {
    }

    public Builder setLongitude(Float longitude) {
      this.longitude = longitude;
      return this;
    }

    public Builder setLatitude(Float latitude) {
      this.latitude = latitude;
      return this;
    }

    public LocationInfo buildLocationInfo() {
      return new LocationInfo(longitude, latitude, super.buildUnknownFields());
    }

    @Override
    public LocationInfo build() {
      return buildLocationInfo();
    }
  }

  private static final class ProtoAdapter_LocationInfo extends ProtoAdapter<LocationInfo> {
    ProtoAdapter_LocationInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, LocationInfo.class);
    }

    @Override
    public int encodedSize(LocationInfo value) {
      // This must match what encode writes. A FLOAT field is a one-byte key plus four fixed bytes,
      // so longitude alone with no unknown fields gives 5.
      return (value.longitude != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.longitude) : 0)
          + (value.latitude != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.latitude) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocationInfo value) throws IOException {
      if (value.longitude != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.longitude);
      if (value.latitude != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.latitude);
      // Unknown fields go after the known ones, as the bytes captured during decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocationInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice overwrites the earlier value, so the last one wins.
          case 1: builder.setLongitude(ProtoAdapter.FLOAT.decode(reader)); break;
          case 2: builder.setLatitude(ProtoAdapter.FLOAT.decode(reader)); break;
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
    public LocationInfo redact(LocationInfo value) {
      // Keeps both coordinates and returns a copy with the unknown fields cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
