/*
 * Defines an immutable Wire protobuf message that carries a tab type, a video id, a timestamp, a
 * list of ad segments and an entity identification. It comes with a mutable Builder and the
 * ProtoAdapter that turns it into bytes and back. Decoding runs through the adapter, which fills a
 * Builder tag by tag and then calls build(); build() calls the full constructor, which freezes the
 * segment list. Encoding writes the same fields in tag order and appends the unknown fields last,
 * so unrecognised bytes survive a decode and encode round trip. encodedSize and encode must skip
 * exactly the same null fields.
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

public final class AiTabContentRequest extends Message<AiTabContentRequest, AiTabContentRequest.Builder> {
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "AiInteractFetchService";
    public static final String PB_METHOD_NAME = "GetTabContent";

    /**
     * Single shared adapter that every instance passes to the Message superclass, so serialisation
     * of any request goes through ProtoAdapter_AiTabContentRequest below.
     */
    public static final ProtoAdapter<AiTabContentRequest> ADAPTER = new ProtoAdapter_AiTabContentRequest();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are not applied by the constructors or the Builder: a field left
     * unset stays null and is simply omitted when encoding.
     */
    public static final AiInteractTabType DEFAULT_TAB_TYPE = AiInteractTabType.AI_INTERACT_TAB_TYPE_UNKNOWN;

    public static final String DEFAULT_VID = "";

    public static final Long DEFAULT_TIME_STAMP = 0L;

    /**
     * Tags 1 to 5 must match the numbers used in encodedSize, encode and decode; changing a tag in
     * only one of these places breaks the wire format.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AiInteractTabType#ADAPTER"
    )
    public final AiInteractTabType tab_type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long time_stamp;

    /**
     * equals, hashCode and toString call methods on this list without a null check, so it must be
     * non-null after construction.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.AdSegment#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<AdSegment> ad_segment_list;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.AiEntityIdentify#ADAPTER"
    )
    public final AiEntityIdentify entity_identify;

    public AiTabContentRequest(AiInteractTabType tab_type, String vid, Long time_stamp, List<AdSegment> ad_segment_list, AiEntityIdentify entity_identify) {
        // Convenience form with no unknown fields, for requests built in code rather than decoded.
        this(tab_type, vid, time_stamp, ad_segment_list, entity_identify, ByteString.EMPTY);
    }

    public AiTabContentRequest(AiInteractTabType tab_type, String vid, Long time_stamp, List<AdSegment> ad_segment_list, AiEntityIdentify entity_identify, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tab_type = tab_type;
        this.vid = vid;
        this.time_stamp = time_stamp;
        // Stored as an unmodifiable copy, so later changes to the caller's or the Builder's list
        // cannot alter this message.
        this.ad_segment_list = Internal.immutableCopyOf("ad_segment_list", ad_segment_list);
        this.entity_identify = entity_identify;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AiTabContentRequest)) return false;
        AiTabContentRequest o = (AiTabContentRequest) other;
        // Unknown fields take part in equality, so two requests with the same known fields but
        // different unrecognised bytes are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(tab_type, o.tab_type)
                && Internal.equals(vid, o.vid)
                && Internal.equals(time_stamp, o.time_stamp)
                && ad_segment_list.equals(o.ad_segment_list)
                && Internal.equals(entity_identify, o.entity_identify);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message in which 0 means not yet computed; a
        // message whose real hash is 0 is simply recomputed on each call, and the result never
        // changes because all fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, using 0 for null, over
            // the same fields that equals compares.
            result = result * 37 + (tab_type != null ? tab_type.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (time_stamp != null ? time_stamp.hashCode() : 0);
            result = result * 37 + ad_segment_list.hashCode();
            result = result * 37 + (entity_identify != null ? entity_identify.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tab_type = tab_type;
        builder.vid = vid;
        builder.time_stamp = time_stamp;
        // The builder gets a mutable copy, so adding segments to it leaves this message's list
        // untouched.
        builder.ad_segment_list = Internal.copyOf("ad_segment_list", ad_segment_list);
        builder.entity_identify = entity_identify;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (tab_type != null) builder.append(", tab_type=").append(tab_type);
        if (vid != null) builder.append(", vid=").append(vid);
        if (time_stamp != null) builder.append(", time_stamp=").append(time_stamp);
        if (!ad_segment_list.isEmpty()) builder.append(", ad_segment_list=").append(ad_segment_list);
        if (entity_identify != null) builder.append(", entity_identify=").append(entity_identify);
        // Each set field was appended with a leading ", ", and replacing the first two characters
        // swaps that separator for the class name. With only vid "a" set, ", vid=a" becomes
        // "AiTabContentRequest{vid=a}". With nothing set the buffer is empty, so replace just
        // inserts the prefix and the result is "AiTabContentRequest{}".
        return builder.replace(0, 2, "AiTabContentRequest{").append('}').toString();
    }

    /**
     * Mutable staging object used both by callers and by the decoder; its fields are public so the
     * adapter's redact can rewrite them directly.
     */
    public static final class Builder extends Message.Builder<AiTabContentRequest, Builder> {
        public AiInteractTabType tab_type;

        public String vid;

        public Long time_stamp;

        public List<AdSegment> ad_segment_list;

        public AiEntityIdentify entity_identify;

        public Builder() {
            // Starts as an empty mutable list so the decoder can add repeated elements one at a
            // time without a null check.
            ad_segment_list = Internal.newMutableList();
        }

        public Builder tab_type(AiInteractTabType tab_type) {
            this.tab_type = tab_type;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder time_stamp(Long time_stamp) {
            this.time_stamp = time_stamp;
            return this;
        }

        public Builder ad_segment_list(List<AdSegment> ad_segment_list) {
            // Rejects a list that contains null elements; the list itself is kept by reference and
            // is only copied when build() calls the constructor.
            Internal.checkElementsNotNull(ad_segment_list);
            this.ad_segment_list = ad_segment_list;
            return this;
        }

        public Builder entity_identify(AiEntityIdentify entity_identify) {
            this.entity_identify = entity_identify;
            return this;
        }

        @Override
        public AiTabContentRequest build() {
            // buildUnknownFields returns whatever addUnknownField gathered during decoding, or an
            // empty value when the builder was filled by hand.
            return new AiTabContentRequest(tab_type, vid, time_stamp, ad_segment_list, entity_identify, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AiTabContentRequest extends ProtoAdapter<AiTabContentRequest> {
        public ProtoAdapter_AiTabContentRequest() {
            // LENGTH_DELIMITED means that, when nested in another message, this request is written
            // as a length prefix followed by its bytes, so encodedSize has to be exact.
            super(FieldEncoding.LENGTH_DELIMITED, AiTabContentRequest.class);
        }

        @Override
        public int encodedSize(AiTabContentRequest value) {
            // Sums the tag, length and payload size of each present field plus the raw unknown
            // bytes. An empty ad_segment_list contributes 0, which matches encode writing nothing
            // for it.
            return (value.tab_type != null ? AiInteractTabType.ADAPTER.encodedSizeWithTag(1, value.tab_type) : 0)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vid) : 0)
                    + (value.time_stamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.time_stamp) : 0)
                    + AdSegment.ADAPTER.asRepeated().encodedSizeWithTag(4, value.ad_segment_list)
                    + (value.entity_identify != null ? AiEntityIdentify.ADAPTER.encodedSizeWithTag(5, value.entity_identify) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AiTabContentRequest value) throws IOException {
            if (value.tab_type != null) AiInteractTabType.ADAPTER.encodeWithTag(writer, 1, value.tab_type);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vid);
            if (value.time_stamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.time_stamp);
            // Each segment is written as its own tag 4 entry, and decode collects them back one by
            // one in case 4.
            AdSegment.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.ad_segment_list);
            if (value.entity_identify != null) AiEntityIdentify.ADAPTER.encodeWithTag(writer, 5, value.entity_identify);
            // Unknown fields are appended verbatim after the known ones, which keeps fields this
            // class has no member for.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AiTabContentRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read, so nextTag returns -1 at the end of
            // this message's bytes rather than at the end of an enclosing stream.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.tab_type(AiInteractTabType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number with no constant in AiInteractTabType does not fail
                            // the decode. It is kept as an unknown varint under tag 1 so that
                            // re-encoding still emits it, while tab_type stays null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.time_stamp(ProtoAdapter.INT64.decode(reader)); break;
                    // Repeated field: each occurrence of tag 4 adds one element, which keeps the
                    // wire order.
                    case 4: builder.ad_segment_list.add(AdSegment.ADAPTER.decode(reader)); break;
                    case 5: builder.entity_identify(AiEntityIdentify.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read using its own wire type and stored raw as an
                        // unknown field, which keeps the reader aligned on the next tag.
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
        public AiTabContentRequest redact(AiTabContentRequest value) {
            Builder builder = value.newBuilder();
            // Redaction replaces nested messages with their redacted forms and drops unknown
            // fields; tab_type, vid and time_stamp are copied unchanged.
            Internal.redactElements(builder.ad_segment_list, AdSegment.ADAPTER);
            // The null check is needed because an unset entity_identify has nothing to redact and
            // must stay null.
            if (builder.entity_identify != null) builder.entity_identify = AiEntityIdentify.ADAPTER.redact(builder.entity_identify);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
