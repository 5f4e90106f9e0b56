/*
 * An immutable Wire protobuf message carrying banner text settings: uninstall_title and title as
 * strings at tags 1 and 2, size as an int32 at tag 3, and color as a string at tag 4. Every field
 * is nullable, and a null field is neither written nor shown in toString. Values flow from a
 * Builder, or from decode() filling one, into build(), which also carries over unknown wire
 * fields. The private adapter writes tags in ascending order followed by the unknown bytes, and
 * its encodedSize applies the same null checks so computed and written lengths match. Redaction
 * here only removes unknown fields, since no field is a nested message.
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

public final class SplashAdBannerTextInfo extends Message<SplashAdBannerTextInfo, SplashAdBannerTextInfo.Builder> {
    public static final ProtoAdapter<SplashAdBannerTextInfo> ADAPTER = new ProtoAdapter_SplashAdBannerTextInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Defaults for each field. Neither the constructors nor build() substitute them for null, so
     * an unset field stays null on the message.
     */
    public static final String DEFAULT_UNINSTALL_TITLE = "";
    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_SIZE = 0;
    public static final String DEFAULT_COLOR = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String uninstall_title;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String title;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer size;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String color;

    public SplashAdBannerTextInfo(String uninstall_title, String title, Integer size, String color) {
        this(uninstall_title, title, size, color, ByteString.EMPTY);
    }

    /**
     * Assigns fields as given with no checks; callers decide which fields are present by passing
     * null for the rest.
     */
    public SplashAdBannerTextInfo(String uninstall_title, String title, Integer size, String color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uninstall_title = uninstall_title;
        this.title = title;
        this.size = size;
        this.color = color;
    }

    @Override
    public Builder newBuilder() {
        // Copies all four fields and the unknown bytes, so a caller can change one field and
        // rebuild without losing the others.
        Builder builder = new Builder();
        builder.uninstall_title = uninstall_title;
        builder.title = title;
        builder.size = size;
        builder.color = color;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdBannerTextInfo)) return false;
        SplashAdBannerTextInfo o = (SplashAdBannerTextInfo) other;
        // The unknown bytes are compared first, then each field in tag order; any difference,
        // including null versus a value, makes the messages unequal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(uninstall_title, o.uninstall_title)
            && Internal.equals(title, o.title)
            && Internal.equals(size, o.size)
            && Internal.equals(color, o.color);
    }

    @Override
    public int hashCode() {
        // A cached 0 means not yet computed. Each field folds in as result * 37 + fieldHash in tag
        // order, so swapping title and uninstall_title values changes the hash.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uninstall_title != null ? uninstall_title.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (size != null ? size.hashCode() : 0);
            result = result * 37 + (color != null ? color.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uninstall_title != null) builder.append(", uninstall_title=").append(uninstall_title);
        if (title != null) builder.append(", title=").append(title);
        if (size != null) builder.append(", size=").append(size);
        if (color != null) builder.append(", color=").append(color);
        // If only size is set to 12, the builder holds ", size=12", and the replace yields
        // "SplashAdBannerTextInfo{size=12}".
        return builder.replace(0, 2, "SplashAdBannerTextInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdBannerTextInfo, Builder> {
        public String uninstall_title;
        public String title;
        public Integer size;
        public String color;

        public Builder() {
        }

        public Builder uninstall_title(String uninstall_title) {
            this.uninstall_title = uninstall_title;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder size(Integer size) {
            this.size = size;
            return this;
        }

        public Builder color(String color) {
            this.color = color;
            return this;
        }

        @Override
        public SplashAdBannerTextInfo build() {
            // The only place a Builder becomes a message; unknown fields gathered through
            // addUnknownField end up here.
            return new SplashAdBannerTextInfo(uninstall_title, title, size, color, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdBannerTextInfo extends ProtoAdapter<SplashAdBannerTextInfo> {

        ProtoAdapter_SplashAdBannerTextInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdBannerTextInfo.class);
        }

        @Override
        public int encodedSize(SplashAdBannerTextInfo splashAdBannerTextInfo) {
            int size = 0;
            // Each present string costs one key byte for these low tags, a varint length and the
            // UTF-8 bytes. Example: title "abc" adds 1 + 1 + 3 = 5 bytes.
            if (splashAdBannerTextInfo.uninstall_title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, splashAdBannerTextInfo.uninstall_title);
            if (splashAdBannerTextInfo.title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, splashAdBannerTextInfo.title);
            // INT32 uses a varint: size 20 adds 1 key byte and 1 value byte, 2 in total. A
            // negative size is sign-extended to 10 value bytes, so -1 adds 11.
            if (splashAdBannerTextInfo.size != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, splashAdBannerTextInfo.size);
            if (splashAdBannerTextInfo.color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, splashAdBannerTextInfo.color);
            return size + splashAdBannerTextInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdBannerTextInfo splashAdBannerTextInfo) throws IOException {
            // Fields go out in tag order 1 to 4, each only when non-null, matching the checks in
            // encodedSize.
            if (splashAdBannerTextInfo.uninstall_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, splashAdBannerTextInfo.uninstall_title);
            if (splashAdBannerTextInfo.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, splashAdBannerTextInfo.title);
            if (splashAdBannerTextInfo.size != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, splashAdBannerTextInfo.size);
            if (splashAdBannerTextInfo.color != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, splashAdBannerTextInfo.color);
            writer.writeBytes(splashAdBannerTextInfo.unknownFields());
        }

        @Override
        public SplashAdBannerTextInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag() signals the end of this message; tags may arrive in
            // any order.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.uninstall_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    // A repeated tag overwrites the earlier value in the builder, so the last one
                    // read is kept.
                    case 3: builder.size(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.color(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Tags other than 1 to 4 are preserved as unknown fields with their
                        // original wire encoding.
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
        public SplashAdBannerTextInfo redact(SplashAdBannerTextInfo value) {
            Builder builder = value.newBuilder();
            // All four fields are scalars and stay as they are; only the unknown bytes are
            // removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
