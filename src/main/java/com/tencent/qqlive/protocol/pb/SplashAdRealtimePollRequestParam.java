/*
 * Defines the request message for a realtime splash-ad poll as an immutable Wire protobuf type,
 * together with its Builder and the ProtoAdapter that serializes it. Fields are read from the wire
 * by the adapter's decode, which fills a Builder and then calls build. build passes everything to
 * the full constructor, which freezes the three repeated lists into immutable copies. newBuilder
 * reverses this by copying the fields back into a mutable Builder, and redact uses that path to
 * produce a scrubbed copy. Tags the decoder does not know, and enum numbers it cannot map, are
 * kept as unknown fields so that re-encoding preserves them.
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

/**
 * Every scalar or message field is null when it was never set or was absent on the wire. The three
 * repeated lists are never null once constructed, so code reading them can skip null checks but
 * must null-check every other field.
 */
public final class SplashAdRealtimePollRequestParam extends Message<SplashAdRealtimePollRequestParam, SplashAdRealtimePollRequestParam.Builder> {
    public static final String DEFAULT_DATE_KEY = "";

    private static final long serialVersionUID = 0L;

    /**
     * The single shared adapter: it is handed to the superclass and is referenced by name in other
     * messages' WireField annotations to encode this type when it is nested.
     */
    public static final ProtoAdapter<SplashAdRealtimePollRequestParam> ADAPTER = new ProtoAdapter_SplashAdRealtimePollRequestParam();

    /**
     * None of the DEFAULT_ constants is applied by the constructor, the Builder or decode; an
     * unset play_round stays null, so a reader that wants 0 must substitute this value itself.
     */
    public static final Integer DEFAULT_PLAY_ROUND = 0;

    public static final SplashAdLaunchType DEFAULT_LAUNCH_TYPE = SplashAdLaunchType.SPLASH_AD_LAUNCH_TYPE_UNKNOWN;

    public static final Boolean DEFAULT_HAS_CACHE_ORDER = Boolean.FALSE;

    /**
     * It reuses DEFAULT_HAS_CACHE_ORDER, so both defaults are the same Boolean.FALSE instance.
     */
    public static final Boolean DEFAULT_ISTODAYSHOWNFIRSTBRUSH = DEFAULT_HAS_CACHE_ORDER;

