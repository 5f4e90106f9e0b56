/*
 * Holds the two optional fields of a splash-ad preload request as an immutable Wire message: a
 * 64-bit timestamp under tag 1 and a launch type enum under tag 2. Values are gathered in the
 * nested Builder and frozen by build(). The private adapter exposed as ADAPTER turns messages into
 * protobuf bytes and back. Bytes under tags the adapter does not recognise, and launch type
 * numbers with no enum constant, are kept as unknown fields, so re-encoding writes them back out.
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

public final class SplashAdPreloadRequestParam extends Message<SplashAdPreloadRequestParam, SplashAdPreloadRequestParam.Builder> {
    /**
     * Every constructor passes this one codec to the superclass, so all instances encode and
     * decode through the same adapter.
     */
    public static final ProtoAdapter<SplashAdPreloadRequestParam> ADAPTER = new ProtoAdapter_SplashAdPreloadRequestParam();
    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final SplashAdLaunchType DEFAULT_LAUNCH_TYPE = SplashAdLaunchType.SPLASH_AD_LAUNCH_TYPE_UNKNOWN;

    /**
     * A null timestamp means the field is absent: encode and encodedSize skip it and toString
     * leaves it out.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long timestamp;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.SplashAdLaunchType#ADAPTER")
    public final SplashAdLaunchType launch_type;

    public SplashAdPreloadRequestParam(Long timestamp, SplashAdLaunchType launch_type) {
        this(timestamp, launch_type, ByteString.EMPTY);
    }

    /**
     * Stores the values without any checks, and either may be null. unknownFields holds the raw
     * encoded bytes of unrecognised tags; encode appends them unchanged after the known fields.
     */
    public SplashAdPreloadRequestParam(Long timestamp, SplashAdLaunchType launch_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.timestamp = timestamp;
        this.launch_type = launch_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.timestamp = timestamp;
        builder.launch_type = launch_type;
        // The unknown bytes are carried over as well, so a message rebuilt from this builder
        // without changes encodes to the same bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdPreloadRequestParam)) return false;
        SplashAdPreloadRequestParam o = (SplashAdPreloadRequestParam) other;
        // Unknown fields count toward equality, so two messages with equal known fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(timestamp, o.timestamp)
            && Internal.equals(launch_type, o.launch_type);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed. A message
        // whose hash really works out to 0 is simply recomputed on every call. Caching holds only
        // because every field is final.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (launch_type != null ? launch_type.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (timestamp != null) builder.append(", timestamp=").append(timestamp);
        if (launch_type != null) builder.append(", launch_type=").append(launch_type);
        // Each present field adds a leading ", " that the replace swaps for the class name and
        // brace. Timestamp 5 with no launch type gives ", timestamp=5", which becomes
        // "SplashAdPreloadRequestParam{timestamp=5}". With nothing set the buffer is empty, the
        // replace only inserts the prefix, and the result ends in "{}".
        return builder.replace(0, 2, "SplashAdPreloadRequestParam{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdPreloadRequestParam, Builder> {
        public Long timestamp;
        public SplashAdLaunchType launch_type;

        public Builder() {
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder launch_type(SplashAdLaunchType launch_type) {
            this.launch_type = launch_type;
            return this;
        }

        @Override
        public SplashAdPreloadRequestParam build() {
            // Fields pass through as they are, so unset ones stay null. buildUnknownFields
            // supplies the bytes collected through addUnknownField and addUnknownFields.
            return new SplashAdPreloadRequestParam(timestamp, launch_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdPreloadRequestParam extends ProtoAdapter<SplashAdPreloadRequestParam> {

        ProtoAdapter_SplashAdPreloadRequestParam() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdPreloadRequestParam.class);
        }

        @Override
        public int encodedSize(SplashAdPreloadRequestParam splashAdPreloadRequestParam) {
            int size = 0;
            // This must count exactly the bytes encode writes. Timestamp 5 costs one key byte plus
            // one varint byte, 2 in all. Any negative timestamp needs a 10-byte varint, so 11.
            if (splashAdPreloadRequestParam.timestamp != null) size += ProtoAdapter.INT64.encodedSizeWithTag(1, splashAdPreloadRequestParam.timestamp);
            if (splashAdPreloadRequestParam.launch_type != null) size += SplashAdLaunchType.ADAPTER.encodedSizeWithTag(2, splashAdPreloadRequestParam.launch_type);
            return size + splashAdPreloadRequestParam.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdPreloadRequestParam splashAdPreloadRequestParam) throws IOException {
            if (splashAdPreloadRequestParam.timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, splashAdPreloadRequestParam.timestamp);
            if (splashAdPreloadRequestParam.launch_type != null) SplashAdLaunchType.ADAPTER.encodeWithTag(writer, 2, splashAdPreloadRequestParam.launch_type);
            // Unknown bytes always go last, after the known fields, in their stored encoded form.
            writer.writeBytes(splashAdPreloadRequestParam.unknownFields());
        }

        @Override
        public SplashAdPreloadRequestParam decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. If a scalar tag occurs twice,
            // the later value overwrites the earlier one.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
                    case 2:
                        try {
                            builder.launch_type(SplashAdLaunchType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // stored, so it survives a decode and re-encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage; the two calls must pair around the tag
            // loop.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SplashAdPreloadRequestParam redact(SplashAdPreloadRequestParam value) {
            Builder builder = value.newBuilder();
            // Redaction here only drops unknown fields; both known fields are kept unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
