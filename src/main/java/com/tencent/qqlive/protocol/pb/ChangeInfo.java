/*
 * Defines an immutable protobuf message, built with the Wire library, that carries nine fields:
 * eight optional scalars (one int32 and seven strings) and a string-to-string map. Callers fill a
 * mutable Builder and call build(); the constructor freezes the map and keeps any unrecognised
 * wire bytes. The nested adapter turns instances into bytes and back: encode writes each non-null
 * field under its tag, and decode fills a fresh Builder tag by tag until the message ends. equals,
 * hashCode and toString all read the same nine fields plus the kept unknown bytes.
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
import java.util.Map;

import okio.ByteString;

/**
 * Every field may be null except report_dict, which equals, hashCode, toString and the adapter
 * dereference without a null check.
 */
public final class ChangeInfo extends Message<ChangeInfo, ChangeInfo.Builder> {
    /**
     * Shared codec for this message type; the superclass constructor receives it, so serialisation
     * of any instance goes through this one adapter.
     */
    public static final ProtoAdapter<ChangeInfo> ADAPTER = new ProtoAdapter_ChangeInfo();
    /**
     * Defaults mirror proto3 zero values (empty string, 0) but are not applied anywhere here: an
     * unset field stays null rather than taking its default.
     */
    public static final String DEFAULT_COVER_PIC = "";
    public static final Integer DEFAULT_LIVE_STATUS = 0;
    public static final String DEFAULT_JUMP_URL = "";
    public static final String DEFAULT_MARK_PIC = "";
    public static final String DEFAULT_POPULARITY = "";
    public static final String DEFAULT_ROOM_ID = "";
    public static final String DEFAULT_THIRD_TITLE = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    /**
     * Declaration order differs from tag order; the wire order is fixed by the tag numbers 1 to 9
     * and by the sequence in encode, not by field position.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String cover_pic;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String jump_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 6)
    public final Integer live_status;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String mark_pic;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String popularity;
    /**
     * Map field on tag 8 whose keys and values both use the string adapter; each entry travels as
     * its own tag-8 record.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final Map<String, String> report_dict;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String room_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String third_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String title;

    /**
     * Convenience form for building a message that carries no unrecognised bytes.
     */
    public ChangeInfo(String title, String cover_pic, String third_title, String jump_url, String mark_pic, Integer live_status, String popularity, Map<String, String> report_dict, String room_id) {
        this(title, cover_pic, third_title, jump_url, mark_pic, live_status, popularity, report_dict, room_id, ByteString.EMPTY);
    }

    /**
     * Main constructor that Builder.build() and the decoder reach; unknownFields keeps bytes of
     * tags this class does not know, so they survive a decode and re-encode.
     */
    public ChangeInfo(String title, String cover_pic, String third_title, String jump_url, String mark_pic, Integer live_status, String popularity, Map<String, String> report_dict, String room_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.cover_pic = cover_pic;
        this.third_title = third_title;
        this.jump_url = jump_url;
        this.mark_pic = mark_pic;
        this.live_status = live_status;
        this.popularity = popularity;
        // Wire's immutableCopyOf stores an unmodifiable copy, so later edits to the caller's or
        // builder's map do not reach this message.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.room_id = room_id;
    }

