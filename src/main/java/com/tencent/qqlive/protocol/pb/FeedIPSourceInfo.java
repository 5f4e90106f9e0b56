/*
 * Defines an immutable Wire protobuf message holding a poster, the operation run when it is
 * tapped, two enum classifications, a string-to-string report map and a dark-mode image URL. The
 * Builder collects fields, build() passes them to the constructor, and newBuilder() copies them
 * back out for edits. ProtoAdapter_FeedIPSourceInfo writes each set field under tags 1 to 6,
 * followed by any preserved unknown bytes. It reads messages back through a Builder, keeping
 * unrecognised tags and unknown enum numbers as unknown fields so they survive a decode and
 * re-encode.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class FeedIPSourceInfo extends Message<FeedIPSourceInfo, FeedIPSourceInfo.Builder> {
    /**
     * Shared codec for the message; the constructor hands it to Message so the base class
     * serializes instances with it.
     */
    public static final ProtoAdapter<FeedIPSourceInfo> ADAPTER = new ProtoAdapter_FeedIPSourceInfo();

    private static final long serialVersionUID = 0L;

    public static final FeedIPSourceInfoType DEFAULT_IP_SOURCE_TYPE = FeedIPSourceInfoType.FEED_IP_SOURCE_INO_TYPE_DEFAULT;

    public static final FeedIPSourceFromType DEFAULT_IP_SOURCE_FROM_TYPE = FeedIPSourceFromType.FEED_IP_SOURCE_FROM_TYPE_DEFAULT;

    public static final String DEFAULT_IMAGE_URL_DARK = "";

    /**
     * 海报
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster poster;

    /**
     * 海报点击后的跳转
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation operation;

    /**
     * IP来源信息类型
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.FeedIPSourceInfo$FeedIPSourceInfoType#ADAPTER"
    )
    public final FeedIPSourceInfoType ip_source_type;

    /**
     * 上报信息字段
     */
    @WireField(
            tag = 4,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    /**
     * IP来源出处类型
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.FeedIPSourceInfo$FeedIPSourceFromType#ADAPTER"
    )
    public final FeedIPSourceFromType ip_source_from_type;

    /**
     * 海报夜间模式的url
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url_dark;

    public FeedIPSourceInfo(Poster poster, Operation operation, FeedIPSourceInfoType ip_source_type, Map<String, String> report_dict, FeedIPSourceFromType ip_source_from_type, String image_url_dark) {
        // Convenience form for messages built in code, which start with no preserved unknown
        // fields.
        this(poster, operation, ip_source_type, report_dict, ip_source_from_type, image_url_dark, ByteString.EMPTY);
    }

    public FeedIPSourceInfo(Poster poster, Operation operation, FeedIPSourceInfoType ip_source_type, Map<String, String> report_dict, FeedIPSourceFromType ip_source_from_type, String image_url_dark, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster = poster;
        this.operation = operation;
        this.ip_source_type = ip_source_type;
        // Stores an immutable copy, so later changes to the caller's map, such as a Builder's, do
        // not reach this message. The field is also never null, which equals, hashCode and
        // toString rely on.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.ip_source_from_type = ip_source_from_type;
        this.image_url_dark = image_url_dark;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.poster = poster;
        builder.operation = operation;
        builder.ip_source_type = ip_source_type;
        // Gives the builder a mutable copy, because the message's own map is immutable and edits
        // made through the builder must not touch this instance.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.ip_source_from_type = ip_source_from_type;
        builder.image_url_dark = image_url_dark;
        // Carries the preserved unknown bytes over, so a rebuilt message re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedIPSourceInfo)) return false;
        FeedIPSourceInfo o = (FeedIPSourceInfo) other;
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different preserved bytes are unequal. report_dict is compared directly because the
        // constructor never leaves it null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(poster, o.poster)
                && Internal.equals(operation, o.operation)
                && Internal.equals(ip_source_type, o.ip_source_type)
                && report_dict.equals(o.report_dict)
                && Internal.equals(ip_source_from_type, o.ip_source_from_type)
                && Internal.equals(image_url_dark, o.image_url_dark);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class's hashCode field, where 0 means not yet computed. A
        // message whose hash really is 0 recomputes it on each call and gets the same result each
        // time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            result = result * 37 + (ip_source_type != null ? ip_source_type.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (ip_source_from_type != null ? ip_source_from_type.hashCode() : 0);
            result = result * 37 + (image_url_dark != null ? image_url_dark.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is written with a leading comma and space, and replace swaps the
        // first two characters for the class name. With only ip_source_type set to NORMAL this
        // yields FeedIPSourceInfo{ip_source_type=FEED_IP_SOURCE_INO_TYPE_NORMAL}. With nothing
        // set, replace clamps to the empty buffer and the result is FeedIPSourceInfo{}.
        StringBuilder builder = new StringBuilder();
        if (poster != null) builder.append(", poster=").append(poster);
        if (operation != null) builder.append(", operation=").append(operation);
        if (ip_source_type != null) builder.append(", ip_source_type=").append(ip_source_type);
        // Emptiness is the only check needed, since the map is never null.
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (ip_source_from_type != null) builder.append(", ip_source_from_type=").append(ip_source_from_type);
        if (image_url_dark != null) builder.append(", image_url_dark=").append(image_url_dark);
        return builder.replace(0, 2, "FeedIPSourceInfo{").append('}').toString();
    }

    /**
     * The numbers 0 to 2 are the values written on the wire for tag 5.
     */
    public enum FeedIPSourceFromType implements WireEnum {
        FEED_IP_SOURCE_FROM_TYPE_DEFAULT(0),

        FEED_IP_SOURCE_FROM_TYPE_IP_DOKI(1),

        FEED_IP_SOURCE_FROM_TYPE_LINK_SHARE(2);

        public static final ProtoAdapter<FeedIPSourceFromType> ADAPTER = ProtoAdapter.newEnumAdapter(FeedIPSourceFromType.class);

        private final int value;

        FeedIPSourceFromType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Returns null for any number outside 0 to 2. Decode handles such numbers through the
         * adapter's EnumConstantNotFoundException rather than storing null.
         */
        public static FeedIPSourceFromType fromValue(int value) {
            switch (value) {
                case 0: return FEED_IP_SOURCE_FROM_TYPE_DEFAULT;
                case 1: return FEED_IP_SOURCE_FROM_TYPE_IP_DOKI;
                case 2: return FEED_IP_SOURCE_FROM_TYPE_LINK_SHARE;
                default: return null;
            }
        }
    }

    public enum FeedIPSourceInfoType implements WireEnum {
        FEED_IP_SOURCE_INO_TYPE_DEFAULT(0),

        FEED_IP_SOURCE_INO_TYPE_NORMAL(1),

        FEED_IP_SOURCE_INO_TYPE_FORWARD(2);

        public static final ProtoAdapter<FeedIPSourceInfoType> ADAPTER = ProtoAdapter.newEnumAdapter(FeedIPSourceInfoType.class);

        private final int value;

        FeedIPSourceInfoType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Same mapping as FeedIPSourceFromType.fromValue, applied to the tag-3 values.
         */
        public static FeedIPSourceInfoType fromValue(int value) {
            switch (value) {
                case 0: return FEED_IP_SOURCE_INO_TYPE_DEFAULT;
                case 1: return FEED_IP_SOURCE_INO_TYPE_NORMAL;
                case 2: return FEED_IP_SOURCE_INO_TYPE_FORWARD;
                default: return null;
            }
        }
    }

    /**
     * Mutable collector whose setters return this for chaining. Nothing is checked until build(),
     * except the entries of report_dict.
     */
    public static final class Builder extends Message.Builder<FeedIPSourceInfo, Builder> {
        public Poster poster;

        public Operation operation;

        public FeedIPSourceInfoType ip_source_type;

        public Map<String, String> report_dict;

        public FeedIPSourceFromType ip_source_from_type;

        public String image_url_dark;

        public Builder() {
            // Starts with an empty mutable map, so decode can putAll entries into it without a
            // null check.
            report_dict = Internal.newMutableMap();
        }

        /**
         * 海报
         */
        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        /**
         * 海报点击后的跳转
         */
        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        /**
         * IP来源信息类型
         */
        public Builder ip_source_type(FeedIPSourceInfoType ip_source_type) {
            this.ip_source_type = ip_source_type;
            return this;
        }

        /**
         * 上报信息字段
         */
        public Builder report_dict(Map<String, String> report_dict) {
            // Rejects a null map or null keys or values. The map is kept by reference here and is
            // copied only when build() runs the constructor.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        /**
         * IP来源出处类型
         */
        public Builder ip_source_from_type(FeedIPSourceFromType ip_source_from_type) {
            this.ip_source_from_type = ip_source_from_type;
            return this;
        }

        /**
         * 海报夜间模式的url
         */
        public Builder image_url_dark(String image_url_dark) {
            this.image_url_dark = image_url_dark;
            return this;
        }

        @Override
        public FeedIPSourceInfo build() {
            // super.buildUnknownFields() turns the bytes gathered through addUnknownField into the
            // ByteString the message keeps.
            return new FeedIPSourceInfo(poster, operation, ip_source_type, report_dict, ip_source_from_type, image_url_dark, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_FeedIPSourceInfo extends ProtoAdapter<FeedIPSourceInfo> {
        /**
         * Adapter for the map field. Each entry is encoded as its own tag-4 record holding a
         * string key and a string value.
         */
        private final ProtoAdapter<Map<String, String>> report_dict;

        public ProtoAdapter_FeedIPSourceInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedIPSourceInfo.class);
            ProtoAdapter<String> stringProtoAdapter = ProtoAdapter.STRING;
            this.report_dict = ProtoAdapter.newMapAdapter(stringProtoAdapter, stringProtoAdapter);
        }

        @Override
        public int encodedSize(FeedIPSourceInfo value) {
            // Size is the sum of each present field's key, length and payload, plus the raw
            // unknown bytes. For a message holding only image_url_dark "ab", tag 6 is
            // length-delimited: one key byte (6 shifted left 3, OR 2, gives 50), one length byte
            // and two data bytes, 4 in total.
            return (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(1, value.poster) : 0)
                    + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(2, value.operation) : 0)
                    + (value.ip_source_type != null ? FeedIPSourceInfoType.ADAPTER.encodedSizeWithTag(3, value.ip_source_type) : 0)
                    + report_dict.encodedSizeWithTag(4, value.report_dict)
                    + (value.ip_source_from_type != null ? FeedIPSourceFromType.ADAPTER.encodedSizeWithTag(5, value.ip_source_from_type) : 0)
                    + (value.image_url_dark != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.image_url_dark) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedIPSourceInfo value) throws IOException {
            if (value.poster != null) {
                Poster.ADAPTER.encodeWithTag(writer, 1, value.poster);
            }
            if (value.operation != null) {
                Operation.ADAPTER.encodeWithTag(writer, 2, value.operation);
            }
            if (value.ip_source_type != null) {
                FeedIPSourceInfoType.ADAPTER.encodeWithTag(writer, 3, value.ip_source_type);
            }
            // Called without a null check because the map is never null; an empty map writes
            // nothing.
            report_dict.encodeWithTag(writer, 4, value.report_dict);
            if (value.ip_source_from_type != null) {
                FeedIPSourceFromType.ADAPTER.encodeWithTag(writer, 5, value.ip_source_from_type);
            }
            if (value.image_url_dark != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.image_url_dark);
            }
            // Unknown fields are appended after all known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedIPSourceInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once the field loop
            // finishes, marking the end of this message's bytes.
            long token = reader.beginMessage();
            // nextTag returns -1 when the message's bytes are used up. A scalar tag seen twice
            // overwrites its earlier value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.poster(Poster.ADAPTER.decode(reader)); break;
                    case 2: builder.operation(Operation.ADAPTER.decode(reader)); break;
                    case 3: {
                        try {
                            builder.ip_source_type(FeedIPSourceInfoType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number this code does not know, such as 7, is kept as a
                            // varint unknown field under tag 3. Re-encoding then writes it back
                            // instead of losing it.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Each tag-4 record decodes to a one-entry map that is merged in; a repeated
                    // key keeps the later value.
                    case 4: builder.report_dict.putAll(this.report_dict.decode(reader)); break;
                    case 5: {
                        try {
                            builder.ip_source_from_type(FeedIPSourceFromType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 6: builder.image_url_dark(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept, so fields this code does not know pass through unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FeedIPSourceInfo redact(FeedIPSourceInfo value) {
            // Redaction recurses into the poster and operation messages and leaves the other
            // fields as they are. It drops unknown fields, since their contents cannot be
            // inspected.
            Builder builder = value.newBuilder();
            if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
            if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
