/*
 * Holds an immutable message with a gesture-info message (tag 1), an easter-egg-info message (tag
 * 2) and an enableGesture flag (tag 3), and reads and writes it in protobuf wire format through
 * Wire. The Builder collects values and build() makes the message. The private adapter decodes tag
 * by tag into a Builder and encodes the non-null fields in tag order, with encodedSize counting
 * the same bytes. Unknown tags are carried as raw bytes so they survive a round trip. redact
 * rebuilds the message with both nested messages redacted.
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

public final class AdGestureItem extends Message<AdGestureItem, AdGestureItem.Builder> {
    public static final ProtoAdapter<AdGestureItem> ADAPTER = new ProtoAdapter_AdGestureItem();
    private static final long serialVersionUID = 0L;
    /**
     * Neither the constructor, the Builder nor decode applies this default. An item without tag 3
     * keeps enableGesture null, so any fallback has to be chosen by the code that reads it, for
     * example by using this constant.
     */
    public static final Boolean DEFAULT_ENABLEGESTURE = false;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdGestureInfo#ADAPTER")
    public final AdGestureInfo gestureInfo;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdEasterEggInfo#ADAPTER")
    public final AdEasterEggInfo easterEggInfo;

    /**
     * Boxed so that absent (null) differs from an explicit false. An explicit false is still
     * written, as key byte 24 followed by 0.
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean enableGesture;

    public AdGestureItem(AdGestureInfo gestureInfo, AdEasterEggInfo easterEggInfo, Boolean enableGesture) {
        this(gestureInfo, easterEggInfo, enableGesture, ByteString.EMPTY);
    }

    /**
     * Fields are stored as passed. A null field is left out on encode and counts as absent in
     * equals and hashCode.
     */
    public AdGestureItem(AdGestureInfo gestureInfo, AdEasterEggInfo easterEggInfo, Boolean enableGesture, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gestureInfo = gestureInfo;
        this.easterEggInfo = easterEggInfo;
        this.enableGesture = enableGesture;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.gestureInfo = gestureInfo;
        builder.easterEggInfo = easterEggInfo;
        builder.enableGesture = enableGesture;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdGestureItem)) return false;
        AdGestureItem o = (AdGestureItem) other;
        // Nested messages are compared by their own equals, and unknown bytes must also match.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(gestureInfo, o.gestureInfo)
            && Internal.equals(easterEggInfo, o.easterEggInfo)
            && Internal.equals(enableGesture, o.enableGesture);
    }

    @Override
    public int hashCode() {
        // This is the same lazy cache as in the sibling messages, with 0 meaning uncomputed. The
        // Boolean adds 1231 for true and 1237 for false before the next multiplication by 37.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (gestureInfo != null ? gestureInfo.hashCode() : 0);
            result = result * 37 + (easterEggInfo != null ? easterEggInfo.hashCode() : 0);
            result = result * 37 + (enableGesture != null ? enableGesture.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gestureInfo != null) builder.append(", gestureInfo=").append(gestureInfo);
        if (easterEggInfo != null) builder.append(", easterEggInfo=").append(easterEggInfo);
        if (enableGesture != null) builder.append(", enableGesture=").append(enableGesture);
        return builder.replace(0, 2, "AdGestureItem{").append('}').toString();
    }

    /**
     * Setters overwrite the field and return the builder for chaining. Nothing is validated, so
     * build() accepts any mix of fields, including all null.
     */
    public static final class Builder extends Message.Builder<AdGestureItem, Builder> {
        public AdGestureInfo gestureInfo;
        public AdEasterEggInfo easterEggInfo;
        public Boolean enableGesture;

        public Builder() {
        }

        public Builder gestureInfo(AdGestureInfo gestureInfo) {
            this.gestureInfo = gestureInfo;
            return this;
        }

        public Builder easterEggInfo(AdEasterEggInfo easterEggInfo) {
            this.easterEggInfo = easterEggInfo;
            return this;
        }

        public Builder enableGesture(Boolean enableGesture) {
            this.enableGesture = enableGesture;
            return this;
        }

        @Override
        public AdGestureItem build() {
            return new AdGestureItem(gestureInfo, easterEggInfo, enableGesture, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdGestureItem extends ProtoAdapter<AdGestureItem> {

        ProtoAdapter_AdGestureItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdGestureItem.class);
        }

        @Override
        public int encodedSize(AdGestureItem adGestureItem) {
            int size = 0;
            if (adGestureItem.gestureInfo != null) size += AdGestureInfo.ADAPTER.encodedSizeWithTag(1, adGestureItem.gestureInfo);
            if (adGestureItem.easterEggInfo != null) size += AdEasterEggInfo.ADAPTER.encodedSizeWithTag(2, adGestureItem.easterEggInfo);
            // BOOL is a one-byte varint, so a present flag costs 2 bytes with its key.
            if (adGestureItem.enableGesture != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, adGestureItem.enableGesture);
            return size + adGestureItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdGestureItem adGestureItem) throws IOException {
            if (adGestureItem.gestureInfo != null) AdGestureInfo.ADAPTER.encodeWithTag(writer, 1, adGestureItem.gestureInfo);
            if (adGestureItem.easterEggInfo != null) AdEasterEggInfo.ADAPTER.encodeWithTag(writer, 2, adGestureItem.easterEggInfo);
            if (adGestureItem.enableGesture != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, adGestureItem.enableGesture);
            writer.writeBytes(adGestureItem.unknownFields());
        }

        @Override
        public AdGestureItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A repeated tag replaces the earlier value, so the last occurrence wins. Nested
            // messages are read by their own adapters from their length-delimited bytes.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.gestureInfo(AdGestureInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.easterEggInfo(AdEasterEggInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.enableGesture(ProtoAdapter.BOOL.decode(reader)); break;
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

        /**
         * Nested messages are redacted by their own adapters, the flag is copied unchanged, and
         * unknown fields are dropped.
         */
        @Override
        public AdGestureItem redact(AdGestureItem value) {
            Builder builder = value.newBuilder();
            if (builder.gestureInfo != null) builder.gestureInfo = AdGestureInfo.ADAPTER.redact(builder.gestureInfo);
            if (builder.easterEggInfo != null) builder.easterEggInfo = AdEasterEggInfo.ADAPTER.redact(builder.easterEggInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
