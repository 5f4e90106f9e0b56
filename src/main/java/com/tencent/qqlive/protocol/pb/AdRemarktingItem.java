/*
 * Carries six optional values as an immutable protobuf message serialized through Wire: three
 * strings, a boolean, a 64-bit integer and a nested AdActionButton. The nested adapter decodes
 * bytes into a Builder tag by tag and calls buildItem. Its encode and encodedSize visit the fields
 * in tag order 1 to 6 and then append unknown bytes, so the two must stay in step. newBuilder
 * copies an instance back into a mutable Builder, which redact uses to produce a copy with the
 * action button redacted and unknown fields removed. Equality and hashing cover every field plus
 * the retained unknown bytes.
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

public final class AdRemarktingItem extends Message<AdRemarktingItem, AdRemarktingItem.Builder> {
    public static final ProtoAdapter<AdRemarktingItem> ADAPTER = new AdRemarktingItemAdapter();
    /**
     * The constructor, the builder and decode store an absent field as null rather than as these
     * default values.
     */
    public static final String DEFAULT_AD_REDIRECT_CONTEXT = "";
    public static final String DEFAULT_ICON_URL = "";
    public static final Long DEFAULT_REMARKING_DELAY_TIME = Long.valueOf(0);
    public static final Boolean DEFAULT_SHOW_TYPE = Boolean.valueOf(false);
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    /**
     * Wire tags, not declaration order, fix the encoding: show_type is 1, icon_url 2, title 3,
     * action_button 4, remarking_delay_time 5 and ad_redirect_context 6.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdActionButton#ADAPTER", tag = 4)
    public final AdActionButton action_button;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String ad_redirect_context;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String icon_url;
    /**
     * INT64 is a plain varint, so a negative value takes ten bytes on the wire.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 5)
    public final Long remarking_delay_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 1)
    public final Boolean show_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String title;

    public AdRemarktingItem(Boolean show_type2, String icon_url2, String title2, AdActionButton action_button2, Long remarking_delay_time2, String ad_redirect_context2) {
        // Starts with no unknown fields, as for a message built locally rather than decoded.
        this(show_type2, icon_url2, title2, action_button2, remarking_delay_time2, ad_redirect_context2, ByteString.EMPTY);
    }

    public AdRemarktingItem(Boolean show_type2, String icon_url2, String title2, AdActionButton action_button2, Long remarking_delay_time2, String ad_redirect_context2, ByteString unknownFields) {
        // buildItem calls this with the Builder's collected unknown fields, so unrecognized tags
        // survive a decode-then-encode round trip.
        super(ADAPTER, unknownFields);
        this.show_type = show_type2;
        this.icon_url = icon_url2;
        this.title = title2;
        this.action_button = action_button2;
        this.remarking_delay_time = remarking_delay_time2;
        this.ad_redirect_context = ad_redirect_context2;
    }

    @Override
    public Builder newBuilder() {
        // All six values are copied by reference; the nested action button is shared with the
        // builder, not cloned.
        Builder builder = new Builder();
        builder.show_type = this.show_type;
        builder.icon_url = this.icon_url;
        builder.title = this.title;
        builder.action_button = this.action_button;
        builder.remarking_delay_time = this.remarking_delay_time;
        builder.ad_redirect_context = this.ad_redirect_context;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdRemarktingItem)) {
            return false;
        }
        AdRemarktingItem o = (AdRemarktingItem) other;
        // Internal.equals treats two nulls as equal, and unknown bytes must match as well, so
        // otherwise-identical items that differ only in unknown fields are unequal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.show_type, o.show_type) && Internal.equals(this.icon_url, o.icon_url) && Internal.equals(this.title, o.title) && Internal.equals(this.action_button, o.action_button) && Internal.equals(this.remarking_delay_time, o.remarking_delay_time) && Internal.equals(this.ad_redirect_context, o.ad_redirect_context)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached value of zero means not yet computed, so a hash that really comes out as 0 is
        // recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        Object obj = this.show_type;
        int i = 0;
        // Starting from the unknown-field hash u, each field in tag order folds in as result*37 +
        // h, with null counting as 0, and int overflow wraps; for example u=1 with all six fields
        // null gives 37^6 = 2565726409, which wraps to -1729240887.
        result = ((result * 37) + (obj != null ? obj.hashCode() : 0)) * 37;
        Object obj2 = this.icon_url;
        result = (result + (obj2 != null ? obj2.hashCode() : 0)) * 37;
        obj2 = this.title;
        result = (result + (obj2 != null ? obj2.hashCode() : 0)) * 37;
        obj2 = this.action_button;
        result = (result + (obj2 != null ? obj2.hashCode() : 0)) * 37;
        obj2 = this.remarking_delay_time;
        result = (result + (obj2 != null ? obj2.hashCode() : 0)) * 37;
        obj2 = this.ad_redirect_context;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        result += i;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Values are appended raw, with no quotes or escaping; the replace below swaps the leading
        // ", " of the first present field for the class prefix, and with no field set it yields
        // "AdRemarktingItem{}".
        StringBuilder builder = new StringBuilder();
        if (this.show_type != null) {
            builder.append(", show_type=");
            builder.append(this.show_type);
        }
        if (this.icon_url != null) {
            builder.append(", icon_url=");
            builder.append(this.icon_url);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.action_button != null) {
            builder.append(", action_button=");
            builder.append(this.action_button);
        }
        if (this.remarking_delay_time != null) {
            builder.append(", remarking_delay_time=");
            builder.append(this.remarking_delay_time);
        }
        if (this.ad_redirect_context != null) {
            builder.append(", ad_redirect_context=");
            builder.append(this.ad_redirect_context);
        }
        StringBuilder replace = builder.replace(0, 2, "AdRemarktingItem{");
        replace.append('}');
        return replace.toString();
    }

    private static final class AdRemarktingItemAdapter extends ProtoAdapter<AdRemarktingItem> {
        AdRemarktingItemAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AdRemarktingItem.class);
        }

        @Override
        public int encodedSize(AdRemarktingItem value) {
            // Each present field adds its tag plus value size, while a null one adds 0; for
            // example a set show_type costs 2 bytes, one tag byte and one byte for the boolean
            // varint. The raw unknown bytes are then added on top.
            int encodedSizeWithTag = (((((value.show_type != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.show_type) : 0) + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon_url) : 0)) + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)) + (value.action_button != null ? AdActionButton.ADAPTER.encodedSizeWithTag(4, value.action_button) : 0)) + (value.remarking_delay_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.remarking_delay_time) : 0)) + (value.ad_redirect_context != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.ad_redirect_context) : 0);
            return encodedSizeWithTag + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdRemarktingItem value) throws IOException {
            if (value.show_type != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.show_type);
            }
            if (value.icon_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon_url);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            }
            if (value.action_button != null) {
                AdActionButton.ADAPTER.encodeWithTag(writer, 4, value.action_button);
            }
            if (value.remarking_delay_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 5, value.remarking_delay_time);
            }
            if (value.ad_redirect_context != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.ad_redirect_context);
            }
            // Unknown fields are written verbatim after all known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdRemarktingItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed back to endMessage so the reader can confirm that decoding
            // stopped at the end of this record.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                int nextTag = tag;
                // nextTag returns -1 once the record is exhausted.
                if (tag == -1) {
                    break;
                }
                if (nextTag == 1) {
                    // Each setter overwrites, so if a tag appears twice the later value wins.
                    builder.setShowType(ProtoAdapter.BOOL.decode(reader));
                } else if (nextTag == 2) {
                    builder.setIconUrl(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 3) {
                    builder.setTitle(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 4) {
                    builder.setActionButton(AdActionButton.ADAPTER.decode(reader));
                } else if (nextTag == 5) {
                    builder.setRemarkingDelayTime(ProtoAdapter.INT64.decode(reader));
                } else if (nextTag != 6) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.setAdRedirectContext(ProtoAdapter.STRING.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.buildItem();
        }

        @Override
        public AdRemarktingItem redact(AdRemarktingItem value) {
            Builder builder = value.newBuilder();
            // The action button is the only nested message, so it is the only field handed to a
            // nested redact; the strings, the flag and the number carry over unchanged.
            if (builder.action_button != null) {
                builder.action_button = AdActionButton.ADAPTER.redact(builder.action_button);
            }
            // Redacted copies never carry unknown fields.
            builder.clearUnknownFields();
            return builder.buildItem();
        }
    }

    /**
     * Fields can be set directly or through the chaining setters; none is required, so an empty
     * builder yields a message with all six fields null.
     */
    public static final class Builder extends Message.Builder<AdRemarktingItem, Builder> {
        public AdActionButton action_button;
        public String ad_redirect_context;
        public String icon_url;
        public Long remarking_delay_time;
        public Boolean show_type;
        public String title;

        /**
         * Each setter returns the builder so calls can be chained, and decode fills fields through
         * them.
         */
        public Builder setShowType(Boolean show_type) {
            this.show_type = show_type;
            return this;
        }

        public Builder setIconUrl(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setActionButton(AdActionButton action_button) {
            this.action_button = action_button;
            return this;
        }

        public Builder setRemarkingDelayTime(Long remarking_delay_time) {
            this.remarking_delay_time = remarking_delay_time;
            return this;
        }

        public Builder setAdRedirectContext(String ad_redirect_context) {
            this.ad_redirect_context = ad_redirect_context;
            return this;
        }

        /**
         * build delegates here, passing the unknown fields collected through addUnknownField or
         * addUnknownFields.
         */
        public AdRemarktingItem buildItem() {
            return new AdRemarktingItem(this.show_type, this.icon_url, this.title, this.action_button, this.remarking_delay_time, this.ad_redirect_context, super.buildUnknownFields());
        }

        @Override
        public AdRemarktingItem build() {
            return buildItem();
        }
    }
}
