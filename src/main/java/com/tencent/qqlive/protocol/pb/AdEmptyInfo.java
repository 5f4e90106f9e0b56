/*
 * Holds an immutable protobuf message made of three optional strings (tags 1 to 3) and a map from
 * int32 keys to AdReportList values (tag 4), and ADAPTER converts it to and from wire bytes.
 * Instances come from two places: the Builder, whose build() calls the full constructor, and
 * ProtoAdapter_AdEmptyInfo.decode, which fills a fresh Builder one tag at a time. Tags the adapter
 * does not recognise are kept as unknown fields, and encode writes them back out, so a decode
 * followed by an encode keeps them. encodedSize and encode test the same null conditions, and they
 * must stay in step, or the reported size won't match the bytes written.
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

public final class AdEmptyInfo extends Message<AdEmptyInfo, AdEmptyInfo.Builder> {
    /**
     * This one shared adapter is passed to the Message superclass by every constructor call, and
     * all encoding, sizing and decoding of this type goes through it.
     */
    public static final ProtoAdapter<AdEmptyInfo> ADAPTER = new ProtoAdapter_AdEmptyInfo();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String order_id;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String ad_report_key;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String ad_report_param;

    /**
     * equals, hashCode and toString call methods on this map with no null check, so every instance
     * needs a non-null map here.
     */
    @WireField(tag = 4, keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", adapter = "com.tencent.qqlive.protocol.pb.AdReportList#ADAPTER")
    public final Map<Integer, AdReportList> report_dict;

    public AdEmptyInfo(String order_id, String ad_report_key, String ad_report_param, Map<Integer, AdReportList> report_dict) {
        // A message built in code with this constructor carries no unknown fields, so it encodes
        // only the four known tags.
        this(order_id, ad_report_key, ad_report_param, report_dict, ByteString.EMPTY);
    }

    public AdEmptyInfo(String order_id, String ad_report_key, String ad_report_param, Map<Integer, AdReportList> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.order_id = order_id;
        this.ad_report_key = ad_report_key;
        this.ad_report_param = ad_report_param;
        // The three strings are stored as given, and null means unset. The map goes through
        // Internal.immutableCopyOf rather than being assigned directly.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public Builder newBuilder() {
        // Moves every field and the unknown fields into a new Builder, so calling build() on it
        // unchanged gives a message equal to this one.
        Builder builder = new Builder();
        builder.order_id = order_id;
        builder.ad_report_key = ad_report_key;
        builder.ad_report_param = ad_report_param;
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdEmptyInfo)) return false;
        AdEmptyInfo o = (AdEmptyInfo) other;
        // Unknown fields take part in equality, so two messages with the same four fields are
        // still unequal if only one of them carries extra tags from the wire.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(order_id, o.order_id)
            && Internal.equals(ad_report_key, o.ad_report_key)
            && Internal.equals(ad_report_param, o.ad_report_param)
            && report_dict.equals(o.report_dict);
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the result, with 0 meaning not yet computed. A hash that itself
        // comes out as 0 is therefore recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, and a null string adds 0,
            // so swapping the values of two fields changes the result.
            result = result * 37 + (order_id != null ? order_id.hashCode() : 0);
            result = result * 37 + (ad_report_key != null ? ad_report_key.hashCode() : 0);
            result = result * 37 + (ad_report_param != null ? ad_report_param.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and the final replace swaps those
        // first two characters for the class name and brace. For example, order_id "7" alone gives
        // ", order_id=7" and then "AdEmptyInfo{order_id=7}". With no fields and an empty map, the
        // result is "AdEmptyInfo{}".
        StringBuilder builder = new StringBuilder();
        if (order_id != null) builder.append(", order_id=").append(order_id);
        if (ad_report_key != null) builder.append(", ad_report_key=").append(ad_report_key);
        if (ad_report_param != null) builder.append(", ad_report_param=").append(ad_report_param);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        return builder.replace(0, 2, "AdEmptyInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdEmptyInfo, Builder> {
        public String order_id;
        public String ad_report_key;
        public String ad_report_param;
        public Map<Integer, AdReportList> report_dict;

        public Builder() {
            // Starting with an empty mutable map lets decode putAll entries straight into it, and
            // it gives build() a map to pass even if the setter is never called.
            report_dict = Internal.newMutableMap();
        }

        public Builder order_id(String order_id) {
            this.order_id = order_id;
            return this;
        }

        public Builder ad_report_key(String ad_report_key) {
            this.ad_report_key = ad_report_key;
            return this;
        }

        public Builder ad_report_param(String ad_report_param) {
            this.ad_report_param = ad_report_param;
            return this;
        }

        public Builder report_dict(Map<Integer, AdReportList> report_dict) {
            // The setter keeps the caller's map reference itself, so changes the caller makes to
            // that map before build() show up in the built message.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        @Override
        public AdEmptyInfo build() {
            // Unknown fields added during decode, or carried over by newBuilder, are gathered into
            // one ByteString here.
            return new AdEmptyInfo(order_id, ad_report_key, ad_report_param, report_dict, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdEmptyInfo extends ProtoAdapter<AdEmptyInfo> {
        /**
         * The map adapter is created once per outer adapter and reused for every tag-4 entry that
         * is sized, written or read.
         */
        private final ProtoAdapter<Map<Integer, AdReportList>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, AdReportList.ADAPTER);

        ProtoAdapter_AdEmptyInfo() {
            // LENGTH_DELIMITED because a nested message goes on the wire as a length prefix
            // followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AdEmptyInfo.class);
        }

        @Override
        public int encodedSize(AdEmptyInfo value) {
            int size = 0;
            // A null string contributes no bytes. The map's size comes from its own adapter, and
            // the unknown fields add their raw byte count.
            if (value.order_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.order_id);
            if (value.ad_report_key != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.ad_report_key);
            if (value.ad_report_param != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.ad_report_param);
            size += report_dict.encodedSizeWithTag(4, value.report_dict);
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdEmptyInfo value) throws IOException {
            if (value.order_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.order_id);
            if (value.ad_report_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ad_report_key);
            if (value.ad_report_param != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ad_report_param);
            // Known fields are written in tag order 1 to 4, then the preserved unknown bytes are
            // appended unchanged.
            report_dict.encodeWithTag(writer, 4, value.report_dict);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdEmptyInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage after the loop. nextTag
            // returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a string tag appears more than once, the setter overwrites the earlier
                    // value, so the last one read wins.
                    case 1: builder.order_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.ad_report_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.ad_report_param(ProtoAdapter.STRING.decode(reader)); break;
                    // Each map entry arrives as its own tag-4 record, and putAll merges it into
                    // the builder's map, so a key seen twice keeps the value read last.
                    case 4: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    default: {
                        // For an unlisted tag, the wire type decides how to read the raw value,
                        // which is then stored with its tag so encode can reproduce it.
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
        public AdEmptyInfo redact(AdEmptyInfo value) {
            // Only the unknown fields are removed, and the four known fields pass through
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