    /**
     * Returns a builder pre-filled with this message's values, so a caller can change one field
     * and build a new message while this one stays unchanged.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = this.title;
        builder.cover_pic = this.cover_pic;
        builder.third_title = this.third_title;
        builder.jump_url = this.jump_url;
        builder.mark_pic = this.mark_pic;
        builder.live_status = this.live_status;
        builder.popularity = this.popularity;
        // Hands the builder a fresh mutable copy, because the message's own map is unmodifiable
        // and the builder must be able to add entries to it.
        builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
        builder.room_id = this.room_id;
        // Carries the unrecognised bytes over so that rebuilding does not drop them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when all nine fields and the unknown bytes match, with two nulls
     * counting as equal through Internal.equals.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChangeInfo)) {
            return false;
        }
        ChangeInfo o = (ChangeInfo) other;
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.title, o.title) || !Internal.equals(this.cover_pic, o.cover_pic) || !Internal.equals(this.third_title, o.third_title) || !Internal.equals(this.jump_url, o.jump_url) || !Internal.equals(this.mark_pic, o.mark_pic) || !Internal.equals(this.live_status, o.live_status) || !Internal.equals(this.popularity, o.popularity) || !this.report_dict.equals(o.report_dict) || !Internal.equals(this.room_id, o.room_id)) {
            return false;
        }
        return true;
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed; a
     * message whose real hash is 0 is recomputed on every call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = unknownFields().hashCode();
        int i = 0;
        // Folds the fields in tag order by repeatedly multiplying by 37 and adding each hash, with
        // a null field adding 0, so swapping the values of two fields usually changes the result.
        int hashCode = ((((((((((((((((result2 * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.cover_pic != null ? this.cover_pic.hashCode() : 0)) * 37) + (this.third_title != null ? this.third_title.hashCode() : 0)) * 37) + (this.jump_url != null ? this.jump_url.hashCode() : 0)) * 37) + (this.mark_pic != null ? this.mark_pic.hashCode() : 0)) * 37) + (this.live_status != null ? this.live_status.hashCode() : 0)) * 37) + (this.popularity != null ? this.popularity.hashCode() : 0)) * 37) + this.report_dict.hashCode()) * 37;
        if (this.room_id != null) {
            i = this.room_id.hashCode();
        }
        int result3 = hashCode + i;
        this.hashCode = result3;
        return result3;
    }

    /**
     * Each present field is written with a leading ", "; null fields and an empty map are left out
     * entirely.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.cover_pic != null) {
            builder.append(", cover_pic=");
            builder.append(this.cover_pic);
        }
        if (this.third_title != null) {
            builder.append(", third_title=");
            builder.append(this.third_title);
        }
        if (this.jump_url != null) {
            builder.append(", jump_url=");
            builder.append(this.jump_url);
        }
        if (this.mark_pic != null) {
            builder.append(", mark_pic=");
            builder.append(this.mark_pic);
        }
        if (this.live_status != null) {
            builder.append(", live_status=");
            builder.append(this.live_status);
        }
        if (this.popularity != null) {
            builder.append(", popularity=");
            builder.append(this.popularity);
        }
        if (!this.report_dict.isEmpty()) {
            builder.append(", report_dict=");
            builder.append(this.report_dict);
        }
        if (this.room_id != null) {
            builder.append(", room_id=");
            builder.append(this.room_id);
        }
        // Swaps the first ", " for the class prefix; with no fields set the builder is empty, the
        // end index 2 is clamped to length 0, and the result is "ChangeInfo{}".
        StringBuilder replace = builder.replace(0, 2, "ChangeInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Codec that computes the encoded size, writes and reads this message as a length-delimited
     * protobuf record.
     */
    public static final class ProtoAdapter_ChangeInfo extends ProtoAdapter<ChangeInfo> {
        /**
         * Built once per adapter, because the map codec depends on the key and value adapters
         * passed in and is reused for every message.
         */
        private final ProtoAdapter<Map<String, String>> report_dict;

