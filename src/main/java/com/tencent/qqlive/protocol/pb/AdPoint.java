/*
 * Holds an immutable protobuf message with two optional floats, x and y, and converts it to and
 * from the wire format through the nested adapter that ADAPTER exposes. Decoding fills a Builder
 * tag by tag and then calls build. newBuilder copies an instance back into a Builder so it can be
 * edited. Bytes for tags the adapter does not know are carried in the unknown-fields buffer, so
 * they survive a decode followed by a re-encode.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class AdPoint extends Message<AdPoint, AdPoint.Builder> {
    public static final ProtoAdapter<AdPoint> ADAPTER = new ProtoAdapter_AdPoint();
    private static final long serialVersionUID = 0L;
    /**
     * Neither default is read in this class, so an absent coordinate stays null rather than
     * becoming zero.
     */
    public static final Float DEFAULT_X = 0.0f;
    public static final Float DEFAULT_Y = 0.0f;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float x;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float y;

    public AdPoint(Float x, Float y) {
        this(x, y, ByteString.EMPTY);
    }

    public AdPoint(Float x, Float y, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.x = x;
        this.y = y;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.x = x;
        builder.y = y;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdPoint)) return false;
        AdPoint o = (AdPoint) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(x, o.x)
            && Internal.equals(y, o.y);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and zero means not yet computed; a
        // message whose real hash is zero is therefore recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (x != null ? x.hashCode() : 0);
            result = result * 37 + (y != null ? y.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a leading comma and space, which the replace below swaps for the
        // class name: x=1.5 with y null gives ", x=1.5" and then "AdPoint{x=1.5}". With both
        // fields null the empty buffer becomes "AdPoint{}", because replace clamps its end index
        // to the length.
        if (x != null) builder.append(", x=").append(x);
        if (y != null) builder.append(", y=").append(y);
        return builder.replace(0, 2, "AdPoint{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdPoint, Builder> {
        public Float x;
        public Float y;

        public Builder() {
        }

        public Builder x(Float x) {
            this.x = x;
            return this;
        }

        public Builder y(Float y) {
            this.y = y;
            return this;
        }

        @Override
        public AdPoint build() {
            return new AdPoint(x, y, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdPoint extends ProtoAdapter<AdPoint> {

        ProtoAdapter_AdPoint() {
            super(FieldEncoding.LENGTH_DELIMITED, AdPoint.class);
        }

        @Override
        public int encodedSize(AdPoint adPoint) {
            // Must agree byte for byte with encode, so it skips the same null fields. A float
            // field costs one key byte plus four fixed bytes, so a point with both coordinates set
            // and no unknown fields measures 10.
            int size = 0;
            if (adPoint.x != null) size += ProtoAdapter.FLOAT.encodedSizeWithTag(1, adPoint.x);
            if (adPoint.y != null) size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, adPoint.y);
            return size + adPoint.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdPoint adPoint) throws IOException {
            if (adPoint.x != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 1, adPoint.x);
            if (adPoint.y != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, adPoint.y);
            // Unknown fields are appended after the known ones, so bytes the decoder did not
            // recognise are written out again.
            writer.writeBytes(adPoint.unknownFields());
        }

        @Override
        public AdPoint decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A tag that repeats in the input
            // overwrites the earlier value, because the setters simply assign.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.x(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 2: builder.y(ProtoAdapter.FLOAT.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // stored, so encode writes the same bytes out again.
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
        public AdPoint redact(AdPoint value) {
            Builder builder = value.newBuilder();
            // Redaction here only drops the unknown fields; x and y are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