    /**
     * Tag numbers, not field names, identify fields in the encoded bytes; renumbering a tag makes
     * previously encoded data decode into the wrong field or into unknown fields.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.SplashAdPreloadToRealtimeInfo#ADAPTER",
            tag = 1
    )
    public final SplashAdPreloadToRealtimeInfo preloadToRealtimeInfo;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String date_key;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer play_round;

    /**
     * On decode, an enum number with no matching constant does not land here; it is stored as an
     * unknown varint field and this field stays null.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.SplashAdLaunchType#ADAPTER",
            tag = 4
    )
    public final SplashAdLaunchType launch_type;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 5
    )
    public final Boolean has_cache_order;

    /**
     * REPEATED means each element is written as its own tag-6 record, and the records are appended
     * back in wire order on decode.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.SplashAdRealtimeProperty#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 6
    )
    public final List<SplashAdRealtimeProperty> cold_launch_orders;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.SplashAdRealtimeProperty#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 7
    )
    public final List<SplashAdRealtimeProperty> hot_launch_orders;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.SplashAdRealtimeProperty#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 8
    )
    public final List<SplashAdRealtimeProperty> long_term_orders;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 9
    )
    public final Boolean isTodayShownFirstBrush;

    public SplashAdRealtimePollRequestParam(SplashAdPreloadToRealtimeInfo preloadToRealtimeInfo, String date_key, Integer play_round, SplashAdLaunchType launch_type, Boolean has_cache_order, List<SplashAdRealtimeProperty> cold_launch_orders, List<SplashAdRealtimeProperty> hot_launch_orders, List<SplashAdRealtimeProperty> long_term_orders, Boolean isTodayShownFirstBrush) {
        // Delegates with no unknown fields, for messages built in code rather than decoded.
        this(preloadToRealtimeInfo, date_key, play_round, launch_type, has_cache_order, cold_launch_orders, hot_launch_orders, long_term_orders, isTodayShownFirstBrush, ByteString.EMPTY);
    }

    public SplashAdRealtimePollRequestParam(SplashAdPreloadToRealtimeInfo preloadToRealtimeInfo, String date_key, Integer play_round, SplashAdLaunchType launch_type, Boolean has_cache_order, List<SplashAdRealtimeProperty> cold_launch_orders, List<SplashAdRealtimeProperty> hot_launch_orders, List<SplashAdRealtimeProperty> long_term_orders, Boolean isTodayShownFirstBrush, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.preloadToRealtimeInfo = preloadToRealtimeInfo;
        this.date_key = date_key;
        this.play_round = play_round;
        this.launch_type = launch_type;
        this.has_cache_order = has_cache_order;
        // The immutable copy detaches the message from the caller's list, so later edits to that
        // list, including the Builder's own list, do not reach the message. A null list is
        // rejected here rather than stored.
        this.cold_launch_orders = Internal.immutableCopyOf("cold_launch_orders", cold_launch_orders);
        this.hot_launch_orders = Internal.immutableCopyOf("hot_launch_orders", hot_launch_orders);
        this.long_term_orders = Internal.immutableCopyOf("long_term_orders", long_term_orders);
        this.isTodayShownFirstBrush = isTodayShownFirstBrush;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SplashAdRealtimePollRequestParam)) {
            return false;
        } else {
            SplashAdRealtimePollRequestParam o = (SplashAdRealtimePollRequestParam) other;
            // Unknown fields take part in equality, so two messages with identical known fields
            // differ if one carried extra unrecognized tags. Lists are compared directly because
            // the constructor guarantees they are non-null.
            return !(!this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.preloadToRealtimeInfo, o.preloadToRealtimeInfo) || !Internal.equals(this.date_key, o.date_key) || !Internal.equals(this.play_round, o.play_round) || !Internal.equals(this.launch_type, o.launch_type) || !Internal.equals(this.has_cache_order, o.has_cache_order) || !this.cold_launch_orders.equals(o.cold_launch_orders) || !this.hot_launch_orders.equals(o.hot_launch_orders) || !this.long_term_orders.equals(o.long_term_orders) || !Internal.equals(this.isTodayShownFirstBrush, o.isTodayShownFirstBrush));
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, which is safe because every field is
        // final and the lists are immutable.
        int result = this.hashCode;
        // Zero marks "not yet computed"; a message whose real hash happens to be 0 is simply
        // recomputed on each call.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the field's hash, with null
            // contributing 0. For example, if the unknown fields hash to 1 and
            // preloadToRealtimeInfo is null, this step gives 1*37+0 = 37.
            result = result * 37 + (this.preloadToRealtimeInfo != null ? this.preloadToRealtimeInfo.hashCode() : 0);
            result = result * 37 + (this.date_key != null ? this.date_key.hashCode() : 0);
            result = result * 37 + (this.play_round != null ? this.play_round.hashCode() : 0);
            result = result * 37 + (this.launch_type != null ? this.launch_type.hashCode() : 0);
            result = result * 37 + (this.has_cache_order != null ? this.has_cache_order.hashCode() : 0);
            // Lists need no null guard; an empty list contributes the fixed hash of an empty list.
            result = result * 37 + this.cold_launch_orders.hashCode();
            result = result * 37 + this.hot_launch_orders.hashCode();
            result = result * 37 + this.long_term_orders.hashCode();
            result = result * 37 + (this.isTodayShownFirstBrush != null ? this.isTodayShownFirstBrush.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and the first two characters are
        // overwritten at the end.
        StringBuilder builder = new StringBuilder();
        if (this.preloadToRealtimeInfo != null) {
            builder.append(", preloadToRealtimeInfo=").append(this.preloadToRealtimeInfo);
        }

        if (this.date_key != null) {
            builder.append(", date_key=").append(this.date_key);
        }

        if (this.play_round != null) {
            builder.append(", play_round=").append(this.play_round);
        }

        if (this.launch_type != null) {
            builder.append(", launch_type=").append(this.launch_type);
        }

        if (this.has_cache_order != null) {
            builder.append(", has_cache_order=").append(this.has_cache_order);
        }

        // Empty lists are left out of the text, just as null scalars are.
        if (!this.cold_launch_orders.isEmpty()) {
            builder.append(", cold_launch_orders=").append(this.cold_launch_orders);
        }

        if (!this.hot_launch_orders.isEmpty()) {
            builder.append(", hot_launch_orders=").append(this.hot_launch_orders);
        }

        if (!this.long_term_orders.isEmpty()) {
            builder.append(", long_term_orders=").append(this.long_term_orders);
        }

        if (this.isTodayShownFirstBrush != null) {
            builder.append(", isTodayShownFirstBrush=").append(this.isTodayShownFirstBrush);
        }

        // This replaces the leading ", " of the first entry with the opening brace. With no fields
        // present, the builder is empty, the replace range is clamped to length 0, and the result
        // is "SplashAdRealtimePollRequestParam{}".
        return builder.replace(0, 2, "SplashAdRealtimePollRequestParam{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        // Scalars and the nested message are shared by reference because they are immutable. Lists
        // are copied into mutable lists so that adding to the Builder cannot alter this message.
        Builder builder = new Builder();
        builder.preloadToRealtimeInfo = this.preloadToRealtimeInfo;
        builder.date_key = this.date_key;
        builder.play_round = this.play_round;
        builder.launch_type = this.launch_type;
        builder.has_cache_order = this.has_cache_order;
        builder.cold_launch_orders = Internal.copyOf("cold_launch_orders", this.cold_launch_orders);
        builder.hot_launch_orders = Internal.copyOf("hot_launch_orders", this.hot_launch_orders);
        builder.long_term_orders = Internal.copyOf("long_term_orders", this.long_term_orders);
        builder.isTodayShownFirstBrush = this.isTodayShownFirstBrush;
        // Carrying over unknown fields lets a decode, edit and re-encode cycle keep tags this code
        // does not understand.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * A mutable, single-threaded staging area. Its public fields may be set directly or through
     * the chained setters, and nothing is validated until build.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<SplashAdRealtimePollRequestParam, Builder> {
        public SplashAdPreloadToRealtimeInfo preloadToRealtimeInfo;

        public String date_key;

        public Integer play_round;

        public SplashAdLaunchType launch_type;

        public Boolean has_cache_order;

        public List<SplashAdRealtimeProperty> cold_launch_orders;

        public List<SplashAdRealtimeProperty> hot_launch_orders;

        public List<SplashAdRealtimeProperty> long_term_orders;

        public Boolean isTodayShownFirstBrush;

        /**
         * The lists start empty and mutable so decode can append elements to them directly.
         */
        public Builder() {
            this.cold_launch_orders = Internal.newMutableList();
            this.hot_launch_orders = Internal.newMutableList();
            this.long_term_orders = Internal.newMutableList();
        }

