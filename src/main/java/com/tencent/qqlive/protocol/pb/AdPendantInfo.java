/*
 * Holds a two-string protobuf message and converts it to and from bytes through the Wire library.
 * Values are collected in the mutable Builder, fixed by build() into final fields, and copied back
 * out by newBuilder() for changes. The nested adapter, shared as ADAPTER, writes only the non-null
 * fields followed by any unknown-field bytes kept from decoding. Its decode reads tags in any
 * order back into a fresh Builder.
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

public final class AdPendantInfo extends Message<AdPendantInfo, AdPendantInfo.Builder> {
    /**
     * One shared adapter instance; both constructors hand it to the Message base, which encodes
     * through it.
     */
    public static final ProtoAdapter<AdPendantInfo> ADAPTER = new ProtoAdapter_AdPendantInfo();
    private static final long serialVersionUID = 0L;
    /**
     * The constructors and decode never put this value in, so a message without pendant_txt keeps
     * the field null.
     */
    public static final String DEFAULT_PENDANT_TXT = "";
    public static final String DEFAULT_ICON_LOTTIE_URL = "";

    /**
     * The tag is the field number on the wire; renumbering it would make bytes encoded earlier
     * decode into the wrong field or into unknownFields.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String pendant_txt;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String icon_lottie_url;

    public AdPendantInfo(String pendant_txt, String icon_lottie_url) {
        this(pendant_txt, icon_lottie_url, ByteString.EMPTY);
    }

    /**
     * unknownFields holds raw bytes for tags this class does not know. They count in equals and
     * hashCode and are written back by encode, so a decode-encode round trip keeps them.
     */
    public AdPendantInfo(String pendant_txt, String icon_lottie_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pendant_txt = pendant_txt;
        this.icon_lottie_url = icon_lottie_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pendant_txt = pendant_txt;
        builder.icon_lottie_url = icon_lottie_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdPendantInfo)) return false;
        AdPendantInfo o = (AdPendantInfo) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(pendant_txt, o.pendant_txt)
            && Internal.equals(icon_lottie_url, o.icon_lottie_url);
    }

    @Override
    public int hashCode() {
        // The result is cached in the base class field. Because 0 also means not yet computed, a
        // message whose hash works out to 0 recomputes it on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (pendant_txt != null ? pendant_txt.hashCode() : 0);
            result = result * 37 + (icon_lottie_url != null ? icon_lottie_url.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (pendant_txt != null) builder.append(", pendant_txt=").append(pendant_txt);
        if (icon_lottie_url != null) builder.append(", icon_lottie_url=").append(icon_lottie_url);
        // Each present field adds a leading ", ", and replace(0, 2, ...) swaps the first one for
        // the class name and brace. So pendant_txt "a" alone gives AdPendantInfo{pendant_txt=a}.
        // With no fields the buffer is empty, replace clamps its end to 0, and the result is
        // AdPendantInfo{}.
        return builder.replace(0, 2, "AdPendantInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdPendantInfo, Builder> {
        public String pendant_txt;
        public String icon_lottie_url;

        public Builder() {
        }

        public Builder pendant_txt(String pendant_txt) {
            this.pendant_txt = pendant_txt;
            return this;
        }

        public Builder icon_lottie_url(String icon_lottie_url) {
            this.icon_lottie_url = icon_lottie_url;
            return this;
        }

        @Override
        public AdPendantInfo build() {
            return new AdPendantInfo(pendant_txt, icon_lottie_url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdPendantInfo extends ProtoAdapter<AdPendantInfo> {

        ProtoAdapter_AdPendantInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdPendantInfo.class);
        }

        @Override
        public int encodedSize(AdPendantInfo adPendantInfo) {
            int size = 0;
            // This must count exactly the bytes encode writes, since an enclosing message uses it
            // as the length prefix. For example pendant_txt "abc" costs one key byte, one length
            // byte and three UTF-8 bytes, 5 in total.
            if (adPendantInfo.pendant_txt != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, adPendantInfo.pendant_txt);
            if (adPendantInfo.icon_lottie_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adPendantInfo.icon_lottie_url);
            return size + adPendantInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdPendantInfo adPendantInfo) throws IOException {
            if (adPendantInfo.pendant_txt != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, adPendantInfo.pendant_txt);
            if (adPendantInfo.icon_lottie_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adPendantInfo.icon_lottie_url);
            // Unknown-field bytes always go after tags 1 and 2, whatever their position in the
            // decoded input.
            writer.writeBytes(adPendantInfo.unknownFields());
        }

        @Override
        public AdPendantInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes delimited by beginMessage are used up, which ends
            // the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A tag repeated on the wire calls the setter again, so the last value wins.
                    case 1: builder.pendant_txt(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.icon_lottie_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // kept on the builder, so they survive re-encoding.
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
        public AdPendantInfo redact(AdPendantInfo value) {
            // No field is marked redacted, so both strings are kept and only unknown fields are
            // dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
