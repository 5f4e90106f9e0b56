/*
 * Holds one ad order's identifiers, report strings, report maps and nested preload, extra-report
 * and landing-page messages as an immutable Wire protobuf message, and converts it to and from the
 * protobuf wire format. The nested adapter sizes, writes and reads the thirteen tagged fields, and
 * keeps tags it does not recognise as unknown fields so they are written back out unchanged.
 * Decoding fills a Builder field by field and ends in build(), which hands everything to the main
 * constructor, where each map is frozen into an immutable copy. newBuilder() goes the other way,
 * copying maps back into mutable ones so a message can be edited into a new instance. equals,
 * hashCode and toString read the same fields in tag order.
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

public final class AdOrderItem extends Message<AdOrderItem, AdOrderItem.Builder> {
    public static final String DEFAULT_AD_REFRESH_CONTEXT = "";
    public static final String DEFAULT_AD_REPORT_KEY = "";
    public static final String DEFAULT_AD_REPORT_PARAM = "";
    public static final String DEFAULT_ORDER_ID = "";
    public static final String DEFAULT_UNIQUE_ID = "";
    private static final long serialVersionUID = 0;
    /**
     * Single adapter instance passed to Message by the constructor; sizing, encoding, decoding and
     * redaction for every AdOrderItem go through it.
     */
    public static final ProtoAdapter<AdOrderItem> ADAPTER = new AdOrderItemAdapter();
    /**
     * Each annotation ties a field to its protobuf tag and to the adapter that reads and writes
     * it. The tag numbers here, not the order of fields in the class, decide the wire layout, and
     * they must match the numbers used in the adapter's encode and decode.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 11)
    public final String ad_refresh_context;
    /**
     * A keyAdapter marks a map field: on the wire each entry is its own tagged key/value pair, so
     * the map can arrive split across several occurrences of tag 3.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final Map<String, String> ad_experiment;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String ad_report_key;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String ad_report_param;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdExtraReportItem#ADAPTER", tag = 4)
    public final AdExtraReportItem extra_report_param;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final Map<String, String> mta_report_dict;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String order_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final Map<String, String> operation_report_map;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdPreloadItem#ADAPTER", tag = 7)
    public final AdPreloadItem preload_item;
    /**
     * Integer-keyed map whose values are nested report lists; keys are encoded as INT32, so a
     * negative key takes ten bytes on the wire.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdReportList#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Map<Integer, AdReportList> report_dict;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String unique_id;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdVRReportList#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 12)
    public final Map<Integer, AdVRReportList> vr_report_dict;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdLandingPageItem#ADAPTER", tag = 13)
    public final AdLandingPageItem landingpage_item;

    /**
     * Binary codec for this message. encodedSize and encode must cover the same fields with the
     * same tags, or a writer that sizes first and then writes would emit a wrong length prefix.
     */
    private static final class AdOrderItemAdapter extends ProtoAdapter<AdOrderItem> {
        /**
         * Map adapters are built once per adapter instance and reused for every size, encode and
         * decode call; each one handles a whole map as repeated key/value entries under one tag.
         */
        private final ProtoAdapter<Map<Integer, AdReportList>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, AdReportList.ADAPTER);
        private final ProtoAdapter<Map<String, String>> ad_experiment = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<String, String>> mta_report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<String, String>> operation_report_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<Integer, AdVRReportList>> vr_report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, AdVRReportList.ADAPTER);

        AdOrderItemAdapter() {
            // LENGTH_DELIMITED because an embedded message is written as a length prefix followed
            // by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AdOrderItem.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(AdOrderItem adOrderItem) {
            return (adOrderItem.order_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, adOrderItem.order_id) : 0)
                    + this.report_dict.encodedSizeWithTag(2, adOrderItem.report_dict)
                    + this.ad_experiment.encodedSizeWithTag(3, adOrderItem.ad_experiment)
                    + (adOrderItem.extra_report_param != null ? AdExtraReportItem.ADAPTER.encodedSizeWithTag(4, adOrderItem.extra_report_param) : 0)
                    + this.mta_report_dict.encodedSizeWithTag(5, adOrderItem.mta_report_dict)
                    + this.operation_report_map.encodedSizeWithTag(6, adOrderItem.operation_report_map)
                    + (adOrderItem.preload_item != null ? AdPreloadItem.ADAPTER.encodedSizeWithTag(7, adOrderItem.preload_item) : 0)
                    + (adOrderItem.ad_report_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, adOrderItem.ad_report_key) : 0)
                    + (adOrderItem.ad_report_param != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, adOrderItem.ad_report_param) : 0)
                    + (adOrderItem.unique_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, adOrderItem.unique_id) : 0)
                    + (adOrderItem.ad_refresh_context != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, adOrderItem.ad_refresh_context) : 0)
                    + this.vr_report_dict.encodedSizeWithTag(12, adOrderItem.vr_report_dict)
                    + (adOrderItem.landingpage_item != null ? AdLandingPageItem.ADAPTER.encodedSizeWithTag(13, adOrderItem.landingpage_item) : 0)
                    + adOrderItem.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, AdOrderItem adOrderItem) throws IOException {
            if (adOrderItem.order_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, adOrderItem.order_id);
            }
            this.report_dict.encodeWithTag(writer, 2, adOrderItem.report_dict);
            this.ad_experiment.encodeWithTag(writer, 3, adOrderItem.ad_experiment);
            if (adOrderItem.extra_report_param != null) {
                AdExtraReportItem.ADAPTER.encodeWithTag(writer, 4, adOrderItem.extra_report_param);
            }
            this.mta_report_dict.encodeWithTag(writer, 5, adOrderItem.mta_report_dict);
            this.operation_report_map.encodeWithTag(writer, 6, adOrderItem.operation_report_map);
            if (adOrderItem.preload_item != null) {
                AdPreloadItem.ADAPTER.encodeWithTag(writer, 7, adOrderItem.preload_item);
            }
            if (adOrderItem.ad_report_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, adOrderItem.ad_report_key);
            }
            if (adOrderItem.ad_report_param != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, adOrderItem.ad_report_param);
            }
            if (adOrderItem.unique_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, adOrderItem.unique_id);
            }
            if (adOrderItem.ad_refresh_context != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, adOrderItem.ad_refresh_context);
            }
            this.vr_report_dict.encodeWithTag(writer, 12, adOrderItem.vr_report_dict);
            if (adOrderItem.landingpage_item != null) {
                AdLandingPageItem.ADAPTER.encodeWithTag(writer, 13, adOrderItem.landingpage_item);
            }
            writer.writeBytes(adOrderItem.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AdOrderItem decode(ProtoReader reader) throws IOException {
            // Reads tag/value pairs until nextTag() returns -1 at the end of the message opened by
            // beginMessage; endMessage must receive that same token after the loop.
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    // A repeated string or scalar tag simply overwrites the builder field, so the
                    // last value read wins.
                    case 1:
                        builder.setOrderId(ProtoAdapter.STRING.decode(reader));
                        continue;
                    // Map tags may repeat, each occurrence carrying entries, so entries are merged
                    // with putAll; a later entry with the same key replaces the earlier value.
                    case 2:
                        builder.report_dict.putAll(this.report_dict.decode(reader));
                        continue;
                    case 3:
                        builder.ad_experiment.putAll(this.ad_experiment.decode(reader));
                        continue;
                    // A nested message read again replaces the earlier one rather than being
                    // merged field by field.
                    case 4:
                        builder.setExtraReportParam(AdExtraReportItem.ADAPTER.decode(reader));
                        continue;
                    case 5:
                        builder.mta_report_dict.putAll(this.mta_report_dict.decode(reader));
                        continue;
                    case 6:
                        builder.operation_report_map.putAll(this.operation_report_map.decode(reader));
                        continue;
                    case 7:
                        builder.setPreloadItem(AdPreloadItem.ADAPTER.decode(reader));
                        continue;
                    case 8:
                        builder.setAdReportKey(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 9:
                        builder.setAdReportParam(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 10:
                        builder.setUniqueId(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 11:
                        builder.setAdRefreshContext(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 12:
                        builder.vr_report_dict.putAll(this.vr_report_dict.decode(reader));
                        continue;
                    case 13:
                        // Assigned directly rather than through a setter, with the same effect.
                        builder.landingpage_item = AdLandingPageItem.ADAPTER.decode(reader);
                        continue;
                    // Unrecognised tags are read with the raw adapter for their wire encoding and
                    // stored on the builder, so they become the message's unknownFields and are
                    // re-emitted by encode.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        continue;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AdOrderItem redact(AdOrderItem adOrderItem) {
            Builder newBuilder = adOrderItem.newBuilder();
            Internal.redactElements(newBuilder.report_dict, AdReportList.ADAPTER);
            if (newBuilder.extra_report_param != null) {
                newBuilder.extra_report_param = AdExtraReportItem.ADAPTER.redact(newBuilder.extra_report_param);
            }
            if (newBuilder.preload_item != null) {
                newBuilder.preload_item = AdPreloadItem.ADAPTER.redact(newBuilder.preload_item);
            }
            Internal.redactElements(newBuilder.vr_report_dict, AdVRReportList.ADAPTER);
            if (newBuilder.landingpage_item != null) {
                newBuilder.landingpage_item = AdLandingPageItem.ADAPTER.redact(newBuilder.landingpage_item);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Main constructor: strings and nested messages are stored as given, while every map is
     * replaced by an immutable copy made by Wire's Internal helper, so later changes to the
     * caller's or a builder's map do not reach this message. The name passed with each map labels
     * the error if that copy is rejected.
     */
    public AdOrderItem(String order_id, Map<Integer, AdReportList> report_dict, Map<String, String> ad_experiment, AdExtraReportItem extra_report_param, Map<String, String> mta_report_dict, Map<String, String> operation_report_map, AdPreloadItem preload_item, String ad_report_key, String ad_report_param, String unique_id, String ad_refresh_context, Map<Integer, AdVRReportList> vr_report_dict, AdLandingPageItem landingpage_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.order_id = order_id;
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.ad_experiment = Internal.immutableCopyOf("ad_experiment", ad_experiment);
        this.extra_report_param = extra_report_param;
        this.mta_report_dict = Internal.immutableCopyOf("mta_report_dict", mta_report_dict);
        this.operation_report_map = Internal.immutableCopyOf("operation_report_map", operation_report_map);
        this.preload_item = preload_item;
        this.ad_report_key = ad_report_key;
        this.ad_report_param = ad_report_param;
        this.unique_id = unique_id;
        this.ad_refresh_context = ad_refresh_context;
        this.vr_report_dict = Internal.immutableCopyOf("vr_report_dict", vr_report_dict);
        this.landingpage_item = landingpage_item;
    }

    /**
     * Shorter form without a landing page: landingpage_item is set to null and there are no
     * unknown fields.
     */
    public AdOrderItem(String order_id, Map<Integer, AdReportList> report_dict, Map<String, String> ad_experiment, AdExtraReportItem extra_report_param, Map<String, String> mta_report_dict, Map<String, String> operation_report_map, AdPreloadItem preload_item, String ad_report_key, String ad_report_param, String unique_id, String ad_refresh_context, Map<Integer, AdVRReportList> vr_report_dict) {
        this(order_id, report_dict, ad_experiment, extra_report_param, mta_report_dict, operation_report_map, preload_item, ad_report_key, ad_report_param, unique_id, ad_refresh_context, vr_report_dict, null, ByteString.EMPTY);
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order_id = this.order_id;
        builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
        builder.ad_experiment = Internal.copyOf("ad_experiment", this.ad_experiment);
        builder.extra_report_param = this.extra_report_param;
        builder.mta_report_dict = Internal.copyOf("mta_report_dict", this.mta_report_dict);
        builder.operation_report_map = Internal.copyOf("operation_report_map", this.operation_report_map);
        builder.preload_item = this.preload_item;
        builder.ad_report_key = this.ad_report_key;
        builder.ad_report_param = this.ad_report_param;
        builder.unique_id = this.unique_id;
        builder.ad_refresh_context = this.ad_refresh_context;
        builder.vr_report_dict = Internal.copyOf("vr_report_dict", this.vr_report_dict);
        builder.landingpage_item = this.landingpage_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Equal when the other object is an AdOrderItem and every field plus the unknown bytes match.
     * Internal.equals treats two nulls as equal, while maps are compared directly because the
     * constructor always stores one. Unknown fields are compared first.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdOrderItem)) {
            return false;
        }
        AdOrderItem adOrderItem = (AdOrderItem) obj;
        if (!unknownFields().equals(adOrderItem.unknownFields()) || !Internal.equals(this.order_id, adOrderItem.order_id) || !this.report_dict.equals(adOrderItem.report_dict) || !this.ad_experiment.equals(adOrderItem.ad_experiment) || !Internal.equals(this.extra_report_param, adOrderItem.extra_report_param) || !this.mta_report_dict.equals(adOrderItem.mta_report_dict) || !this.operation_report_map.equals(adOrderItem.operation_report_map) || !Internal.equals(this.preload_item, adOrderItem.preload_item) || !Internal.equals(this.ad_report_key, adOrderItem.ad_report_key) || !Internal.equals(this.ad_report_param, adOrderItem.ad_report_param) || !Internal.equals(this.unique_id, adOrderItem.unique_id) || !Internal.equals(this.ad_refresh_context, adOrderItem.ad_refresh_context) || !this.vr_report_dict.equals(adOrderItem.vr_report_dict) || !Internal.equals(this.landingpage_item, adOrderItem.landingpage_item)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The result is cached in Message's hashCode field; 0 means not yet computed, so a message
        // whose hash really is 0 is recomputed on every call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Folds fields in tag order after the unknown fields: each step multiplies the running
        // value by 37 and adds the next part's hash, null counting as 0. For example, if unknown
        // fields hash to u, order_id hashes to 5 and every later part is 0 (empty maps and nulls),
        // the value is (u*37+5) multiplied by 37 twelve more times, wrapping in 32-bit int
        // arithmetic.
        int result = ((((((((unknownFields().hashCode() * 37) + (this.order_id != null ? this.order_id.hashCode() : 0)) * 37) + this.report_dict.hashCode()) * 37) + this.ad_experiment.hashCode()) * 37) + (this.extra_report_param != null ? this.extra_report_param.hashCode() : 0)) * 37;
        result = (((result + this.mta_report_dict.hashCode()) * 37) + this.operation_report_map.hashCode()) * 37;
        AdPreloadItem adPreloadItem = this.preload_item;
        result = (result + (adPreloadItem != null ? adPreloadItem.hashCode() : 0)) * 37;
        String adReportKey = this.ad_report_key;
        result = (result + (adReportKey != null ? adReportKey.hashCode() : 0)) * 37;
        String adReportParam = this.ad_report_param;
        result = (result + (adReportParam != null ? adReportParam.hashCode() : 0)) * 37;
        String uniqueId = this.unique_id;
        result = (result + (uniqueId != null ? uniqueId.hashCode() : 0)) * 37;
        String adRefreshContext = this.ad_refresh_context;
        result = ((result + (adRefreshContext != null ? adRefreshContext.hashCode() : 0)) * 37) + this.vr_report_dict.hashCode();
        result = result * 37 + (this.landingpage_item != null ? this.landingpage_item.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.order_id != null) {
            sb.append(", order_id=");
            sb.append(this.order_id);
        }
        if (!this.report_dict.isEmpty()) {
            sb.append(", report_dict=");
            sb.append(this.report_dict);
        }
        if (!this.ad_experiment.isEmpty()) {
            sb.append(", ad_experiment=");
            sb.append(this.ad_experiment);
        }
        if (this.extra_report_param != null) {
            sb.append(", extra_report_param=");
            sb.append(this.extra_report_param);
        }
        if (!this.mta_report_dict.isEmpty()) {
            sb.append(", mta_report_dict=");
            sb.append(this.mta_report_dict);
        }
        if (!this.operation_report_map.isEmpty()) {
            sb.append(", operation_report_map=");
            sb.append(this.operation_report_map);
        }
        if (this.preload_item != null) {
            sb.append(", preload_item=");
            sb.append(this.preload_item);
        }
        if (this.ad_report_key != null) {
            sb.append(", ad_report_key=");
            sb.append(this.ad_report_key);
        }
        if (this.ad_report_param != null) {
            sb.append(", ad_report_param=");
            sb.append(this.ad_report_param);
        }
        if (this.unique_id != null) {
            sb.append(", unique_id=");
            sb.append(this.unique_id);
        }
        if (this.ad_refresh_context != null) {
            sb.append(", ad_refresh_context=");
            sb.append(this.ad_refresh_context);
        }
        if (!this.vr_report_dict.isEmpty()) {
            sb.append(", vr_report_dict=");
            sb.append(this.vr_report_dict);
        }
        if (this.landingpage_item != null) {
            sb.append(", landingpage_item=");
            sb.append(this.landingpage_item);
        }
        // When no field is set the buffer is empty; replace clamps its end to the length, so the
        // result is AdOrderItem{}.
        StringBuilder replace = sb.replace(0, 2, "AdOrderItem{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable builder used by decode and newBuilder. Every map starts as an empty mutable map so
     * decode can putAll into it, and the public fields can also be assigned directly.
     */
    public static final class Builder extends Message.Builder<AdOrderItem, Builder> {
        public Map<String, String> ad_experiment = Internal.newMutableMap();
        public String ad_refresh_context;
        public String ad_report_key;
        public String ad_report_param;
        public AdExtraReportItem extra_report_param;
        public String order_id;
        public Map<String, String> mta_report_dict = Internal.newMutableMap();
        public Map<String, String> operation_report_map = Internal.newMutableMap();
        public AdPreloadItem preload_item;
        public Map<Integer, AdReportList> report_dict = Internal.newMutableMap();
        public String unique_id;
        public Map<Integer, AdVRReportList> vr_report_dict = Internal.newMutableMap();
        public AdLandingPageItem landingpage_item;

        /**
         * Setters return the builder for chaining; passing null clears the field, which encode
         * then leaves out.
         */
        public Builder setOrderId(String orderId) {
            this.order_id = orderId;
            return this;
        }

        public Builder setExtraReportParam(AdExtraReportItem adExtraReportItem) {
            this.extra_report_param = adExtraReportItem;
            return this;
        }

        public Builder setPreloadItem(AdPreloadItem adPreloadItem) {
            this.preload_item = adPreloadItem;
            return this;
        }

        public Builder setAdReportKey(String adReportKey) {
            this.ad_report_key = adReportKey;
            return this;
        }

        public Builder setAdReportParam(String adReportParam) {
            this.ad_report_param = adReportParam;
            return this;
        }

        public Builder setUniqueId(String uniqueId) {
            this.unique_id = uniqueId;
            return this;
        }

        public Builder setAdRefreshContext(String adRefreshContext) {
            this.ad_refresh_context = adRefreshContext;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public AdOrderItem build() {
            return new AdOrderItem(this.order_id, this.report_dict, this.ad_experiment, this.extra_report_param, this.mta_report_dict, this.operation_report_map, this.preload_item, this.ad_report_key, this.ad_report_param, this.unique_id, this.ad_refresh_context, this.vr_report_dict, this.landingpage_item, super.buildUnknownFields());
        }
    }
}
