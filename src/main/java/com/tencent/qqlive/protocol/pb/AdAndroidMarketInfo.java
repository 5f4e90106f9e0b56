/*
 * An immutable Wire message holding an optional boolean, an optional deep-link string and a
 * repeated list of package-name strings. Instances come from the constructors, from a Builder, or
 * from the adapter's decode, which sets the scalars and appends one list element per tag-3 entry.
 * encodedSize and encode cover the same fields in tag order and then add the unknown-field bytes,
 * so their results agree. redact keeps every known field and drops only unknown fields.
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

import okio.ByteString;

public final class AdAndroidMarketInfo extends Message<AdAndroidMarketInfo, AdAndroidMarketInfo.Builder> {
    public static final ProtoAdapter<AdAndroidMarketInfo> ADAPTER = new ProtoAdapter_AdAndroidMarketInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Nothing in this class reads these defaults. Unset scalars stay null and are omitted from
     * encoding and toString.
     */
    public static final Boolean DEFAULT_ENABLE_MARKET_DOWNLOAD = false;
    public static final String DEFAULT_MARKET_DEEP_LINK = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean enable_market_download;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String market_deep_link;

    /**
     * Each element of this repeated field is written as its own tag-3 entry, and decode appends
     * one element per entry it meets.
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> market_package_name;

    public AdAndroidMarketInfo(Boolean enable_market_download, String market_deep_link, List<String> market_package_name) {
        this(enable_market_download, market_deep_link, market_package_name, ByteString.EMPTY);
    }

    public AdAndroidMarketInfo(Boolean enable_market_download, String market_deep_link, List<String> market_package_name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.enable_market_download = enable_market_download;
        this.market_deep_link = market_deep_link;
        // equals, hashCode and toString call methods on this list without a null check, so the
        // value stored here must not be null.
        this.market_package_name = Internal.immutableCopyOf("market_package_name", market_package_name);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.enable_market_download = enable_market_download;
        builder.market_deep_link = market_deep_link;
        builder.market_package_name = Internal.copyOf("market_package_name", market_package_name);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdAndroidMarketInfo)) return false;
        AdAndroidMarketInfo o = (AdAndroidMarketInfo) other;
        // The list is compared with List.equals, so order and duplicates matter: ["a","b"] differs
        // from ["b","a"].
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(enable_market_download, o.enable_market_download)
            && Internal.equals(market_deep_link, o.market_deep_link)
            && market_package_name.equals(o.market_package_name);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A Boolean hashes to 1231 for true and 1237 for false, so the two settings give
            // different results. Null contributes 0.
            result = result * 37 + (enable_market_download != null ? enable_market_download.hashCode() : 0);
            result = result * 37 + (market_deep_link != null ? market_deep_link.hashCode() : 0);
            result = result * 37 + market_package_name.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (enable_market_download != null) builder.append(", enable_market_download=").append(enable_market_download);
        if (market_deep_link != null) builder.append(", market_deep_link=").append(market_deep_link);
        // An empty package list is left out of the text, the same way a null scalar is.
        if (!market_package_name.isEmpty()) builder.append(", market_package_name=").append(market_package_name);
        return builder.replace(0, 2, "AdAndroidMarketInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdAndroidMarketInfo, Builder> {
        public Boolean enable_market_download;
        public String market_deep_link;
        public List<String> market_package_name;

        /**
         * The builder starts with an empty mutable list, so decode can append to
         * market_package_name directly without going through the setter.
         */
        public Builder() {
            market_package_name = Internal.newMutableList();
        }

        public Builder enable_market_download(Boolean enable_market_download) {
            this.enable_market_download = enable_market_download;
            return this;
        }

        public Builder market_deep_link(String market_deep_link) {
            this.market_deep_link = market_deep_link;
            return this;
        }

        /**
         * The setter rejects lists with null elements and then stores the caller's list itself.
         * Later changes the caller makes to that list show up in the next build().
         */
        public Builder market_package_name(List<String> market_package_name) {
            Internal.checkElementsNotNull(market_package_name);
            this.market_package_name = market_package_name;
            return this;
        }

        @Override
        public AdAndroidMarketInfo build() {
            return new AdAndroidMarketInfo(enable_market_download, market_deep_link, market_package_name, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdAndroidMarketInfo extends ProtoAdapter<AdAndroidMarketInfo> {

        ProtoAdapter_AdAndroidMarketInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdAndroidMarketInfo.class);
        }

        @Override
        public int encodedSize(AdAndroidMarketInfo adAndroidMarketInfo) {
            int size = 0;
            if (adAndroidMarketInfo.enable_market_download != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, adAndroidMarketInfo.enable_market_download);
            if (adAndroidMarketInfo.market_deep_link != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adAndroidMarketInfo.market_deep_link);
            // Strings cannot be packed, so each element pays for its own tag. Example: enable true
            // (1 + 1 = 2), deep link "ab" (1 + 1 + 2 = 4) and packages ["x","yz"] (3 + 4 = 7)
            // total 13 bytes, plus any unknown bytes.
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, adAndroidMarketInfo.market_package_name);
            return size + adAndroidMarketInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdAndroidMarketInfo adAndroidMarketInfo) throws IOException {
            if (adAndroidMarketInfo.enable_market_download != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, adAndroidMarketInfo.enable_market_download);
            if (adAndroidMarketInfo.market_deep_link != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adAndroidMarketInfo.market_deep_link);
            // An empty list writes nothing, so an empty list and an absent one look the same on
            // the wire.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, adAndroidMarketInfo.market_package_name);
            writer.writeBytes(adAndroidMarketInfo.unknownFields());
        }

        @Override
        public AdAndroidMarketInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // The bool is read as a varint. If tag 1 repeats, the last value wins.
                    case 1: builder.enable_market_download(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.market_deep_link(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-3 entry is appended to the builder's list as it is read, so
                    // duplicates and wire order are kept.
                    case 3: builder.market_package_name.add(ProtoAdapter.STRING.decode(reader)); break;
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
        public AdAndroidMarketInfo redact(AdAndroidMarketInfo value) {
            // Only unknown fields are removed. The flag, the link and the package names pass
            // through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
