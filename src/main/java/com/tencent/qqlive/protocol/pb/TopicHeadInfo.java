/*
 * Holds the header data of a topic as an immutable protobuf message on the Wire runtime. It has
 * six nested fields, one of them a repeated list, plus any unknown fields read from the wire.
 * Instances come from Builder.build or from ProtoAdapter_TopicHeadInfo.decode, which fills a
 * Builder tag by tag; newBuilder goes the other way to allow edited copies. The adapter's
 * encodedSize, encode, decode and redact must agree on each field's tag: 1 detail, 2 share item, 3
 * relate list, 4 star airborne, 5 carousel poster, 6 award. equals and hashCode cover the same
 * fields and the unknown bytes.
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

public final class TopicHeadInfo extends Message<TopicHeadInfo, TopicHeadInfo.Builder> {

    /**
     * Single codec instance passed to Message in the constructor, so every TopicHeadInfo is
     * encoded and decoded through ProtoAdapter_TopicHeadInfo.
     */
    public static final ProtoAdapter<TopicHeadInfo> ADAPTER = new ProtoAdapter_TopicHeadInfo();
    private static final long serialVersionUID = 0L;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.CarouselPoster#ADAPTER",
            tag = 5
    )
    public final CarouselPoster topic_carousel_poster;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.TopicDetailInfo#ADAPTER",
            tag = 1
    )
    public final TopicDetailInfo topic_detail;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.TopicRelateInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 3
    )
    public final List<TopicRelateInfo> topic_relate_info;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ShareItem#ADAPTER",
            tag = 2
    )
    public final ShareItem share_item;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.TopicStarAirborneInfo#ADAPTER",
            tag = 4
    )
    public final TopicStarAirborneInfo topic_star_airborne_info;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.TopicAwardInfo#ADAPTER",
            tag = 6
    )
    public final TopicAwardInfo topic_award_info;

    /**
     * Convenience form with no unknown fields, for messages built in code rather than decoded.
     */
    public TopicHeadInfo(TopicDetailInfo topic_detail, ShareItem share_item, List<TopicRelateInfo> topic_relate_info, TopicStarAirborneInfo topic_star_airborne_info, CarouselPoster topic_carousel_poster, TopicAwardInfo topic_award_info) {
        this(topic_detail, share_item, topic_relate_info, topic_star_airborne_info, topic_carousel_poster, topic_award_info, ByteString.EMPTY);
    }

    /**
     * Main constructor; Builder.build and decode both end here. The relate list is routed through
     * Internal.immutableCopyOf, while the five single fields are stored as given.
     */
    public TopicHeadInfo(TopicDetailInfo topic_detail, ShareItem share_item, List<TopicRelateInfo> topic_relate_info, TopicStarAirborneInfo topic_star_airborne_info, CarouselPoster topic_carousel_poster, TopicAwardInfo topic_award_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.topic_detail = topic_detail;
        this.share_item = share_item;
        this.topic_relate_info = Internal.immutableCopyOf("topic_relate_info", topic_relate_info);
        this.topic_star_airborne_info = topic_star_airborne_info;
        this.topic_carousel_poster = topic_carousel_poster;
        this.topic_award_info = topic_award_info;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TopicHeadInfo)) {
            return false;
        } else {
            TopicHeadInfo o = (TopicHeadInfo)other;
            // Unknown fields are compared first, then the fields in tag order. The relate list
            // uses List.equals, so the same elements in a different order make the messages
            // unequal; Internal.equals handles the nullable single fields.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.topic_detail, o.topic_detail) ? false : (!Internal.equals(this.share_item, o.share_item) ? false : (!this.topic_relate_info.equals(o.topic_relate_info) ? false : (!Internal.equals(this.topic_star_airborne_info, o.topic_star_airborne_info) ? false : (!Internal.equals(this.topic_carousel_poster, o.topic_carousel_poster) ? false : Internal.equals(this.topic_award_info, o.topic_award_info))))));
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a message whose hash really is 0 recomputes it on every call. Each step is result*37
        // plus a field hash, with 0 for a null field: if unknownFields hash to h, every single
        // field is null and the list hashes to L, the result is h*37^6 + L*37^3, with int overflow
        // wrapping.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.topic_detail != null ? this.topic_detail.hashCode() : 0);
            result = result * 37 + (this.share_item != null ? this.share_item.hashCode() : 0);
            result = result * 37 + this.topic_relate_info.hashCode();
            result = result * 37 + (this.topic_star_airborne_info != null ? this.topic_star_airborne_info.hashCode() : 0);
            result = result * 37 + (this.topic_carousel_poster != null ? this.topic_carousel_poster.hashCode() : 0);
            result = result * 37 + (this.topic_award_info != null ? this.topic_award_info.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null single fields and an empty relate list are left out of the text entirely.
        if (this.topic_detail != null) {
            builder.append(", topic_detail=").append(this.topic_detail);
        }

        if (this.share_item != null) {
            builder.append(", share_item=").append(this.share_item);
        }

        if (!this.topic_relate_info.isEmpty()) {
            builder.append(", topic_relate_info=").append(this.topic_relate_info);
        }

        if (this.topic_star_airborne_info != null) {
            builder.append(", topic_star_airborne_info=").append(this.topic_star_airborne_info);
        }

        if (this.topic_carousel_poster != null) {
            builder.append(", topic_carousel_poster=").append(this.topic_carousel_poster);
        }

        if (this.topic_award_info != null) {
            builder.append(", topic_award_info=").append(this.topic_award_info);
        }

        // Every field appends a leading ", ", and replace(0, 2, ...) swaps the first one for the
        // class name. With nothing set the builder is empty, replace clamps its end to length 0,
        // and the result is "TopicHeadInfo{}".
        return builder.replace(0, 2, "TopicHeadInfo{").append('}').toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.topic_detail = this.topic_detail;
        builder.share_item = this.share_item;
        // The list goes through Internal.copyOf rather than being assigned directly; redact later
        // edits builder.topic_relate_info in place through Internal.redactElements.
        builder.topic_relate_info = Internal.copyOf("topic_relate_info", this.topic_relate_info);
        builder.topic_star_airborne_info = this.topic_star_airborne_info;
        builder.topic_carousel_poster = this.topic_carousel_poster;
        builder.topic_award_info = this.topic_award_info;
        // Carries unknown fields over so that a round trip through build keeps them; redact clears
        // them afterwards.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Wire codec: inside a parent message this type travels as one length-delimited blob, and its
     * body is a sequence of tagged fields.
     */
    public static final class ProtoAdapter_TopicHeadInfo extends ProtoAdapter<TopicHeadInfo> {
        public ProtoAdapter_TopicHeadInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TopicHeadInfo.class);
        }

        public int encodedSize(TopicHeadInfo value) {
            // Must match exactly what encode writes. Each null single field adds 0, the repeated
            // adapter sizes one tag-3 entry per list element (0 for an empty list), and the
            // unknown bytes are counted because encode appends them raw.
            return (value.topic_detail != null ? TopicDetailInfo.ADAPTER.encodedSizeWithTag(1, value.topic_detail) : 0) + (value.share_item != null ? ShareItem.ADAPTER.encodedSizeWithTag(2, value.share_item) : 0) + TopicRelateInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.topic_relate_info) + (value.topic_star_airborne_info != null ? TopicStarAirborneInfo.ADAPTER.encodedSizeWithTag(4, value.topic_star_airborne_info) : 0) + (value.topic_carousel_poster != null ? CarouselPoster.ADAPTER.encodedSizeWithTag(5, value.topic_carousel_poster) : 0) + (value.topic_award_info != null ? TopicAwardInfo.ADAPTER.encodedSizeWithTag(6, value.topic_award_info) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TopicHeadInfo value) throws IOException {
            if (value.topic_detail != null) {
                TopicDetailInfo.ADAPTER.encodeWithTag(writer, 1, value.topic_detail);
            }

            if (value.share_item != null) {
                ShareItem.ADAPTER.encodeWithTag(writer, 2, value.share_item);
            }

            // The repeated adapter writes one tag-3 record per element and nothing for an empty
            // list.
            TopicRelateInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.topic_relate_info);
            if (value.topic_star_airborne_info != null) {
                TopicStarAirborneInfo.ADAPTER.encodeWithTag(writer, 4, value.topic_star_airborne_info);
            }

            if (value.topic_carousel_poster != null) {
                CarouselPoster.ADAPTER.encodeWithTag(writer, 5, value.topic_carousel_poster);
            }

            if (value.topic_award_info != null) {
                TopicAwardInfo.ADAPTER.encodeWithTag(writer, 6, value.topic_award_info);
            }

            // Unknown fields kept by decode are written back after the known ones, so data under
            // tags this class does not know survives a decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        public TopicHeadInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage bounds reading to this message's length; endMessage must
            // be called with it once nextTag reports -1 at the end.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // A single field that appears twice is overwritten, so the last value wins; tag 3
                // instead appends, so each occurrence adds one element in arrival order.
                switch (tag) {
                    case 1:
                        builder.topic_detail(TopicDetailInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.share_item(ShareItem.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.topic_relate_info.add(TopicRelateInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.topic_star_airborne_info(TopicStarAirborneInfo.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.topic_carousel_poster(CarouselPoster.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.topic_award_info(TopicAwardInfo.ADAPTER.decode(reader));
                        break;
                    // Unrecognised tags are read with the raw adapter for their wire encoding and
                    // stored on the builder, so encode can emit them again.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public TopicHeadInfo redact(TopicHeadInfo value) {
            // Works on a builder from newBuilder, leaving value itself unchanged, and runs each
            // nested message through its own adapter's redact.
            Builder builder = value.newBuilder();
            if (builder.topic_detail != null) {
                builder.topic_detail = TopicDetailInfo.ADAPTER.redact(builder.topic_detail);
            }

            if (builder.share_item != null) {
                builder.share_item = ShareItem.ADAPTER.redact(builder.share_item);
            }

            // Redacts the list elements in place inside the builder's list.
            Internal.redactElements(builder.topic_relate_info, TopicRelateInfo.ADAPTER);
            if (builder.topic_star_airborne_info != null) {
                builder.topic_star_airborne_info = TopicStarAirborneInfo.ADAPTER.redact(builder.topic_star_airborne_info);
            }

            if (builder.topic_carousel_poster != null) {
                builder.topic_carousel_poster = CarouselPoster.ADAPTER.redact(builder.topic_carousel_poster);
            }

            if (builder.topic_award_info != null) {
                builder.topic_award_info = TopicAwardInfo.ADAPTER.redact(builder.topic_award_info);
            }
            // Unknown fields are dropped entirely, so a redacted message carries only the six
            // known fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart used by decode and newBuilder. Its fields are public so decode and
     * redact write them directly, and build turns the current state into a new TopicHeadInfo.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<TopicHeadInfo, Builder> {
        public CarouselPoster topic_carousel_poster;
        public TopicDetailInfo topic_detail;
        public List<TopicRelateInfo> topic_relate_info;
        public ShareItem share_item;
        public TopicStarAirborneInfo topic_star_airborne_info;
        public TopicAwardInfo topic_award_info;

        public Builder() {
            // Starts with a mutable list so decode can add tag-3 elements without calling the
            // setter.
            this.topic_relate_info = Internal.newMutableList();
        }

        public Builder topic_detail(TopicDetailInfo topic_detail) {
            this.topic_detail = topic_detail;
            return this;
        }

        public Builder share_item(ShareItem share_item) {
            this.share_item = share_item;
            return this;
        }

        public Builder topic_relate_info(List<TopicRelateInfo> topic_relate_info) {
            // Rejects a list holding null elements up front; the list passed in is stored as the
            // builder's list until build.
            Internal.checkElementsNotNull(topic_relate_info);
            this.topic_relate_info = topic_relate_info;
            return this;
        }

        public Builder topic_star_airborne_info(TopicStarAirborneInfo topic_star_airborne_info) {
            this.topic_star_airborne_info = topic_star_airborne_info;
            return this;
        }

        public Builder topic_carousel_poster(CarouselPoster topic_carousel_poster) {
            this.topic_carousel_poster = topic_carousel_poster;
            return this;
        }

        public Builder topic_award_info(TopicAwardInfo topic_award_info) {
            this.topic_award_info = topic_award_info;
            return this;
        }

        public TopicHeadInfo build() {
            // buildUnknownFields collects whatever addUnknownField gathered during decode or what
            // newBuilder carried over.
            return new TopicHeadInfo(this.topic_detail, this.share_item, this.topic_relate_info, this.topic_star_airborne_info, this.topic_carousel_poster, this.topic_award_info, super.buildUnknownFields());
        }
    }
}
