/*
 * Defines an immutable protobuf message with five optional string settings under tags 1 to 5 and a
 * string-to-string map under tag 6. Decoding fills a fresh Builder tag by tag, keeps any
 * unrecognised field as raw bytes, and calls build(), which runs the full constructor. Encoding
 * writes the non-null strings in tag order, then the map, then those kept bytes, so a
 * decode-encode round trip keeps fields this class does not know. newBuilder() copies a message
 * back into a Builder, which is the way to change one. equals and hashCode cover all six fields
 * plus the unknown bytes, while toString leaves the unknown bytes out.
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

public final class RecommendSetting extends Message<RecommendSetting, RecommendSetting.Builder> {
    /**
     * One shared adapter instance: the constructor hands it to Message, and it does all sizing,
     * writing, reading and redaction for this type.
     */
    public static final ProtoAdapter<RecommendSetting> ADAPTER = new ProtoAdapter_RecommendSetting();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_ALL_SETTING = "";
    public static final String DEFAULT_COLLECT_SETTING = "";
    public static final String DEFAULT_CONSUME_SETTING = "";
    public static final String DEFAULT_FRIEND_SETTING = "";
    public static final String DEFAULT_SEARCH_SETTING = "";
    /**
     * Fields are declared alphabetically, but the tag numbers set the wire order; a null string
     * means the field is absent and is skipped when encoding.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String all_setting;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String collect_setting;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String consume_setting;
    /**
     * Each map entry travels as its own tag-6 record, and the constructor always sets this field,
     * so code can call isEmpty on it without a null check.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final Map<String, String> expand_setting;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String friend_setting;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String search_setting;

    public static final class Builder extends Message.Builder<RecommendSetting, Builder> {
        public String all_setting;
        public String collect_setting;
        public String consume_setting;
        /**
         * The builder starts with an empty mutable map so decode can putAll entries into it
         * without a setter call first.
         */
        public Map<String, String> expand_setting = Internal.newMutableMap();
        public String friend_setting;
        public String search_setting;

        public Builder all_setting(String all_setting) {
            this.all_setting = all_setting;
            return this;
        }

        public Builder search_setting(String search_setting) {
            this.search_setting = search_setting;
            return this;
        }

        public Builder collect_setting(String collect_setting) {
            this.collect_setting = collect_setting;
            return this;
        }

        public Builder consume_setting(String consume_setting) {
            this.consume_setting = consume_setting;
            return this;
        }

        public Builder friend_setting(String friend_setting) {
            this.friend_setting = friend_setting;
            return this;
        }

        /**
         * Keeps the caller's map by reference rather than copying it, so edits to that map before
         * build() still reach the built message. Null keys or values are rejected here rather than
         * at build time.
         */
        public Builder expand_setting(Map<String, String> expand_setting) {
            Internal.checkElementsNotNull(expand_setting);
            this.expand_setting = expand_setting;
            return this;
        }

        public RecommendSetting build() {
            // Arguments go in tag order (1, 2, 3, 4, 5, then the map), which matches the
            // constructor's parameter order rather than the field declaration order;
            // buildUnknownFields supplies whatever addUnknownField collected.
            return new RecommendSetting(this.all_setting, this.search_setting, this.collect_setting, this.consume_setting, this.friend_setting, this.expand_setting, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_RecommendSetting extends ProtoAdapter<RecommendSetting> {
        /**
         * A single map adapter is reused by encodedSize, encode and decode, so all three treat tag
         * 6 the same way.
         */
        private final ProtoAdapter<Map<String, String>> expand_setting = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_RecommendSetting() {
            // LENGTH_DELIMITED means that when this message is nested in another one, it is
            // written with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, RecommendSetting.class);
        }

        /**
         * Adds up, for each non-null string, its key byte, its length prefix and its UTF-8 bytes,
         * then the map entries and the raw unknown bytes. For example, with only all_setting =
         * "ab" and nothing else set: 1 key byte + 1 length byte + 2 bytes = 4.
         */
        public int encodedSize(RecommendSetting recommendSetting) {
            int i = 0;
            int encodedSizeWithTag = (recommendSetting.all_setting != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, recommendSetting.all_setting) : 0) + (recommendSetting.search_setting != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, recommendSetting.search_setting) : 0);
            if (recommendSetting.collect_setting != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(3, recommendSetting.collect_setting);
            }
            return (((encodedSizeWithTag + i) + (recommendSetting.consume_setting != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, recommendSetting.consume_setting) : 0)) + (recommendSetting.friend_setting != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, recommendSetting.friend_setting) : 0)) + this.expand_setting.encodedSizeWithTag(6, recommendSetting.expand_setting) + recommendSetting.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, RecommendSetting recommendSetting) throws IOException {
            if (recommendSetting.all_setting != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, recommendSetting.all_setting);
            }
            if (recommendSetting.search_setting != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, recommendSetting.search_setting);
            }
            if (recommendSetting.collect_setting != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, recommendSetting.collect_setting);
            }
            if (recommendSetting.consume_setting != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, recommendSetting.consume_setting);
            }
            if (recommendSetting.friend_setting != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, recommendSetting.friend_setting);
            }
            // The map is written after the five strings whether or not it is empty. The unknown
            // bytes are appended last, so they come back after the known fields even if they were
            // interleaved on input.
            this.expand_setting.encodeWithTag(protoWriter, 6, recommendSetting.expand_setting);
            protoWriter.writeBytes(recommendSetting.unknownFields());
        }

        public RecommendSetting decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once the loop ends, so the
            // reader can check that it consumed exactly this message's bytes.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag returns -1 once the message's bytes are used up, which ends the loop and
                // builds the result.
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            // If a string tag repeats in the input, each setter call overwrites
                            // the previous one, so the last occurrence wins.
                            builder.all_setting(ProtoAdapter.STRING.decode(protoReader));
                            continue;
                        case 2:
                            builder.search_setting(ProtoAdapter.STRING.decode(protoReader));
                            continue;
                        case 3:
                            builder.collect_setting(ProtoAdapter.STRING.decode(protoReader));
                            continue;
                        case 4:
                            builder.consume_setting(ProtoAdapter.STRING.decode(protoReader));
                            continue;
                        case 5:
                            builder.friend_setting(ProtoAdapter.STRING.decode(protoReader));
                            continue;
                        case 6:
                            // Each tag-6 record yields one entry, and putAll merges it into the
                            // builder's map, so a key that appears twice keeps its later value.
                            builder.expand_setting.putAll(this.expand_setting.decode(protoReader));
                            continue;
                        default:
                            // An unrecognised tag is read with the raw adapter for its wire
                            // encoding and stored, so re-encoding writes it back unchanged.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            continue;
                    }
                }
                protoReader.endMessage(beginMessage);
                return builder.build();
            }
        }

        /**
         * No field here is marked as redacted, so redaction only drops the unknown fields and
         * keeps every known value.
         */
        public RecommendSetting redact(RecommendSetting recommendSetting) {
            Builder newBuilder = recommendSetting.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Builds a message with no unknown fields, for callers constructing one directly.
     */
    public RecommendSetting(String str, String str2, String str3, String str4, String str5, Map<String, String> map) {
        this(str, str2, str3, str4, str5, map, ByteString.EMPTY);
    }

    public RecommendSetting(String all_setting, String search_setting, String collect_setting, String consume_setting, String friend_setting, Map<String, String> map, ByteString byteString) {
        super(ADAPTER, byteString);
        this.all_setting = all_setting;
        this.search_setting = search_setting;
        this.collect_setting = collect_setting;
        this.consume_setting = consume_setting;
        this.friend_setting = friend_setting;
        // The map is wrapped immutably, so neither the builder nor the caller can mutate the
        // message after construction.
        this.expand_setting = Internal.immutableCopyOf("expand_setting", map);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.all_setting = this.all_setting;
        builder.search_setting = this.search_setting;
        builder.collect_setting = this.collect_setting;
        builder.consume_setting = this.consume_setting;
        builder.friend_setting = this.friend_setting;
        // The builder gets a mutable copy of the map, so edits through the builder leave this
        // message untouched.
        builder.expand_setting = Internal.copyOf("expand_setting", this.expand_setting);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RecommendSetting)) {
            return false;
        }
        RecommendSetting recommendSetting = (RecommendSetting) obj;
        // The unknown bytes must match as well as the known fields; strings are compared
        // null-safely, and the maps by entry equality.
        if (unknownFields().equals(recommendSetting.unknownFields()) && Internal.equals(this.all_setting, recommendSetting.all_setting) && Internal.equals(this.search_setting, recommendSetting.search_setting) && Internal.equals(this.collect_setting, recommendSetting.collect_setting) && Internal.equals(this.consume_setting, recommendSetting.consume_setting) && Internal.equals(this.friend_setting, recommendSetting.friend_setting) && this.expand_setting.equals(recommendSetting.expand_setting)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed,
        // so a hash that happens to be 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Starts from the unknown-fields hash and folds in each field in tag order, multiplying by
        // 37 at each step; a null string adds 0.
        int hashCode = ((unknownFields().hashCode() * 37) + (this.all_setting != null ? this.all_setting.hashCode() : 0)) * 37;
        String str = this.search_setting;
        int i2 = 0;
        i = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
        str = this.collect_setting;
        i = (i + (str != null ? str.hashCode() : 0)) * 37;
        str = this.consume_setting;
        i = (i + (str != null ? str.hashCode() : 0)) * 37;
        str = this.friend_setting;
        if (str != null) {
            i2 = str.hashCode();
        }
        int hashCode2 = (((i + i2) * 37) + this.expand_setting.hashCode());
        this.hashCode = hashCode2;
        return hashCode2;
    }

    /**
     * Each part is written with a leading ", ", and replace(0, 2, ...) then swaps the first one
     * for the class name. When nothing is set, the builder is empty and the result is
     * "RecommendSetting{}". Unknown fields are not printed.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.all_setting != null) {
            stringBuilder.append(", all_setting=");
            stringBuilder.append(this.all_setting);
        }
        if (this.search_setting != null) {
            stringBuilder.append(", search_setting=");
            stringBuilder.append(this.search_setting);
        }
        if (this.collect_setting != null) {
            stringBuilder.append(", collect_setting=");
            stringBuilder.append(this.collect_setting);
        }
        if (this.consume_setting != null) {
            stringBuilder.append(", consume_setting=");
            stringBuilder.append(this.consume_setting);
        }
        if (this.friend_setting != null) {
            stringBuilder.append(", friend_setting=");
            stringBuilder.append(this.friend_setting);
        }
        if (!this.expand_setting.isEmpty()) {
            stringBuilder.append(", expand_setting=");
            stringBuilder.append(this.expand_setting);
        }
        StringBuilder replace = stringBuilder.replace(0, 2, "RecommendSetting{");
        replace.append('}');
        return replace.toString();
    }
}
