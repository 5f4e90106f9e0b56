/*
 * Represents an immutable protobuf message with five optional fields plus raw unrecognised fields:
 * two enums (tags 1 and 5), a string (tag 2), a boolean (tag 3) and a 32-bit integer (tag 4). The
 * nested Builder collects values. The nested adapter encodes them in tag order and decodes them
 * back through the Builder. During decoding, enum numbers the enum adapters cannot map are kept as
 * unknown varint fields, so a message that is read and re-encoded still carries them. newBuilder
 * copies an instance into a Builder, and redact uses that copy to drop the unknown fields.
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

public final class AdClickShakeItem extends Message<AdClickShakeItem, AdClickShakeItem.Builder> {
    /**
     * Shared codec instance. The constructor passes it to the Message superclass, so every
     * instance serialises through ProtoAdapter_AdClickShakeItem.
     */
    public static final ProtoAdapter<AdClickShakeItem> ADAPTER = new ProtoAdapter_AdClickShakeItem();
    public static final AdShakeIconAnimationType DEFAULT_ICON_ANIMATION_TYPE = AdShakeIconAnimationType.AD_SHAKE_ICON_ANIMATION_TYPE_UNKNOWN;
    public static final Boolean DEFAULT_ICON_SHAKE = false;
    public static final String DEFAULT_ICON_URL = "";
    public static final Integer DEFAULT_ICON_ZOOM_FACTOR = 0;
    public static final AdInteractTypeMask DEFAULT_INTERACT_TYPE_MASK = AdInteractTypeMask.AD_INTERACT_TYPE_MASK_DISABLE;
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared alphabetically, and their tags do not follow that order. Encoding,
     * hashing and toString follow the tags, 1 to 5, not the declaration order.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdShakeIconAnimationType#ADAPTER", tag = 5)
    public final AdShakeIconAnimationType icon_animation_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 3)
    public final Boolean icon_shake;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String icon_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer icon_zoom_factor;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdInteractTypeMask#ADAPTER", tag = 1)
    public final AdInteractTypeMask interact_type_mask;

    /**
     * Parameters run in tag order, interact_type_mask first and icon_animation_type last. This
     * differs from the field declaration order, so positional callers must follow the tags.
     */
    public AdClickShakeItem(AdInteractTypeMask adInteractTypeMask, String icon_url, Boolean icon_shake, Integer icon_zoom_factor, AdShakeIconAnimationType adShakeIconAnimationType) {
        this(adInteractTypeMask, icon_url, icon_shake, icon_zoom_factor, adShakeIconAnimationType, ByteString.EMPTY);
    }

    /**
     * byteString carries unrecognised fields, including enum numbers that decode could not map to
     * a constant.
     */
    public AdClickShakeItem(AdInteractTypeMask adInteractTypeMask, String icon_url, Boolean icon_shake, Integer icon_zoom_factor, AdShakeIconAnimationType adShakeIconAnimationType, ByteString byteString) {
        super(ADAPTER, byteString);
        this.interact_type_mask = adInteractTypeMask;
        this.icon_url = icon_url;
        this.icon_shake = icon_shake;
        this.icon_zoom_factor = icon_zoom_factor;
        this.icon_animation_type = adShakeIconAnimationType;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.interact_type_mask = this.interact_type_mask;
        builder.icon_url = this.icon_url;
        builder.icon_shake = this.icon_shake;
        builder.icon_zoom_factor = this.icon_zoom_factor;
        builder.icon_animation_type = this.icon_animation_type;
        // Unknown bytes are copied too, so an unmapped enum value survives a newBuilder and build
        // round trip.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdClickShakeItem)) {
            return false;
        }
        AdClickShakeItem adClickShakeItem = (AdClickShakeItem) obj;
        // Unknown fields are compared first. An unmapped enum value is stored there while its enum
        // field stays unset, so two messages that differ only in such a value compare unequal.
        return unknownFields().equals(adClickShakeItem.unknownFields()) && Internal.equals(this.interact_type_mask, adClickShakeItem.interact_type_mask) && Internal.equals(this.icon_url, adClickShakeItem.icon_url) && Internal.equals(this.icon_shake, adClickShakeItem.icon_shake) && Internal.equals(this.icon_zoom_factor, adClickShakeItem.icon_zoom_factor) && Internal.equals(this.icon_animation_type, adClickShakeItem.icon_animation_type);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not computed. A
        // message whose real hash is 0 recomputes it on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Combines the unknown fields and then the fields in tag order with a multiplier of 37,
        // counting each null as 0.
        int hashCode = (((((((((unknownFields().hashCode() * 37) + (this.interact_type_mask != null ? this.interact_type_mask.hashCode() : 0)) * 37) + (this.icon_url != null ? this.icon_url.hashCode() : 0)) * 37) + (this.icon_shake != null ? this.icon_shake.hashCode() : 0)) * 37) + (this.icon_zoom_factor != null ? this.icon_zoom_factor.hashCode() : 0)) * 37) + (this.icon_animation_type != null ? this.icon_animation_type.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        // Each non-null field is appended after a ", " separator, and the first two characters are
        // then swapped for the class name. With only icon_url = "u" and icon_shake = true, ",
        // icon_url=u, icon_shake=true" becomes "AdClickShakeItem{icon_url=u, icon_shake=true}".
        // With no fields set, the result is "AdClickShakeItem{}".
        StringBuilder sb = new StringBuilder();
        if (this.interact_type_mask != null) {
            sb.append(", interact_type_mask=");
            sb.append(this.interact_type_mask);
        }
        if (this.icon_url != null) {
            sb.append(", icon_url=");
            sb.append(this.icon_url);
        }
        if (this.icon_shake != null) {
            sb.append(", icon_shake=");
            sb.append(this.icon_shake);
        }
        if (this.icon_zoom_factor != null) {
            sb.append(", icon_zoom_factor=");
            sb.append(this.icon_zoom_factor);
        }
        if (this.icon_animation_type != null) {
            sb.append(", icon_animation_type=");
            sb.append(this.icon_animation_type);
        }
        StringBuilder replace = sb.replace(0, 2, "AdClickShakeItem{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable counterpart filled by callers or by decode. Setters return the builder for chaining,
     * and passing null clears a field.
     */
    public static final class Builder extends Message.Builder<AdClickShakeItem, Builder> {
        public AdShakeIconAnimationType icon_animation_type;
        public Boolean icon_shake;
        public String icon_url;
        public Integer icon_zoom_factor;
        public AdInteractTypeMask interact_type_mask;

        public Builder icon_animation_type(AdShakeIconAnimationType adShakeIconAnimationType) {
            this.icon_animation_type = adShakeIconAnimationType;
            return this;
        }

        public Builder icon_shake(Boolean icon_shake) {
            this.icon_shake = icon_shake;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder icon_zoom_factor(Integer icon_zoom_factor) {
            this.icon_zoom_factor = icon_zoom_factor;
            return this;
        }

        public Builder interact_type_mask(AdInteractTypeMask adInteractTypeMask) {
            this.interact_type_mask = adInteractTypeMask;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public AdClickShakeItem build() {
            // Null fields stay null, because the DEFAULT_ constants are not applied here. Readers
            // of a decoded message therefore see null for every tag that was absent.
            return new AdClickShakeItem(this.interact_type_mask, this.icon_url, this.icon_shake, this.icon_zoom_factor, this.icon_animation_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdClickShakeItem extends ProtoAdapter<AdClickShakeItem> {
        public ProtoAdapter_AdClickShakeItem() {
            // LENGTH_DELIMITED makes an enclosing message write this one as a length-prefixed
            // block.
            super(FieldEncoding.LENGTH_DELIMITED, AdClickShakeItem.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(AdClickShakeItem adClickShakeItem) {
            // Each non-null field adds its tagged size through the adapter for its type, with the
            // enums going through their own ADAPTERs, and the unknown bytes are added last. This
            // must agree with encode, because the result becomes the length prefix when the
            // message is nested.
            return (adClickShakeItem.interact_type_mask != null ? AdInteractTypeMask.ADAPTER.encodedSizeWithTag(1, adClickShakeItem.interact_type_mask) : 0) + (adClickShakeItem.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, adClickShakeItem.icon_url) : 0) + (adClickShakeItem.icon_shake != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, adClickShakeItem.icon_shake) : 0) + (adClickShakeItem.icon_zoom_factor != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, adClickShakeItem.icon_zoom_factor) : 0) + (adClickShakeItem.icon_animation_type != null ? AdShakeIconAnimationType.ADAPTER.encodedSizeWithTag(5, adClickShakeItem.icon_animation_type) : 0) + adClickShakeItem.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, AdClickShakeItem adClickShakeItem) throws IOException {
            // Writes in ascending tag order, skipping nulls, and writes the unknown bytes last,
            // which matches the sum in encodedSize.
            if (adClickShakeItem.interact_type_mask != null) {
                AdInteractTypeMask.ADAPTER.encodeWithTag(protoWriter, 1, adClickShakeItem.interact_type_mask);
            }
            if (adClickShakeItem.icon_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, adClickShakeItem.icon_url);
            }
            if (adClickShakeItem.icon_shake != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 3, adClickShakeItem.icon_shake);
            }
            if (adClickShakeItem.icon_zoom_factor != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 4, adClickShakeItem.icon_zoom_factor);
            }
            if (adClickShakeItem.icon_animation_type != null) {
                AdShakeIconAnimationType.ADAPTER.encodeWithTag(protoWriter, 5, adClickShakeItem.icon_animation_type);
            }
            protoWriter.writeBytes(adClickShakeItem.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AdClickShakeItem decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // beginMessage bounds this message's bytes; nextTag returns -1 once they are consumed,
            // and endMessage is then given the same token.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag != 1) {
                    if (nextTag != 2) {
                        if (nextTag != 3) {
                            if (nextTag != 4) {
                                if (nextTag != 5) {
                                    // Unrecognised tags are read with the raw adapter for their
                                    // wire encoding and kept, so encode can write them back.
                                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                                } else {
                                    // An enum number with no matching constant throws
                                    // EnumConstantNotFoundException. Its value is then stored as
                                    // an unknown varint under tag 5 instead of failing the decode,
                                    // and icon_animation_type keeps whatever it held before.
                                    try {
                                        builder.icon_animation_type(AdShakeIconAnimationType.ADAPTER.decode(protoReader));
                                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                    }
                                }
                            } else {
                                // Scalar tags call the setter directly, so a repeated tag replaces
                                // the earlier value.
                                builder.icon_zoom_factor(ProtoAdapter.INT32.decode(protoReader));
                            }
                        } else {
                            builder.icon_shake(ProtoAdapter.BOOL.decode(protoReader));
                        }
                    } else {
                        builder.icon_url(ProtoAdapter.STRING.decode(protoReader));
                    }
                } else {
                    // Same fallback for tag 1: an unmapped value becomes an unknown varint under
                    // tag 1, and interact_type_mask is left unchanged.
                    try {
                        builder.interact_type_mask(AdInteractTypeMask.ADAPTER.decode(protoReader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e2) {
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e2.value);
                    }
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AdClickShakeItem redact(AdClickShakeItem adClickShakeItem) {
            // Only the unknown fields are dropped, and that includes any preserved unmapped enum
            // values. All five declared fields are kept, since none of their annotations asks for
            // redaction.
            Builder newBuilder = adClickShakeItem.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
