/*
 * Protobuf response carrying a repeated list of ScheduledAd messages under tag 1, plus unknown
 * fields, through the Wire library. The message holds an immutable copy of the list. newBuilder
 * hands out a mutable copy for editing, and build copies it again. ADAPTER writes each element as
 * its own tagged entry, and decoding appends entries one by one in wire order.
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

public final class ScheduledAdResponse extends Message<ScheduledAdResponse, ScheduledAdResponse.Builder> {
    public static final ProtoAdapter<ScheduledAdResponse> ADAPTER = new ProtoAdapter_ScheduledAdResponse();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.ScheduledAd#ADAPTER", label = WireField.Label.REPEATED)
    public final List<ScheduledAd> scheduled_ads;

    public ScheduledAdResponse(List<ScheduledAd> scheduled_ads) {
        this(scheduled_ads, ByteString.EMPTY);
    }

    public ScheduledAdResponse(List<ScheduledAd> scheduled_ads, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The stored list is an immutable copy, so later changes to the caller's list or to a
        // builder never reach this message. equals, hashCode and toString use it without null
        // checks.
        this.scheduled_ads = Internal.immutableCopyOf("scheduled_ads", scheduled_ads);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the builder its own mutable copy, so edits there never touch this instance.
        builder.scheduled_ads = Internal.copyOf("scheduled_ads", scheduled_ads);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ScheduledAdResponse)) return false;
        ScheduledAdResponse o = (ScheduledAdResponse) other;
        // Lists compare element by element in order, so the same ads in a different order are
        // unequal.
        return unknownFields().equals(o.unknownFields())
            && scheduled_ads.equals(o.scheduled_ads);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + scheduled_ads.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out entirely, giving "ScheduledAdResponse{}".
        if (!scheduled_ads.isEmpty()) builder.append(", scheduled_ads=").append(scheduled_ads);
        return builder.replace(0, 2, "ScheduledAdResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ScheduledAdResponse, Builder> {
        public List<ScheduledAd> scheduled_ads;

        public Builder() {
            // Starts with an empty mutable list so that decode can add to it directly.
            scheduled_ads = Internal.newMutableList();
        }

        public Builder scheduled_ads(List<ScheduledAd> scheduled_ads) {
            // Rejects a list containing null elements. The list is then held by reference, so the
            // caller's edits before build still show up.
            Internal.checkElementsNotNull(scheduled_ads);
            this.scheduled_ads = scheduled_ads;
            return this;
        }

        @Override
        public ScheduledAdResponse build() {
            return new ScheduledAdResponse(scheduled_ads, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ScheduledAdResponse extends ProtoAdapter<ScheduledAdResponse> {

        ProtoAdapter_ScheduledAdResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, ScheduledAdResponse.class);
        }

        @Override
        public int encodedSize(ScheduledAdResponse value) {
            // asRepeated sizes every element with its own tag-1 header; an empty list adds 0.
            return ScheduledAd.ADAPTER.asRepeated().encodedSizeWithTag(1, value.scheduled_ads)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ScheduledAdResponse value) throws IOException {
            ScheduledAd.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.scheduled_ads);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ScheduledAdResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 occurrence is one element appended in arrival order, so three
                    // entries on the wire yield a list of three.
                    case 1: builder.scheduled_ads.add(ScheduledAd.ADAPTER.decode(reader)); break;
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
        public ScheduledAdResponse redact(ScheduledAdResponse value) {
            Builder builder = value.newBuilder();
            // Replaces each element in the builder's copied list with its redacted form, leaving
            // this response itself untouched.
            Internal.redactElements(builder.scheduled_ads, ScheduledAd.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
