/*
 * An immutable protobuf message with five optional string fields and a string-to-string map,
 * together with the Wire adapter that turns it into bytes and back and a mutable Builder that
 * assembles it. Decoding reads tags into a Builder and finishes with build(). Encoding writes each
 * non-null string under its tag, then the map, then any unknown fields kept from an earlier
 * decode. newBuilder copies an instance back into a Builder so a changed copy can be made.
 * hashCode caches its result in the inherited hashCode field.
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

public final class ChannelTopUpInfo extends Message<ChannelTopUpInfo, ChannelTopUpInfo.Builder> {
    /**
     * The constructor hands this adapter to the Message superclass, so every instance serializes
     * and parses through it.
     */
    public static final ProtoAdapter<ChannelTopUpInfo> ADAPTER = new ProtoAdapter_ChannelTopUpInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_BACKGROUND_COLOR = "";

    public static final String DEFAULT_CHANNEL_ID = "";

    public static final String DEFAULT_ICON_URL = "";

    public static final String DEFAULT_TEXT_COLOR = "";

    public static final String DEFAULT_TITLE = "";

    /**
     * Fields are declared alphabetically, but the wire order comes from the tag numbers 1 to 6,
     * and encode follows tag order.
     */
    @WireField(

            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String background_color;

    @WireField(

            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String channel_id;

    @WireField(

            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String icon_url;

    /**
     * A map field goes on the wire as repeated tag-6 entries, each holding a string key and a
     * string value.
     */
    @WireField(
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final Map<String, String> report_dict;

    @WireField(

            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String text_color;

    @WireField(

            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String title;

    /**
     * Shortcut for building an instance that carries no unknown fields.
     */
    public ChannelTopUpInfo(String channel_id, String title, String text_color, String background_color, String icon_url, Map<String, String> report_dict) {
        this(channel_id, title, text_color, background_color, icon_url, report_dict, ByteString.EMPTY);
    }

    public ChannelTopUpInfo(String channel_id, String title, String text_color, String background_color, String icon_url, Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.channel_id = channel_id;
        this.title = title;
        this.text_color = text_color;
        this.background_color = background_color;
        this.icon_url = icon_url;
        // The map is stored as an immutable copy, so later changes to the caller's map or a
        // builder's map do not show through this instance.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    /**
     * Unknown fields take part in the comparison, so two messages with equal known fields but
     * different preserved unknown bytes are not equal.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChannelTopUpInfo)) {
            return false;
        }
        ChannelTopUpInfo other = (ChannelTopUpInfo) obj;
        if (!unknownFields().equals(other.unknownFields()) || !Internal.equals(this.channel_id, other.channel_id) || !Internal.equals(this.title, other.title) || !Internal.equals(this.text_color, other.text_color) || !Internal.equals(this.background_color, other.background_color) || !Internal.equals(this.icon_url, other.icon_url) || !this.report_dict.equals(other.report_dict)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Zero means the hash is not computed yet; a message whose real hash is zero is recomputed
        // on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step multiplies the running value by 37 and adds the next field's hash, with a null
        // field adding 0. For example, if the unknown-fields hash is 1 and channel_id's hash is 2,
        // this gives 39 before title is added.
        int result2 = (unknownFields().hashCode() * 37) + (this.channel_id != null ? this.channel_id.hashCode() : 0);
        int i = result2 * 37;
        String str = this.title;
        int result3 = (i + (str != null ? str.hashCode() : 0)) * 37;
        String str2 = this.text_color;
        int result4 = (result3 + (str2 != null ? str2.hashCode() : 0)) * 37;
        String str3 = this.background_color;
        int result5 = (result4 + (str3 != null ? str3.hashCode() : 0)) * 37;
        String str4 = this.icon_url;
        int result6 = ((result5 + (str4 != null ? str4.hashCode() : 0)) * 37) + this.report_dict.hashCode();
        this.hashCode = result6;
        return result6;
    }

    /**
     * Each present part starts with ", ". Strings that are null and a map that is empty are left
     * out.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.channel_id != null) {
            builder.append(", channel_id=");
            builder.append(this.channel_id);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.text_color != null) {
            builder.append(", text_color=");
            builder.append(this.text_color);
        }
        if (this.background_color != null) {
            builder.append(", background_color=");
            builder.append(this.background_color);
        }
        if (this.icon_url != null) {
            builder.append(", icon_url=");
            builder.append(this.icon_url);
        }
        if (!this.report_dict.isEmpty()) {
            builder.append(", report_dict=");
            builder.append(this.report_dict);
        }
        // The leading ", " of the first part is replaced by the class prefix. With nothing
        // appended, replace on the empty builder still yields "ChannelTopUpInfo{", and the result
        // is "ChannelTopUpInfo{}".
        StringBuilder replace = builder.replace(0, 2, "ChannelTopUpInfo{");
        replace.append('}');
        return replace.toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.channel_id = this.channel_id;
        builder.title = this.title;
        builder.text_color = this.text_color;
        builder.background_color = this.background_color;
        builder.icon_url = this.icon_url;
        // The builder gets its own mutable copy, so edits made through the builder leave this
        // instance unchanged.
        builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class ProtoAdapter_ChannelTopUpInfo extends ProtoAdapter<ChannelTopUpInfo> {
        /**
         * One map adapter per ProtoAdapter instance, reused by encodedSize, encode and decode for
         * tag 6.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_ChannelTopUpInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelTopUpInfo.class);
        }

        /**
         * The total must equal the bytes encode writes. Null strings add 0, the map adapter adds
         * the size of every entry with its tag, and the unknown fields add their raw length.
         */
        public int encodedSize(ChannelTopUpInfo value) {
            int size;
            int size2 = 0;
            int i;
            if (value.channel_id != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, value.channel_id);
            } else {
                i = 0;
            }
            if (value.title != null) {
                size = ProtoAdapter.STRING.encodedSizeWithTag(2, value.title);
            } else {
                size = 0;
            }
            int i2 = i + size;
            if (value.text_color != null) {
                size2 = ProtoAdapter.STRING.encodedSizeWithTag(3, value.text_color);
            }
            return i2 + size2 + (value.background_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.background_color) : 0) + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.icon_url) : 0) + this.report_dict.encodedSizeWithTag(6, value.report_dict) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ChannelTopUpInfo value) throws IOException {
            if (value.channel_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.channel_id);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            }
            if (value.text_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text_color);
            }
            if (value.background_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.background_color);
            }
            if (value.icon_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.icon_url);
            }
            // The map is handed over whole; the map adapter writes one tagged entry per key.
            this.report_dict.encodeWithTag(writer, 6, value.report_dict);
            // Unknown fields go out after the known ones, byte for byte as they were read.
            writer.writeBytes(value.unknownFields());
        }

        public ChannelTopUpInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks the nested message bounds; endMessage must be given the same token
            // once nextTag reports the end.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // -1 is the end of this message, at which point the builder is turned into the
                // result.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag == 1) {
                    // If a scalar tag repeats, each call overwrites the last, so the final value
                    // read wins.
                    builder.channel_id(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 2) {
                    builder.title(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 3) {
                    builder.text_color(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 4) {
                    builder.background_color(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 5) {
                    builder.icon_url(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag != 6) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-6 record is merged in with putAll, so entries add up across
                    // records, and a repeated key keeps its last value.
                    builder.report_dict.putAll(this.report_dict.decode(reader));
                }
            }
        }

        /**
         * No field here is marked redacted, so redaction only drops the unknown fields.
         */
        public ChannelTopUpInfo redact(ChannelTopUpInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ChannelTopUpInfo, Builder> {
        public String background_color;
        public String channel_id;
        public String icon_url;
        /**
         * Starts as an empty mutable map so that decode can putAll into it without first assigning
         * one.
         */
        public Map<String, String> report_dict = Internal.newMutableMap();
        public String text_color;
        public String title;

        public Builder channel_id(String channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder text_color(String text_color) {
            this.text_color = text_color;
            return this;
        }

        public Builder background_color(String background_color) {
            this.background_color = background_color;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // The checked map is stored as given, not copied, until build makes the immutable
            // copy.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public ChannelTopUpInfo build() {
            // Strings never set stay null rather than taking the DEFAULT_ constants, and encode
            // skips them.
            return new ChannelTopUpInfo(this.channel_id, this.title, this.text_color, this.background_color, this.icon_url, this.report_dict, super.buildUnknownFields());
        }
    }
}
