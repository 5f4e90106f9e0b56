/*
 * Holds an image-style ad feed item as an immutable protobuf message built from thirteen optional
 * nested messages, each under its own tag from 1 to 13, plus any unrecognised bytes kept as
 * unknown fields. Instances come from the Builder, from the constructors, or from ADAPTER.decode,
 * which reads tags into a Builder and calls build at the end of the message. ADAPTER.encode writes
 * the non-null fields in tag order and then the unknown bytes, and encodedSize must report exactly
 * that byte count. newBuilder and redact copy an instance back into a Builder, so any change
 * produces a new object rather than altering this one.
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

public final class AdFeedImagePoster extends Message<AdFeedImagePoster, AdFeedImagePoster.Builder> {
    /**
     * Shared codec for this type; the outer messages that embed it name it by the
     * "AdFeedImagePoster#ADAPTER" string form in their own WireField annotations, the same way the
     * fields below name their nested adapters.
     */
    public static final ProtoAdapter<AdFeedImagePoster> ADAPTER = new ProtoAdapter_AdFeedImagePoster();
    private static final long serialVersionUID = 0;
    /**
     * Each annotation binds a field to its wire tag and to the adapter that reads and writes it.
     * Fields are declared out of tag order, but the constructor parameters, encode, decode and
     * hashCode all follow tag order 1 to 13.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ADConversionInfo#ADAPTER", tag = 9)
    public final ADConversionInfo conversion_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdActionButton#ADAPTER", tag = 2)
    public final AdActionButton action_button;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdFeedAnimationInfo#ADAPTER", tag = 13)
    public final AdFeedAnimationInfo feed_animation;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdFeedBackInfo#ADAPTER", tag = 8)
    public final AdFeedBackInfo feed_back_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdFeedHeaderInfo#ADAPTER", tag = 7)
    public final AdFeedHeaderInfo image_header_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdFeedImageProperty#ADAPTER", tag = 6)
    public final AdFeedImageProperty image_property;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdFeedImageStyleInfo#ADAPTER", tag = 5)
    public final AdFeedImageStyleInfo image_style_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdPendantInfo#ADAPTER", tag = 10)
    public final AdPendantInfo pendant_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdPoster#ADAPTER", tag = 1)
    public final AdPoster poster;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdRemarktingItem#ADAPTER", tag = 3)
    public final AdRemarktingItem ad_remarkting_item;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdShareItem#ADAPTER", tag = 4)
    public final AdShareItem shareItem;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdFeedBackgroundInfo#ADAPTER", tag = 11)
    public final AdFeedBackgroundInfo background_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdFeedEventsCountdown#ADAPTER", tag = 12)
    public final AdFeedEventsCountdown events_countdown;

    /**
     * Convenience form for code that builds a message directly: with nothing decoded from the wire
     * there are no unknown fields, so an empty ByteString is passed on.
     */
    public AdFeedImagePoster(AdPoster adPoster, AdActionButton adActionButton, AdRemarktingItem adRemarktingItem, AdShareItem adShareItem, AdFeedImageStyleInfo adFeedImageStyleInfo, AdFeedImageProperty adFeedImageProperty, AdFeedHeaderInfo adFeedHeaderInfo, AdFeedBackInfo adFeedBackInfo, ADConversionInfo aDConversionInfo, AdPendantInfo adPendantInfo, AdFeedBackgroundInfo adFeedBackgroundInfo, AdFeedEventsCountdown adFeedEventsCountdown, AdFeedAnimationInfo adFeedAnimationInfo) {
        this(adPoster, adActionButton, adRemarktingItem, adShareItem, adFeedImageStyleInfo, adFeedImageProperty, adFeedHeaderInfo, adFeedBackInfo, aDConversionInfo, adPendantInfo, adFeedBackgroundInfo, adFeedEventsCountdown, adFeedAnimationInfo, ByteString.EMPTY);
    }

    /**
     * Parameters run in tag order, not in field declaration order. Every parameter has a distinct
     * type, so a value placed in the wrong slot fails to compile, except a literal null. Any
     * argument may be null, which marks that field as absent.
     */
    public AdFeedImagePoster(AdPoster adPoster, AdActionButton adActionButton, AdRemarktingItem adRemarktingItem, AdShareItem adShareItem, AdFeedImageStyleInfo adFeedImageStyleInfo, AdFeedImageProperty adFeedImageProperty, AdFeedHeaderInfo adFeedHeaderInfo, AdFeedBackInfo adFeedBackInfo, ADConversionInfo aDConversionInfo, AdPendantInfo adPendantInfo, AdFeedBackgroundInfo adFeedBackgroundInfo, AdFeedEventsCountdown adFeedEventsCountdown, AdFeedAnimationInfo adFeedAnimationInfo, ByteString byteString) {
        // The superclass keeps the adapter and the unknown bytes; unknownFields() returns those
        // bytes later for encode, equals, hashCode and newBuilder.
        super(ADAPTER, byteString);
        this.poster = adPoster;
        this.action_button = adActionButton;
        this.ad_remarkting_item = adRemarktingItem;
        this.shareItem = adShareItem;
        this.image_style_info = adFeedImageStyleInfo;
        this.image_property = adFeedImageProperty;
        this.image_header_info = adFeedHeaderInfo;
        this.feed_back_info = adFeedBackInfo;
        this.conversion_info = aDConversionInfo;
        this.pendant_info = adPendantInfo;
        this.background_info = adFeedBackgroundInfo;
        this.events_countdown = adFeedEventsCountdown;
        this.feed_animation = adFeedAnimationInfo;
    }

    /**
     * Copies every field reference into a fresh Builder, so the builder shares the same nested
     * message instances; this object is never changed by later edits to the builder.
     */
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.poster = this.poster;
        builder.action_button = this.action_button;
        builder.ad_remarkting_item = this.ad_remarkting_item;
        builder.shareItem = this.shareItem;
        builder.image_style_info = this.image_style_info;
        builder.image_property = this.image_property;
        builder.image_header_info = this.image_header_info;
        builder.feed_back_info = this.feed_back_info;
        builder.conversion_info = this.conversion_info;
        builder.pendant_info = this.pendant_info;
        builder.background_info = this.background_info;
        builder.events_countdown = this.events_countdown;
        builder.feed_animation = this.feed_animation;
        // Carrying the unknown bytes over means building the copy unchanged and encoding it writes
        // out the same unrecognised data that was decoded.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable counterpart of the message. Its fields are public and may be set directly, as decode
     * and redact do, or through the chaining setters; nothing is checked until build, and build
     * accepts any field left null.
     */
    public static final class Builder extends Message.Builder<AdFeedImagePoster, Builder> {
        public ADConversionInfo conversion_info;
        public AdActionButton action_button;
        public AdFeedAnimationInfo feed_animation;
        public AdFeedBackInfo feed_back_info;
        public AdFeedHeaderInfo image_header_info;
        public AdFeedImageProperty image_property;
        public AdFeedImageStyleInfo image_style_info;
        public AdPendantInfo pendant_info;
        public AdPoster poster;
        public AdRemarktingItem ad_remarkting_item;
        public AdShareItem shareItem;
        public AdFeedBackgroundInfo background_info;
        public AdFeedEventsCountdown events_countdown;

        /**
         * Each setter only stores the value and returns this, so calls can be chained; calling one
         * twice keeps the last value.
         */
        public Builder poster(AdPoster adPoster) {
            this.poster = adPoster;
            return this;
        }

        public Builder action_button(AdActionButton adActionButton) {
            this.action_button = adActionButton;
            return this;
        }

        public Builder ad_remarkting_item(AdRemarktingItem adRemarktingItem) {
            this.ad_remarkting_item = adRemarktingItem;
            return this;
        }

        public Builder shareItem(AdShareItem adShareItem) {
            this.shareItem = adShareItem;
            return this;
        }

        public Builder image_style_info(AdFeedImageStyleInfo adFeedImageStyleInfo) {
            this.image_style_info = adFeedImageStyleInfo;
            return this;
        }

        public Builder image_property(AdFeedImageProperty adFeedImageProperty) {
            this.image_property = adFeedImageProperty;
            return this;
        }

        public Builder image_header_info(AdFeedHeaderInfo adFeedHeaderInfo) {
            this.image_header_info = adFeedHeaderInfo;
            return this;
        }

        public Builder feed_back_info(AdFeedBackInfo adFeedBackInfo) {
            this.feed_back_info = adFeedBackInfo;
            return this;
        }

        public Builder conversion_info(ADConversionInfo aDConversionInfo) {
            this.conversion_info = aDConversionInfo;
            return this;
        }

        public Builder pendant_info(AdPendantInfo adPendantInfo) {
            this.pendant_info = adPendantInfo;
            return this;
        }

        public Builder background_info(AdFeedBackgroundInfo adFeedBackgroundInfo) {
            this.background_info = adFeedBackgroundInfo;
            return this;
        }

        public Builder events_countdown(AdFeedEventsCountdown adFeedEventsCountdown) {
            this.events_countdown = adFeedEventsCountdown;
            return this;
        }

        public Builder feed_animation(AdFeedAnimationInfo adFeedAnimationInfo) {
            this.feed_animation = adFeedAnimationInfo;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public AdFeedImagePoster build() {
            return new AdFeedImagePoster(this.poster, this.action_button, this.ad_remarkting_item, this.shareItem, this.image_style_info, this.image_property, this.image_header_info, this.feed_back_info, this.conversion_info, this.pendant_info, this.background_info, this.events_countdown, this.feed_animation, buildUnknownFields());
        }
    }

    /**
     * Reads and writes the message in protobuf wire format. LENGTH_DELIMITED is the encoding used
     * when this message is embedded in another, where it is written as a length prefix followed by
     * its bytes.
     */
    public static final class ProtoAdapter_AdFeedImagePoster extends ProtoAdapter<AdFeedImagePoster> {
        public ProtoAdapter_AdFeedImagePoster() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedImagePoster.class);
        }

        @Override
        public int encodedSize(AdFeedImagePoster adFeedImagePoster) {
            int i;
            int i2;
            int i3;
            int i4;
            int i5;
            int i6;
            int i7;
            int i8;
            int i9;
            int i10;
            // i11 starts at 0 so the last field only needs a branch for the non-null case.
            int i11 = 0;
            if (adFeedImagePoster.poster != null) {
                // encodedSizeWithTag includes the tag key and the nested message's own length
                // prefix, not just its body.
                i = AdPoster.ADAPTER.encodedSizeWithTag(1, adFeedImagePoster.poster);
            } else {
                i = 0;
            }
            if (adFeedImagePoster.action_button != null) {
                i2 = AdActionButton.ADAPTER.encodedSizeWithTag(2, adFeedImagePoster.action_button);
            } else {
                i2 = 0;
            }
            // The running total builds up field by field; the order of addition does not change
            // the sum, so it need not match the write order.
            int i12 = i2 + i;
            if (adFeedImagePoster.ad_remarkting_item != null) {
                i3 = AdRemarktingItem.ADAPTER.encodedSizeWithTag(3, adFeedImagePoster.ad_remarkting_item);
            } else {
                i3 = 0;
            }
            int i13 = i12 + i3;
            if (adFeedImagePoster.shareItem != null) {
                i4 = AdShareItem.ADAPTER.encodedSizeWithTag(4, adFeedImagePoster.shareItem);
            } else {
                i4 = 0;
            }
            int i14 = i13 + i4;
            if (adFeedImagePoster.image_style_info != null) {
                i5 = AdFeedImageStyleInfo.ADAPTER.encodedSizeWithTag(5, adFeedImagePoster.image_style_info);
            } else {
                i5 = 0;
            }
            int i15 = i14 + i5;
            if (adFeedImagePoster.image_property != null) {
                i6 = AdFeedImageProperty.ADAPTER.encodedSizeWithTag(6, adFeedImagePoster.image_property);
            } else {
                i6 = 0;
            }
            int i16 = i15 + i6;
            if (adFeedImagePoster.image_header_info != null) {
                i7 = AdFeedHeaderInfo.ADAPTER.encodedSizeWithTag(7, adFeedImagePoster.image_header_info);
            } else {
                i7 = 0;
            }
            int i17 = i16 + i7;
            if (adFeedImagePoster.feed_back_info != null) {
                i8 = AdFeedBackInfo.ADAPTER.encodedSizeWithTag(8, adFeedImagePoster.feed_back_info);
            } else {
                i8 = 0;
            }
            int i18 = i17 + i8;
            if (adFeedImagePoster.conversion_info != null) {
                i9 = ADConversionInfo.ADAPTER.encodedSizeWithTag(9, adFeedImagePoster.conversion_info);
            } else {
                i9 = 0;
            }
            int i19 = i18 + i9;
            if (adFeedImagePoster.pendant_info != null) {
                i10 = AdPendantInfo.ADAPTER.encodedSizeWithTag(10, adFeedImagePoster.pendant_info);
            } else {
                i10 = 0;
            }
            // Tags 10, 11 and 12 are folded into one expression; each ternary gives 0 for a null
            // field just as the if/else blocks above do.
            int i20 = i19 + i10 + (adFeedImagePoster.background_info != null ? AdFeedBackgroundInfo.ADAPTER.encodedSizeWithTag(11, adFeedImagePoster.background_info) : 0) + (adFeedImagePoster.events_countdown != null ? AdFeedEventsCountdown.ADAPTER.encodedSizeWithTag(12, adFeedImagePoster.events_countdown) : 0);
            if (adFeedImagePoster.feed_animation != null) {
                i11 = AdFeedAnimationInfo.ADAPTER.encodedSizeWithTag(13, adFeedImagePoster.feed_animation);
            }
            // unknownFields().size() is the byte length of the stored unknown data, which encode
            // writes as-is with no extra tag.
            return i20 + i11 + adFeedImagePoster.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, AdFeedImagePoster adFeedImagePoster) throws IOException {
            if (adFeedImagePoster.poster != null) {
                AdPoster.ADAPTER.encodeWithTag(protoWriter, 1, adFeedImagePoster.poster);
            }
            if (adFeedImagePoster.action_button != null) {
                AdActionButton.ADAPTER.encodeWithTag(protoWriter, 2, adFeedImagePoster.action_button);
            }
            if (adFeedImagePoster.ad_remarkting_item != null) {
                AdRemarktingItem.ADAPTER.encodeWithTag(protoWriter, 3, adFeedImagePoster.ad_remarkting_item);
            }
            if (adFeedImagePoster.shareItem != null) {
                AdShareItem.ADAPTER.encodeWithTag(protoWriter, 4, adFeedImagePoster.shareItem);
            }
            if (adFeedImagePoster.image_style_info != null) {
                AdFeedImageStyleInfo.ADAPTER.encodeWithTag(protoWriter, 5, adFeedImagePoster.image_style_info);
            }
            if (adFeedImagePoster.image_property != null) {
                AdFeedImageProperty.ADAPTER.encodeWithTag(protoWriter, 6, adFeedImagePoster.image_property);
            }
            if (adFeedImagePoster.image_header_info != null) {
                AdFeedHeaderInfo.ADAPTER.encodeWithTag(protoWriter, 7, adFeedImagePoster.image_header_info);
            }
            if (adFeedImagePoster.feed_back_info != null) {
                AdFeedBackInfo.ADAPTER.encodeWithTag(protoWriter, 8, adFeedImagePoster.feed_back_info);
            }
            if (adFeedImagePoster.conversion_info != null) {
                ADConversionInfo.ADAPTER.encodeWithTag(protoWriter, 9, adFeedImagePoster.conversion_info);
            }
            if (adFeedImagePoster.pendant_info != null) {
                AdPendantInfo.ADAPTER.encodeWithTag(protoWriter, 10, adFeedImagePoster.pendant_info);
            }
            if (adFeedImagePoster.background_info != null) {
                AdFeedBackgroundInfo.ADAPTER.encodeWithTag(protoWriter, 11, adFeedImagePoster.background_info);
            }
            if (adFeedImagePoster.events_countdown != null) {
                AdFeedEventsCountdown.ADAPTER.encodeWithTag(protoWriter, 12, adFeedImagePoster.events_countdown);
            }
            if (adFeedImagePoster.feed_animation != null) {
                AdFeedAnimationInfo.ADAPTER.encodeWithTag(protoWriter, 13, adFeedImagePoster.feed_animation);
            }
            // Writes the unknown bytes raw; they already hold their own tags and lengths from the
            // original input.
            protoWriter.writeBytes(adFeedImagePoster.unknownFields());
        }

        @Override
        public AdFeedImagePoster decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that must be passed back to endMessage so the reader
            // can check that reading stopped at this message's boundary.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 from nextTag means the bytes of this message are used up; any other value is
                // a field number to dispatch on.
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.poster(AdPoster.ADAPTER.decode(protoReader));
                            break;
                        case 2:
                            builder.action_button(AdActionButton.ADAPTER.decode(protoReader));
                            break;
                        case 3:
                            builder.ad_remarkting_item(AdRemarktingItem.ADAPTER.decode(protoReader));
                            break;
                        case 4:
                            builder.shareItem(AdShareItem.ADAPTER.decode(protoReader));
                            break;
                        case 5:
                            builder.image_style_info(AdFeedImageStyleInfo.ADAPTER.decode(protoReader));
                            break;
                        case 6:
                            builder.image_property(AdFeedImageProperty.ADAPTER.decode(protoReader));
                            break;
                        case 7:
                            builder.image_header_info(AdFeedHeaderInfo.ADAPTER.decode(protoReader));
                            break;
                        case 8:
                            builder.feed_back_info(AdFeedBackInfo.ADAPTER.decode(protoReader));
                            break;
                        case 9:
                            builder.conversion_info(ADConversionInfo.ADAPTER.decode(protoReader));
                            break;
                        case 10:
                            builder.pendant_info(AdPendantInfo.ADAPTER.decode(protoReader));
                            break;
                        case 11:
                            builder.background_info(AdFeedBackgroundInfo.ADAPTER.decode(protoReader));
                            break;
                        case 12:
                            builder.events_countdown(AdFeedEventsCountdown.ADAPTER.decode(protoReader));
                            break;
                        case 13:
                            builder.feed_animation(AdFeedAnimationInfo.ADAPTER.decode(protoReader));
                            break;
                        default:
                            // For a tag this version does not know, the wire type is peeked and
                            // the matching raw adapter reads the value, so the reader advances
                            // past it correctly and the data is kept.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            // Keeps the unknown value with its tag and encoding so encode can
                            // write it back out, for example a tag 14 sent by a newer schema
                            // survives a round trip.
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    // Closes the message scope opened above before building; the Builder supplies
                    // the collected unknown fields to build.
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override
        public AdFeedImagePoster redact(AdFeedImagePoster adFeedImagePoster) {
            Builder newBuilder = adFeedImagePoster.newBuilder();
            // Null fields are skipped since there is nothing to redact; a nested adapter is only
            // called with a value.
            if (newBuilder.poster != null) {
                newBuilder.poster = AdPoster.ADAPTER.redact(newBuilder.poster);
            }
            if (newBuilder.action_button != null) {
                newBuilder.action_button = AdActionButton.ADAPTER.redact(newBuilder.action_button);
            }
            if (newBuilder.ad_remarkting_item != null) {
                newBuilder.ad_remarkting_item = AdRemarktingItem.ADAPTER.redact(newBuilder.ad_remarkting_item);
            }
            if (newBuilder.shareItem != null) {
                newBuilder.shareItem = AdShareItem.ADAPTER.redact(newBuilder.shareItem);
            }
            if (newBuilder.image_style_info != null) {
                newBuilder.image_style_info = AdFeedImageStyleInfo.ADAPTER.redact(newBuilder.image_style_info);
            }
            if (newBuilder.image_property != null) {
                newBuilder.image_property = AdFeedImageProperty.ADAPTER.redact(newBuilder.image_property);
            }
            if (newBuilder.image_header_info != null) {
                newBuilder.image_header_info = AdFeedHeaderInfo.ADAPTER.redact(newBuilder.image_header_info);
            }
            if (newBuilder.feed_back_info != null) {
                newBuilder.feed_back_info = AdFeedBackInfo.ADAPTER.redact(newBuilder.feed_back_info);
            }
            if (newBuilder.conversion_info != null) {
                newBuilder.conversion_info = ADConversionInfo.ADAPTER.redact(newBuilder.conversion_info);
            }
            if (newBuilder.pendant_info != null) {
                newBuilder.pendant_info = AdPendantInfo.ADAPTER.redact(newBuilder.pendant_info);
            }
            if (newBuilder.background_info != null) {
                newBuilder.background_info = AdFeedBackgroundInfo.ADAPTER.redact(newBuilder.background_info);
            }
            if (newBuilder.events_countdown != null) {
                newBuilder.events_countdown = AdFeedEventsCountdown.ADAPTER.redact(newBuilder.events_countdown);
            }
            if (newBuilder.feed_animation != null) {
                newBuilder.feed_animation = AdFeedAnimationInfo.ADAPTER.redact(newBuilder.feed_animation);
            }
            // Unknown bytes cannot be inspected for content, so they are cleared outright rather
            // than passed on.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdFeedImagePoster)) {
            return false;
        }
        AdFeedImagePoster adFeedImagePoster = (AdFeedImagePoster) obj;
        // unknownFields is compared first, so two messages with equal known fields but different
        // unrecognised data are not equal.
        if (unknownFields().equals(adFeedImagePoster.unknownFields()) && Internal.equals(this.poster, adFeedImagePoster.poster) && Internal.equals(this.action_button, adFeedImagePoster.action_button) && Internal.equals(this.ad_remarkting_item, adFeedImagePoster.ad_remarkting_item) && Internal.equals(this.shareItem, adFeedImagePoster.shareItem) && Internal.equals(this.image_style_info, adFeedImagePoster.image_style_info) && Internal.equals(this.image_property, adFeedImagePoster.image_property) && Internal.equals(this.image_header_info, adFeedImagePoster.image_header_info) && Internal.equals(this.feed_back_info, adFeedImagePoster.feed_back_info) && Internal.equals(this.conversion_info, adFeedImagePoster.conversion_info) && Internal.equals(this.pendant_info, adFeedImagePoster.pendant_info) && Internal.equals(this.background_info, adFeedImagePoster.background_info) && Internal.equals(this.events_countdown, adFeedImagePoster.events_countdown) && Internal.equals(this.feed_animation, adFeedImagePoster.feed_animation)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i;
        int i2;
        int i3;
        // hashCode is a cache field in the superclass. Zero is read as not yet computed, so a
        // message whose hash truly comes out 0 is recomputed on every call. The fields are final,
        // so the cached value stays valid.
        int i4 = this.hashCode;
        if (i4 != 0) {
            return i4;
        }
        // Unknown bytes are part of the hash because equals compares them too; leaving them out
        // here would still be consistent, but including them keeps the two methods aligned.
        int hashCode2 = unknownFields().hashCode() * 37;
        if (this.poster != null) {
            i = this.poster.hashCode();
        } else {
            i = 0;
        }
        int i5 = (hashCode2 + i) * 37;
        if (this.action_button != null) {
            i2 = this.action_button.hashCode();
        } else {
            i2 = 0;
        }
        int i6 = (i5 + i2) * 37;
        if (this.ad_remarkting_item != null) {
            i3 = this.ad_remarkting_item.hashCode();
        } else {
            i3 = 0;
        }
        int i7 = (i6 + i3) * 37;
        int i8 = (i7 + (this.shareItem != null ? this.shareItem.hashCode() : 0)) * 37;
        int i9 = (i8 + (this.image_style_info != null ? this.image_style_info.hashCode() : 0)) * 37;
        int i10 = (i9 + (this.image_property != null ? this.image_property.hashCode() : 0)) * 37;
        int i11 = (i10 + (this.image_header_info != null ? this.image_header_info.hashCode() : 0)) * 37;
        int i12 = (i11 + (this.feed_back_info != null ? this.feed_back_info.hashCode() : 0)) * 37;
        int i13 = (i12 + (this.conversion_info != null ? this.conversion_info.hashCode() : 0)) * 37;
        int i14 = (i13 + (this.pendant_info != null ? this.pendant_info.hashCode() : 0)) * 37;
        int i15 = (i14 + (this.background_info != null ? this.background_info.hashCode() : 0)) * 37;
        int i16 = (i15 + (this.events_countdown != null ? this.events_countdown.hashCode() : 0)) * 37;
        // The last field is added without a further multiply, which ends the polynomial; the
        // cached value is stored only after the full sum is known.
        int hashCode3 = i16 + (this.feed_animation != null ? this.feed_animation.hashCode() : 0);
        this.hashCode = hashCode3;
        return hashCode3;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.poster != null) {
            sb.append(", poster=");
            sb.append(this.poster);
        }
        if (this.action_button != null) {
            sb.append(", action_button=");
            sb.append(this.action_button);
        }
        if (this.ad_remarkting_item != null) {
            sb.append(", ad_remarkting_item=");
            sb.append(this.ad_remarkting_item);
        }
        if (this.shareItem != null) {
            sb.append(", shareItem=");
            sb.append(this.shareItem);
        }
        if (this.image_style_info != null) {
            sb.append(", image_style_info=");
            sb.append(this.image_style_info);
        }
        if (this.image_property != null) {
            sb.append(", image_property=");
            sb.append(this.image_property);
        }
        if (this.image_header_info != null) {
            sb.append(", image_header_info=");
            sb.append(this.image_header_info);
        }
        if (this.feed_back_info != null) {
            sb.append(", feed_back_info=");
            sb.append(this.feed_back_info);
        }
        if (this.conversion_info != null) {
            sb.append(", conversion_info=");
            sb.append(this.conversion_info);
        }
        if (this.pendant_info != null) {
            sb.append(", pendant_info=");
            sb.append(this.pendant_info);
        }
        if (this.background_info != null) {
            sb.append(", background_info=");
            sb.append(this.background_info);
        }
        if (this.events_countdown != null) {
            sb.append(", events_countdown=");
            sb.append(this.events_countdown);
        }
        if (this.feed_animation != null) {
            sb.append(", feed_animation=");
            sb.append(this.feed_animation);
        }
        // Overwrites the first two characters, the leading ", " of the first field, with the type
        // name and an opening brace. For example, with only poster set the buffer ", poster=X"
        // becomes "AdFeedImagePoster{poster=X" and then gets a closing brace. With every field
        // null the buffer is empty, replace with end 2 is clamped to length 0, and the result is
        // "AdFeedImagePoster{}".
        StringBuilder replace = sb.replace(0, 2, "AdFeedImagePoster{");
        replace.append('}');
        return replace.toString();
    }
}
