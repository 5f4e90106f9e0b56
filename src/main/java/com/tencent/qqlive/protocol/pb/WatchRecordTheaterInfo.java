/*
 * Carries a protobuf message with no declared fields: any tags it receives are held as unknown
 * fields and written out unchanged. ProtoAdapter_WatchRecordTheaterInfo decodes each tag into a
 * Builder, and build() wraps the collected bytes in an immutable instance. encode and encodedSize
 * use nothing but those bytes. newBuilder reloads them into a Builder, and redact then discards
 * them.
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

public final class WatchRecordTheaterInfo extends Message<WatchRecordTheaterInfo, WatchRecordTheaterInfo.Builder> {
    /**
     * Passed to Message by the constructor, so serialization and encoding of any instance go
     * through this adapter.
     */
    public static final ProtoAdapter<WatchRecordTheaterInfo> ADAPTER = new ProtoAdapter_WatchRecordTheaterInfo();
    private static final long serialVersionUID = 0L;

    public WatchRecordTheaterInfo() {
        this(ByteString.EMPTY);
    }

    public WatchRecordTheaterInfo(ByteString unknownFields) {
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
        if (!(other instanceof WatchRecordTheaterInfo)) return false;
        WatchRecordTheaterInfo o = (WatchRecordTheaterInfo) other;
        // Two instances are equal exactly when they carry identical unknown-field bytes.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The value is cached in Message's field, where 0 means not yet computed; a real hash of 0
        // is just recomputed on every call.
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
        // Nothing is appended, so the text is always "WatchRecordTheaterInfo{}" regardless of
        // content.
        return builder.replace(0, 2, "WatchRecordTheaterInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WatchRecordTheaterInfo, Builder> {

        public Builder() {
        }

        @Override
        public WatchRecordTheaterInfo build() {
            return new WatchRecordTheaterInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WatchRecordTheaterInfo extends ProtoAdapter<WatchRecordTheaterInfo> {

        ProtoAdapter_WatchRecordTheaterInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, WatchRecordTheaterInfo.class);
        }

        @Override
        public int encodedSize(WatchRecordTheaterInfo watchRecordTheaterInfo) {
            int size = 0;
            // Must match encode's output, which is exactly the stored unknown-field bytes.
            return size + watchRecordTheaterInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WatchRecordTheaterInfo watchRecordTheaterInfo) throws IOException {
            writer.writeBytes(watchRecordTheaterInfo.unknownFields());
        }

        @Override
        public WatchRecordTheaterInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the end of this message's region.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Each tag is saved with its wire encoding, so encode can write it back
                        // identically.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WatchRecordTheaterInfo redact(WatchRecordTheaterInfo value) {
            Builder builder = value.newBuilder();
            // With no declared fields, clearing unknown fields leaves an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
