/*
 * Defines an immutable protobuf message made of three parts: a style enum under tag 1, a
 * string-to-string map under tag 2, and a string under tag 3. The private adapter behind ADAPTER
 * reads and writes instances, and decode fills a Builder, whose map starts empty and grows entry
 * by entry, before calling build. The constructor stores an immutable copy of the map and
 * newBuilder hands back a mutable copy, so a message and its builders never share a map. A style
 * number with no matching constant is kept as an unknown field rather than being dropped.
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

public final class AdDynamicItem extends Message<AdDynamicItem, AdDynamicItem.Builder> {
    public static final ProtoAdapter<AdDynamicItem> ADAPTER = new ProtoAdapter_AdDynamicItem();
    private static final long serialVersionUID = 0L;
    /**
     * These defaults are not applied by build or decode; a field that is absent stays null, and
     * callers apply these values themselves.
     */
    public static final AdDynamicStyle DEFAULT_AD_DYNAMIC_STYLE = AdDynamicStyle.AD_DYNAMIC_STYLE_UNSPECIFIED;
    public static final String DEFAULT_AD_DYNAMIC_EXTRA_PARAMS = "";

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdDynamicStyle#ADAPTER")
    public final AdDynamicStyle ad_dynamic_style;

    @WireField(tag = 2, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> extra;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String ad_dynamic_extra_params;

    public AdDynamicItem(AdDynamicStyle ad_dynamic_style, Map<String, String> extra, String ad_dynamic_extra_params) {
        this(ad_dynamic_style, extra, ad_dynamic_extra_params, ByteString.EMPTY);
    }

    public AdDynamicItem(AdDynamicStyle ad_dynamic_style, Map<String, String> extra, String ad_dynamic_extra_params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ad_dynamic_style = ad_dynamic_style;
        // Storing an immutable copy means later changes to the builder's map cannot alter this
        // message, and it allows extra to be used below without a null check.
        this.extra = Internal.immutableCopyOf("extra", extra);
        this.ad_dynamic_extra_params = ad_dynamic_extra_params;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ad_dynamic_style = ad_dynamic_style;
        // A fresh mutable copy, so edits made through the builder leave this instance untouched.
        builder.extra = Internal.copyOf("extra", extra);
        builder.ad_dynamic_extra_params = ad_dynamic_extra_params;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdDynamicItem)) return false;
        AdDynamicItem o = (AdDynamicItem) other;
        // extra is compared with plain equals, since the constructor always sets it; the two
        // nullable fields go through Internal.equals.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(ad_dynamic_style, o.ad_dynamic_style)
            && extra.equals(o.extra)
            && Internal.equals(ad_dynamic_extra_params, o.ad_dynamic_extra_params);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ad_dynamic_style != null ? ad_dynamic_style.hashCode() : 0);
            // An empty map adds 0 here, because by the Map contract its hash is 0; a map's hash is
            // the sum of its entries' hashes, so the order of entries does not matter.
            result = result * 37 + extra.hashCode();
            result = result * 37 + (ad_dynamic_extra_params != null ? ad_dynamic_extra_params.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ad_dynamic_style != null) builder.append(", ad_dynamic_style=").append(ad_dynamic_style);
        // The map is left out when it is empty rather than when it is null, because it is never
        // null once built.
        if (!extra.isEmpty()) builder.append(", extra=").append(extra);
        if (ad_dynamic_extra_params != null) builder.append(", ad_dynamic_extra_params=").append(ad_dynamic_extra_params);
        return builder.replace(0, 2, "AdDynamicItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdDynamicItem, Builder> {
        public AdDynamicStyle ad_dynamic_style;
        public Map<String, String> extra;
        public String ad_dynamic_extra_params;

        public Builder() {
            // The builder starts with an empty mutable map, so decode can merge entries into it
            // with putAll without creating a map first.
            extra = Internal.newMutableMap();
        }

        public Builder ad_dynamic_style(AdDynamicStyle ad_dynamic_style) {
            this.ad_dynamic_style = ad_dynamic_style;
            return this;
        }

        public Builder extra(Map<String, String> extra) {
            // Null keys or values are rejected here; the map given is kept by reference until
            // build makes its immutable copy.
            Internal.checkElementsNotNull(extra);
            this.extra = extra;
            return this;
        }

        public Builder ad_dynamic_extra_params(String ad_dynamic_extra_params) {
            this.ad_dynamic_extra_params = ad_dynamic_extra_params;
            return this;
        }

        @Override
        public AdDynamicItem build() {
            return new AdDynamicItem(ad_dynamic_style, extra, ad_dynamic_extra_params, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdDynamicItem extends ProtoAdapter<AdDynamicItem> {
        /**
         * Map adapter that writes each entry as its own nested key and value record under the tag
         * given at the call site.
         */
        private final ProtoAdapter<Map<String, String>> extra = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_AdDynamicItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdDynamicItem.class);
        }

        @Override
        public int encodedSize(AdDynamicItem adDynamicItem) {
            int size = 0;
            if (adDynamicItem.ad_dynamic_style != null) size += AdDynamicStyle.ADAPTER.encodedSizeWithTag(1, adDynamicItem.ad_dynamic_style);
            // There is no null check because the map is always present; an empty map writes no
            // records and adds 0 bytes.
            size += extra.encodedSizeWithTag(2, adDynamicItem.extra);
            if (adDynamicItem.ad_dynamic_extra_params != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, adDynamicItem.ad_dynamic_extra_params);
            return size + adDynamicItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdDynamicItem adDynamicItem) throws IOException {
            if (adDynamicItem.ad_dynamic_style != null) AdDynamicStyle.ADAPTER.encodeWithTag(writer, 1, adDynamicItem.ad_dynamic_style);
            extra.encodeWithTag(writer, 2, adDynamicItem.extra);
            if (adDynamicItem.ad_dynamic_extra_params != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, adDynamicItem.ad_dynamic_extra_params);
            writer.writeBytes(adDynamicItem.unknownFields());
        }

        @Override
        public AdDynamicItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        try {
                            builder.ad_dynamic_style(AdDynamicStyle.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    // Each tag 2 record carries one entry, so entries add up across records; a key
                    // that repeats takes the value from the record read last.
                    case 2: builder.extra.putAll(extra.decode(reader)); break;
                    case 3: builder.ad_dynamic_extra_params(ProtoAdapter.STRING.decode(reader)); break;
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
        public AdDynamicItem redact(AdDynamicItem value) {
            // No field here is a nested message, so redacting only clears the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
