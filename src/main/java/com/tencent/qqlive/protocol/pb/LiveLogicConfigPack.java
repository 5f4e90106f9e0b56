/*
 * Defines an immutable Wire protobuf message that groups ten optional sub-messages and enums about
 * a live item, along with a nested Builder, a binary adapter and a small enum of extra-data keys.
 * Instances come either from Builder.build() or from ProtoAdapter_LiveLogicConfigPack.decode,
 * which fills a Builder one tag at a time. encode and encodedSize walk the same fields in tag
 * order 1 to 10 and then append the preserved unknown bytes. newBuilder copies a message back into
 * a Builder, and redact uses it to rebuild a copy with nested messages redacted and unknown fields
 * dropped. equals, hashCode and toString all treat a null field as absent.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Every field is nullable, and null means the tag was absent on the wire or never set on the
 * Builder.
 */
public final class LiveLogicConfigPack extends Message<LiveLogicConfigPack, LiveLogicConfigPack.Builder> {
    /**
     * Single shared adapter, handed to the Message superclass in the constructor so that encoding
     * or decoding an instance routes through ProtoAdapter_LiveLogicConfigPack.
     */
    public static final ProtoAdapter<LiveLogicConfigPack> ADAPTER = new ProtoAdapter_LiveLogicConfigPack();

    /**
     * Proto defaults for the two enum fields; nothing in this class applies them, so an unset
     * live_status or live_catalog stays null rather than taking this value.
     */
    public static final LiveStatus DEFAULT_LIVE_STATUS = LiveStatus.LIVE_STATUS_UNSPECIFIED;

    public static final LiveCatalog DEFAULT_LIVE_CATALOG = LiveCatalog.LIVE_CATALOG_UNSPECIFIED;

    private static final long serialVersionUID = 0L;

