/*
 * Holds five optional fields as an immutable protobuf message converted through the Wire library:
 * two 32-bit integers (type, area_mode), two floats (latitude, longitude) and a double (accuracy).
 * The nested adapter computes the size, writes the fields in tag order 1 to 5, and reads them back
 * into the builder, which then produces the immutable instance. Any field may be null, which means
 * absent. Tags the adapter does not know are kept as raw bytes and written back after the known
 * fields.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class LocationInfo extends Message<LocationInfo, LocationInfo.Builder> {
    public static final ProtoAdapter<LocationInfo> ADAPTER = new LocationInfoAdapter();
    private static final long serialVersionUID = 0;
    public static final Integer DEFAULT_TYPE = 0;
    /**
     * Latitude and longitude are Float, so they keep about seven significant decimal digits,
     * whereas accuracy is a Double.
     */
    public static final Float DEFAULT_LATITUDE = 0.0F;
    public static final Float DEFAULT_LONGITUDE = 0.0F;
    public static final Double DEFAULT_ACCURACY = 0.0D;
    public static final Integer DEFAULT_AREA_MODE = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer type;
    /**
     * FLOAT fields take a fixed 32 bits on the wire and DOUBLE fields a fixed 64 bits, whatever
     * the value.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float latitude;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float longitude;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double accuracy;
    /**
     * The builder names this field areaMode; newBuilder and buildLocationInfo map between the two
     * names.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer area_mode;

    public LocationInfo(Integer type, Float latitude, Float longitude, Double accuracy, Integer area_mode) {
        this(type, latitude, longitude, accuracy, area_mode, ByteString.EMPTY);
    }

    /**
     * The base class keeps unknownFields, and those bytes take part in equality, hashing, size and
     * encoding.
     */
    public LocationInfo(Integer type, Float latitude, Float longitude, Double accuracy, Integer area_mode, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.area_mode = area_mode;
    }

    @Override
    public LocationInfo.Builder newBuilder() {
        // Copies all five fields and the unknown bytes, so building without changes gives an equal
        // instance.
        LocationInfo.Builder builder = new LocationInfo.Builder();
        builder.type = this.type;
        builder.latitude = this.latitude;
        builder.longitude = this.longitude;
        builder.accuracy = this.accuracy;
        builder.areaMode = this.area_mode;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof LocationInfo)) {
            return false;
        } else {
            LocationInfo o = (LocationInfo) other;
            // All five fields and the unknown bytes must match for two instances to be equal; a
            // field that is null on both sides counts as matching.
            return !this.unknownFields().equals(o.unknownFields()) || !com.squareup.wire.internal.Internal.equals(this.type, o.type) || !com.squareup.wire.internal.Internal.equals(this.latitude, o.latitude) || !com.squareup.wire.internal.Internal.equals(this.longitude, o.longitude) || !com.squareup.wire.internal.Internal.equals(this.accuracy, o.accuracy) || !com.squareup.wire.internal.Internal.equals(this.area_mode, o.area_mode) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Cached in the base-class field, with 0 meaning not computed; a message whose hash is
        // exactly 0 recomputes it on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
            // Float.hashCode and Double.hashCode come from the bit pattern, so 0.0 and -0.0 hash
            // differently.
            result = result * 37 + (this.latitude != null ? this.latitude.hashCode() : 0);
            result = result * 37 + (this.longitude != null ? this.longitude.hashCode() : 0);
            result = result * 37 + (this.accuracy != null ? this.accuracy.hashCode() : 0);
            result = result * 37 + (this.area_mode != null ? this.area_mode.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.type != null) {
            builder.append(", type=");
            builder.append(this.type);
        }

        if (this.latitude != null) {
            builder.append(", latitude=");
            builder.append(this.latitude);
        }

        if (this.longitude != null) {
            builder.append(", longitude=");
            builder.append(this.longitude);
        }

        if (this.accuracy != null) {
            builder.append(", accuracy=");
            builder.append(this.accuracy);
        }

        if (this.area_mode != null) {
            builder.append(", area_mode=");
            builder.append(this.area_mode);
        }

        // Each set field adds a ", name=value" part, and the first ", " becomes the header. For
        // example, type 2 alone gives "LocationInfo{type=2}". With nothing set, the empty builder
        // yields "LocationInfo{}".
        return builder.replace(0, 2, "LocationInfo{").append('}').toString();
    }

    private static final class LocationInfoAdapter extends ProtoAdapter<LocationInfo> {
        LocationInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, LocationInfo.class);
        }

        @Override
        public int encodedSize(LocationInfo value) {
            // For example, with type 1, latitude, longitude and accuracy set, and area_mode 0, the
            // size is 2 + 5 + 5 + 9 + 2 = 23 bytes, plus any unknown bytes. Only null is skipped,
            // so a non-null 0 still counts.
            return (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.type) : 0) + (value.latitude != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.latitude) : 0) + (value.longitude != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.longitude) : 0) + (value.accuracy != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.accuracy) : 0) + (value.area_mode != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.area_mode) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LocationInfo value) throws IOException {
            // Each non-null field is written, zero values included, and the bytes written must add
            // up to what encodedSize reports.
            if (value.type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
            }

            if (value.latitude != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.latitude);
            }

            if (value.longitude != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.longitude);
            }

            if (value.accuracy != null) {
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.accuracy);
            }

            if (value.area_mode != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.area_mode);
            }

            // Unknown fields kept from decoding follow the known fields exactly as they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LocationInfo decode(ProtoReader reader) throws IOException {
            LocationInfo.Builder builder = new LocationInfo.Builder();
            // The token must be handed back to endMessage once nextTag returns -1, which closes
            // this message's bounds.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    // Fields absent from the input stay null; the DEFAULT_ constants are not
                    // applied.
                    return builder.buildLocationInfo();
                }

                switch (tag) {
                    case 1:
                        // A tag that appears more than once overwrites the earlier value, so the
                        // last one wins.
                        builder.setType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.setLatitude(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 3:
                        builder.setLongitude(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 4:
                        builder.setAccuracy(ProtoAdapter.DOUBLE.decode(reader));
                        break;
                    case 5:
                        builder.setAreaMode(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Any other tag is read with its wire encoding and kept raw, so a
                        // re-encode writes it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public LocationInfo redact(LocationInfo value) {
            // Only the unknown fields are removed; no field is marked for redaction, so all five
            // values are kept.
            LocationInfo.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildLocationInfo();
        }
    }

    /**
     * The builder's fields are public and can be assigned directly, as newBuilder does; each
     * setter returns the builder so calls can be chained.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<LocationInfo, LocationInfo.Builder> {
        public Integer type;
        public Float latitude;
        public Float longitude;
        public Double accuracy;
        public Integer areaMode;

        public Builder() {
        }

        public LocationInfo.Builder setType(Integer type) {
            this.type = type;
            return this;
        }

        public LocationInfo.Builder setLatitude(Float latitude) {
            this.latitude = latitude;
            return this;
        }

        public LocationInfo.Builder setLongitude(Float longitude) {
            this.longitude = longitude;
            return this;
        }

        public LocationInfo.Builder setAccuracy(Double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public LocationInfo.Builder setAreaMode(Integer areaMode) {
            this.areaMode = areaMode;
            return this;
        }

        public LocationInfo buildLocationInfo() {
            // Passes areaMode into the message's area_mode, along with the unknown fields gathered
            // on the builder.
            return new LocationInfo(this.type, this.latitude, this.longitude, this.accuracy, this.areaMode, super.buildUnknownFields());
        }

        @Override
        public LocationInfo build() {
            return this.buildLocationInfo();
        }
    }
}
