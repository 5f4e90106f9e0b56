/*
 * Carries four optional 64-bit timeout values as a protobuf message encoded with the Wire library.
 * Instances are immutable: callers fill a Builder and call build, or call newBuilder to copy an
 * existing message and change some fields. The private adapter writes the fields in tag order 1 to
 * 4, then any unknown fields, and decode routes each tag to the matching Builder setter. A null
 * field means absent and is left out of the encoding, while a field set to 0 is still written.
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

public final class SplashAdRealtimeDownloadInfo extends Message<SplashAdRealtimeDownloadInfo, SplashAdRealtimeDownloadInfo.Builder> {
    public static final ProtoAdapter<SplashAdRealtimeDownloadInfo> ADAPTER = new ProtoAdapter_SplashAdRealtimeDownloadInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Zero defaults for the four timeouts. The constructors, the Builder and the decoder do not
     * fill them in, so a field missing from the input stays null rather than becoming 0.
     */
    public static final Long DEFAULT_REMAINING_TIMEOUT_MS = 0L;
    public static final Long DEFAULT_REQUEST_TIMEOUT_MS = 0L;
    public static final Long DEFAULT_CONNECT_TIMEOUT_MS = 0L;
    public static final Long DEFAULT_EXTRA_TIMEOUT_MS = 0L;

    /**
     * Tag 1 holds a signed varint. A value such as 300 takes one key byte and two value bytes,
     * while any negative value takes ten value bytes because INT64 sign-extends.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long remaining_timeout_ms;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long request_timeout_ms;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long connect_timeout_ms;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long extra_timeout_ms;

    public SplashAdRealtimeDownloadInfo(Long remaining_timeout_ms, Long request_timeout_ms, Long connect_timeout_ms, Long extra_timeout_ms) {
        this(remaining_timeout_ms, request_timeout_ms, connect_timeout_ms, extra_timeout_ms, ByteString.EMPTY);
    }

    /**
     * Takes the unknown-field bytes as given, so that decode and build can carry fields this class
     * does not declare and encode can write them back out.
     */
    public SplashAdRealtimeDownloadInfo(Long remaining_timeout_ms, Long request_timeout_ms, Long connect_timeout_ms, Long extra_timeout_ms, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.remaining_timeout_ms = remaining_timeout_ms;
        this.request_timeout_ms = request_timeout_ms;
        this.connect_timeout_ms = connect_timeout_ms;
        this.extra_timeout_ms = extra_timeout_ms;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.remaining_timeout_ms = remaining_timeout_ms;
        builder.request_timeout_ms = request_timeout_ms;
        builder.connect_timeout_ms = connect_timeout_ms;
        builder.extra_timeout_ms = extra_timeout_ms;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdRealtimeDownloadInfo)) return false;
        SplashAdRealtimeDownloadInfo o = (SplashAdRealtimeDownloadInfo) other;
        // Unknown fields and all four timeouts are compared with null-safe Internal.equals, so a
        // null field is not equal to a field set to 0.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(remaining_timeout_ms, o.remaining_timeout_ms)
            && Internal.equals(request_timeout_ms, o.request_timeout_ms)
            && Internal.equals(connect_timeout_ms, o.connect_timeout_ms)
            && Internal.equals(extra_timeout_ms, o.extra_timeout_ms);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field is folded in as result * 37 plus its hash, with null adding 0. For
            // example, unknown fields hashing to 0 and only remaining_timeout_ms = 1 (Long hash 1)
            // give 1, 37, 1369, then 50653.
            result = result * 37 + (remaining_timeout_ms != null ? remaining_timeout_ms.hashCode() : 0);
            result = result * 37 + (request_timeout_ms != null ? request_timeout_ms.hashCode() : 0);
            result = result * 37 + (connect_timeout_ms != null ? connect_timeout_ms.hashCode() : 0);
            result = result * 37 + (extra_timeout_ms != null ? extra_timeout_ms.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a ", name=value" piece, and the final replace swaps the first
        // two characters (the leading ", ") for the class name and brace. So a message with only
        // request_timeout_ms = 500 prints as
        // "SplashAdRealtimeDownloadInfo{request_timeout_ms=500}".
        if (remaining_timeout_ms != null) builder.append(", remaining_timeout_ms=").append(remaining_timeout_ms);
        if (request_timeout_ms != null) builder.append(", request_timeout_ms=").append(request_timeout_ms);
        if (connect_timeout_ms != null) builder.append(", connect_timeout_ms=").append(connect_timeout_ms);
        if (extra_timeout_ms != null) builder.append(", extra_timeout_ms=").append(extra_timeout_ms);
        return builder.replace(0, 2, "SplashAdRealtimeDownloadInfo{").append('}').toString();
    }

    /**
     * Mutable holder for the four fields. Setters return the builder for chaining and can be
     * called in any order, and build passes the current values and the collected unknown fields to
     * the full constructor.
     */
    public static final class Builder extends Message.Builder<SplashAdRealtimeDownloadInfo, Builder> {
        public Long remaining_timeout_ms;
        public Long request_timeout_ms;
        public Long connect_timeout_ms;
        public Long extra_timeout_ms;

        public Builder() {
        }

        public Builder remaining_timeout_ms(Long remaining_timeout_ms) {
            this.remaining_timeout_ms = remaining_timeout_ms;
            return this;
        }

        public Builder request_timeout_ms(Long request_timeout_ms) {
            this.request_timeout_ms = request_timeout_ms;
            return this;
        }

        public Builder connect_timeout_ms(Long connect_timeout_ms) {
            this.connect_timeout_ms = connect_timeout_ms;
            return this;
        }

        public Builder extra_timeout_ms(Long extra_timeout_ms) {
            this.extra_timeout_ms = extra_timeout_ms;
            return this;
        }

        @Override
        public SplashAdRealtimeDownloadInfo build() {
            return new SplashAdRealtimeDownloadInfo(remaining_timeout_ms, request_timeout_ms, connect_timeout_ms, extra_timeout_ms, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdRealtimeDownloadInfo extends ProtoAdapter<SplashAdRealtimeDownloadInfo> {

        ProtoAdapter_SplashAdRealtimeDownloadInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdRealtimeDownloadInfo.class);
        }

        @Override
        public int encodedSize(SplashAdRealtimeDownloadInfo splashAdRealtimeDownloadInfo) {
            int size = 0;
            // The size must equal exactly what encode writes, because an enclosing message uses it
            // as the length prefix. Each present field counts its key byte plus its varint; for
            // example, request_timeout_ms = 300 adds 1 + 2 = 3 bytes.
            if (splashAdRealtimeDownloadInfo.remaining_timeout_ms != null) size += ProtoAdapter.INT64.encodedSizeWithTag(1, splashAdRealtimeDownloadInfo.remaining_timeout_ms);
            if (splashAdRealtimeDownloadInfo.request_timeout_ms != null) size += ProtoAdapter.INT64.encodedSizeWithTag(2, splashAdRealtimeDownloadInfo.request_timeout_ms);
            if (splashAdRealtimeDownloadInfo.connect_timeout_ms != null) size += ProtoAdapter.INT64.encodedSizeWithTag(3, splashAdRealtimeDownloadInfo.connect_timeout_ms);
            if (splashAdRealtimeDownloadInfo.extra_timeout_ms != null) size += ProtoAdapter.INT64.encodedSizeWithTag(4, splashAdRealtimeDownloadInfo.extra_timeout_ms);
            return size + splashAdRealtimeDownloadInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdRealtimeDownloadInfo splashAdRealtimeDownloadInfo) throws IOException {
            // Fields are written in ascending tag order and only when non-null. The unknown fields
            // are then appended unchanged after them.
            if (splashAdRealtimeDownloadInfo.remaining_timeout_ms != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, splashAdRealtimeDownloadInfo.remaining_timeout_ms);
            if (splashAdRealtimeDownloadInfo.request_timeout_ms != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, splashAdRealtimeDownloadInfo.request_timeout_ms);
            if (splashAdRealtimeDownloadInfo.connect_timeout_ms != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, splashAdRealtimeDownloadInfo.connect_timeout_ms);
            if (splashAdRealtimeDownloadInfo.extra_timeout_ms != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, splashAdRealtimeDownloadInfo.extra_timeout_ms);
            writer.writeBytes(splashAdRealtimeDownloadInfo.unknownFields());
        }

        @Override
        public SplashAdRealtimeDownloadInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage after the loop. This lets
            // the reader check that exactly this message's bytes were consumed and restore the
            // enclosing limit.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag appears more than once, the later value replaces the earlier one
                    // through the setter.
                    case 1: builder.remaining_timeout_ms(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.request_timeout_ms(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.connect_timeout_ms(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.extra_timeout_ms(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // Tags other than 1 to 4 are kept as unknown fields in their raw wire
                        // form, so encoding again preserves them.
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
        public SplashAdRealtimeDownloadInfo redact(SplashAdRealtimeDownloadInfo value) {
            // No timeout is cleared, so redaction only drops the unknown fields and keeps all four
            // values.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
