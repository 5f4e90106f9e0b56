/*
 * Defines an immutable protobuf message, built on the Wire runtime, with nine optional fields:
 * session and PK identifiers, a URL, inviter and invitee anchor records, an error code and
 * message, a link type and a PK state. Values are collected in the nested Builder and frozen by
 * build(). The nested adapter writes fields in tag order, reads them back by tag into a fresh
 * Builder, and keeps unrecognised tags and enum numbers as unknown bytes so a decode and re-encode
 * round trip does not drop them. Both the constructors and the base Message use the single static
 * ADAPTER instance.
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

/**
 * Every field is optional and stays null when it is absent on the wire. The DEFAULT_ constants
 * below are not substituted by build() or decode(), so callers must handle null themselves.
 */
public final class LiveLinkMicAudienceInfoResponse extends Message<LiveLinkMicAudienceInfoResponse, LiveLinkMicAudienceInfoResponse.Builder> {
    /**
     * A single shared adapter is passed to super() by every instance, so encode, decode and redact
     * on any message go through this one object.
     */
    public static final ProtoAdapter<LiveLinkMicAudienceInfoResponse> ADAPTER = new ProtoAdapter_LiveLinkMicAudienceInfoResponse();
    /**
     * Reference defaults for readers of absent fields. Nothing in this class assigns them, so a
     * decoded message with no tag 5 has error_code null, not 0.
     */
    public static final Integer DEFAULT_ERROR_CODE = 0;
    public static final LinkMicType DEFAULT_LINK_TYPE = LinkMicType.LINK_TYPE_DEFAULT;
    public static final LiveMicPkState DEFAULT_PK_STATE = LiveMicPkState.LIVE_MIC_PK_STATE_DEFAULT;
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_ERROR_MSG = "";
    public static final String DEFAULT_PK_ID = "";
    public static final String DEFAULT_PK_URL = "";
    public static final String DEFAULT_SESSION_ID = "";
    /**
     * Fields are declared alphabetically, but the wire tags in the annotations (1 to 9) set the
     * encode order and must not change, or older encoded bytes will decode into the wrong fields.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer error_code;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String error_msg;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveLinkMicAnchorInfo#ADAPTER", tag = 4)
    public final LiveLinkMicAnchorInfo invitee_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveLinkMicAnchorInfo#ADAPTER", tag = 3)
    public final LiveLinkMicAnchorInfo inviter_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LinkMicType#ADAPTER", tag = 8)
    public final LinkMicType link_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String pk_id;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveMicPkState#ADAPTER", tag = 9)
    public final LiveMicPkState pk_state;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String pk_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String session_id;

    /**
     * Convenience form for callers with no unknown fields to carry; it delegates with an empty
     * ByteString.
     */
    public LiveLinkMicAudienceInfoResponse(String session_id, String pk_url, LiveLinkMicAnchorInfo inviter_info, LiveLinkMicAnchorInfo invitee_info, Integer error_code, String error_msg, String pk_id, LinkMicType link_type, LiveMicPkState pk_state) {
        this(session_id, pk_url, inviter_info, invitee_info, error_code, error_msg, pk_id, link_type, pk_state, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags the adapter did not recognise. They are kept so
     * that encoding this instance writes them back unchanged.
     */
    public LiveLinkMicAudienceInfoResponse(String session_id, String pk_url, LiveLinkMicAnchorInfo inviter_info, LiveLinkMicAnchorInfo invitee_info, Integer error_code, String error_msg, String pk_id, LinkMicType link_type, LiveMicPkState pk_state, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.session_id = session_id;
        this.pk_url = pk_url;
        this.inviter_info = inviter_info;
        this.invitee_info = invitee_info;
        this.error_code = error_code;
        this.error_msg = error_msg;
        this.pk_id = pk_id;
        this.link_type = link_type;
        this.pk_state = pk_state;
    }

    /**
     * Copies every field and the unknown bytes into a new Builder, so a value that is edited and
     * rebuilt keeps anything decoded from newer senders.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.session_id = this.session_id;
        builder.pk_url = this.pk_url;
        builder.inviter_info = this.inviter_info;
        builder.invitee_info = this.invitee_info;
        builder.error_code = this.error_code;
        builder.error_msg = this.error_msg;
        builder.pk_id = this.pk_id;
        builder.link_type = this.link_type;
        builder.pk_state = this.pk_state;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable holder used by both application code and decode(). The setters return this so calls
     * can be chained, and nothing is validated until build().
     */
    public static final class Builder extends Message.Builder<LiveLinkMicAudienceInfoResponse, Builder> {
        public Integer error_code;
        public String error_msg;
        public LiveLinkMicAnchorInfo invitee_info;
        public LiveLinkMicAnchorInfo inviter_info;
        public LinkMicType link_type;
        public String pk_id;
        public LiveMicPkState pk_state;
        public String pk_url;
        public String session_id;

        public Builder session_id(String session_id) {
            this.session_id = session_id;
            return this;
        }

        public Builder pk_url(String pk_url) {
            this.pk_url = pk_url;
            return this;
        }

        public Builder inviter_info(LiveLinkMicAnchorInfo inviter_info) {
            this.inviter_info = inviter_info;
            return this;
        }

        public Builder invitee_info(LiveLinkMicAnchorInfo invitee_info) {
            this.invitee_info = invitee_info;
            return this;
        }

        public Builder error_code(Integer error_code) {
            this.error_code = error_code;
            return this;
        }

        public Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public Builder pk_id(String pk_id) {
            this.pk_id = pk_id;
            return this;
        }

        public Builder link_type(LinkMicType link_type) {
            this.link_type = link_type;
            return this;
        }

        public Builder pk_state(LiveMicPkState pk_state) {
            this.pk_state = pk_state;
            return this;
        }

        /**
         * Passes null fields through unchanged and attaches whatever unknown fields were added,
         * which includes the enum numbers that decode() could not map.
         */
        public LiveLinkMicAudienceInfoResponse build() {
            return new LiveLinkMicAudienceInfoResponse(this.session_id, this.pk_url, this.inviter_info, this.invitee_info, this.error_code, this.error_msg, this.pk_id, this.link_type, this.pk_state, super.buildUnknownFields());
        }
    }

    /**
     * Messages are LENGTH_DELIMITED, so when this message is nested inside another it is written
     * as a key, a byte length and then the body.
     */
    public static final class ProtoAdapter_LiveLinkMicAudienceInfoResponse extends ProtoAdapter<LiveLinkMicAudienceInfoResponse> {
        public ProtoAdapter_LiveLinkMicAudienceInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveLinkMicAudienceInfoResponse.class);
        }

        /**
         * Must agree byte for byte with encode(): each non-null field adds its key plus its
         * payload. For example, session_id "ab" adds 1 key byte, 1 length byte and 2 data bytes,
         * giving 4.
         */
        public int encodedSize(LiveLinkMicAudienceInfoResponse value) {
            int encodedSizeWithTag;
            int i = 0;
            if (value.session_id != null) {
                encodedSizeWithTag = ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_id);
            } else {
                encodedSizeWithTag = 0;
            }
            // A null field adds 0, matching encode(), which skips it. An empty string is not null,
            // so it still costs 2 bytes.
            int encodedSizeWithTag2 = encodedSizeWithTag + (value.pk_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.pk_url) : 0);
            if (value.inviter_info != null) {
                i = LiveLinkMicAnchorInfo.ADAPTER.encodedSizeWithTag(3, value.inviter_info);
            }
            // The raw unknown bytes are counted as-is, because encode() writes them verbatim after
            // the known fields. A negative error_code costs 10 bytes as a varint under the int32
            // rules.
            return encodedSizeWithTag2 + i + (value.invitee_info != null ? LiveLinkMicAnchorInfo.ADAPTER.encodedSizeWithTag(4, value.invitee_info) : 0) + (value.error_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.error_code) : 0) + (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.error_msg) : 0) + (value.pk_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.pk_id) : 0) + (value.link_type != null ? LinkMicType.ADAPTER.encodedSizeWithTag(8, value.link_type) : 0) + (value.pk_state != null ? LiveMicPkState.ADAPTER.encodedSizeWithTag(9, value.pk_state) : 0) + value.unknownFields().size();
        }

        /**
         * Writes the known fields in ascending tag order and only when they are non-null.
         */
        public void encode(ProtoWriter writer, LiveLinkMicAudienceInfoResponse value) throws IOException {
            if (value.session_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id);
            }
            if (value.pk_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pk_url);
            }
            if (value.inviter_info != null) {
                LiveLinkMicAnchorInfo.ADAPTER.encodeWithTag(writer, 3, value.inviter_info);
            }
            if (value.invitee_info != null) {
                LiveLinkMicAnchorInfo.ADAPTER.encodeWithTag(writer, 4, value.invitee_info);
            }
            if (value.error_code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.error_code);
            }
            if (value.error_msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.error_msg);
            }
            if (value.pk_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.pk_id);
            }
            if (value.link_type != null) {
                LinkMicType.ADAPTER.encodeWithTag(writer, 8, value.link_type);
            }
            if (value.pk_state != null) {
                LiveMicPkState.ADAPTER.encodeWithTag(writer, 9, value.pk_state);
            }
            // The unknown bytes are written last, after tag 9, so their original position in the
            // input is not kept; only their content is.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until the end of this message, routes each one into a Builder, and builds the
         * result. Repeated tags overwrite earlier ones because each setter replaces the value.
         */
        public LiveLinkMicAudienceInfoResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message's bytes end. It must be handed back to
            // endMessage() so the reader returns to the enclosing message.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag() returns -1 once the bytes of this message are used up. That is the
                // only exit from the loop.
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            builder.session_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.pk_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.inviter_info(LiveLinkMicAnchorInfo.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.invitee_info(LiveLinkMicAnchorInfo.ADAPTER.decode(reader));
                            break;
                        case 5:
                            builder.error_code(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 6:
                            builder.error_msg(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.pk_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            // An enum number with no constant in LinkMicType raises
                            // EnumConstantNotFoundException instead of failing the decode.
                            try {
                                builder.link_type(LinkMicType.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // The raw number is kept as a VARINT unknown field under tag 8.
                                // link_type stays null, and re-encoding writes the number back
                                // out, so a value such as 42 survives a round trip.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 9:
                            try {
                                builder.pk_state(LiveMicPkState.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        // For an unrecognised tag, the wire type is peeked first so the matching
                        // raw adapter consumes exactly that field's bytes and keeps them for
                        // re-encoding.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // Only reached after all tags are consumed, so build() sees every field and
                    // unknown value that was read.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Produces a copy for display: the nested anchor records are redacted by their own
         * adapter, and the unknown bytes are dropped. None of the scalar fields here are marked
         * redacted, so they are kept as they are.
         */
        public LiveLinkMicAudienceInfoResponse redact(LiveLinkMicAudienceInfoResponse value) {
            Builder builder = value.newBuilder();
            if (builder.inviter_info != null) {
                builder.inviter_info = LiveLinkMicAnchorInfo.ADAPTER.redact(builder.inviter_info);
            }
            if (builder.invitee_info != null) {
                builder.invitee_info = LiveLinkMicAnchorInfo.ADAPTER.redact(builder.invitee_info);
            }
            // Clearing the unknown fields means a redacted message no longer re-encodes any
            // unrecognised tags or enum numbers that came with the original.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Two messages are equal only if all nine fields match by null-aware comparison and their
     * unknown bytes are identical.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveLinkMicAudienceInfoResponse)) {
            return false;
        }
        LiveLinkMicAudienceInfoResponse o = (LiveLinkMicAudienceInfoResponse) other;
        // Comparing unknownFields means two messages with the same known fields can still differ,
        // for example when one carried an unmapped link_type number.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.session_id, o.session_id) || !Internal.equals(this.pk_url, o.pk_url) || !Internal.equals(this.inviter_info, o.inviter_info) || !Internal.equals(this.invitee_info, o.invitee_info) || !Internal.equals(this.error_code, o.error_code) || !Internal.equals(this.error_msg, o.error_msg) || !Internal.equals(this.pk_id, o.pk_id) || !Internal.equals(this.link_type, o.link_type) || !Internal.equals(this.pk_state, o.pk_state)) {
            return false;
        }
        return true;
    }

    /**
     * The result is cached in the hashCode field that the Wire base message provides, where 0
     * means not yet computed.
     */
    public int hashCode() {
        int result = this.hashCode;
        // If the real hash happens to be 0, it is recomputed on every call. The value stays the
        // same because all fields are final.
        if (result != 0) {
            return result;
        }
        // Folds in the unknown bytes first, then each field in tag order, multiplying by 37
        // between steps. A null field contributes 0, so the field order matters for the result.
        int hashCode = ((((((((((((((((unknownFields().hashCode() * 37) + (this.session_id != null ? this.session_id.hashCode() : 0)) * 37) + (this.pk_url != null ? this.pk_url.hashCode() : 0)) * 37) + (this.inviter_info != null ? this.inviter_info.hashCode() : 0)) * 37) + (this.invitee_info != null ? this.invitee_info.hashCode() : 0)) * 37) + (this.error_code != null ? this.error_code.hashCode() : 0)) * 37) + (this.error_msg != null ? this.error_msg.hashCode() : 0)) * 37) + (this.pk_id != null ? this.pk_id.hashCode() : 0)) * 37) + (this.link_type != null ? this.link_type.hashCode() : 0)) * 37;
        int i = 0;
        if (this.pk_state != null) {
            i = this.pk_state.hashCode();
        }
        int i2 = hashCode + i;
        this.hashCode = i2;
        return i2;
    }

    /**
     * Appends only the non-null fields, each with a leading ", ". The unknown bytes are never
     * printed.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.session_id != null) {
            builder.append(", session_id=");
            builder.append(this.session_id);
        }
        if (this.pk_url != null) {
            builder.append(", pk_url=");
            builder.append(this.pk_url);
        }
        if (this.inviter_info != null) {
            builder.append(", inviter_info=");
            builder.append(this.inviter_info);
        }
        if (this.invitee_info != null) {
            builder.append(", invitee_info=");
            builder.append(this.invitee_info);
        }
        if (this.error_code != null) {
            builder.append(", error_code=");
            builder.append(this.error_code);
        }
        if (this.error_msg != null) {
            builder.append(", error_msg=");
            builder.append(this.error_msg);
        }
        if (this.pk_id != null) {
            builder.append(", pk_id=");
            builder.append(this.pk_id);
        }
        if (this.link_type != null) {
            builder.append(", link_type=");
            builder.append(this.link_type);
        }
        if (this.pk_state != null) {
            builder.append(", pk_state=");
            builder.append(this.pk_state);
        }
        // Swaps the first leading ", " for the class name and a brace. For example, ",
        // session_id=s, error_code=0" becomes "LiveLinkMicAudienceInfoResponse{session_id=s,
        // error_code=0}". With no fields set, the builder is empty, replace() clamps its end to
        // length 0, and the output is "LiveLinkMicAudienceInfoResponse{}".
        StringBuilder replace = builder.replace(0, 2, "LiveLinkMicAudienceInfoResponse{");
        replace.append('}');
        return replace.toString();
    }
}
