/*
 * Holds an immutable protobuf message with three optional nested messages: a text info under tag
 * 1, a base item under tag 2 and a hot base item under tag 3. It converts this message to and from
 * the wire format through the Wire runtime. The constructors or Builder create instances, and
 * newBuilder seeds a builder from an existing message. ADAPTER does all sizing, encoding, decoding
 * and redaction, and its encodedSize and encode walk the same fields so that length prefixes match
 * the bytes written. Unrecognized tags are kept on decode and replayed on encode, and redact drops
 * them.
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

public final class SplashAdBannerHotAreaDesc extends Message<SplashAdBannerHotAreaDesc, SplashAdBannerHotAreaDesc.Builder> {
    /**
     * Single codec passed to Message by the constructor; all serialization of this type goes
     * through it.
     */
    public static final ProtoAdapter<SplashAdBannerHotAreaDesc> ADAPTER = new ProtoAdapter_SplashAdBannerHotAreaDesc();
    private static final long serialVersionUID = 0L;

    /**
     * Each field is null when absent. Only non-null fields are sized, written and printed, and a
     * null field contributes 0 to the hash.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerTextInfo#ADAPTER")
    public final SplashAdBannerTextInfo second_text_info;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerBaseItem#ADAPTER")
    public final SplashAdBannerBaseItem base_item;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerHotBaseItem#ADAPTER")
    public final SplashAdBannerHotBaseItem hot_base_item;

    public SplashAdBannerHotAreaDesc(SplashAdBannerTextInfo second_text_info, SplashAdBannerBaseItem base_item, SplashAdBannerHotBaseItem hot_base_item) {
        this(second_text_info, base_item, hot_base_item, ByteString.EMPTY);
    }

    /**
     * Full constructor that build and decode call with the collected unknown bytes; the
     * three-argument form supplies ByteString.EMPTY.
     */
    public SplashAdBannerHotAreaDesc(SplashAdBannerTextInfo second_text_info, SplashAdBannerBaseItem base_item, SplashAdBannerHotBaseItem hot_base_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.second_text_info = second_text_info;
        this.base_item = base_item;
        this.hot_base_item = hot_base_item;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.second_text_info = second_text_info;
        builder.base_item = base_item;
        builder.hot_base_item = hot_base_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdBannerHotAreaDesc)) return false;
        SplashAdBannerHotAreaDesc o = (SplashAdBannerHotAreaDesc) other;
        // Unknown bytes are compared first and count toward equality. The nested messages are
        // compared null-safely by Internal.equals.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(second_text_info, o.second_text_info)
            && Internal.equals(base_item, o.base_item)
            && Internal.equals(hot_base_item, o.hot_base_item);
    }

    @Override
    public int hashCode() {
        // Cached in super.hashCode, with 0 meaning not yet computed. With u as the unknown-bytes
        // hash and a, b, c as the field hashes (0 when null), the result is ((u*37 + a)*37 + b)*37
        // + c in wrapping int arithmetic.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (second_text_info != null ? second_text_info.hashCode() : 0);
            result = result * 37 + (base_item != null ? base_item.hashCode() : 0);
            result = result * 37 + (hot_base_item != null ? hot_base_item.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (second_text_info != null) builder.append(", second_text_info=").append(second_text_info);
        if (base_item != null) builder.append(", base_item=").append(base_item);
        if (hot_base_item != null) builder.append(", hot_base_item=").append(hot_base_item);
        // Only present fields are listed. With second_text_info null and the other two set, the
        // buffer holds ", base_item=X, hot_base_item=Y" and the result is
        // SplashAdBannerHotAreaDesc{base_item=X, hot_base_item=Y}.
        return builder.replace(0, 2, "SplashAdBannerHotAreaDesc{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdBannerHotAreaDesc, Builder> {
        public SplashAdBannerTextInfo second_text_info;
        public SplashAdBannerBaseItem base_item;
        public SplashAdBannerHotBaseItem hot_base_item;

        public Builder() {
        }

        public Builder second_text_info(SplashAdBannerTextInfo second_text_info) {
            this.second_text_info = second_text_info;
            return this;
        }

        public Builder base_item(SplashAdBannerBaseItem base_item) {
            this.base_item = base_item;
            return this;
        }

        public Builder hot_base_item(SplashAdBannerHotBaseItem hot_base_item) {
            this.hot_base_item = hot_base_item;
            return this;
        }

        @Override
        public SplashAdBannerHotAreaDesc build() {
            return new SplashAdBannerHotAreaDesc(second_text_info, base_item, hot_base_item, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdBannerHotAreaDesc extends ProtoAdapter<SplashAdBannerHotAreaDesc> {

        ProtoAdapter_SplashAdBannerHotAreaDesc() {
            // Length-delimited, so as a field of a parent this message is written as a byte length
            // followed by its body.
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdBannerHotAreaDesc.class);
        }

        @Override
        public int encodedSize(SplashAdBannerHotAreaDesc splashAdBannerHotAreaDesc) {
            int size = 0;
            if (splashAdBannerHotAreaDesc.second_text_info != null) size += SplashAdBannerTextInfo.ADAPTER.encodedSizeWithTag(1, splashAdBannerHotAreaDesc.second_text_info);
            if (splashAdBannerHotAreaDesc.base_item != null) size += SplashAdBannerBaseItem.ADAPTER.encodedSizeWithTag(2, splashAdBannerHotAreaDesc.base_item);
            if (splashAdBannerHotAreaDesc.hot_base_item != null) size += SplashAdBannerHotBaseItem.ADAPTER.encodedSizeWithTag(3, splashAdBannerHotAreaDesc.hot_base_item);
            return size + splashAdBannerHotAreaDesc.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdBannerHotAreaDesc splashAdBannerHotAreaDesc) throws IOException {
            if (splashAdBannerHotAreaDesc.second_text_info != null) SplashAdBannerTextInfo.ADAPTER.encodeWithTag(writer, 1, splashAdBannerHotAreaDesc.second_text_info);
            if (splashAdBannerHotAreaDesc.base_item != null) SplashAdBannerBaseItem.ADAPTER.encodeWithTag(writer, 2, splashAdBannerHotAreaDesc.base_item);
            if (splashAdBannerHotAreaDesc.hot_base_item != null) SplashAdBannerHotBaseItem.ADAPTER.encodeWithTag(writer, 3, splashAdBannerHotAreaDesc.hot_base_item);
            // Unknown bytes are appended after the known fields, so re-encoding a decoded message
            // keeps data from tags this code does not define.
            writer.writeBytes(splashAdBannerHotAreaDesc.unknownFields());
        }

        @Override
        public SplashAdBannerHotAreaDesc decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1 at the end set by beginMessage; endMessage then
            // restores the reader for the enclosing message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Fields may arrive in any order, and a repeated tag replaces the earlier
                    // value because the setter overwrites it.
                    case 1: builder.second_text_info(SplashAdBannerTextInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.base_item(SplashAdBannerBaseItem.ADAPTER.decode(reader)); break;
                    case 3: builder.hot_base_item(SplashAdBannerHotBaseItem.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is decoded by its wire type into a raw value and kept on
                        // the builder.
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
        public SplashAdBannerHotAreaDesc redact(SplashAdBannerHotAreaDesc value) {
            // Redacts a builder copy, so the input is untouched. Each nested message goes through
            // its own adapter's redact, and unknown bytes are cleared.
            Builder builder = value.newBuilder();
            if (builder.second_text_info != null) builder.second_text_info = SplashAdBannerTextInfo.ADAPTER.redact(builder.second_text_info);
            if (builder.base_item != null) builder.base_item = SplashAdBannerBaseItem.ADAPTER.redact(builder.base_item);
            if (builder.hot_base_item != null) builder.hot_base_item = SplashAdBannerHotBaseItem.ADAPTER.redact(builder.hot_base_item);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
