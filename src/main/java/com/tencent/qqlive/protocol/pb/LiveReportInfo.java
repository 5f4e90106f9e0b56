/*
 * Wraps a protobuf message that Wire sees as having no fields, keeping whatever is read as
 * unknown-field bytes. decode feeds the Builder, build turns it into an instance, and encode and
 * encodedSize both use the same stored bytes so that written size and reported size agree; equals
 * and hashCode rest on those bytes too.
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

public final class LiveReportInfo extends Message<LiveReportInfo, LiveReportInfo.Builder> {
    public static final ProtoAdapter<LiveReportInfo> ADAPTER = new ProtoAdapter_LiveReportInfo();
    private static final long serialVersionUID = 0L;

    public LiveReportInfo() {
        // Default instance with no fields; it is equal to any other instance that holds no bytes.
        this(ByteString.EMPTY);
    }

    public LiveReportInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Passing the stored fields on keeps a decode–modify–encode cycle from dropping data.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveReportInfo)) return false;
        LiveReportInfo o = (LiveReportInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // Cached after the first call in the inherited field; an instance whose hash comes out
            // as 0 repeats the work each time.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "LiveReportInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveReportInfo, Builder> {

        public Builder() {
        }

        @Override
        public LiveReportInfo build() {
            // The builder's gathered unknown fields become the message's only content.
            return new LiveReportInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveReportInfo extends ProtoAdapter<LiveReportInfo> {

        ProtoAdapter_LiveReportInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveReportInfo.class);
        }

        @Override
        public int encodedSize(LiveReportInfo liveReportInfo) {
            int size = 0;
            // Starting from 0 adds nothing, so the size is exactly the byte count of the unknown
            // fields, e.g. 12 bytes give 12.
            return size + liveReportInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveReportInfo liveReportInfo) throws IOException {
            writer.writeBytes(liveReportInfo.unknownFields());
        }

        @Override
        public LiveReportInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tags are read one by one inside the bounds set by beginMessage, until -1 marks the
            // end.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must be paired with the beginMessage token so the reader returns to the enclosing
            // message's limit.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveReportInfo redact(LiveReportInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
