/*
 * Defines an immutable protobuf message for a splash ad order with five optional fields: two
 * strings under tags 1 and 3, a SplashAdPriceMode enum under tag 2, and two booleans under tags 4
 * and 5. Instances are created through the constructors or the nested Builder. The nested
 * ProtoAdapter reads and writes the wire format, and it is also the adapter handed to the Message
 * superclass. Tags the adapter does not know are kept as unknown-field bytes through decode,
 * newBuilder, equality and re-encoding, and the hash code is cached after its first computation.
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

public final class SplashAdOrderInfo extends Message<SplashAdOrderInfo, SplashAdOrderInfo.Builder> {
    /**
     * This adapter is passed to super in the constructor, so encoding inherited from Message goes
     * through ProtoAdapter_SplashAdOrderInfo.
     */
    public static final ProtoAdapter<SplashAdOrderInfo> ADAPTER = new ProtoAdapter_SplashAdOrderInfo();
    public static final Boolean DEFAULT_CAN_SELECTED_WHEN_SELECT_LOCAL_ORDER = Boolean.FALSE;
    public static final String DEFAULT_AID = "";
    public static final Boolean DEFAULT_IS_EMPTY_AD = Boolean.FALSE;
    public static final SplashAdPriceMode DEFAULT_PRICE_MODE = SplashAdPriceMode.SPLASH_AD_PRICE_MODE_INVALID;
    public static final String DEFAULT_UO_ID = "";
    private static final long serialVersionUID = 0;
    /**
     * The tag numbers in these annotations must match the ones hard-coded in the adapter's
     * encodedSize, encode and decode. Declaration order differs from tag order, and the wire
     * output follows tag order.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 5)
    public final Boolean can_selected_when_select_local_order;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String aid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 4)
    public final Boolean is_empty_ad;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.SplashAdPriceMode#ADAPTER", tag = 2)
    public final SplashAdPriceMode price_mode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String uo_id;

    /**
     * No unknown fields are attached here, so a message built this way encodes only its known
     * fields.
     */
    public SplashAdOrderInfo(String uo_id, SplashAdPriceMode price_mode, String aid, Boolean is_empty_ad, Boolean can_selected_when_select_local_order) {
        this(uo_id, price_mode, aid, is_empty_ad, can_selected_when_select_local_order, ByteString.EMPTY);
    }

    /**
     * The byteString holds raw bytes of unrecognised tags. They are stored by the superclass and
     * written back verbatim by encode.
     */
    public SplashAdOrderInfo(String uo_id, SplashAdPriceMode price_mode, String aid, Boolean is_empty_ad, Boolean can_selected_when_select_local_order, ByteString byteString) {
        super(ADAPTER, byteString);
        this.uo_id = uo_id;
        this.price_mode = price_mode;
        this.aid = aid;
        this.is_empty_ad = is_empty_ad;
        this.can_selected_when_select_local_order = can_selected_when_select_local_order;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        // Fields and unknown bytes are both copied, so calling build() on the result without
        // changes gives a message equal to this one.
        Builder builder = new Builder();
        builder.uo_id = this.uo_id;
        builder.price_mode = this.price_mode;
        builder.aid = this.aid;
        builder.is_empty_ad = this.is_empty_ad;
        builder.can_selected_when_select_local_order = this.can_selected_when_select_local_order;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SplashAdOrderInfo)) {
            return false;
        }
        SplashAdOrderInfo splashAdOrderInfo = (SplashAdOrderInfo) obj;
        // Unknown fields take part in equality: two messages with identical known fields but
        // different unrecognised bytes are not equal. A null field matches only a null field.
        return unknownFields().equals(splashAdOrderInfo.unknownFields()) && Internal.equals(this.uo_id, splashAdOrderInfo.uo_id) && Internal.equals(this.price_mode, splashAdOrderInfo.price_mode) && Internal.equals(this.aid, splashAdOrderInfo.aid) && Internal.equals(this.is_empty_ad, splashAdOrderInfo.is_empty_ad) && Internal.equals(this.can_selected_when_select_local_order, splashAdOrderInfo.can_selected_when_select_local_order);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The hashCode field from Message caches the result. Zero means "not yet computed", so a
        // message whose hash really is zero recomputes it on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Each step multiplies the running value by 37 and adds the next field's hash, with null
        // fields counting as 0. If every known field is null and the unknown bytes hash to h, the
        // result is h·37⁵, wrapping on int overflow.
        int hashCode = (unknownFields().hashCode() * 37) + (this.uo_id != null ? this.uo_id.hashCode() : 0);
        int i2 = hashCode * 37;
        int hashCode2 = this.price_mode != null ? this.price_mode.hashCode() : 0;
        int i3 = (i2 + hashCode2) * 37;
        int hashCode3 = this.aid != null ? this.aid.hashCode() : 0;
        int i4 = (i3 + hashCode3) * 37;
        int hashCode4 = this.is_empty_ad != null ? this.is_empty_ad.hashCode() : 0;
        int i5 = (i4 + hashCode4) * 37;
        int hashCode5 = this.can_selected_when_select_local_order != null ? this.can_selected_when_select_local_order.hashCode() : 0;
        this.hashCode = i5 + hashCode5;
        return this.hashCode;
    }

    /**
     * The setters only store their argument and return the builder for chaining. Nothing is
     * validated, so any field may still be null at build().
     */
    public static final class Builder extends Message.Builder<SplashAdOrderInfo, Builder> {
        public String aid;
        public Boolean can_selected_when_select_local_order;
        public Boolean is_empty_ad;
        public SplashAdPriceMode price_mode;
        public String uo_id;

        public Builder aid(String aid) {
            this.aid = aid;
            return this;
        }

        public Builder can_selected_when_select_local_order(Boolean can_selected_when_select_local_order) {
            this.can_selected_when_select_local_order = can_selected_when_select_local_order;
            return this;
        }

        public Builder is_empty_ad(Boolean is_empty_ad) {
            this.is_empty_ad = is_empty_ad;
            return this;
        }

        public Builder price_mode(SplashAdPriceMode price_mode) {
            this.price_mode = price_mode;
            return this;
        }

        public Builder uo_id(String uo_id) {
            this.uo_id = uo_id;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public SplashAdOrderInfo build() {
            // buildUnknownFields collects whatever addUnknownField gathered during decode, or what
            // newBuilder copied in.
            return new SplashAdOrderInfo(this.uo_id, this.price_mode, this.aid, this.is_empty_ad, this.can_selected_when_select_local_order, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SplashAdOrderInfo extends ProtoAdapter<SplashAdOrderInfo> {
        public ProtoAdapter_SplashAdOrderInfo() {
            // LENGTH_DELIMITED is the wire type this message uses when it is embedded as a field
            // of another message.
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdOrderInfo.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(SplashAdOrderInfo splashAdOrderInfo) {
            int i;
            // Each present field adds its tag key, its length prefix where it has one, and its
            // payload; null fields add nothing. For example, uo_id "ab" costs 1 + 1 + 2 = 4 bytes
            // and is_empty_ad true costs 1 + 1 = 2, so the total is 6 before unknown bytes.
            int encodedSizeWithTag = splashAdOrderInfo.uo_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, splashAdOrderInfo.uo_id) : 0;
            if (splashAdOrderInfo.price_mode != null) {
                i = SplashAdPriceMode.ADAPTER.encodedSizeWithTag(2, splashAdOrderInfo.price_mode);
            } else {
                i = 0;
            }
            int i2 = encodedSizeWithTag + i;
            int encodedSizeWithTag2 = splashAdOrderInfo.aid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, splashAdOrderInfo.aid) : 0;
            int i3 = i2 + encodedSizeWithTag2;
            int encodedSizeWithTag3 = splashAdOrderInfo.is_empty_ad != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, splashAdOrderInfo.is_empty_ad) : 0;
            int i4 = i3 + encodedSizeWithTag3;
            if (splashAdOrderInfo.can_selected_when_select_local_order != null) {
                i4 += ProtoAdapter.BOOL.encodedSizeWithTag(5, splashAdOrderInfo.can_selected_when_select_local_order);
            }
            // Unknown bytes are counted at their raw size, because encode writes them unchanged
            // after the known fields.
            return i4 + splashAdOrderInfo.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, SplashAdOrderInfo splashAdOrderInfo) throws IOException {
            // Only null is skipped, so an explicit Boolean.FALSE or an empty string is still
            // written, and a decoder can tell it apart from an absent field.
            if (splashAdOrderInfo.uo_id != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, splashAdOrderInfo.uo_id);
            }
            if (splashAdOrderInfo.price_mode != null) {
                SplashAdPriceMode.ADAPTER.encodeWithTag(protoWriter, 2, splashAdOrderInfo.price_mode);
            }
            if (splashAdOrderInfo.aid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, splashAdOrderInfo.aid);
            }
            if (splashAdOrderInfo.is_empty_ad != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 4, splashAdOrderInfo.is_empty_ad);
            }
            if (splashAdOrderInfo.can_selected_when_select_local_order != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 5, splashAdOrderInfo.can_selected_when_select_local_order);
            }
            protoWriter.writeBytes(splashAdOrderInfo.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public SplashAdOrderInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage when nextTag signals the
            // end. Without that, the reader's position for nested messages would not be restored.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 marks the end of this message's bytes; the builder is then finalised with
                // everything read so far.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    // A repeated tag simply overwrites the earlier value, so the last occurrence
                    // wins.
                    builder.uo_id(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 2) {
                    try {
                        builder.price_mode(SplashAdPriceMode.ADAPTER.decode(protoReader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (nextTag == 3) {
                    builder.aid(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 4) {
                    builder.is_empty_ad(ProtoAdapter.BOOL.decode(protoReader));
                } else if (nextTag != 5) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // The raw adapter for the peeked wire type consumes the field's bytes whatever
                    // their shape, so unrecognised data is skipped correctly and kept for
                    // re-encoding.
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.can_selected_when_select_local_order(ProtoAdapter.BOOL.decode(protoReader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public SplashAdOrderInfo redact(SplashAdOrderInfo splashAdOrderInfo) {
            Builder newBuilder = splashAdOrderInfo.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    @Override // com.squareup.wire.Message, java.lang.Object
    public String toString() {
        // Each present field appends ", name=value". The leading separator is then overwritten by
        // the class-name prefix.
        StringBuilder sb = new StringBuilder();
        if (this.uo_id != null) {
            sb.append(", uo_id=");
            sb.append(this.uo_id);
        }
        if (this.price_mode != null) {
            sb.append(", price_mode=");
            sb.append(this.price_mode);
        }
        if (this.aid != null) {
            sb.append(", aid=");
            sb.append(this.aid);
        }
        if (this.is_empty_ad != null) {
            sb.append(", is_empty_ad=");
            sb.append(this.is_empty_ad);
        }
        if (this.can_selected_when_select_local_order != null) {
            sb.append(", can_selected_when_select_local_order=");
            sb.append(this.can_selected_when_select_local_order);
        }
        // Example: with only aid "x" set, ", aid=x" becomes "SplashAdOrderInfo{aid=x}". With no
        // fields set, the buffer is empty, replace clamps its end index to the length, and the
        // result is "SplashAdOrderInfo{}".
        StringBuilder replace = sb.replace(0, 2, "SplashAdOrderInfo{");
        replace.append('}');
        return replace.toString();
    }
}
