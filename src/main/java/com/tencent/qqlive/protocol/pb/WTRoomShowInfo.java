/*
 * Holds an immutable three-field protobuf message: an unsigned person count and two tab title
 * strings. It is built through Builder or the constructors and turned to and from wire bytes by
 * ADAPTER. encode writes the non-null fields in tag order and then any unknown bytes, and decode
 * gathers fields into a Builder, keeping unrecognised tags as unknown fields so they survive
 * re-encoding. equals and hashCode take the unknown bytes into account along with the three
 * fields.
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

public final class WTRoomShowInfo extends Message<WTRoomShowInfo, WTRoomShowInfo.Builder> {
    /**
     * Shared adapter handed to Message by the constructor; all encoding and decoding goes through
     * it.
     */
    public static final ProtoAdapter<WTRoomShowInfo> ADAPTER = new ProtoAdapter_WTRoomShowInfo();

    private static final long serialVersionUID = 0L;

    /**
     * None of the DEFAULT_ constants are applied by the constructors or Builder; an unset field
     * stays null.
     */
    public static final Integer DEFAULT_PERSON_COUNT = 0;

    public static final String DEFAULT_DETAIL_TAB_TITLE = "";

    public static final String DEFAULT_ONLINE_TAB_TITLE = "";

    /**
     * uint32 held in an Integer, so wire values above 2^31−1 read as negative.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer person_count;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String online_tab_title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String detail_tab_title;

    /**
     * Same as the full constructor with no unknown bytes.
     */
    public WTRoomShowInfo(Integer person_count, String online_tab_title, String detail_tab_title) {
        this(person_count, online_tab_title, detail_tab_title, ByteString.EMPTY);
    }

    /**
     * Null arguments mean the field is absent; encode skips it and toString omits it.
     */
    public WTRoomShowInfo(Integer person_count, String online_tab_title, String detail_tab_title, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.person_count = person_count;
        this.online_tab_title = online_tab_title;
        this.detail_tab_title = detail_tab_title;
    }

    @Override
    public Builder newBuilder() {
        // Copies the three fields and the unknown bytes, so an untouched builder rebuilds an equal
        // message.
        Builder builder = new Builder();
        builder.person_count = person_count;
        builder.online_tab_title = online_tab_title;
        builder.detail_tab_title = detail_tab_title;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WTRoomShowInfo)) return false;
        WTRoomShowInfo o = (WTRoomShowInfo) other;
        // Unknown bytes take part, so messages that differ only in unrecognised data are not
        // equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(person_count, o.person_count)
                && Internal.equals(online_tab_title, o.online_tab_title)
                && Internal.equals(detail_tab_title, o.detail_tab_title);
    }

    @Override
    public int hashCode() {
        // Caches the result in the inherited hashCode field, with 0 meaning not computed. A count
        // p with null titles and unknown-field hash U gives ((U*37+p)*37+0)*37+0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (person_count != null ? person_count.hashCode() : 0);
            result = result * 37 + (online_tab_title != null ? online_tab_title.hashCode() : 0);
            result = result * 37 + (detail_tab_title != null ? detail_tab_title.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field adds ", name=value". A person_count of 3 alone gives ",
        // person_count=3", turned into "WTRoomShowInfo{person_count=3}"; with nothing set the
        // result is "WTRoomShowInfo{}".
        StringBuilder builder = new StringBuilder();
        if (person_count != null) builder.append(", person_count=").append(person_count);
        if (online_tab_title != null) builder.append(", online_tab_title=").append(online_tab_title);
        if (detail_tab_title != null) builder.append(", detail_tab_title=").append(detail_tab_title);
        return builder.replace(0, 2, "WTRoomShowInfo{").append('}').toString();
    }

    public static final class ProtoAdapter_WTRoomShowInfo extends ProtoAdapter<WTRoomShowInfo> {
        public ProtoAdapter_WTRoomShowInfo() {
            // LENGTH_DELIMITED makes an enclosing message write this one with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, WTRoomShowInfo.class);
        }

        @Override
        public int encodedSize(WTRoomShowInfo value) {
            // Must match the bytes encode writes; changing one method without the other breaks
            // framing in enclosing messages.
            return (value.person_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.person_count) : 0)
                    + (value.online_tab_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.online_tab_title) : 0)
                    + (value.detail_tab_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.detail_tab_title) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WTRoomShowInfo value) throws IOException {
            if (value.person_count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.person_count);
            if (value.online_tab_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.online_tab_title);
            if (value.detail_tab_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.detail_tab_title);
            // Unknown bytes are written after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WTRoomShowInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token ties this read to endMessage so the reader stops at the end of this
            // message.
            long token = reader.beginMessage();
            // Loops until nextTag reports -1 at the end of the message bytes.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.person_count(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.online_tab_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.detail_tab_title(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Tags other than 1 to 3 are read with their own encoding and kept as
                        // unknown fields.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            // Fields whose tags never appeared remain null.
            return builder.build();
        }

        @Override
        public WTRoomShowInfo redact(WTRoomShowInfo value) {
            // With no nested messages, redaction only drops the unknown bytes; the count and
            // titles are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable collector with public fields and chainable setters, filled by decode and newBuilder
     * before build().
     */
    public static final class Builder extends Message.Builder<WTRoomShowInfo, Builder> {
        public Integer person_count;

        public String online_tab_title;

        public String detail_tab_title;

        public Builder() {
        }

        public Builder person_count(Integer person_count) {
            this.person_count = person_count;
            return this;
        }

        public Builder online_tab_title(String online_tab_title) {
            this.online_tab_title = online_tab_title;
            return this;
        }

        public Builder detail_tab_title(String detail_tab_title) {
            this.detail_tab_title = detail_tab_title;
            return this;
        }

        @Override
        public WTRoomShowInfo build() {
            // Attaches the unknown fields gathered so far to the new immutable message.
            return new WTRoomShowInfo(person_count, online_tab_title, detail_tab_title, super.buildUnknownFields());
        }
    }
}
