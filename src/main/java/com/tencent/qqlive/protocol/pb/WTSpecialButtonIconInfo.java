/*
 * Holds a protobuf message with no declared fields; whatever tags arrive are preserved as unknown
 * fields and re-emitted byte for byte. ProtoAdapter_WTSpecialButtonIconInfo reads a length-bounded
 * message into a Builder, and build() produces the immutable instance. encode writes the kept
 * bytes back, and encodedSize reports their count. newBuilder copies an instance's unknown fields
 * into a Builder, which redact then clears.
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

public final class WTSpecialButtonIconInfo extends Message<WTSpecialButtonIconInfo, WTSpecialButtonIconInfo.Builder> {
    /**
     * The constructor passes this adapter to Message, which uses it whenever an instance is
     * encoded or serialized.
     */
    public static final ProtoAdapter<WTSpecialButtonIconInfo> ADAPTER = new ProtoAdapter_WTSpecialButtonIconInfo();
    private static final long serialVersionUID = 0L;

    public WTSpecialButtonIconInfo() {
        this(ByteString.EMPTY);
    }

    public WTSpecialButtonIconInfo(ByteString unknownFields) {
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
        if (!(other instanceof WTSpecialButtonIconInfo)) return false;
        WTSpecialButtonIconInfo o = (WTSpecialButtonIconInfo) other;
        // Equality rests entirely on the unknown-field bytes, since there is nothing else to
        // compare.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's field, with 0 meaning not yet computed; a genuine hash
        // of 0 is simply recomputed each time.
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
        // Nothing is appended before replace, so the text is always "WTSpecialButtonIconInfo{}"
        // even when unknown fields are present.
        return builder.replace(0, 2, "WTSpecialButtonIconInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WTSpecialButtonIconInfo, Builder> {

        public Builder() {
        }

        @Override
        public WTSpecialButtonIconInfo build() {
            return new WTSpecialButtonIconInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WTSpecialButtonIconInfo extends ProtoAdapter<WTSpecialButtonIconInfo> {

        ProtoAdapter_WTSpecialButtonIconInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, WTSpecialButtonIconInfo.class);
        }

        @Override
        public int encodedSize(WTSpecialButtonIconInfo wTSpecialButtonIconInfo) {
            int size = 0;
            // Must equal the bytes encode writes; here that is exactly the stored unknown-field
            // length.
            return size + wTSpecialButtonIconInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WTSpecialButtonIconInfo wTSpecialButtonIconInfo) throws IOException {
            writer.writeBytes(wTSpecialButtonIconInfo.unknownFields());
        }

        @Override
        public WTSpecialButtonIconInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the region opened by beginMessage, which ends the
            // loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Each tag is stored with its wire encoding so that re-encoding gives the
                        // same bytes.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WTSpecialButtonIconInfo redact(WTSpecialButtonIconInfo value) {
            Builder builder = value.newBuilder();
            // Redaction drops all content, leaving an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
