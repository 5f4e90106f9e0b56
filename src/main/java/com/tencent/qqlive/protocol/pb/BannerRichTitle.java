/*
 * Wraps a protobuf message, used through the Wire library, that has no named fields and keeps
 * everything it receives as unknown fields. The adapter reads each tag into a Builder as an
 * unknown field, build produces the message from those bytes, and encode writes the bytes back as
 * they were, giving a lossless round trip. Comparison, hashing and newBuilder look only at the
 * stored byte string.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class BannerRichTitle extends Message<BannerRichTitle, BannerRichTitle.Builder> {
    public static final ProtoAdapter<BannerRichTitle> ADAPTER = new ProtoAdapter_BannerRichTitle();
    private static final long serialVersionUID = 0L;

    public BannerRichTitle() {
        this(ByteString.EMPTY);
    }

    /**
     * Every constructor path ends here; the ADAPTER passed up is the one that encodes this type.
     */
    public BannerRichTitle(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BannerRichTitle)) return false;
        BannerRichTitle o = (BannerRichTitle) other;
        // Only the unknown-field bytes are compared because the type has no other state.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is computed from the unknown fields once and kept in super.hashCode; 0 marks an
        // empty cache.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace on the empty builder just prepends the type name, giving "BannerRichTitle{}"
        // every time.
        return builder.replace(0, 2, "BannerRichTitle{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<BannerRichTitle, Builder> {

        public Builder() {
        }

        @Override
        public BannerRichTitle build() {
            // buildUnknownFields turns whatever tags decode or newBuilder collected into the byte
            // string of the new message.
            return new BannerRichTitle(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BannerRichTitle extends ProtoAdapter<BannerRichTitle> {

        ProtoAdapter_BannerRichTitle() {
            // LENGTH_DELIMITED is the wire type used when this message is nested inside another
            // one.
            super(FieldEncoding.LENGTH_DELIMITED, BannerRichTitle.class);
        }

        @Override
        public int encodedSize(BannerRichTitle bannerRichTitle) {
            int size = 0;
            return size + bannerRichTitle.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BannerRichTitle bannerRichTitle) throws IOException {
            writer.writeBytes(bannerRichTitle.unknownFields());
        }

        @Override
        public BannerRichTitle decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag signals the end of this message with -1; with no
            // declared field, every tag falls to the default branch.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Restores the reader's outer limit using the token from beginMessage, so the caller's
            // decode can continue.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public BannerRichTitle redact(BannerRichTitle value) {
            Builder builder = value.newBuilder();
            // Redaction removes the only data the message holds, leaving an empty instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
