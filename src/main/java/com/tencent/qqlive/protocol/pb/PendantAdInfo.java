/*
 * Holds an immutable protobuf message of five optional fields (a nested card, an int32-keyed
 * action map, an order item and two int32 delays) and converts it to and from the binary wire
 * format. Values are gathered in the nested Builder, whose build() hands them to the full
 * constructor, which freezes the map; newBuilder() goes the other way with mutable copies. The
 * adapter in ADAPTER does the byte work: decode fills a fresh Builder tag by tag, while encode and
 * encodedSize walk the same fields in tag order and must agree on the byte count. Tags the adapter
 * does not recognise are kept in unknownFields, so they survive a decode/encode round trip.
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

public final class PendantAdInfo extends Message<PendantAdInfo, PendantAdInfo.Builder> {
    /**
     * One adapter instance for the class; it is passed to the superclass in the constructor, so
     * the inherited encoding methods of every message go through it.
     */
    public static final ProtoAdapter<PendantAdInfo> ADAPTER = new ProtoAdapter_PendantAdInfo();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are never applied here: an absent delay stays null on the message, so code
     * reading a delay has to substitute this value itself.
     */
    public static final Integer DEFAULT_PENDANT_FIRST_STATUS_DELAY = 0;

    public static final Integer DEFAULT_PENDANT_SECOND_STATUS_DELAY = 0;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.PendantAdFloatCardInfo#ADAPTER"
    )
    public final PendantAdFloatCardInfo float_card_info;

    /**
     * On the wire each map entry is its own tag-2 record holding an int32 key and an action value;
     * on a built message this map is never null and cannot be modified.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.AdAction#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Map<Integer, AdAction> action_dict;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.AdOrderItem#ADAPTER"
    )
    public final AdOrderItem order_item;

    /**
     * Null means tag 4 was absent, which is distinct from an explicit 0.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pendant_first_status_delay;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pendant_second_status_delay;

    /**
     * Shortcut for a message without unknown fields; it delegates with ByteString.EMPTY.
     */
    public PendantAdInfo(PendantAdFloatCardInfo float_card_info, Map<Integer, AdAction> action_dict, AdOrderItem order_item, Integer pendant_first_status_delay, Integer pendant_second_status_delay) {
        this(float_card_info, action_dict, order_item, pendant_first_status_delay, pendant_second_status_delay, ByteString.EMPTY);
    }

    public PendantAdInfo(PendantAdFloatCardInfo float_card_info, Map<Integer, AdAction> action_dict, AdOrderItem order_item, Integer pendant_first_status_delay, Integer pendant_second_status_delay, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.float_card_info = float_card_info;
        // Wire's immutableCopyOf rejects a null map and stores a read-only copy, so later changes
        // to the caller's or builder's map do not reach this message.
        this.action_dict = Internal.immutableCopyOf("action_dict", action_dict);
        this.order_item = order_item;
        this.pendant_first_status_delay = pendant_first_status_delay;
        this.pendant_second_status_delay = pendant_second_status_delay;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.float_card_info = float_card_info;
        // The builder gets its own mutable copy, so edits made through it leave this immutable
        // message untouched.
        builder.action_dict = Internal.copyOf("action_dict", action_dict);
        builder.order_item = order_item;
        builder.pendant_first_status_delay = pendant_first_status_delay;
        builder.pendant_second_status_delay = pendant_second_status_delay;
        // Unknown fields are carried over, so build() on an unchanged builder yields an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PendantAdInfo)) return false;
        PendantAdInfo o = (PendantAdInfo) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognised bytes are unequal; the map is compared directly because it is
        // never null, while the nullable fields go through Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(float_card_info, o.float_card_info)
                && action_dict.equals(o.action_dict)
                && Internal.equals(order_item, o.order_item)
                && Internal.equals(pendant_first_status_delay, o.pendant_first_status_delay)
                && Internal.equals(pendant_second_status_delay, o.pendant_second_status_delay);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a message whose hash really is 0 is recomputed on every call; caching holds only because
        // every field is final and the map is immutable.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step is result*37 + field hash, with null counting as 0; for example, with
            // unknown-fields hash u, only order_item set (hash h) and an empty map (hash 0), the
            // result is ((((u*37+0)*37+0)*37+h)*37+0)*37+0.
            result = result * 37 + (float_card_info != null ? float_card_info.hashCode() : 0);
            result = result * 37 + action_dict.hashCode();
            result = result * 37 + (order_item != null ? order_item.hashCode() : 0);
            result = result * 37 + (pendant_first_status_delay != null ? pendant_first_status_delay.hashCode() : 0);
            result = result * 37 + (pendant_second_status_delay != null ? pendant_second_status_delay.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", "; unset fields and an empty map are
        // left out.
        StringBuilder builder = new StringBuilder();
        if (float_card_info != null) builder.append(", float_card_info=").append(float_card_info);
        if (!action_dict.isEmpty()) builder.append(", action_dict=").append(action_dict);
        if (order_item != null) builder.append(", order_item=").append(order_item);
        if (pendant_first_status_delay != null) builder.append(", pendant_first_status_delay=").append(pendant_first_status_delay);
        if (pendant_second_status_delay != null) builder.append(", pendant_second_status_delay=").append(pendant_second_status_delay);
        // replace(0, 2, ...) swaps the first ", " for the class name, e.g. only
        // pendant_first_status_delay=3 gives PendantAdInfo{pendant_first_status_delay=3}; with
        // nothing set, the buffer is empty, replace clamps its end to the length, and the result
        // is PendantAdInfo{}.
        return builder.replace(0, 2, "PendantAdInfo{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PendantAdInfo, Builder> {
        public PendantAdFloatCardInfo float_card_info;

        public Map<Integer, AdAction> action_dict;

        public AdOrderItem order_item;

        public Integer pendant_first_status_delay;

        public Integer pendant_second_status_delay;

        public Builder() {
            // Starting with an empty map lets decode putAll into it without a null check.
            action_dict = Internal.newMutableMap();
        }

        public Builder float_card_info(PendantAdFloatCardInfo float_card_info) {
            this.float_card_info = float_card_info;
            return this;
        }

        public Builder action_dict(Map<Integer, AdAction> action_dict) {
            // checkElementsNotNull rejects a null map or one holding null keys or values; the map
            // is stored without copying, so it stays shared with the caller until build() copies
            // it.
            Internal.checkElementsNotNull(action_dict);
            this.action_dict = action_dict;
            return this;
        }

        public Builder order_item(AdOrderItem order_item) {
            this.order_item = order_item;
            return this;
        }

        public Builder pendant_first_status_delay(Integer pendant_first_status_delay) {
            this.pendant_first_status_delay = pendant_first_status_delay;
            return this;
        }

        public Builder pendant_second_status_delay(Integer pendant_second_status_delay) {
            this.pendant_second_status_delay = pendant_second_status_delay;
            return this;
        }

        @Override
        public PendantAdInfo build() {
            // The constructor copies the map, so this builder can keep being changed or reused
            // after build() without affecting the result.
            return new PendantAdInfo(float_card_info, action_dict, order_item, pendant_first_status_delay, pendant_second_status_delay, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PendantAdInfo extends ProtoAdapter<PendantAdInfo> {
        /**
         * Reads and writes one int32-key/action entry per tag-2 record; it is created once per
         * adapter rather than on every call.
         */
        private final ProtoAdapter<Map<Integer, AdAction>> action_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, AdAction.ADAPTER);

        public ProtoAdapter_PendantAdInfo() {
            // LENGTH_DELIMITED means that, when this message is nested in another, it is written
            // as a length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, PendantAdInfo.class);
        }

        @Override
        public int encodedSize(PendantAdInfo value) {
            // Must equal the number of bytes encode writes: it skips the same null fields, the map
            // adapter counts each entry with its own tag (0 for an empty map), and the unknown
            // bytes are added once at the end.
            return (value.float_card_info != null ? PendantAdFloatCardInfo.ADAPTER.encodedSizeWithTag(1, value.float_card_info) : 0)
                    + action_dict.encodedSizeWithTag(2, value.action_dict)
                    + (value.order_item != null ? AdOrderItem.ADAPTER.encodedSizeWithTag(3, value.order_item) : 0)
                    + (value.pendant_first_status_delay != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.pendant_first_status_delay) : 0)
                    + (value.pendant_second_status_delay != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.pendant_second_status_delay) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PendantAdInfo value) throws IOException {
            // Fields go out in tag order with nulls omitted; unknown bytes are appended last and
            // unchanged, so unrecognised tags from a decoded message are written back.
            if (value.float_card_info != null) PendantAdFloatCardInfo.ADAPTER.encodeWithTag(writer, 1, value.float_card_info);
            action_dict.encodeWithTag(writer, 2, value.action_dict);
            if (value.order_item != null) AdOrderItem.ADAPTER.encodeWithTag(writer, 3, value.order_item);
            if (value.pendant_first_status_delay != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.pendant_first_status_delay);
            if (value.pendant_second_status_delay != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.pendant_second_status_delay);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PendantAdInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired around the loop; the token marks where
            // this message's bytes end, and nextTag returns -1 there.
            final long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.float_card_info(PendantAdFloatCardInfo.ADAPTER.decode(reader)); break;
                    // Each tag-2 record decodes to a one-entry map that is merged in, so a key
                    // seen twice keeps the later value; a repeated scalar or message field
                    // likewise keeps its last occurrence.
                    case 2: builder.action_dict.putAll(action_dict.decode(reader)); break;
                    case 3: builder.order_item(AdOrderItem.ADAPTER.decode(reader)); break;
                    case 4: builder.pendant_first_status_delay(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.pendant_second_status_delay(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // For an unrecognised tag, its wire encoding selects a raw adapter to read
                        // the value, which is then kept among the builder's unknown fields rather
                        // than dropped.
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
        public PendantAdInfo redact(PendantAdInfo value) {
            // Works on a copy, so the original is untouched; the nested messages and each map
            // value are redacted through their own adapters, the two delays are kept as they are,
            // and unknown fields are removed.
            Builder builder = value.newBuilder();
            if (builder.float_card_info != null) builder.float_card_info = PendantAdFloatCardInfo.ADAPTER.redact(builder.float_card_info);
            Internal.redactElements(builder.action_dict, AdAction.ADAPTER);
            if (builder.order_item != null) builder.order_item = AdOrderItem.ADAPTER.redact(builder.order_item);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
