/*
 * Holds a tab-bar styling record (background URL and color, normal and selected icon strings, text
 * and icon colors, a start/end time pair and a string-to-string report map) as an immutable
 * protobuf message built on the Wire runtime. Instances are made through the positional
 * constructors, through Builder, or by ProtoAdapter_TabBarConfig.decode, which fills a Builder tag
 * by tag and then calls build. encodedSize and encode write the same fields in tag order 1 to 9,
 * followed by any unknown fields kept from decoding. That way data this class does not model
 * survives a decode and re-encode.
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

public final class TabBarConfig extends Message<TabBarConfig, TabBarConfig.Builder> {
    /**
     * The single adapter shared by every instance; the superclass constructor receives it, and it
     * does all wire encoding and decoding.
     */
    public static final ProtoAdapter<TabBarConfig> ADAPTER = new ProtoAdapter_TabBarConfig();
    public static final String DEFAULT_BG_COLOR = "";
    public static final String DEFAULT_BG_URL = "";
    /**
     * A field missing from the wire stays null after decode, and the constructors never substitute
     * these values, so a reader has to map null to them itself.
     */
    public static final Long DEFAULT_END_TIME = 0L;
    public static final String DEFAULT_ICON_COLOR = "";
    public static final Long DEFAULT_START_TIME = 0L;
    public static final String DEFAULT_TEXT_COLOR = "";
    public static final String DEFAULT_VIP_ICON_NORMAL = "";
    public static final String DEFAULT_VIP_ICON_SELECTED = "";
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared alphabetically, but the tag in each annotation fixes the wire identity;
     * renaming or reordering the declarations is harmless, while changing a tag breaks
     * compatibility with existing encoded data.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String bg_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String bg_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 8)
    public final Long end_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String icon_color;
    /**
     * Each map entry travels as its own tag-9 record with a string key and a string value, so the
     * field is a map of strings to strings on the wire.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final Map<String, String> report_dict;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 7)
    public final Long start_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String text_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String vip_icon_normal;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String vip_icon_selected;

    /**
     * Parameters follow tag order, not declaration order, and all share types, so swapping two
     * string arguments compiles silently; this overload attaches no unknown fields.
     */
    public TabBarConfig(String bg_url, String bg_color, String vip_icon_normal, String vip_icon_selected, String text_color, String icon_color, Long start_time, Long end_time, Map<String, String> report_dict) {
        this(bg_url, bg_color, vip_icon_normal, vip_icon_selected, text_color, icon_color, start_time, end_time, report_dict, ByteString.EMPTY);
    }

    public TabBarConfig(String bg_url, String bg_color, String vip_icon_normal, String vip_icon_selected, String text_color, String icon_color, Long start_time, Long end_time, Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.bg_url = bg_url;
        this.bg_color = bg_color;
        this.vip_icon_normal = vip_icon_normal;
        this.vip_icon_selected = vip_icon_selected;
        this.text_color = text_color;
        this.icon_color = icon_color;
        this.start_time = start_time;
        this.end_time = end_time;
        // The map is stored as an immutable copy, so later changes to the caller's or a builder's
        // map do not reach this message.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    /**
     * Unknown fields take part in equality, so two messages with identical known fields but
     * different preserved unknown bytes are not equal.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TabBarConfig)) {
            return false;
        }
        TabBarConfig tabBarConfig = (TabBarConfig) obj;
        // Scalar fields go through Internal.equals so that two nulls compare equal; report_dict is
        // compared directly because the constructor always stores a copied map.
        if (!unknownFields().equals(tabBarConfig.unknownFields()) || !Internal.equals(this.bg_url, tabBarConfig.bg_url) || !Internal.equals(this.bg_color, tabBarConfig.bg_color) || !Internal.equals(this.vip_icon_normal, tabBarConfig.vip_icon_normal) || !Internal.equals(this.vip_icon_selected, tabBarConfig.vip_icon_selected) || !Internal.equals(this.text_color, tabBarConfig.text_color) || !Internal.equals(this.icon_color, tabBarConfig.icon_color) || !Internal.equals(this.start_time, tabBarConfig.start_time) || !Internal.equals(this.end_time, tabBarConfig.end_time) || !this.report_dict.equals(tabBarConfig.report_dict)) {
            return false;
        }
        return true;
    }

    /**
     * Follows the usual 37-multiplier chain: start from the unknown-fields hash, then for each
     * field in tag order multiply by 37 and add that field's hash, with null counting as 0.
     */
    public int hashCode() {
        // The cached value lives in the Message superclass; 0 means "not yet computed", so a
        // result that happens to be 0 is recomputed on each call, which gives the same answer.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int result = (((((((((((((((((unknownFields().hashCode() * 37) + (this.bg_url != null ? this.bg_url.hashCode() : 0)) * 37) + (this.bg_color != null ? this.bg_color.hashCode() : 0)) * 37) + (this.vip_icon_normal != null ? this.vip_icon_normal.hashCode() : 0)) * 37) + (this.vip_icon_selected != null ? this.vip_icon_selected.hashCode() : 0)) * 37) + (this.text_color != null ? this.text_color.hashCode() : 0)) * 37) + (this.icon_color != null ? this.icon_color.hashCode() : 0)) * 37) + (this.start_time != null ? this.start_time.hashCode() : 0)) * 37) + (this.end_time != null ? this.end_time.hashCode() : 0)) * 37) + this.report_dict.hashCode();
        this.hashCode = result;
        return result;
    }

    /**
     * Only non-null fields and a non-empty map are printed, each with a leading ", " separator.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.bg_url != null) {
            sb.append(", bg_url=");
            sb.append(this.bg_url);
        }
        if (this.bg_color != null) {
            sb.append(", bg_color=");
            sb.append(this.bg_color);
        }
        if (this.vip_icon_normal != null) {
            sb.append(", vip_icon_normal=");
            sb.append(this.vip_icon_normal);
        }
        if (this.vip_icon_selected != null) {
            sb.append(", vip_icon_selected=");
            sb.append(this.vip_icon_selected);
        }
        if (this.text_color != null) {
            sb.append(", text_color=");
            sb.append(this.text_color);
        }
        if (this.icon_color != null) {
            sb.append(", icon_color=");
            sb.append(this.icon_color);
        }
        if (this.start_time != null) {
            sb.append(", start_time=");
            sb.append(this.start_time);
        }
        if (this.end_time != null) {
            sb.append(", end_time=");
            sb.append(this.end_time);
        }
        if (!this.report_dict.isEmpty()) {
            sb.append(", report_dict=");
            sb.append(this.report_dict);
        }
        // Overwrites the first ", " with the class name and brace. With no fields set, the builder
        // is empty, replace clamps its end to length 0, and the result is "TabBarConfig{}".
        StringBuilder replace = sb.replace(0, 2, "TabBarConfig{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Copies every field into a fresh Builder, so edits to the builder leave this message
     * untouched.
     */
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.bg_url = this.bg_url;
        builder.bg_color = this.bg_color;
        builder.vip_icon_normal = this.vip_icon_normal;
        builder.vip_icon_selected = this.vip_icon_selected;
        builder.text_color = this.text_color;
        builder.icon_color = this.icon_color;
        builder.start_time = this.start_time;
        builder.end_time = this.end_time;
        // The builder gets a mutable copy, because decode-style putAll calls or caller edits must
        // not touch the immutable map held here.
        builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
        // Carries preserved unknown fields forward, so a newBuilder().build() round trip keeps
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * A mutable, unsynchronized staging area; each setter returns this for chaining, and build
     * snapshots the current values into a new message.
     */
    public static final class Builder extends Message.Builder<TabBarConfig, Builder> {
        public String bg_color;
        public String bg_url;
        public Long end_time;
        public String icon_color;
        /**
         * Starts as an empty mutable map, so decode can putAll entries into it without a setter
         * call.
         */
        public Map<String, String> report_dict = Internal.newMutableMap();
        public Long start_time;
        public String text_color;
        public String vip_icon_normal;
        public String vip_icon_selected;

        public Builder bg_url(String bg_url) {
            this.bg_url = bg_url;
            return this;
        }

        public Builder bg_color(String bg_color) {
            this.bg_color = bg_color;
            return this;
        }

        public Builder vip_icon_normal(String vip_icon_normal) {
            this.vip_icon_normal = vip_icon_normal;
            return this;
        }

        public Builder vip_icon_selected(String vip_icon_selected) {
            this.vip_icon_selected = vip_icon_selected;
            return this;
        }

        public Builder text_color(String text_color) {
            this.text_color = text_color;
            return this;
        }

        public Builder icon_color(String icon_color) {
            this.icon_color = icon_color;
            return this;
        }

        public Builder start_time(Long start_time) {
            this.start_time = start_time;
            return this;
        }

        public Builder end_time(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        /**
         * Elements are checked for null up front, but the map itself is kept by reference, not
         * copied; changes the caller makes before build still show up in the built message.
         */
        public Builder report_dict(Map<String, String> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        /**
         * Also attaches unknown fields gathered by addUnknownField during decode or copied in by
         * newBuilder.
         */
        @Override // com.squareup.wire.Message.Builder
        public TabBarConfig build() {
            return new TabBarConfig(this.bg_url, this.bg_color, this.vip_icon_normal, this.vip_icon_selected, this.text_color, this.icon_color, this.start_time, this.end_time, this.report_dict, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_TabBarConfig extends ProtoAdapter<TabBarConfig> {
        /**
         * Built once per adapter and reused for every map encode, size and decode call on tag 9.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_TabBarConfig() {
            // LENGTH_DELIMITED tells an enclosing message to write this one as a length-prefixed
            // field.
            super(FieldEncoding.LENGTH_DELIMITED, TabBarConfig.class);
        }

        /**
         * Must count exactly the bytes encode writes, because a length-delimited parent writes
         * this value as the prefix. Each null field adds 0; a set string adds tag plus length
         * varint plus the text, so bg_url "ab" adds 1+1+2 = 4.
         */
        public int encodedSize(TabBarConfig tabBarConfig) {
            int bgUrlSize;
            int bgColorSize;
            int vipIconNormalSize;
            int vipIconSelectedSize;
            int textColorSize = 0;
            if (tabBarConfig.bg_url != null) {
                bgUrlSize = ProtoAdapter.STRING.encodedSizeWithTag(1, tabBarConfig.bg_url);
            } else {
                bgUrlSize = 0;
            }
            if (tabBarConfig.bg_color != null) {
                bgColorSize = ProtoAdapter.STRING.encodedSizeWithTag(2, tabBarConfig.bg_color);
            } else {
                bgColorSize = 0;
            }
            // Running subtotals add each field in tag order; a time field set to 0 is still
            // counted, because only null is skipped: tag 7 plus varint 0 adds 2 bytes.
            int sizeUpToBgColor = bgUrlSize + bgColorSize;
            if (tabBarConfig.vip_icon_normal != null) {
                vipIconNormalSize = ProtoAdapter.STRING.encodedSizeWithTag(3, tabBarConfig.vip_icon_normal);
            } else {
                vipIconNormalSize = 0;
            }
            int sizeUpToVipIconNormal = sizeUpToBgColor + vipIconNormalSize;
            if (tabBarConfig.vip_icon_selected != null) {
                vipIconSelectedSize = ProtoAdapter.STRING.encodedSizeWithTag(4, tabBarConfig.vip_icon_selected);
            } else {
                vipIconSelectedSize = 0;
            }
            int sizeUpToVipIconSelected = sizeUpToVipIconNormal + vipIconSelectedSize;
            if (tabBarConfig.text_color != null) {
                textColorSize = ProtoAdapter.STRING.encodedSizeWithTag(5, tabBarConfig.text_color);
            }
            int size = sizeUpToVipIconSelected + textColorSize;
            if (tabBarConfig.icon_color != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, tabBarConfig.icon_color);
            }
            if (tabBarConfig.start_time != null) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(7, tabBarConfig.start_time);
            }
            if (tabBarConfig.end_time != null) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(8, tabBarConfig.end_time);
            }
            // The map adapter sums one tagged entry per key and adds nothing for an empty map; the
            // raw unknown bytes are added as-is, matching the final writeBytes in encode.
            return size + this.report_dict.encodedSizeWithTag(9, tabBarConfig.report_dict) + tabBarConfig.unknownFields().size();
        }

        /**
         * Writes known fields in ascending tag order, skipping nulls; a negative start_time or
         * end_time is written as a full ten-byte INT64 varint.
         */
        public void encode(ProtoWriter protoWriter, TabBarConfig tabBarConfig) throws IOException {
            if (tabBarConfig.bg_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, tabBarConfig.bg_url);
            }
            if (tabBarConfig.bg_color != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, tabBarConfig.bg_color);
            }
            if (tabBarConfig.vip_icon_normal != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, tabBarConfig.vip_icon_normal);
            }
            if (tabBarConfig.vip_icon_selected != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, tabBarConfig.vip_icon_selected);
            }
            if (tabBarConfig.text_color != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, tabBarConfig.text_color);
            }
            if (tabBarConfig.icon_color != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 6, tabBarConfig.icon_color);
            }
            if (tabBarConfig.start_time != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 7, tabBarConfig.start_time);
            }
            if (tabBarConfig.end_time != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 8, tabBarConfig.end_time);
            }
            // Emits one tag-9 record per entry; an empty map writes nothing.
            this.report_dict.encodeWithTag(protoWriter, 9, tabBarConfig.report_dict);
            // Unknown fields are appended last, after all known tags, so they may end up in a
            // different position than they had in the input.
            protoWriter.writeBytes(tabBarConfig.unknownFields());
        }

        /**
         * Reads tags until the reader reports the end of this message, routing each to its builder
         * setter. If a scalar tag repeats, the last value wins.
         */
        public TabBarConfig decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage, which closes this
            // nested scope so reading continues in the parent.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 is the reader's end-of-message signal for the current scope.
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.bg_url(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            builder.bg_color(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 3:
                            builder.vip_icon_normal(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 4:
                            builder.vip_icon_selected(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 5:
                            builder.text_color(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 6:
                            builder.icon_color(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 7:
                            builder.start_time(ProtoAdapter.INT64.decode(protoReader));
                            break;
                        case 8:
                            builder.end_time(ProtoAdapter.INT64.decode(protoReader));
                            break;
                        case 9:
                            // Each tag-9 record decodes to a single-entry map that is merged in,
                            // so entries accumulate across records, and a repeated key keeps the
                            // value that came later.
                            builder.report_dict.putAll(this.report_dict.decode(protoReader));
                            break;
                        default:
                            // Unrecognized tags are read with the raw adapter for their wire
                            // encoding and kept in the builder, so they survive into the message
                            // and are written back by encode.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    // Closes the scope opened by beginMessage before building the message.
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public TabBarConfig redact(TabBarConfig tabBarConfig) {
            Builder newBuilder = tabBarConfig.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
