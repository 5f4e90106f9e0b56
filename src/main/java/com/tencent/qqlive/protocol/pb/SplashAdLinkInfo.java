/*
 * Carries two optional strings as an immutable protobuf message, with a Builder to construct it
 * and a private adapter that sizes, writes, reads and redacts it. Each present string is written
 * as tag, length and UTF-8 bytes. Null means absent and is skipped everywhere, while an empty
 * string counts as present and is still written. Unknown tags read while decoding are kept and
 * written after the known fields on re-encoding.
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

public final class SplashAdLinkInfo extends Message<SplashAdLinkInfo, SplashAdLinkInfo.Builder> {
    public static final ProtoAdapter<SplashAdLinkInfo> ADAPTER = new ProtoAdapter_SplashAdLinkInfo();
    private static final long serialVersionUID = 0L;
    /**
     * This value is not applied automatically; a missing link_id stays null after decoding.
     */
    public static final String DEFAULT_LINK_ID = "";
    public static final String DEFAULT_JOINT_SORT = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String link_id;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String joint_sort;

    public SplashAdLinkInfo(String link_id, String joint_sort) {
        this(link_id, joint_sort, ByteString.EMPTY);
    }

    public SplashAdLinkInfo(String link_id, String joint_sort, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.link_id = link_id;
        this.joint_sort = joint_sort;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.link_id = link_id;
        builder.joint_sort = joint_sort;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdLinkInfo)) return false;
        SplashAdLinkInfo o = (SplashAdLinkInfo) other;
        // Null and non-null values differ here, so a field set to "" is not equal to one left
        // absent.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(link_id, o.link_id)
            && Internal.equals(joint_sort, o.joint_sort);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // String hashes depend only on content, so equal messages get equal hashes; the
            // base-class cache uses 0 to mean not yet computed.
            result = result * 37 + (link_id != null ? link_id.hashCode() : 0);
            result = result * 37 + (joint_sort != null ? joint_sort.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With only link_id "a1" set, the result is "SplashAdLinkInfo{link_id=a1}".
        if (link_id != null) builder.append(", link_id=").append(link_id);
        if (joint_sort != null) builder.append(", joint_sort=").append(joint_sort);
        return builder.replace(0, 2, "SplashAdLinkInfo{").append('}').toString();
    }

    /**
     * Setters only overwrite the field; nothing checks the strings, and build() keeps null as
     * absent.
     */
    public static final class Builder extends Message.Builder<SplashAdLinkInfo, Builder> {
        public String link_id;
        public String joint_sort;

        public Builder() {
        }

        public Builder link_id(String link_id) {
            this.link_id = link_id;
            return this;
        }

        public Builder joint_sort(String joint_sort) {
            this.joint_sort = joint_sort;
            return this;
        }

        @Override
        public SplashAdLinkInfo build() {
            return new SplashAdLinkInfo(link_id, joint_sort, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdLinkInfo extends ProtoAdapter<SplashAdLinkInfo> {

        ProtoAdapter_SplashAdLinkInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdLinkInfo.class);
        }

        @Override
        public int encodedSize(SplashAdLinkInfo splashAdLinkInfo) {
            int size = 0;
            // A present string costs a key, a length varint and its UTF-8 byte count: "ab" gives 1
            // + 1 + 2 = 4 bytes, and "" still gives 2.
            if (splashAdLinkInfo.link_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, splashAdLinkInfo.link_id);
            if (splashAdLinkInfo.joint_sort != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, splashAdLinkInfo.joint_sort);
            return size + splashAdLinkInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdLinkInfo splashAdLinkInfo) throws IOException {
            if (splashAdLinkInfo.link_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, splashAdLinkInfo.link_id);
            if (splashAdLinkInfo.joint_sort != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, splashAdLinkInfo.joint_sort);
            // The unknown bytes go last, after tags 1 and 2.
            writer.writeBytes(splashAdLinkInfo.unknownFields());
        }

        @Override
        public SplashAdLinkInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last link_id on the wire
                    // wins.
                    case 1: builder.link_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.joint_sort(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read raw by wire type and stored so they can be
                        // written back out.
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
        public SplashAdLinkInfo redact(SplashAdLinkInfo value) {
            // Both strings survive redaction; only the unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
