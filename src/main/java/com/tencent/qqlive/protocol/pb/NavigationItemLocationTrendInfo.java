/*
 * Holds a Wire protobuf message with one optional enum field, location_trend, under tag 1, along
 * with any unknown fields kept as raw bytes. The nested Builder collects values, and build()
 * creates the immutable message. The nested adapter decodes through a Builder and encodes straight
 * from the message's fields. newBuilder copies a message back into a Builder, so edits go from
 * message to builder to a new message. equals and hashCode cover both the field and the unknown
 * bytes, while toString shows only the field.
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

public final class NavigationItemLocationTrendInfo extends Message<NavigationItemLocationTrendInfo, NavigationItemLocationTrendInfo.Builder> {
    public static final ProtoAdapter<NavigationItemLocationTrendInfo> ADAPTER = new ProtoAdapter_NavigationItemLocationTrendInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Decoding does not apply this value: when tag 1 is absent, location_trend stays null.
     */
    public static final NavigationItemUNLocationTrendInfoKey DEFAULT_LOCATION_TREND = NavigationItemUNLocationTrendInfoKey.NAVIGATION_ITEM_UN_LOCATION_TREND_DEFAULT;

    /**
     * Null means the field is absent, and both encode and encodedSize then skip tag 1 entirely.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.NavigationItemUNLocationTrendInfoKey#ADAPTER", tag = 1)
    public final NavigationItemUNLocationTrendInfoKey location_trend;

    public static final class Builder extends Message.Builder<NavigationItemLocationTrendInfo, Builder> {
        public NavigationItemUNLocationTrendInfoKey location_trend;

        @Override
        public NavigationItemLocationTrendInfo build() {
            // Unknown fields gathered during decode or copied in by newBuilder are handed to the
            // message here, so they survive a round trip.
            return new NavigationItemLocationTrendInfo(this.location_trend, super.buildUnknownFields());
        }

        public Builder location_trend(NavigationItemUNLocationTrendInfoKey location_trend) {
            this.location_trend = location_trend;
            return this;
        }
    }

    public static final class ProtoAdapter_NavigationItemLocationTrendInfo extends ProtoAdapter<NavigationItemLocationTrendInfo> {
        public ProtoAdapter_NavigationItemLocationTrendInfo() {
            // LENGTH_DELIMITED because the message is carried inside a parent as a length-prefixed
            // run of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, NavigationItemLocationTrendInfo.class);
        }

        @Override
        public NavigationItemLocationTrendInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once nextTag reports -1,
            // which closes this message's bounds in the reader.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            try {
                                builder.location_trend(NavigationItemUNLocationTrendInfoKey.ADAPTER.decode(protoReader));
                                break;
                            } catch (EnumConstantNotFoundException e) {
                                // Keeps an enum number the adapter does not recognise, for example
                                // 99, as an unknown varint field 1 instead of failing the whole
                                // decode, so re-encoding writes it back out.
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        default:
                            // Any other tag is read with its own wire encoding and kept verbatim
                            // as an unknown field.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, NavigationItemLocationTrendInfo navigationItemLocationTrendInfo) throws IOException {
            NavigationItemUNLocationTrendInfoKey navigationItemUNLocationTrendInfoKey = navigationItemLocationTrendInfo.location_trend;
            if (navigationItemUNLocationTrendInfoKey != null) {
                NavigationItemUNLocationTrendInfoKey.ADAPTER.encodeWithTag(protoWriter, 1, navigationItemUNLocationTrendInfoKey);
            }
            // Unknown bytes are written after the known field, so a message decoded from a sender
            // with extra fields is re-emitted with those fields intact.
            protoWriter.writeBytes(navigationItemLocationTrendInfo.unknownFields());
        }

        @Override
        public int encodedSize(NavigationItemLocationTrendInfo navigationItemLocationTrendInfo) {
            NavigationItemUNLocationTrendInfoKey navigationItemUNLocationTrendInfoKey = navigationItemLocationTrendInfo.location_trend;
            // Must match encode byte for byte: with a null field the size is just the length of
            // the unknown bytes, for example 0 for an empty message.
            return (navigationItemUNLocationTrendInfoKey != null ? NavigationItemUNLocationTrendInfoKey.ADAPTER.encodedSizeWithTag(1, navigationItemUNLocationTrendInfoKey) : 0) + navigationItemLocationTrendInfo.unknownFields().size();
        }

        @Override
        public NavigationItemLocationTrendInfo redact(NavigationItemLocationTrendInfo navigationItemLocationTrendInfo) {
            Builder newBuilder = navigationItemLocationTrendInfo.newBuilder();
            // Redaction removes only the unknown bytes and leaves location_trend unchanged.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public NavigationItemLocationTrendInfo(NavigationItemUNLocationTrendInfoKey navigationItemUNLocationTrendInfoKey) {
        // Starts the message with no unknown fields.
        this(navigationItemUNLocationTrendInfoKey, ByteString.EMPTY);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.location_trend = this.location_trend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public NavigationItemLocationTrendInfo(NavigationItemUNLocationTrendInfoKey navigationItemUNLocationTrendInfoKey, ByteString byteString) {
        super(ADAPTER, byteString);
        this.location_trend = navigationItemUNLocationTrendInfoKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NavigationItemLocationTrendInfo)) {
            return false;
        }
        NavigationItemLocationTrendInfo navigationItemLocationTrendInfo = (NavigationItemLocationTrendInfo) obj;
        // Two messages are equal only when both the unknown bytes and the enum field match, and
        // Internal.equals treats two nulls as equal.
        return unknownFields().equals(navigationItemLocationTrendInfo.unknownFields()) && Internal.equals(this.location_trend, navigationItemLocationTrendInfo.location_trend);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash has not been computed yet, so a hash that really works out to
        // 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = unknownFields().hashCode() * 37;
        NavigationItemUNLocationTrendInfoKey navigationItemUNLocationTrendInfoKey = this.location_trend;
        // The result is the hash of unknownFields times 37, plus the field's hash, or plus 0 when
        // the field is null.
        int hashCode2 = hashCode + (navigationItemUNLocationTrendInfoKey != null ? navigationItemUNLocationTrendInfoKey.hashCode() : 0);
        this.hashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.location_trend != null) {
            sb.append(", location_trend=");
            sb.append(this.location_trend);
        }
        // Replaces the leading ", " with the class name prefix. With a value X, the text becomes
        // NavigationItemLocationTrendInfo{location_trend=X}. With null, the empty builder yields
        // NavigationItemLocationTrendInfo{}.
        StringBuilder replace = sb.replace(0, 2, "NavigationItemLocationTrendInfo{");
        replace.append('}');
        return replace.toString();
    }
}
