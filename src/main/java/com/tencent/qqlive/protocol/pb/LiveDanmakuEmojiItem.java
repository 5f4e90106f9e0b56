/*
 * Defines an immutable protobuf message with three optional strings under tags 1 to 3 and an
 * optional nested user-limit message under tag 4, along with its Builder and its ProtoAdapter.
 * Decoding reads tag by tag into a Builder and then builds the message. Any tag the decoder does
 * not recognise is kept as raw bytes in unknownFields, and encode writes those bytes back out, so
 * such fields survive a decode and encode round trip. The unknown bytes also take part in equals,
 * hashCode and newBuilder, and they are dropped only by redact.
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

public final class LiveDanmakuEmojiItem extends Message<LiveDanmakuEmojiItem, LiveDanmakuEmojiItem.Builder> {
    /**
     * A single shared adapter instance. The constructor passes it to the base Message, and other
     * messages use it to decode and encode this type when it is nested inside them.
     */
    public static final ProtoAdapter<LiveDanmakuEmojiItem> ADAPTER = new ProtoAdapter_LiveDanmakuEmojiItem();
    private static final long serialVersionUID = 0;
    /**
     * None of these defaults is applied here. A field that is missing from the wire stays null,
     * and null fields are left out of encode, encodedSize and toString.
     */
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_URL = "";

    /**
     * ID
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String code;

    /**
     * icon URL
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String url;

    /**
     * The nested message goes through its own ADAPTER for decode, encode and size, and redact
     * calls that adapter to redact the nested value as well.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuInteractUserLimit#ADAPTER", tag = 4)
    public final LiveDanmakuInteractUserLimit user_limit;

    public LiveDanmakuEmojiItem(String id, String code, String url, LiveDanmakuInteractUserLimit user_limit) {
        this(id, code, url, user_limit, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the encoded bytes of tags this class does not know. The four-argument
     * constructor passes ByteString.EMPTY, so a message built that way carries none.
     */
    public LiveDanmakuEmojiItem(String id, String code, String url, LiveDanmakuInteractUserLimit user_limit, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.code = code;
        this.url = url;
        this.user_limit = user_limit;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveDanmakuEmojiItem)) return false;
        LiveDanmakuEmojiItem o = (LiveDanmakuEmojiItem) other;
        // Unknown bytes are compared first. Two messages with equal known fields but different
        // unknown fields are therefore not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(code, o.code)
                && Internal.equals(url, o.url)
                && Internal.equals(user_limit, o.user_limit);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, and 0 means the hash has not been
        // computed yet. Each null field adds nothing beyond the multiply by 37, so with id null
        // and code "a" the value is ((u*37+0)*37+"a".hashCode())*37+0)*37+0, where u is the hash
        // of the unknown bytes.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (user_limit != null ? user_limit.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.code = code;
        builder.url = url;
        builder.user_limit = user_limit;
        // Carrying the unknown fields into the builder means that build() after newBuilder() keeps
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (code != null) builder.append(", code=").append(code);
        if (url != null) builder.append(", url=").append(url);
        if (user_limit != null) builder.append(", user_limit=").append(user_limit);
        // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the
        // first of these for the header. With only code="a" set, ", code=a" becomes
        // "LiveDanmakuEmojiItem{code=a}". With every field null, the buffer is empty, the end
        // index is clamped to 0, and the result is "LiveDanmakuEmojiItem{}".
        return builder.replace(0, 2, "LiveDanmakuEmojiItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveDanmakuEmojiItem, Builder> {
        public String code;

        public String id;

        public String url;

        public LiveDanmakuInteractUserLimit user_limit;

        @Override
        public LiveDanmakuEmojiItem build() {
            return new LiveDanmakuEmojiItem(id, code, url, user_limit, super.buildUnknownFields());
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder user_limit(LiveDanmakuInteractUserLimit user_limit) {
            this.user_limit = user_limit;
            return this;
        }
    }

    public static final class ProtoAdapter_LiveDanmakuEmojiItem extends ProtoAdapter<LiveDanmakuEmojiItem> {
        public ProtoAdapter_LiveDanmakuEmojiItem() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuEmojiItem.class);
        }

        @Override
        public LiveDanmakuEmojiItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the reader reaches the end of this message's bounds. A
            // scalar tag that appears twice goes through its setter twice, so the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.code(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.user_limit(LiveDanmakuInteractUserLimit.ADAPTER.decode(reader)); break;
                    // The raw adapter for the peeked wire type consumes the value, which keeps the
                    // reader positioned correctly, and the value is stored so that encode can
                    // write it back.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must receive the token returned by the matching beginMessage, which
            // closes this message's bounds in the reader.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, LiveDanmakuEmojiItem value) throws IOException {
            // Null fields write nothing. Unknown bytes are written after all known fields,
            // whatever their tag numbers.
            if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            if (value.code != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.code);
            if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
            if (value.user_limit != null) LiveDanmakuInteractUserLimit.ADAPTER.encodeWithTag(writer, 4, value.user_limit);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(LiveDanmakuEmojiItem value) {
            // This sum must match encode term by term, because an enclosing message uses it as the
            // length prefix. A term with no matching write would corrupt the framing.
            return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
                    + (value.code != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.code) : 0)
                    + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.url) : 0)
                    + (value.user_limit != null ? LiveDanmakuInteractUserLimit.ADAPTER.encodedSizeWithTag(4, value.user_limit) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public LiveDanmakuEmojiItem redact(LiveDanmakuEmojiItem value) {
            Builder builder = value.newBuilder();
            // Redaction keeps the three strings, redacts the nested message through its own
            // adapter, and drops every unknown field.
            if (builder.user_limit != null) builder.user_limit = LiveDanmakuInteractUserLimit.ADAPTER.redact(builder.user_limit);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
