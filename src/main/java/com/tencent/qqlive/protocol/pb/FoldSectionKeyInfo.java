/*
 * Wraps one optional FoldSectionKey enum as a Wire protobuf message under tag 1, and keeps fields
 * it does not know as raw unknown-field bytes. Instances are immutable, so changes go through
 * newBuilder, which copies the key and unknown fields, and then build. ADAPTER defines the wire
 * format: decode fills a Builder tag by tag, encode writes the key and then the kept unknown
 * bytes, and encodedSize must add up the same parts so that length prefixes match.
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

public final class FoldSectionKeyInfo extends Message<FoldSectionKeyInfo, FoldSectionKeyInfo.Builder> {
    public static final ProtoAdapter<FoldSectionKeyInfo> ADAPTER = new ProtoAdapter_FoldSectionKeyInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing here applies this value. An absent key stays null in the field and is left out on
     * encode, so callers that want the unspecified value must substitute this constant themselves.
     */
    public static final FoldSectionKey DEFAULT_FOLD_SECTION_KEY = FoldSectionKey.FOLD_SECTION_KEY_UNSPECIFIED;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.FoldSectionKey#ADAPTER"
    )
    public final FoldSectionKey fold_section_key;

    public FoldSectionKeyInfo(FoldSectionKey fold_section_key) {
        this(fold_section_key, ByteString.EMPTY);
    }

    /**
     * Stores unknownFields as given. The one-argument constructor passes ByteString.EMPTY, so an
     * instance built that way carries no unknown data.
     */
    public FoldSectionKeyInfo(FoldSectionKey fold_section_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.fold_section_key = fold_section_key;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.fold_section_key = fold_section_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FoldSectionKeyInfo)) return false;
        FoldSectionKeyInfo o = (FoldSectionKeyInfo) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(fold_section_key, o.fold_section_key);
    }

    @Override
    public int hashCode() {
        // The inherited cached hash starts at 0, meaning not yet computed. A hash that really
        // works out to 0 is recomputed on every call, which gives the same answer because every
        // field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (fold_section_key != null ? fold_section_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (fold_section_key != null) builder.append(", fold_section_key=").append(fold_section_key);
        // Each present field adds a leading ", ", and replace(0, 2, ...) swaps that first
        // separator for the class prefix. With no key set the builder is empty, the end index is
        // clamped, and the result is FoldSectionKeyInfo{}.
        return builder.replace(0, 2, "FoldSectionKeyInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FoldSectionKeyInfo, Builder> {
        public FoldSectionKey fold_section_key;

        public Builder fold_section_key(FoldSectionKey fold_section_key) {
            this.fold_section_key = fold_section_key;
            return this;
        }

        @Override
        public FoldSectionKeyInfo build() {
            return new FoldSectionKeyInfo(fold_section_key, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_FoldSectionKeyInfo extends ProtoAdapter<FoldSectionKeyInfo> {
        public ProtoAdapter_FoldSectionKeyInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FoldSectionKeyInfo.class);
        }

        @Override
        public int encodedSize(FoldSectionKeyInfo value) {
            // Must mirror encode exactly: a null key adds 0, otherwise it adds the tagged enum
            // size, plus the unknown bytes that are written verbatim.
            return (value.fold_section_key != null ? FoldSectionKey.ADAPTER.encodedSizeWithTag(1, value.fold_section_key) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FoldSectionKeyInfo value) throws IOException {
            if (value.fold_section_key != null) FoldSectionKey.ADAPTER.encodeWithTag(writer, 1, value.fold_section_key);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FoldSectionKeyInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.fold_section_key(FoldSectionKey.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A number the enum adapter does not recognise throws instead of
                            // returning a constant. Keeping it as a tag-1 varint unknown field
                            // means a value such as 99 is written back out unchanged on re-encode,
                            // while fold_section_key is not set from it.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Tags this schema lacks are read with the raw adapter for their wire type
                        // and kept, so re-encoding the message preserves them.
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
        public FoldSectionKeyInfo redact(FoldSectionKeyInfo value) {
            Builder builder = value.newBuilder();
            // Redaction here only drops unknown fields; the key itself is kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
