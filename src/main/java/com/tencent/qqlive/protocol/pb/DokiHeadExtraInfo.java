/*
 * Protobuf message read and written with Wire; it declares no fields, so each decoded tag is
 * stored as an unknown field and re-emitted unchanged. Data enters through the adapter's decode,
 * which fills a Builder, and build produces the immutable instance. encodedSize and encode output
 * those same bytes, equals and hashCode depend only on them, and newBuilder copies them into a
 * Builder for editing.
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

public final class DokiHeadExtraInfo extends Message<DokiHeadExtraInfo, DokiHeadExtraInfo.Builder> {
    /**
     * Shared adapter given to Message by both constructors.
     */
    public static final ProtoAdapter<DokiHeadExtraInfo> ADAPTER = new ProtoAdapter_DokiHeadExtraInfo();
    private static final long serialVersionUID = 0L;

    public DokiHeadExtraInfo() {
        this(ByteString.EMPTY);
    }

    /**
     * The supplied bytes are the complete content of the instance.
     */
    public DokiHeadExtraInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Keeps the unknown fields when the caller rebuilds from this Builder.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DokiHeadExtraInfo)) return false;
        DokiHeadExtraInfo o = (DokiHeadExtraInfo) other;
        // Compares unknown bytes only; with nothing else stored, that is the whole state.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Caches the hash in the base field. Zero means uncached, so a hash equal to 0 is computed
        // again each time.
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
        // replace on the empty builder clamps end 2 to 0 and inserts the name, always giving
        // "DokiHeadExtraInfo{}".
        return builder.replace(0, 2, "DokiHeadExtraInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DokiHeadExtraInfo, Builder> {

        public Builder() {
        }

        @Override
        public DokiHeadExtraInfo build() {
            return new DokiHeadExtraInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DokiHeadExtraInfo extends ProtoAdapter<DokiHeadExtraInfo> {

        ProtoAdapter_DokiHeadExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiHeadExtraInfo.class);
        }

        @Override
        public int encodedSize(DokiHeadExtraInfo dokiHeadExtraInfo) {
            int size = 0;
            // The size is the unknown bytes' length alone; six stored bytes report 6.
            return size + dokiHeadExtraInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiHeadExtraInfo dokiHeadExtraInfo) throws IOException {
            // Writes the already tag-encoded bytes straight out. A parent uses encodedSize for the
            // length prefix, so both methods must agree.
            writer.writeBytes(dokiHeadExtraInfo.unknownFields());
        }

        @Override
        public DokiHeadExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Stops when nextTag returns -1 at the message's end.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Every tag takes the default branch: peeking the encoding picks the raw
                        // adapter for the value, which is then kept with its tag and encoding.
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
        public DokiHeadExtraInfo redact(DokiHeadExtraInfo value) {
            Builder builder = value.newBuilder();
            // Clears all unknown fields, leaving an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
