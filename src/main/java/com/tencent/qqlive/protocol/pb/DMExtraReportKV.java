/*
 * Defines a field-less protobuf message whose entire state is the unknown-field bytes it was
 * decoded from or built with. The nested adapter routes every incoming field into the Builder,
 * build() produces the immutable message, and encode copies the stored bytes straight to the
 * writer, so unrecognised data survives a round trip.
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

public final class DMExtraReportKV extends Message<DMExtraReportKV, DMExtraReportKV.Builder> {
    /**
     * Static adapter shared by all instances and passed to the superclass; it is used to encode
     * and decode this message.
     */
    public static final ProtoAdapter<DMExtraReportKV> ADAPTER = new ProtoAdapter_DMExtraReportKV();
    private static final long serialVersionUID = 0L;

    public DMExtraReportKV() {
        this(ByteString.EMPTY);
    }

    public DMExtraReportKV(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Without this copy, a Builder from newBuilder() would drop the payload and build() would
        // return an empty message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DMExtraReportKV)) return false;
        DMExtraReportKV o = (DMExtraReportKV) other;
        // Compares the captured bytes, the only state this message has.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Caching in the superclass field avoids rehashing the payload; zero means the cache is
        // unset.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace clamps its end index to zero and simply inserts the
        // prefix, always yielding DMExtraReportKV{}.
        return builder.replace(0, 2, "DMExtraReportKV{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DMExtraReportKV, Builder> {

        public Builder() {
        }

        @Override
        public DMExtraReportKV build() {
            return new DMExtraReportKV(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DMExtraReportKV extends ProtoAdapter<DMExtraReportKV> {

        ProtoAdapter_DMExtraReportKV() {
            super(FieldEncoding.LENGTH_DELIMITED, DMExtraReportKV.class);
        }

        @Override
        public int encodedSize(DMExtraReportKV dMExtraReportKV) {
            int size = 0;
            return size + dMExtraReportKV.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DMExtraReportKV dMExtraReportKV) throws IOException {
            // Writes the preserved field bytes as they are, tags included, matching the count
            // returned by encodedSize.
            writer.writeBytes(dMExtraReportKV.unknownFields());
        }

        @Override
        public DMExtraReportKV decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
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
        public DMExtraReportKV redact(DMExtraReportKV value) {
            // Redaction strips the unknown fields, and since they are the whole content the result
            // is an empty message.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