    /**
     * Fields are declared alphabetically, but the tag numbers 1 to 10 set both the wire order and
     * the constructor parameter order, so attent (tag 6) is the sixth constructor argument.
     */
    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.Attent#ADAPTER",
        tag = 6
    )
    public final Attent attent;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.VideoItemAdsInfo#ADAPTER",
        tag = 7
    )
    public final VideoItemAdsInfo ads_info;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.LiveAuthInfo#ADAPTER",
        tag = 9
    )
    public final LiveAuthInfo auth_info;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.LiveVideoControlData#ADAPTER",
        tag = 5
    )
    public final LiveVideoControlData control_data;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER",
        tag = 10
    )
    public final ExtraData extra_data;

    /**
     * Enum field: if decode meets a number with no matching constant, it keeps that number in
     * unknownFields, so this can be null even when tag 4 was present.
     */
    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.LiveCatalog#ADAPTER",
        tag = 4
    )
    public final LiveCatalog live_catalog;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.LiveIdentify#ADAPTER",
        tag = 1
    )
    public final LiveIdentify live_identify;

    /**
     * Same rule as live_catalog: an unrecognized number on tag 2 leaves this null and lands in
     * unknownFields.
     */
    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.LiveStatus#ADAPTER",
        tag = 2
    )
    public final LiveStatus live_status;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.LivePrivacyInfo#ADAPTER",
        tag = 8
    )
    public final LivePrivacyInfo privacy_info;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.TimeData#ADAPTER",
        tag = 3
    )
    public final TimeData time_data;

    /**
     * Convenience constructor for messages built in code; it records no unknown fields.
     */
    public LiveLogicConfigPack(LiveIdentify live_identify, LiveStatus live_status, TimeData time_data, LiveCatalog live_catalog, LiveVideoControlData control_data, Attent attent, VideoItemAdsInfo ads_info, LivePrivacyInfo privacy_info, LiveAuthInfo auth_info, ExtraData extra_data) {
        this(live_identify, live_status, time_data, live_catalog, control_data, attent, ads_info, privacy_info, auth_info, extra_data, ByteString.EMPTY);
    }

    /**
     * Stores the references as given; unknownFields carries the bytes of tags this class does not
     * model, so they survive a decode-then-encode round trip.
     */
    public LiveLogicConfigPack(LiveIdentify live_identify, LiveStatus live_status, TimeData time_data, LiveCatalog live_catalog, LiveVideoControlData control_data, Attent attent, VideoItemAdsInfo ads_info, LivePrivacyInfo privacy_info, LiveAuthInfo auth_info, ExtraData extra_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.live_identify = live_identify;
        this.live_status = live_status;
        this.time_data = time_data;
        this.live_catalog = live_catalog;
        this.control_data = control_data;
        this.attent = attent;
        this.ads_info = ads_info;
        this.privacy_info = privacy_info;
        this.auth_info = auth_info;
        this.extra_data = extra_data;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // The class is final, so instanceof admits only LiveLogicConfigPack instances and the cast
        // below cannot fail.
        if (!(other instanceof LiveLogicConfigPack)) return false;
        LiveLogicConfigPack o = (LiveLogicConfigPack) other;
        // Unknown fields take part in equality, so two messages with the same modeled fields but
        // different unrecognized tags are unequal; Internal.equals counts two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(live_identify, o.live_identify)
                && Internal.equals(live_status, o.live_status)
                && Internal.equals(time_data, o.time_data)
                && Internal.equals(live_catalog, o.live_catalog)
                && Internal.equals(control_data, o.control_data)
                && Internal.equals(attent, o.attent)
                && Internal.equals(ads_info, o.ads_info)
                && Internal.equals(privacy_info, o.privacy_info)
                && Internal.equals(auth_info, o.auth_info)
                && Internal.equals(extra_data, o.extra_data);
    }

    @Override
    public int hashCode() {
        // hashCode here is the cache field inherited from Message, and 0 means not yet computed,
        // so a message whose real hash is 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0;
            // with all ten fields null the result is unknownFields().hashCode() times 37 to the
            // tenth power, wrapping on int overflow.
            result = result * 37 + (live_identify != null ? live_identify.hashCode() : 0);
            result = result * 37 + (live_status != null ? live_status.hashCode() : 0);
            result = result * 37 + (time_data != null ? time_data.hashCode() : 0);
            result = result * 37 + (live_catalog != null ? live_catalog.hashCode() : 0);
            result = result * 37 + (control_data != null ? control_data.hashCode() : 0);
            result = result * 37 + (attent != null ? attent.hashCode() : 0);
            result = result * 37 + (ads_info != null ? ads_info.hashCode() : 0);
            result = result * 37 + (privacy_info != null ? privacy_info.hashCode() : 0);
            result = result * 37 + (auth_info != null ? auth_info.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            // Caching is sound here because every field is final and assigned only in the
            // constructor.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each set field is prefixed with ", ", and replace(0, 2, ...) swaps the first prefix for
        // the class name; with only live_status set this gives
        // LiveLogicConfigPack{live_status=...}. With no fields set the buffer is empty, replace
        // clamps the end to 0 and the output is LiveLogicConfigPack{}.
        StringBuilder builder = new StringBuilder();
        if (live_identify != null) builder.append(", live_identify=").append(live_identify);
        if (live_status != null) builder.append(", live_status=").append(live_status);
        if (time_data != null) builder.append(", time_data=").append(time_data);
        if (live_catalog != null) builder.append(", live_catalog=").append(live_catalog);
        if (control_data != null) builder.append(", control_data=").append(control_data);
        if (attent != null) builder.append(", attent=").append(attent);
        if (ads_info != null) builder.append(", ads_info=").append(ads_info);
        if (privacy_info != null) builder.append(", privacy_info=").append(privacy_info);
        if (auth_info != null) builder.append(", auth_info=").append(auth_info);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        return builder.replace(0, 2, "LiveLogicConfigPack{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        // Copies each field reference plus the unknown bytes, so calling build() on the untouched
        // result yields a message equal to this one.
        Builder builder = new Builder();
        builder.live_identify = live_identify;
        builder.live_status = live_status;
        builder.time_data = time_data;
        builder.live_catalog = live_catalog;
        builder.control_data = control_data;
        builder.attent = attent;
        builder.ads_info = ads_info;
        builder.privacy_info = privacy_info;
        builder.auth_info = auth_info;
        builder.extra_data = extra_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Keys with wire numbers 0 and 5; numbers 1 to 4 have no constant.
     */
    public enum ExtraDataKey implements WireEnum {
        EXTRA_DATA_KEY_UNSPECIFIED(0),

        EXTRA_DATA_KEY_UPGRADE_ALERT(5);

        public static final ProtoAdapter<ExtraDataKey> ADAPTER = ProtoAdapter.newEnumAdapter(ExtraDataKey.class);

        private final int value;

        ExtraDataKey(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number to its constant and returns null for any other number; Wire's enum
         * adapter turns that null into EnumConstantNotFoundException during decoding.
         */
        public static ExtraDataKey fromValue(int value) {
            switch (value) {
            case 0: return EXTRA_DATA_KEY_UNSPECIFIED;
            case 5: return EXTRA_DATA_KEY_UPGRADE_ALERT;
            default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Mutable counterpart used both by callers and by decode; all fields start null, and each
     * setter returns this so calls can be chained.
     */
    public static final class Builder extends Message.Builder<LiveLogicConfigPack, Builder> {
        public Attent attent;

        public VideoItemAdsInfo ads_info;

        public LiveAuthInfo auth_info;

        public LiveVideoControlData control_data;

        public ExtraData extra_data;

        public LiveCatalog live_catalog;

        public LiveIdentify live_identify;

        public LiveStatus live_status;

        public LivePrivacyInfo privacy_info;

        public TimeData time_data;

        public Builder() {
        }

        public Builder attent(Attent attent) {
            this.attent = attent;
            return this;
        }

        public Builder ads_info(VideoItemAdsInfo ads_info) {
            this.ads_info = ads_info;
            return this;
        }

        public Builder auth_info(LiveAuthInfo auth_info) {
            this.auth_info = auth_info;
            return this;
        }

        public Builder control_data(LiveVideoControlData control_data) {
            this.control_data = control_data;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder live_catalog(LiveCatalog live_catalog) {
            this.live_catalog = live_catalog;
            return this;
        }

        public Builder live_identify(LiveIdentify live_identify) {
            this.live_identify = live_identify;
            return this;
        }

        public Builder live_status(LiveStatus live_status) {
            this.live_status = live_status;
            return this;
        }

        public Builder privacy_info(LivePrivacyInfo privacy_info) {
            this.privacy_info = privacy_info;
            return this;
        }

        public Builder time_data(TimeData time_data) {
            this.time_data = time_data;
            return this;
        }

        @Override
        public LiveLogicConfigPack build() {
            // Passes the fields in tag order, together with the unknown fields gathered through
            // addUnknownField or addUnknownFields.
            return new LiveLogicConfigPack(live_identify, live_status, time_data, live_catalog, control_data, attent, ads_info, privacy_info, auth_info, extra_data, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LiveLogicConfigPack extends ProtoAdapter<LiveLogicConfigPack> {
        public ProtoAdapter_LiveLogicConfigPack() {
            // LENGTH_DELIMITED because an embedded message is written as a length-prefixed block
            // of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, LiveLogicConfigPack.class);
        }

        @Override
        public int encodedSize(LiveLogicConfigPack value) {
            // Must add up to exactly the bytes encode writes, using the same null checks and tags
            // plus the raw unknown bytes; if a field were added to encode but not here, the length
            // prefix of an enclosing message would be wrong.
            return (value.live_identify != null ? LiveIdentify.ADAPTER.encodedSizeWithTag(1, value.live_identify) : 0)
                    + (value.live_status != null ? LiveStatus.ADAPTER.encodedSizeWithTag(2, value.live_status) : 0)
                    + (value.time_data != null ? TimeData.ADAPTER.encodedSizeWithTag(3, value.time_data) : 0)
                    + (value.live_catalog != null ? LiveCatalog.ADAPTER.encodedSizeWithTag(4, value.live_catalog) : 0)
                    + (value.control_data != null ? LiveVideoControlData.ADAPTER.encodedSizeWithTag(5, value.control_data) : 0)
                    + (value.attent != null ? Attent.ADAPTER.encodedSizeWithTag(6, value.attent) : 0)
                    + (value.ads_info != null ? VideoItemAdsInfo.ADAPTER.encodedSizeWithTag(7, value.ads_info) : 0)
                    + (value.privacy_info != null ? LivePrivacyInfo.ADAPTER.encodedSizeWithTag(8, value.privacy_info) : 0)
                    + (value.auth_info != null ? LiveAuthInfo.ADAPTER.encodedSizeWithTag(9, value.auth_info) : 0)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(10, value.extra_data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveLogicConfigPack value) throws IOException {
            // Fields are written in ascending tag order, and null fields are skipped entirely
            // rather than written as defaults.
            if (value.live_identify != null) LiveIdentify.ADAPTER.encodeWithTag(writer, 1, value.live_identify);
            if (value.live_status != null) LiveStatus.ADAPTER.encodeWithTag(writer, 2, value.live_status);
            if (value.time_data != null) TimeData.ADAPTER.encodeWithTag(writer, 3, value.time_data);
            if (value.live_catalog != null) LiveCatalog.ADAPTER.encodeWithTag(writer, 4, value.live_catalog);
            if (value.control_data != null) LiveVideoControlData.ADAPTER.encodeWithTag(writer, 5, value.control_data);
            if (value.attent != null) Attent.ADAPTER.encodeWithTag(writer, 6, value.attent);
            if (value.ads_info != null) VideoItemAdsInfo.ADAPTER.encodeWithTag(writer, 7, value.ads_info);
            if (value.privacy_info != null) LivePrivacyInfo.ADAPTER.encodeWithTag(writer, 8, value.privacy_info);
            if (value.auth_info != null) LiveAuthInfo.ADAPTER.encodeWithTag(writer, 9, value.auth_info);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 10, value.extra_data);
            // Unknown fields are appended last and verbatim, so tags this class does not know are
            // still passed on.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveLogicConfigPack decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop so that nextTag returns -1 at the end
            // of this message's bytes rather than at the end of the whole input.
            long token = reader.beginMessage();
            // If a tag appears twice, the later value wins, because each case simply calls the
            // setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.live_identify(LiveIdentify.ADAPTER.decode(reader)); break;
                    // A number outside LiveStatus's constants throws EnumConstantNotFoundException
                    // and is kept as an unknown VARINT field; for example, a live_status of 99
                    // leaves live_status null and is re-encoded after the known fields as tag 2
                    // with value 99.
                    case 2: {
                        try {
                            builder.live_status(LiveStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: builder.time_data(TimeData.ADAPTER.decode(reader)); break;
                    // Same fallback for live_catalog on tag 4.
                    case 4: {
                        try {
                            builder.live_catalog(LiveCatalog.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 5: builder.control_data(LiveVideoControlData.ADAPTER.decode(reader)); break;
                    case 6: builder.attent(Attent.ADAPTER.decode(reader)); break;
                    case 7: builder.ads_info(VideoItemAdsInfo.ADAPTER.decode(reader)); break;
                    case 8: builder.privacy_info(LivePrivacyInfo.ADAPTER.decode(reader)); break;
                    case 9: builder.auth_info(LiveAuthInfo.ADAPTER.decode(reader)); break;
                    case 10: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
                    // Any other tag is read with the raw adapter for its wire encoding and stored
                    // as an unknown field instead of being dropped.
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
        public LiveLogicConfigPack redact(LiveLogicConfigPack value) {
            // Works on a fresh Builder copy, so the original message is left unchanged.
            Builder builder = value.newBuilder();
            // Only message-typed fields are redacted; the enums live_status and live_catalog pass
            // through unchanged.
            if (builder.live_identify != null) builder.live_identify = LiveIdentify.ADAPTER.redact(builder.live_identify);
            if (builder.time_data != null) builder.time_data = TimeData.ADAPTER.redact(builder.time_data);
            if (builder.control_data != null) builder.control_data = LiveVideoControlData.ADAPTER.redact(builder.control_data);
            if (builder.attent != null) builder.attent = Attent.ADAPTER.redact(builder.attent);
            if (builder.ads_info != null) builder.ads_info = VideoItemAdsInfo.ADAPTER.redact(builder.ads_info);
            if (builder.privacy_info != null) builder.privacy_info = LivePrivacyInfo.ADAPTER.redact(builder.privacy_info);
            if (builder.auth_info != null) builder.auth_info = LiveAuthInfo.ADAPTER.redact(builder.auth_info);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            // Unknown fields are dropped, so the redacted copy never re-emits unrecognized tags.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
