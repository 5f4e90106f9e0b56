/*
 * Holds an immutable protobuf message with two int32-keyed maps (string values under tag 1, report
 * lists under tag 3), a nested action, two optional int32 delays and an order item, plus its
 * Builder and binary adapter. A message is made by filling the Builder, whose build() passes
 * everything to the full constructor, which freezes both maps; newBuilder() reverses this with
 * mutable copies. The adapter's decode fills a fresh Builder tag by tag and keeps unrecognised
 * tags, while encode and encodedSize visit tags 1 to 6 in order and must agree byte for byte.
 * redact returns a copy with the nested messages redacted and unknown fields removed.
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

public final class PendantAdResponse extends Message<PendantAdResponse, PendantAdResponse.Builder> {
    /**
     * One shared adapter, handed to the superclass in the constructor, so every message's
     * inherited encoding methods use it.
     */
    public static final ProtoAdapter<PendantAdResponse> ADAPTER = new ProtoAdapter_PendantAdResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructor nor decode fills these in: a missing delay stays null, and anything
     * needing a number has to fall back to these values itself.
     */
    public static final Integer DEFAULT_PENDANT_UNFOLD_DELAY = 0;

    public static final Integer DEFAULT_PENDANT_FOLD_DELAY = 0;

    /**
     * Each entry travels as a separate tag-1 record with an int32 key and a string value; after
     * construction the map is non-null and read-only.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Map<Integer, String> ad_images;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.AdAction#ADAPTER"
    )
    public final AdAction ad_action;

    /**
     * Tag 3 works like tag 1, but the values are nested messages, which redact processes one by
     * one.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.AdVRReportList#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Map<Integer, AdVRReportList> vr_report_dict;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pendant_unFold_delay;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pendant_fold_delay;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.AdOrderItem#ADAPTER"
    )
    public final AdOrderItem order_item;

    /**
     * Builds a message with no unknown fields by delegating with ByteString.EMPTY.
     */
    public PendantAdResponse(Map<Integer, String> ad_images, AdAction ad_action, Map<Integer, AdVRReportList> vr_report_dict, Integer pendant_unFold_delay, Integer pendant_fold_delay, AdOrderItem order_item) {
        this(ad_images, ad_action, vr_report_dict, pendant_unFold_delay, pendant_fold_delay, order_item, ByteString.EMPTY);
    }

    public PendantAdResponse(Map<Integer, String> ad_images, AdAction ad_action, Map<Integer, AdVRReportList> vr_report_dict, Integer pendant_unFold_delay, Integer pendant_fold_delay, AdOrderItem order_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // immutableCopyOf rejects a null map and keeps a read-only copy, so a map the caller
        // changes later does not alter this message; the same applies to vr_report_dict below.
        this.ad_images = Internal.immutableCopyOf("ad_images", ad_images);
        this.ad_action = ad_action;
        this.vr_report_dict = Internal.immutableCopyOf("vr_report_dict", vr_report_dict);
        this.pendant_unFold_delay = pendant_unFold_delay;
        this.pendant_fold_delay = pendant_fold_delay;
        this.order_item = order_item;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Both maps are given to the builder as fresh mutable copies, so changing the builder
        // cannot touch this message.
        builder.ad_images = Internal.copyOf("ad_images", ad_images);
        builder.ad_action = ad_action;
        builder.vr_report_dict = Internal.copyOf("vr_report_dict", vr_report_dict);
        builder.pendant_unFold_delay = pendant_unFold_delay;
        builder.pendant_fold_delay = pendant_fold_delay;
        builder.order_item = order_item;
        // Keeping the unknown fields means an unchanged builder rebuilds an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PendantAdResponse)) return false;
        PendantAdResponse o = (PendantAdResponse) other;
        // The maps are compared with equals directly because the constructor guarantees they are
        // non-null; unknown bytes count too, so messages differing only in unrecognised tags are
        // not equal.
        return unknownFields().equals(o.unknownFields())
                && ad_images.equals(o.ad_images)
                && Internal.equals(ad_action, o.ad_action)
                && vr_report_dict.equals(o.vr_report_dict)
                && Internal.equals(pendant_unFold_delay, o.pendant_unFold_delay)
                && Internal.equals(pendant_fold_delay, o.pendant_fold_delay)
                && Internal.equals(order_item, o.order_item);
    }

    @Override
    public int hashCode() {
        // The computed hash is stored in the inherited hashCode field and reused, with 0 standing
        // for not yet computed, so a result that really is 0 is recomputed each time; this is
        // sound because all fields are final and both maps are read-only.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Seven terms are folded as result*37 + term, with an absent field adding 0; e.g.
            // unknown-fields hash u with both maps empty (hash 0) and only pendant_fold_delay=5
            // (Integer hash 5) gives (((((u*37+0)*37+0)*37+0)*37+0)*37+5)*37+0.
            result = result * 37 + ad_images.hashCode();
            result = result * 37 + (ad_action != null ? ad_action.hashCode() : 0);
            result = result * 37 + vr_report_dict.hashCode();
            result = result * 37 + (pendant_unFold_delay != null ? pendant_unFold_delay.hashCode() : 0);
            result = result * 37 + (pendant_fold_delay != null ? pendant_fold_delay.hashCode() : 0);
            result = result * 37 + (order_item != null ? order_item.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is added after a ", " separator; null fields and empty maps do not
        // appear.
        StringBuilder builder = new StringBuilder();
        if (!ad_images.isEmpty()) builder.append(", ad_images=").append(ad_images);
        if (ad_action != null) builder.append(", ad_action=").append(ad_action);
        if (!vr_report_dict.isEmpty()) builder.append(", vr_report_dict=").append(vr_report_dict);
        if (pendant_unFold_delay != null) builder.append(", pendant_unFold_delay=").append(pendant_unFold_delay);
        if (pendant_fold_delay != null) builder.append(", pendant_fold_delay=").append(pendant_fold_delay);
        if (order_item != null) builder.append(", order_item=").append(order_item);
        // The first two characters, the leading ", ", become the class name, e.g. ad_images {1=a}
        // plus pendant_fold_delay=0 gives PendantAdResponse{ad_images={1=a},
        // pendant_fold_delay=0}; when nothing is set, replace clamps to the empty buffer and
        // yields PendantAdResponse{}.
        return builder.replace(0, 2, "PendantAdResponse{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PendantAdResponse, Builder> {
        public Map<Integer, String> ad_images;

        public AdAction ad_action;

        public Map<Integer, AdVRReportList> vr_report_dict;

        public Integer pendant_unFold_delay;

        public Integer pendant_fold_delay;

        public AdOrderItem order_item;

        /**
         * Both maps start empty so decode can merge entries with putAll straight away.
         */
        public Builder() {
            ad_images = Internal.newMutableMap();
            vr_report_dict = Internal.newMutableMap();
        }

        public Builder ad_images(Map<Integer, String> ad_images) {
            // A null map, or one containing null keys or values, is rejected here; the map is kept
            // by reference, so the caller still shares it until build() makes the frozen copy.
            Internal.checkElementsNotNull(ad_images);
            this.ad_images = ad_images;
            return this;
        }

        public Builder ad_action(AdAction ad_action) {
            this.ad_action = ad_action;
            return this;
        }

        /**
         * Same check and sharing rule as ad_images, applied to the report-list map.
         */
        public Builder vr_report_dict(Map<Integer, AdVRReportList> vr_report_dict) {
            Internal.checkElementsNotNull(vr_report_dict);
            this.vr_report_dict = vr_report_dict;
            return this;
        }

        public Builder pendant_unFold_delay(Integer pendant_unFold_delay) {
            this.pendant_unFold_delay = pendant_unFold_delay;
            return this;
        }

        public Builder pendant_fold_delay(Integer pendant_fold_delay) {
            this.pendant_fold_delay = pendant_fold_delay;
            return this;
        }

        public Builder order_item(AdOrderItem order_item) {
            this.order_item = order_item;
            return this;
        }

        @Override
        public PendantAdResponse build() {
            // The maps are copied by the constructor, so the builder can still be modified or
            // reused afterwards.
            return new PendantAdResponse(ad_images, ad_action, vr_report_dict, pendant_unFold_delay, pendant_fold_delay, order_item, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PendantAdResponse extends ProtoAdapter<PendantAdResponse> {
        /**
         * Adapter for tag-1 entries, each an int32 key with a string value; it is built once and
         * reused by every call below.
         */
        private final ProtoAdapter<Map<Integer, String>> ad_images = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ProtoAdapter.STRING);
        /**
         * Adapter for tag-3 entries, each an int32 key with a report-list message.
         */
        private final ProtoAdapter<Map<Integer, AdVRReportList>> vr_report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, AdVRReportList.ADAPTER);

        public ProtoAdapter_PendantAdResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, PendantAdResponse.class);
        }

        @Override
        public int encodedSize(PendantAdResponse value) {
            // Has to match encode exactly: null fields contribute nothing, an empty map
            // contributes 0, each map entry is counted with its own tag, and the unknown bytes are
            // counted once.
            return ad_images.encodedSizeWithTag(1, value.ad_images)
                    + (value.ad_action != null ? AdAction.ADAPTER.encodedSizeWithTag(2, value.ad_action) : 0)
                    + vr_report_dict.encodedSizeWithTag(3, value.vr_report_dict)
                    + (value.pendant_unFold_delay != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.pendant_unFold_delay) : 0)
                    + (value.pendant_fold_delay != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.pendant_fold_delay) : 0)
                    + (value.order_item != null ? AdOrderItem.ADAPTER.encodedSizeWithTag(6, value.order_item) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PendantAdResponse value) throws IOException {
            // Writes tags 1 to 6 in order, omitting null fields, and appends the raw unknown bytes
            // last, so tags this adapter does not know are written back as they were read.
            ad_images.encodeWithTag(writer, 1, value.ad_images);
            if (value.ad_action != null) AdAction.ADAPTER.encodeWithTag(writer, 2, value.ad_action);
            vr_report_dict.encodeWithTag(writer, 3, value.vr_report_dict);
            if (value.pendant_unFold_delay != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.pendant_unFold_delay);
            if (value.pendant_fold_delay != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.pendant_fold_delay);
            if (value.order_item != null) AdOrderItem.ADAPTER.encodeWithTag(writer, 6, value.order_item);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PendantAdResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage bounds this message's bytes: nextTag returns -1 at that
            // limit, and endMessage must receive the same token once the loop is done.
            final long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Every tag-1 record decodes to a one-entry map and is merged in, so with two
                    // entries for key 7 the second value wins; a repeated single field likewise
                    // keeps its last value.
                    case 1: builder.ad_images.putAll(ad_images.decode(reader)); break;
                    case 2: builder.ad_action(AdAction.ADAPTER.decode(reader)); break;
                    case 3: builder.vr_report_dict.putAll(vr_report_dict.decode(reader)); break;
                    case 4: builder.pendant_unFold_delay(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.pendant_fold_delay(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.order_item(AdOrderItem.ADAPTER.decode(reader)); break;
                    default: {
                        // Unknown tags are read with a raw adapter chosen by their wire encoding
                        // and stored in the builder, so encode can reproduce them.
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
        public PendantAdResponse redact(PendantAdResponse value) {
            // Redaction runs on a copy and keeps the delays and the ad_images strings as they are,
            // but redacts the nested action, each report-list value and the order item, then drops
            // all unknown fields.
            Builder builder = value.newBuilder();
            if (builder.ad_action != null) builder.ad_action = AdAction.ADAPTER.redact(builder.ad_action);
            Internal.redactElements(builder.vr_report_dict, AdVRReportList.ADAPTER);
            if (builder.order_item != null) builder.order_item = AdOrderItem.ADAPTER.redact(builder.order_item);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
