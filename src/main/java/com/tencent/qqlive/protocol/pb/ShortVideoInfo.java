/*
 * Immutable Wire protobuf message carrying a single optional string, vid, under tag 1. The nested
 * adapter decodes bytes into the Builder, and build() produces the instance. encode writes vid
 * when it is set, followed by any unknown-field bytes kept from decoding, so a round trip
 * preserves tags this class does not declare.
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

public final class ShortVideoInfo extends Message<ShortVideoInfo, ShortVideoInfo.Builder> {
    public static final ProtoAdapter<ShortVideoInfo> ADAPTER = new ProtoAdapter_ShortVideoInfo();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_VID = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String vid;

    public ShortVideoInfo(String vid) {
        this(vid, ByteString.EMPTY);
    }

    /**
     * vid is stored as given. A null vid marks the field absent, so it is left out of encoding,
     * size and toString.
     */
    public ShortVideoInfo(String vid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vid = vid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vid = vid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ShortVideoInfo)) return false;
        ShortVideoInfo o = (ShortVideoInfo) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(vid, o.vid);
    }

    /**
     * Caches the hash in the inherited field, where zero counts as not computed. The result is the
     * unknown-field hash times 37 plus the hash of vid, or plus 0 when vid is null.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    /**
     * The leading ", " of the vid entry is replaced by the prefix, so vid "x" gives
     * "ShortVideoInfo{vid=x}" and a null vid gives "ShortVideoInfo{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (vid != null) builder.append(", vid=").append(vid);
        return builder.replace(0, 2, "ShortVideoInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ShortVideoInfo, Builder> {
        public String vid;

        public Builder() {
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        @Override
        public ShortVideoInfo build() {
            return new ShortVideoInfo(vid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ShortVideoInfo extends ProtoAdapter<ShortVideoInfo> {

        ProtoAdapter_ShortVideoInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ShortVideoInfo.class);
        }

        /**
         * Has to apply the same null check as encode. vid "abc" costs one key byte, one length
         * byte and three data bytes, 5 in all, plus the unknown bytes.
         */
        @Override
        public int encodedSize(ShortVideoInfo shortVideoInfo) {
            int size = 0;
            if (shortVideoInfo.vid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, shortVideoInfo.vid);
            return size + shortVideoInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ShortVideoInfo shortVideoInfo) throws IOException {
            if (shortVideoInfo.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, shortVideoInfo.vid);
            writer.writeBytes(shortVideoInfo.unknownFields());
        }

        @Override
        public ShortVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tag 1 sets vid, and the last occurrence wins if the tag repeats. Any other tag is
            // kept as an unknown field, and -1 ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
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

        /**
         * Keeps vid and drops only the unknown bytes.
         */
        @Override
        public ShortVideoInfo redact(ShortVideoInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
