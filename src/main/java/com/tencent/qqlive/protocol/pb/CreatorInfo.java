/*
 * Holds an immutable protobuf message describing a creator: vcuid, status, avatar URL, name,
 * introduction and a repeated list of banned functions. It converts that message to and from the
 * wire format through the Wire library. Instances come from the constructors or from the nested
 * Builder, whose build passes its fields plus any collected unknown fields to the full
 * constructor. ProtoAdapter_CreatorInfo decode reads tags into a fresh Builder and builds at the
 * end. Encode and encodedSize walk the same tags 1 to 6 and then append unknown fields, so
 * unrecognised data survives a round trip.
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

public final class CreatorInfo extends Message<CreatorInfo, CreatorInfo.Builder> {
    public static final ProtoAdapter<CreatorInfo> ADAPTER = new ProtoAdapter_CreatorInfo();

    /**
     * Decoding never applies these DEFAULT_ values: a field missing from the input stays null in
     * the built message.
     */
    public static final CreatorStatus DEFAULT_STATUS = CreatorStatus.CREATOR_STATUS_UNSPECIFIED;

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_VCUID = "";

    public static final String DEFAULT_AVATAR_IMAGE_URL = "";

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_INTRODUCTION = "";

    /**
     * 达人的vcuid
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vcuid;

    /**
     * 达人状态
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.CreatorStatus#ADAPTER"
    )
    public final CreatorStatus status;

    /**
     * 达人头像URL
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar_image_url;

    /**
     * 达人名字
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    /**
     * 达人简介
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String introduction;

    /**
     * 封禁的功能列表
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.CreatorBannedFunction#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CreatorBannedFunction> banned_function_list;

    /**
     * Convenience constructor for messages with no unknown fields; it delegates to the full
     * constructor with ByteString.EMPTY.
     */
    public CreatorInfo(String vcuid, CreatorStatus status, String avatar_image_url, String name,
            String introduction, List<CreatorBannedFunction> banned_function_list) {
        this(vcuid, status, avatar_image_url, name, introduction, banned_function_list, ByteString.EMPTY);
    }

    public CreatorInfo(String vcuid, CreatorStatus status, String avatar_image_url, String name,
            String introduction, List<CreatorBannedFunction> banned_function_list,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vcuid = vcuid;
        this.status = status;
        this.avatar_image_url = avatar_image_url;
        this.name = name;
        this.introduction = introduction;
        // Stores an unmodifiable copy, so later edits to the caller's or the builder's list cannot
        // change this message. equals, hashCode and toString use this list without a null check.
        this.banned_function_list = Internal.immutableCopyOf("banned_function_list", banned_function_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vcuid = vcuid;
        builder.status = status;
        builder.avatar_image_url = avatar_image_url;
        builder.name = name;
        builder.introduction = introduction;
        // Gives the builder a mutable copy, so adding to builder.banned_function_list leaves this
        // message's list unchanged.
        builder.banned_function_list = Internal.copyOf("banned_function_list", banned_function_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CreatorInfo)) return false;
        CreatorInfo o = (CreatorInfo) other;
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different unrecognised data are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(vcuid, o.vcuid)
                && Internal.equals(status, o.status)
                && Internal.equals(avatar_image_url, o.avatar_image_url)
                && Internal.equals(name, o.name)
                && Internal.equals(introduction, o.introduction)
                && banned_function_list.equals(o.banned_function_list);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 recomputes it on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash, so
            // field order matters; a null field contributes 0.
            result = result * 37 + (vcuid != null ? vcuid.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (avatar_image_url != null ? avatar_image_url.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (introduction != null ? introduction.hashCode() : 0);
            result = result * 37 + banned_function_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (vcuid != null) builder.append(", vcuid=").append(vcuid);
        if (status != null) builder.append(", status=").append(status);
        if (avatar_image_url != null) builder.append(", avatar_image_url=").append(avatar_image_url);
        if (name != null) builder.append(", name=").append(name);
        if (introduction != null) builder.append(", introduction=").append(introduction);
        if (!banned_function_list.isEmpty()) builder.append(", banned_function_list=").append(banned_function_list);
        // Each present field was appended with a leading ", ", and replacing the first two
        // characters swaps that separator for the class prefix. For example, only vcuid=a gives ",
        // vcuid=a" and then "CreatorInfo{vcuid=a}". With no fields set the builder is empty and
        // the result is "CreatorInfo{}".
        return builder.replace(0, 2, "CreatorInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CreatorInfo, Builder> {
        public String vcuid;

        public CreatorStatus status;

        public String avatar_image_url;

        public String name;

        public String introduction;

        public List<CreatorBannedFunction> banned_function_list;

        public Builder() {
            // Starts with an empty mutable list so decode can add elements directly, and build
            // never receives a null list from a fresh builder.
            banned_function_list = Internal.newMutableList();
        }

        /**
         * 达人的vcuid
         */
        public Builder vcuid(String vcuid) {
            this.vcuid = vcuid;
            return this;
        }

        /**
         * 达人状态
         */
        public Builder status(CreatorStatus status) {
            this.status = status;
            return this;
        }

        /**
         * 达人头像URL
         */
        public Builder avatar_image_url(String avatar_image_url) {
            this.avatar_image_url = avatar_image_url;
            return this;
        }

        /**
         * 达人名字
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * 达人简介
         */
        public Builder introduction(String introduction) {
            this.introduction = introduction;
            return this;
        }

        /**
         * 封禁的功能列表
         */
        public Builder banned_function_list(List<CreatorBannedFunction> banned_function_list) {
            // Rejects null elements but keeps the caller's list itself without copying; the copy
            // is taken only when build runs the constructor.
            Internal.checkElementsNotNull(banned_function_list);
            this.banned_function_list = banned_function_list;
            return this;
        }

        @Override
        public CreatorInfo build() {
            // buildUnknownFields supplies the raw bytes gathered by addUnknownField during decode
            // or copied in by newBuilder.
            return new CreatorInfo(vcuid, status, avatar_image_url, name, introduction, banned_function_list, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CreatorInfo extends ProtoAdapter<CreatorInfo> {
        public ProtoAdapter_CreatorInfo() {
            // LENGTH_DELIMITED because an embedded CreatorInfo is written as a length-prefixed
            // block inside a parent message.
            super(FieldEncoding.LENGTH_DELIMITED, CreatorInfo.class);
        }

        @Override
        public int encodedSize(CreatorInfo value) {
            // Must agree byte for byte with encode: both skip null scalar fields, always count the
            // repeated list (an empty list adds 0), and add the raw unknown-field bytes.
            return (value.vcuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vcuid) : 0)
                    + (value.status != null ? CreatorStatus.ADAPTER.encodedSizeWithTag(2, value.status) : 0)
                    + (value.avatar_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_image_url) : 0)
                    + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.name) : 0)
                    + (value.introduction != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.introduction) : 0)
                    + CreatorBannedFunction.ADAPTER.asRepeated().encodedSizeWithTag(6, value.banned_function_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CreatorInfo value) throws IOException {
            if (value.vcuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vcuid);
            if (value.status != null) CreatorStatus.ADAPTER.encodeWithTag(writer, 2, value.status);
            if (value.avatar_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_image_url);
            if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name);
            if (value.introduction != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.introduction);
            // Writes each list element as its own tag-6 entry; unknown fields are written last,
            // after every known field.
            CreatorBannedFunction.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.banned_function_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CreatorInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, which ends the loop. If a
            // scalar tag appears twice, the later value replaces the earlier one through the
            // setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.vcuid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: {
                        try {
                            builder.status(CreatorStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number this code does not know is kept as a varint unknown
                            // field under tag 2 instead of failing. status then stays null, but
                            // re-encoding writes the number back.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: builder.avatar_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.name(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.introduction(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: {
                        try {
                            // Each tag-6 occurrence appends one element, and unknown numbers go to
                            // unknown fields instead. On re-encode those numbers therefore follow
                            // all known elements rather than keeping their original position.
                            builder.banned_function_list.add(CreatorBannedFunction.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept, letting encode copy them back out unchanged.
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
        public CreatorInfo redact(CreatorInfo value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped, because this message has no nested messages to
            // redact; its string fields pass through as they are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
