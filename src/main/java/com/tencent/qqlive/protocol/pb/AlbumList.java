/*
 * Models a protobuf message with no declared fields, so it keeps everything it reads as unknown
 * fields. ADAPTER's decode sends each tag and its raw value into the Builder, build() wraps the
 * result, and encode writes those bytes back unchanged. The message's identity, meaning equals and
 * hashCode, depends only on that byte string.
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

public final class AlbumList extends Message<AlbumList, AlbumList.Builder> {
    public static final ProtoAdapter<AlbumList> ADAPTER = new ProtoAdapter_AlbumList();
    private static final long serialVersionUID = 0L;

    public AlbumList() {
        this(ByteString.EMPTY);
    }

    public AlbumList(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the unknown bytes so that a rebuilt message stays equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AlbumList)) return false;
        AlbumList o = (AlbumList) other;
        // There are no declared fields, so matching unknown bytes is the whole test of equality.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero means "no cached hash yet". If the real hash is zero, it is recomputed on every
        // call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The empty builder makes replace clamp its end index from 2 to 0, so the name is just
        // inserted. The output is always "AlbumList{}".
        return builder.replace(0, 2, "AlbumList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AlbumList, Builder> {

        public Builder() {
        }

        @Override
        public AlbumList build() {
            return new AlbumList(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AlbumList extends ProtoAdapter<AlbumList> {

        ProtoAdapter_AlbumList() {
            super(FieldEncoding.LENGTH_DELIMITED, AlbumList.class);
        }

        @Override
        public int encodedSize(AlbumList albumList) {
            int size = 0;
            // This is the same byte count encode writes. For example, 9 kept bytes give 9.
            return size + albumList.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AlbumList albumList) throws IOException {
            writer.writeBytes(albumList.unknownFields());
        }

        @Override
        public AlbumList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the bounds that beginMessage opened.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Every tag reaches default, so its value is decoded by the raw adapter
                        // for its wire type and stored with the tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Pairs with beginMessage through the token and closes this message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AlbumList redact(AlbumList value) {
            Builder builder = value.newBuilder();
            // With the unknown fields cleared nothing is left, so the redacted copy is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
