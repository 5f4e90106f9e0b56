/*
 * Holds an immutable protobuf response with a common info block, two banner info blocks and a
 * string-to-string request context map, plus its mutable Builder and Wire adapter. Decoding reads
 * each tag into a Builder and then calls build(). Encoding writes each non-null message field
 * under its tag, then the map entries, then any preserved unknown bytes. Tags 1 to 4 must stay
 * aligned across encodedSize, encode and decode. The hash is computed once and cached in the
 * inherited hashCode field.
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

public final class AdPersonalCenterBannerResponse extends Message<AdPersonalCenterBannerResponse, AdPersonalCenterBannerResponse.Builder> {
    /**
     * One shared adapter, handed to Message's constructor by every instance and used for all
     * serialization of this type.
     */
    public static final ProtoAdapter<AdPersonalCenterBannerResponse> ADAPTER = new ProtoAdapter_AdPersonalCenterBannerResponse();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AdResponseCommonInfo#ADAPTER"
    )
    public final AdResponseCommonInfo common_info;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.AdPersonalCenterBannerInfo#ADAPTER"
    )
    public final AdPersonalCenterBannerInfo banner_info;

    /**
     * Has the same type as banner_info but is written under tag 3, so swapping the two tags would
     * silently exchange their contents.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.AdPersonalCenterBannerInfo#ADAPTER"
    )
    public final AdPersonalCenterBannerInfo list_info;

    /**
     * Encoded as one tagged entry per map pair. equals, hashCode and toString dereference it
     * without a null check, so a built message needs a non-null map here.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> personal_request_context;

    public AdPersonalCenterBannerResponse(AdResponseCommonInfo common_info, AdPersonalCenterBannerInfo banner_info, AdPersonalCenterBannerInfo list_info, Map<String, String> personal_request_context) {
        // Convenience form for messages with no preserved unknown fields; it passes
        // ByteString.EMPTY.
        this(common_info, banner_info, list_info, personal_request_context, ByteString.EMPTY);
    }

    public AdPersonalCenterBannerResponse(AdResponseCommonInfo common_info, AdPersonalCenterBannerInfo banner_info, AdPersonalCenterBannerInfo list_info, Map<String, String> personal_request_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.common_info = common_info;
        this.banner_info = banner_info;
        this.list_info = list_info;
        // Stored as an immutable copy, so later changes to the caller's map do not reach this
        // message.
        this.personal_request_context = Internal.immutableCopyOf("personal_request_context", personal_request_context);
    }

    public AdPersonalCenterBannerResponse.Builder newBuilder() {
        AdPersonalCenterBannerResponse.Builder builder = new AdPersonalCenterBannerResponse.Builder();
        builder.common_info = this.common_info;
        builder.banner_info = this.banner_info;
        builder.list_info = this.list_info;
        // The builder gets its own mutable copy, so edits or putAll on the builder leave this
        // message's map unchanged.
        builder.personal_request_context = Internal.copyOf("personal_request_context", this.personal_request_context);
        // Unknown fields are carried over, so a message rebuilt from this builder re-encodes them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AdPersonalCenterBannerResponse)) {
            return false;
        } else {
            AdPersonalCenterBannerResponse o = (AdPersonalCenterBannerResponse)other;
            // Unknown fields are compared first, so two messages with equal known fields but
            // different unrecognized bytes are unequal. Internal.equals lets both sides be null,
            // and the map is compared by content.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.common_info, o.common_info) ? false : (!Internal.equals(this.banner_info, o.banner_info) ? false : (!Internal.equals(this.list_info, o.list_info) ? false : this.personal_request_context.equals(o.personal_request_context))));
        }
    }

    public int hashCode() {
        // A cached 0 means the hash is not yet computed; a hash that really is 0 is recomputed on
        // every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, and a null field adds 0.
            // With only list_info set (hash h), unknown-field hash u and map hash m, the result is
            // (u*37*37*37 + h)*37 + m.
            result = result * 37 + (this.common_info != null ? this.common_info.hashCode() : 0);
            result = result * 37 + (this.banner_info != null ? this.banner_info.hashCode() : 0);
            result = result * 37 + (this.list_info != null ? this.list_info.hashCode() : 0);
            result = result * 37 + this.personal_request_context.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.common_info != null) {
            builder.append(", common_info=").append(this.common_info);
        }

        if (this.banner_info != null) {
            builder.append(", banner_info=").append(this.banner_info);
        }

        if (this.list_info != null) {
            builder.append(", list_info=").append(this.list_info);
        }

        if (!this.personal_request_context.isEmpty()) {
            builder.append(", personal_request_context=").append(this.personal_request_context);
        }

        // Replaces the leading ", " of the first field with the class prefix. With no fields set
        // the buffer is empty and replace clamps the range to its length, giving
        // "AdPersonalCenterBannerResponse{}".
        return builder.replace(0, 2, "AdPersonalCenterBannerResponse{").append('}').toString();
    }

    /**
     * Mutable counterpart whose public fields can also be set directly. build() passes them to the
     * constructor, which copies the map.
     */
    public static final class Builder extends Message.Builder<AdPersonalCenterBannerResponse, AdPersonalCenterBannerResponse.Builder> {
        public AdResponseCommonInfo common_info;

        public AdPersonalCenterBannerInfo banner_info;

        public AdPersonalCenterBannerInfo list_info;

        public Map<String, String> personal_request_context;

        public Builder() {
            // Starts with an empty mutable map so decode can putAll entries into it without a null
            // check.
            this.personal_request_context = Internal.newMutableMap();
        }

        public AdPersonalCenterBannerResponse.Builder common_info(AdResponseCommonInfo common_info) {
            this.common_info = common_info;
            return this;
        }

        public AdPersonalCenterBannerResponse.Builder banner_info(AdPersonalCenterBannerInfo banner_info) {
            this.banner_info = banner_info;
            return this;
        }

        public AdPersonalCenterBannerResponse.Builder list_info(AdPersonalCenterBannerInfo list_info) {
            this.list_info = list_info;
            return this;
        }

        public AdPersonalCenterBannerResponse.Builder personal_request_context(Map<String, String> personal_request_context) {
            // Rejects null keys or values, then keeps the caller's map by reference. The copy is
            // made only when build() runs.
            Internal.checkElementsNotNull(personal_request_context);
            this.personal_request_context = personal_request_context;
            return this;
        }

        public AdPersonalCenterBannerResponse build() {
            // buildUnknownFields gathers whatever addUnknownField recorded during decoding.
            return new AdPersonalCenterBannerResponse(this.common_info, this.banner_info, this.list_info, this.personal_request_context, this.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdPersonalCenterBannerResponse extends ProtoAdapter<AdPersonalCenterBannerResponse> {
        /**
         * Map adapter that encodes each entry as its own tagged record with string key and value.
         */
        private final ProtoAdapter<Map<String, String>> personal_request_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_AdPersonalCenterBannerResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, AdPersonalCenterBannerResponse.class);
        }

        public int encodedSize(AdPersonalCenterBannerResponse value) {
            // Must equal the exact byte count that encode writes. Null message fields add 0, each
            // map entry counts as a separate tag-4 record so an empty map adds nothing, and
            // unknown bytes add their raw length.
            return (value.common_info != null ? AdResponseCommonInfo.ADAPTER.encodedSizeWithTag(1, value.common_info) : 0) + (value.banner_info != null ? AdPersonalCenterBannerInfo.ADAPTER.encodedSizeWithTag(2, value.banner_info) : 0) + (value.list_info != null ? AdPersonalCenterBannerInfo.ADAPTER.encodedSizeWithTag(3, value.list_info) : 0) + this.personal_request_context.encodedSizeWithTag(4, value.personal_request_context) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AdPersonalCenterBannerResponse value) throws IOException {
            if (value.common_info != null) {
                AdResponseCommonInfo.ADAPTER.encodeWithTag(writer, 1, value.common_info);
            }

            if (value.banner_info != null) {
                AdPersonalCenterBannerInfo.ADAPTER.encodeWithTag(writer, 2, value.banner_info);
            }

            if (value.list_info != null) {
                AdPersonalCenterBannerInfo.ADAPTER.encodeWithTag(writer, 3, value.list_info);
            }

            // Written without a null check; the adapter emits one record per entry.
            this.personal_request_context.encodeWithTag(writer, 4, value.personal_request_context);
            // Unrecognized bytes are appended last and verbatim, so fields this version does not
            // know survive a round trip.
            writer.writeBytes(value.unknownFields());
        }

        public AdPersonalCenterBannerResponse decode(ProtoReader reader) throws IOException {
            AdPersonalCenterBannerResponse.Builder builder = new AdPersonalCenterBannerResponse.Builder();
            // The token from beginMessage bounds this message's length-delimited region, and
            // endMessage closes it once all tags are read.
            long token = reader.beginMessage();

            while(true) {
                int tag;
                do {
                    // -1 marks the end of this message's fields and triggers building the result.
                    if ((tag = reader.nextTag()) == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch(tag) {
                        case 1:
                            builder.common_info(AdResponseCommonInfo.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.banner_info(AdPersonalCenterBannerInfo.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.list_info(AdPersonalCenterBannerInfo.ADAPTER.decode(reader));
                            break;
                        case 4:
                            // Each tag-4 record holds one entry, and putAll accumulates them. A
                            // key that appears again overwrites the earlier value.
                            builder.personal_request_context.putAll(this.personal_request_context.decode(reader));
                            break;
                        default:
                            // An unknown tag is read raw with its own wire encoding and kept, so
                            // it can be written back unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                } while(tag != 3 && tag != 2 && tag != 1);

            }
        }

        /**
         * Returns a copy in which each nested message is redacted by its own adapter and all
         * unknown fields are dropped. The string map passes through as it is.
         */
        public AdPersonalCenterBannerResponse redact(AdPersonalCenterBannerResponse value) {
            AdPersonalCenterBannerResponse.Builder builder = value.newBuilder();
            if (builder.common_info != null) {
                builder.common_info = AdResponseCommonInfo.ADAPTER.redact(builder.common_info);
            }

            if (builder.banner_info != null) {
                builder.banner_info = AdPersonalCenterBannerInfo.ADAPTER.redact(builder.banner_info);
            }

            if (builder.list_info != null) {
                builder.list_info = AdPersonalCenterBannerInfo.ADAPTER.redact(builder.list_info);
            }

            // Unknown fields are cleared because their contents cannot be inspected for values
            // that need redacting.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
