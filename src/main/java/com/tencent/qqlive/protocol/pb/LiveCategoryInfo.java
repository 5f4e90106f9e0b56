/*
 * Immutable Wire message for a type that defines no fields, so its whole content is the
 * unknown-field byte string it inherits from Message. The private adapter fills a builder with
 * every field it decodes, the builder produces the message, and encoding simply copies those bytes
 * out, so a decode followed by an encode keeps every field that was read.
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

public final class LiveCategoryInfo extends Message<LiveCategoryInfo, LiveCategoryInfo.Builder> {
    public static final ProtoAdapter<LiveCategoryInfo> ADAPTER = new ProtoAdapter_LiveCategoryInfo();
    private static final long serialVersionUID = 0L;

    public LiveCategoryInfo() {
        this(ByteString.EMPTY);
    }

    /**
     * Main constructor; decode and the builder both end here, handing the collected bytes to the
     * base class.
     */
    public LiveCategoryInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // newBuilder seeds the builder with the current bytes so later build calls reproduce this
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveCategoryInfo)) return false;
        LiveCategoryInfo o = (LiveCategoryInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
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
        // replace on a zero-length builder inserts the text at index 0, yielding
        // LiveCategoryInfo{}; no field data appears.
        return builder.replace(0, 2, "LiveCategoryInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveCategoryInfo, Builder> {

        public Builder() {
        }

        @Override
        public LiveCategoryInfo build() {
            return new LiveCategoryInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveCategoryInfo extends ProtoAdapter<LiveCategoryInfo> {

        ProtoAdapter_LiveCategoryInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveCategoryInfo.class);
        }

        @Override
        public int encodedSize(LiveCategoryInfo liveCategoryInfo) {
            int size = 0;
            // For example, a message retaining 3 unknown-field bytes reports 3, the count of
            // stored bytes.
            return size + liveCategoryInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveCategoryInfo liveCategoryInfo) throws IOException {
            writer.writeBytes(liveCategoryInfo.unknownFields());
        }

        @Override
        public LiveCategoryInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag signals the end of this message with -1; all fields are unknown
            // to this schema.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must get back the token from beginMessage so the reader returns to the
            // enclosing message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveCategoryInfo redact(LiveCategoryInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