        public Builder preloadToRealtimeInfo(SplashAdPreloadToRealtimeInfo preloadToRealtimeInfo) {
            this.preloadToRealtimeInfo = preloadToRealtimeInfo;
            return this;
        }

        public Builder date_key(String date_key) {
            this.date_key = date_key;
            return this;
        }

        public Builder play_round(Integer play_round) {
            this.play_round = play_round;
            return this;
        }

        public Builder launch_type(SplashAdLaunchType launch_type) {
            this.launch_type = launch_type;
            return this;
        }

        public Builder has_cache_order(Boolean has_cache_order) {
            this.has_cache_order = has_cache_order;
            return this;
        }

        /**
         * The setter checks that no element is null but stores the caller's list itself. The copy
         * is only made in build, so changes to that list before build still show up in the
         * message.
         */
        public Builder cold_launch_orders(List<SplashAdRealtimeProperty> cold_launch_orders) {
            Internal.checkElementsNotNull(cold_launch_orders);
            this.cold_launch_orders = cold_launch_orders;
            return this;
        }

        public Builder hot_launch_orders(List<SplashAdRealtimeProperty> hot_launch_orders) {
            Internal.checkElementsNotNull(hot_launch_orders);
            this.hot_launch_orders = hot_launch_orders;
            return this;
        }

        public Builder long_term_orders(List<SplashAdRealtimeProperty> long_term_orders) {
            Internal.checkElementsNotNull(long_term_orders);
            this.long_term_orders = long_term_orders;
            return this;
        }

        public Builder isTodayShownFirstBrush(Boolean isTodayShownFirstBrush) {
            this.isTodayShownFirstBrush = isTodayShownFirstBrush;
            return this;
        }

