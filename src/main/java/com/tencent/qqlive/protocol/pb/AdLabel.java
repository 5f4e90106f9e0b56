/*
 * Holds the protobuf message for an ad label as an immutable value: a list of label strings, a
 * nested `AdLabelStyle`, three text fields, a string-to-string map and a player window string.
 * Instances come from the `Builder`, either directly or through `ProtoAdapter_AdLabel.decode`,
 * which fills a builder tag by tag. Tags the adapter does not know are kept as unknown fields and
 * written back out on encode, so a round trip keeps them. `encodedSize` and `encode` must walk the
 * same fields under the same null checks, because the size is used as the length prefix when this
 * message is nested.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class AdLabel extends Message<AdLabel, AdLabel.Builder> {
    /**
     * Single shared adapter; the constructors pass it to `Message` so `encode` and
     * `toString`-style helpers on the base class find the right codec.
     */
    public static final ProtoAdapter<AdLabel> ADAPTER = new ProtoAdapter_AdLabel();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_IMAGE_URL = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_PLAYER_WINDOW = "";

    /**
     * Repeated string: each element travels as its own tag-1 field, and an empty list writes
     * nothing.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> label_list;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdLabelStyle#ADAPTER")
    public final AdLabelStyle label_style;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String sub_title;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String image_url;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String title;

    /**
     * Map field: each entry is encoded as a separate tag-6 entry using string keys and values.
     */
    @WireField(tag = 6, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> ad_label_map;

    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String player_window;

    public AdLabel(List<String> label_list, AdLabelStyle label_style, String sub_title, String image_url, String title, Map<String, String> ad_label_map, String player_window) {
        this(label_list, label_style, sub_title, image_url, title, ad_label_map, player_window, ByteString.EMPTY);
    }

    public AdLabel(List<String> label_list, AdLabelStyle label_style, String sub_title, String image_url, String title, Map<String, String> ad_label_map, String player_window, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Takes an immutable copy, so later changes to the caller's list do not reach the message,
        // and the message cannot be modified through this field.
        this.label_list = Internal.immutableCopyOf("label_list", label_list);
        this.label_style = label_style;
        this.sub_title = sub_title;
        this.image_url = image_url;
        this.title = title;
        // Same immutable copy for the map; equality and hashing below assume both collections are
        // non-null.
        this.ad_label_map = Internal.immutableCopyOf("ad_label_map", ad_label_map);
        this.player_window = player_window;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the builder mutable copies, so editing the builder's list or map leaves this
        // message unchanged.
        builder.label_list = Internal.copyOf("label_list", label_list);
        builder.label_style = label_style;
        builder.sub_title = sub_title;
        builder.image_url = image_url;
        builder.title = title;
        builder.ad_label_map = Internal.copyOf("ad_label_map", ad_label_map);
        builder.player_window = player_window;
        // Carries unknown fields over, so a message rebuilt from this builder still re-emits them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdLabel)) return false;
        AdLabel o = (AdLabel) other;
        // Unknown fields count toward equality: two labels with the same known fields but
        // different unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
            && label_list.equals(o.label_list)
            && Internal.equals(label_style, o.label_style)
            && Internal.equals(sub_title, o.sub_title)
            && Internal.equals(image_url, o.image_url)
            && Internal.equals(title, o.title)
            && ad_label_map.equals(o.ad_label_map)
            && Internal.equals(player_window, o.player_window);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class's field, with 0 meaning "not yet computed"; a
        // message whose hash really is 0 is recomputed on each call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result*37 + hash, and a null field adds 0. With empty unknown
            // fields, an empty list and a null style, the style step leaves the running value at
            // 37 times the earlier value.
            result = result * 37 + label_list.hashCode();
            result = result * 37 + (label_style != null ? label_style.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + ad_label_map.hashCode();
            result = result * 37 + (player_window != null ? player_window.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-empty or non-null fields are printed; each entry starts with ", " so the first
        // two characters can be swapped for the header.
        if (!label_list.isEmpty()) builder.append(", label_list=").append(label_list);
        if (label_style != null) builder.append(", label_style=").append(label_style);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (title != null) builder.append(", title=").append(title);
        if (!ad_label_map.isEmpty()) builder.append(", ad_label_map=").append(ad_label_map);
        if (player_window != null) builder.append(", player_window=").append(player_window);
        // `replace` caps its end at the current length, so with every field empty the builder is
        // "" and the result is "AdLabel{}"; with only title "x" it is "AdLabel{title=x}".
        return builder.replace(0, 2, "AdLabel{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdLabel, Builder> {
        public List<String> label_list;
        public AdLabelStyle label_style;
        public String sub_title;
        public String image_url;
        public String title;
        public Map<String, String> ad_label_map;
        public String player_window;

        public Builder() {
            // Starts with empty mutable collections so `decode` can add elements directly, without
            // null checks.
            label_list = Internal.newMutableList();
            ad_label_map = Internal.newMutableMap();
        }

        public Builder label_list(List<String> label_list) {
            // Rejects null elements up front; the list itself is kept by reference until `build`
            // copies it.
            Internal.checkElementsNotNull(label_list);
            this.label_list = label_list;
            return this;
        }

        public Builder label_style(AdLabelStyle label_style) {
            this.label_style = label_style;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder ad_label_map(Map<String, String> ad_label_map) {
            // Same check for the map: null keys or values are refused before the map is stored.
            Internal.checkElementsNotNull(ad_label_map);
            this.ad_label_map = ad_label_map;
            return this;
        }

        public Builder player_window(String player_window) {
            this.player_window = player_window;
            return this;
        }

        @Override
        public AdLabel build() {
            // Passes the collected unknown fields so they survive into the built message.
            return new AdLabel(label_list, label_style, sub_title, image_url, title, ad_label_map, player_window, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdLabel extends ProtoAdapter<AdLabel> {
        /**
         * Adapter that encodes each map entry as a nested key/value message; shared by size,
         * encode and decode.
         */
        private final ProtoAdapter<Map<String, String>> ad_label_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_AdLabel() {
            super(FieldEncoding.LENGTH_DELIMITED, AdLabel.class);
        }

        @Override
        public int encodedSize(AdLabel adLabel) {
            int size = 0;
            // Size must mirror `encode` exactly, field by field, with the same null checks.
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, adLabel.label_list);
            if (adLabel.label_style != null) size += AdLabelStyle.ADAPTER.encodedSizeWithTag(2, adLabel.label_style);
            if (adLabel.sub_title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, adLabel.sub_title);
            if (adLabel.image_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, adLabel.image_url);
            if (adLabel.title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, adLabel.title);
            size += ad_label_map.encodedSizeWithTag(6, adLabel.ad_label_map);
            if (adLabel.player_window != null) size += ProtoAdapter.STRING.encodedSizeWithTag(7, adLabel.player_window);
            // Unknown fields are already encoded bytes, so their raw length is added as-is.
            return size + adLabel.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdLabel adLabel) throws IOException {
            // Known fields are written in tag order 1–7, then the unknown bytes at the end.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, adLabel.label_list);
            if (adLabel.label_style != null) AdLabelStyle.ADAPTER.encodeWithTag(writer, 2, adLabel.label_style);
            if (adLabel.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, adLabel.sub_title);
            if (adLabel.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, adLabel.image_url);
            if (adLabel.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, adLabel.title);
            ad_label_map.encodeWithTag(writer, 6, adLabel.ad_label_map);
            if (adLabel.player_window != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, adLabel.player_window);
            writer.writeBytes(adLabel.unknownFields());
        }

        @Override
        public AdLabel decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // `beginMessage` and `endMessage` must bracket the loop; `nextTag` returns -1 once
            // this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 occurrence appends one string, so repeated occurrences build the
                    // list in wire order.
                    case 1: builder.label_list.add(ProtoAdapter.STRING.decode(reader)); break;
                    // For a singular field, a later occurrence of the same tag overwrites the
                    // earlier value.
                    case 2: builder.label_style(AdLabelStyle.ADAPTER.decode(reader)); break;
                    case 3: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    // Map entries are merged, so a key that appears twice keeps the value decoded
                    // last.
                    case 6: builder.ad_label_map.putAll(ad_label_map.decode(reader)); break;
                    case 7: builder.player_window(ProtoAdapter.STRING.decode(reader)); break;
                    // An unrecognized tag is read with the raw adapter for its wire encoding and
                    // stored as an unknown field instead of being dropped.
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

        @Override
        public AdLabel redact(AdLabel value) {
            Builder builder = value.newBuilder();
            // Recurses into the nested style, the only message-typed field; the string fields,
            // list and map are left untouched.
            if (builder.label_style != null) builder.label_style = AdLabelStyle.ADAPTER.redact(builder.label_style);
            // Unknown fields are dropped, so a redacted message no longer re-emits them.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
