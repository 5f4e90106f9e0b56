/*
 * Holds a request id string under tag 1 and a 64-bit timestamp under tag 2 as an immutable Wire
 * message, both optional. Values are set on the nested Builder and frozen by build(). The private
 * adapter exposed as ADAPTER encodes the non-null fields in tag order, followed by any unknown
 * bytes. When decoding, it stores bytes under tags it does not recognise, so a decode and
 * re-encode round trip keeps them.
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

public final class SplashAdPreloadToRealtimeInfo extends Message<SplashAdPreloadToRealtimeInfo, SplashAdPreloadToRealtimeInfo.Builder> {
    public static final ProtoAdapter<SplashAdPreloadToRealtimeInfo> ADAPTER = new ProtoAdapter_SplashAdPreloadToRealtimeInfo();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_REQUEST_ID = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;

    /**
     * Null means the field is absent. An empty string is a present value and is still encoded.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String request_id;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long timestamp;

    public SplashAdPreloadToRealtimeInfo(String request_id, Long timestamp) {
        this(request_id, timestamp, ByteString.EMPTY);
    }

    /**
     * Stores both values without checks, and either may be null. unknownFields holds raw bytes of
     * unrecognised tags that encode appends after the known fields.
     */
    public SplashAdPreloadToRealtimeInfo(String request_id, Long timestamp, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.request_id = request_id;
        this.timestamp = timestamp;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.request_id = request_id;
        builder.timestamp = timestamp;
        // Copies the unknown bytes as well, so a rebuilt message encodes them again.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdPreloadToRealtimeInfo)) return false;
        SplashAdPreloadToRealtimeInfo o = (SplashAdPreloadToRealtimeInfo) other;
        // Unknown bytes count toward equality along with both fields, compared by value with nulls
        // allowed on either side.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(request_id, o.request_id)
            && Internal.equals(timestamp, o.timestamp);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field with 0 meaning not yet computed. A null field contributes
        // 0 at its step in the 37-multiplier chain.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (request_id != null) builder.append(", request_id=").append(request_id);
        if (timestamp != null) builder.append(", timestamp=").append(timestamp);
        // Only non-null fields are printed. Request id "abc" with timestamp 7 builds ",
        // request_id=abc, timestamp=7", and the replace turns the leading ", " into
        // "SplashAdPreloadToRealtimeInfo{".
        return builder.replace(0, 2, "SplashAdPreloadToRealtimeInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdPreloadToRealtimeInfo, Builder> {
        public String request_id;
        public Long timestamp;

        public Builder() {
        }

        public Builder request_id(String request_id) {
            this.request_id = request_id;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public SplashAdPreloadToRealtimeInfo build() {
            // Unset fields stay null; build does not fill them with any default.
            return new SplashAdPreloadToRealtimeInfo(request_id, timestamp, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdPreloadToRealtimeInfo extends ProtoAdapter<SplashAdPreloadToRealtimeInfo> {

        ProtoAdapter_SplashAdPreloadToRealtimeInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdPreloadToRealtimeInfo.class);
        }

        @Override
        public int encodedSize(SplashAdPreloadToRealtimeInfo splashAdPreloadToRealtimeInfo) {
            int size = 0;
            // A string is sized in UTF-8 bytes, not chars. "abc" costs key 1 + length 1 + 3 = 5.
            // An empty string still costs 2 because any non-null value is written.
            if (splashAdPreloadToRealtimeInfo.request_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, splashAdPreloadToRealtimeInfo.request_id);
            // A 64-bit timestamp uses a plain varint, so larger values take more bytes and a
            // negative one always takes 10 plus the key.
            if (splashAdPreloadToRealtimeInfo.timestamp != null) size += ProtoAdapter.INT64.encodedSizeWithTag(2, splashAdPreloadToRealtimeInfo.timestamp);
            return size + splashAdPreloadToRealtimeInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdPreloadToRealtimeInfo splashAdPreloadToRealtimeInfo) throws IOException {
            if (splashAdPreloadToRealtimeInfo.request_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, splashAdPreloadToRealtimeInfo.request_id);
            if (splashAdPreloadToRealtimeInfo.timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, splashAdPreloadToRealtimeInfo.timestamp);
            // Unknown bytes are written last, in their stored form.
            writer.writeBytes(splashAdPreloadToRealtimeInfo.unknownFields());
        }

        @Override
        public SplashAdPreloadToRealtimeInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag returns -1. A tag that repeats overwrites the earlier
            // value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.request_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter for the peeked wire type reads the value whole, so the
                        // reader stays aligned on the next tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must pair with beginMessage above.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SplashAdPreloadToRealtimeInfo redact(SplashAdPreloadToRealtimeInfo value) {
            Builder builder = value.newBuilder();
            // Redaction only drops unknown fields; request_id and timestamp are kept unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