        @Override
        public SplashAdRealtimePollRequestParam build() {
            // Any fields never set are passed through as null; only the lists are guaranteed to be
            // non-null.
            return new SplashAdRealtimePollRequestParam(this.preloadToRealtimeInfo, this.date_key, this.play_round, this.launch_type, this.has_cache_order, this.cold_launch_orders, this.hot_launch_orders, this.long_term_orders, this.isTodayShownFirstBrush, this.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SplashAdRealtimePollRequestParam extends ProtoAdapter<SplashAdRealtimePollRequestParam> {
        public ProtoAdapter_SplashAdRealtimePollRequestParam() {
            // LENGTH_DELIMITED means that when this message is nested inside another, it is
            // written as a length prefix followed by its encoded bytes.
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdRealtimePollRequestParam.class);
        }

        @Override
        public int encodedSize(SplashAdRealtimePollRequestParam value) {
            // This must add up exactly the bytes that encode writes: null fields cost 0, an empty
            // repeated list costs 0, and unknown fields add their raw byte size. If the two
            // disagree, a length prefix written from this size would not match the bytes that
            // follow.
            return (value.preloadToRealtimeInfo != null ? SplashAdPreloadToRealtimeInfo.ADAPTER.encodedSizeWithTag(1, value.preloadToRealtimeInfo) : 0) + (value.date_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.date_key) : 0) + (value.play_round != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.play_round) : 0) + (value.launch_type != null ? SplashAdLaunchType.ADAPTER.encodedSizeWithTag(4, value.launch_type) : 0) + (value.has_cache_order != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.has_cache_order) : 0) + SplashAdRealtimeProperty.ADAPTER.asRepeated().encodedSizeWithTag(6, value.cold_launch_orders) + SplashAdRealtimeProperty.ADAPTER.asRepeated().encodedSizeWithTag(7, value.hot_launch_orders) + SplashAdRealtimeProperty.ADAPTER.asRepeated().encodedSizeWithTag(8, value.long_term_orders) + (value.isTodayShownFirstBrush != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.isTodayShownFirstBrush) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdRealtimePollRequestParam value) throws IOException {
            // Null fields are skipped, so they are absent on the wire and decode back as null
            // rather than as a default.
            if (value.preloadToRealtimeInfo != null) {
                SplashAdPreloadToRealtimeInfo.ADAPTER.encodeWithTag(writer, 1, value.preloadToRealtimeInfo);
            }

            if (value.date_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.date_key);
            }

            if (value.play_round != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.play_round);
            }

            if (value.launch_type != null) {
                SplashAdLaunchType.ADAPTER.encodeWithTag(writer, 4, value.launch_type);
            }

            if (value.has_cache_order != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.has_cache_order);
            }

            // Each element is written as a separate tag-6 record, and an empty list writes
            // nothing. The order of the three lists here does not affect decoding, because records
            // are routed by tag.
            SplashAdRealtimeProperty.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.cold_launch_orders);
            SplashAdRealtimeProperty.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.hot_launch_orders);
            SplashAdRealtimeProperty.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.long_term_orders);
            if (value.isTodayShownFirstBrush != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.isTodayShownFirstBrush);
            }

            // Unknown fields go last, as the raw bytes they were read as.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SplashAdRealtimePollRequestParam decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks the message boundary; endMessage must receive the same token for the
            // reader to check that it consumed exactly this message.
            long token = reader.beginMessage();

            while (true) {
                while (true) {
                    int tag = reader.nextTag();
                    // A value of -1 signals the end of this message's bytes. Only this path leaves
                    // the loops, so the outer loop just restarts the inner one.
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            // If a scalar or message tag appears more than once, each later
                            // occurrence replaces the earlier value, because the setter overwrites
                            // it.
                            builder.preloadToRealtimeInfo(SplashAdPreloadToRealtimeInfo.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.date_key(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.play_round(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 4:
                            // The enum adapter throws when the number is not a known constant.
                            // Recording that number as an unknown varint keeps it in the
                            // re-encoded bytes, while launch_type stays null.
                            try {
                                builder.launch_type(SplashAdLaunchType.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        case 5:
                            builder.has_cache_order(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 6:
                            // Repeated tags accumulate: three tag-6 records yield a three-element
                            // cold_launch_orders list in wire order.
                            builder.cold_launch_orders.add(SplashAdRealtimeProperty.ADAPTER.decode(reader));
                            break;
                        case 7:
                            builder.hot_launch_orders.add(SplashAdRealtimeProperty.ADAPTER.decode(reader));
                            break;
                        case 8:
                            builder.long_term_orders.add(SplashAdRealtimeProperty.ADAPTER.decode(reader));
                            break;
                        case 9:
                            builder.isTodayShownFirstBrush(ProtoAdapter.BOOL.decode(reader));
                            break;
                        default:
                            // For an unrecognized tag, the encoding is peeked first so the raw
                            // adapter consumes exactly that field's bytes. Skipping this step
                            // would leave the reader misaligned for the next tag.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        @Override
        public SplashAdRealtimePollRequestParam redact(SplashAdRealtimePollRequestParam value) {
            // newBuilder already copies the lists, so redacting their elements below never touches
            // the original message.
            Builder builder = value.newBuilder();
            if (builder.preloadToRealtimeInfo != null) {
                // The nested message is passed through its own adapter's redact. Scalar fields are
                // kept as they are, since none is marked for redaction.
                builder.preloadToRealtimeInfo = SplashAdPreloadToRealtimeInfo.ADAPTER.redact(builder.preloadToRealtimeInfo);
            }

            // Each list element is replaced in place, inside the Builder's copy, by its redacted
            // form.
            Internal.redactElements(builder.cold_launch_orders, SplashAdRealtimeProperty.ADAPTER);
            Internal.redactElements(builder.hot_launch_orders, SplashAdRealtimeProperty.ADAPTER);
            Internal.redactElements(builder.long_term_orders, SplashAdRealtimeProperty.ADAPTER);
            // Unknown fields are dropped entirely because their content cannot be inspected for
            // redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