        public ProtoAdapter_ChangeInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ChangeInfo.class);
            ProtoAdapter<String> protoAdapter = ProtoAdapter.STRING;
            this.report_dict = ProtoAdapter.newMapAdapter(protoAdapter, protoAdapter);
        }

        /**
         * Must agree byte-for-byte with encode, since the writer uses this size as the length
         * prefix. Example: title "ab" costs 1 key byte (tag 1, wire type 2, key value 10) plus 1
         * length byte plus 2 data bytes, so 4 bytes.
         */
        public int encodedSize(ChangeInfo value) {
            int i = 0;
            // live_status is an int32 varint, so a negative value takes 10 bytes while 1 takes a
            // single byte after its key.
            int encodedSizeWithTag = (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0) + (value.cover_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cover_pic) : 0) + (value.third_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.third_title) : 0) + (value.jump_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.jump_url) : 0) + (value.mark_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.mark_pic) : 0) + (value.live_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.live_status) : 0) + (value.popularity != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.popularity) : 0) + this.report_dict.encodedSizeWithTag(8, value.report_dict);
            if (value.room_id != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(9, value.room_id);
            }
            // Unrecognised bytes are counted by their raw length, because encode writes them back
            // unchanged.
            return encodedSizeWithTag + i + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order and skips any that are null, so an unset optional
         * field takes no bytes at all.
         */
        public void encode(ProtoWriter writer, ChangeInfo value) throws IOException {
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            }
            if (value.cover_pic != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cover_pic);
            }
            if (value.third_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.third_title);
            }
            if (value.jump_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.jump_url);
            }
            if (value.mark_pic != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.mark_pic);
            }
            if (value.live_status != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.live_status);
            }
            if (value.popularity != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.popularity);
            }
            // The map is written on every call; for an empty map it writes no entries.
            this.report_dict.encodeWithTag(writer, 8, value.report_dict);
            if (value.room_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.room_id);
            }
            // Unknown bytes go last, after all known tags, so an unrecognised field moves to the
            // end when a message is re-encoded.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag by tag into a fresh Builder; a tag seen twice overwrites the earlier scalar
         * value, as protobuf expects.
         */
        public ChangeInfo decode(ProtoReader reader) throws IOException {
            ChangeInfo.Builder builder = new ChangeInfo.Builder();
            // The token from beginMessage must be handed to endMessage so the reader can check
            // that the message's length boundary was reached.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag returns -1 at the end of this message's bytes, which is the point where
                // the builder is turned into the message.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.cover_pic(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.third_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.jump_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.mark_pic(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.live_status(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 7:
                        builder.popularity(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        // Each tag-8 record carries one entry, so entries accumulate across
                        // records, and a repeated key keeps the value read last.
                        builder.report_dict.putAll(this.report_dict.decode(reader));
                        break;
                    case 9:
                        builder.room_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unknown tags are decoded raw according to their wire encoding and kept,
                        // rather than skipped, so re-encoding keeps them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Only the unknown bytes are dropped; all nine known fields, the map included, are kept as
         * they are.
         */
        public ChangeInfo redact(ChangeInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging object; its setters return the builder so calls can be chained before
     * build().
     */
    public static final class Builder extends Message.Builder<ChangeInfo, Builder> {
        public String cover_pic;
        public String jump_url;
        public Integer live_status;
        public String mark_pic;
        public String popularity;
        /**
         * Begins as an empty mutable map so that decode can call putAll on it without first
         * setting a map.
         */
        public Map<String, String> report_dict = Internal.newMutableMap();
        public String room_id;
        public String third_title;
        public String title;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder cover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
            return this;
        }

        public Builder third_title(String third_title) {
            this.third_title = third_title;
            return this;
        }

        public Builder jump_url(String jump_url) {
            this.jump_url = jump_url;
            return this;
        }

        public Builder mark_pic(String mark_pic) {
            this.mark_pic = mark_pic;
            return this;
        }

        public Builder live_status(Integer live_status) {
            this.live_status = live_status;
            return this;
        }

        public Builder popularity(String popularity) {
            this.popularity = popularity;
            return this;
        }

        /**
         * Checks the map's contents for nulls and then keeps the given map itself rather than a
         * copy, so changes the caller makes before build() are still seen.
         */
        public Builder report_dict(Map<String, String> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder room_id(String room_id) {
            this.room_id = room_id;
            return this;
        }

        /**
         * Each call makes a new immutable message from the current values, so a single builder can
         * produce several messages.
         */
        public ChangeInfo build() {
            return new ChangeInfo(this.title, this.cover_pic, this.third_title, this.jump_url, this.mark_pic, this.live_status, this.popularity, this.report_dict, this.room_id, super.buildUnknownFields());
        }
    }
}
