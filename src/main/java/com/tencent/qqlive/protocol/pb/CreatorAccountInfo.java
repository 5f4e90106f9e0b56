/*
 * Defines the immutable Wire protobuf message CreatorAccountInfo, with its Builder and its binary
 * adapter. The message holds four strings (vcuid, head_image_url, name, introduction), a
 * CreatorAccountStatus, a Boolean and a repeated CreatorBannedFunction list. The adapter's decode
 * fills a Builder tag by tag and then calls build(). encode writes the non-null fields in tag
 * order, so a field that was absent on the wire stays null and stays absent when written back.
 * Unrecognized tags and unrecognized enum numbers are kept as unknown-field bytes and are written
 * again after the known fields.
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

/**
 * equals, hashCode and toString all take unknownFields into account, so two messages with the same
 * known fields but different unrecognized bytes are not equal.
 */
public final class CreatorAccountInfo extends Message<CreatorAccountInfo, CreatorAccountInfo.Builder> {
    /**
     * The one adapter instance that every constructor passes to the superclass and that callers
     * use to read and write this message.
     */
    public static final ProtoAdapter<CreatorAccountInfo> ADAPTER = new ProtoAdapter_CreatorAccountInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_VCUID = "";

    public static final CreatorAccountStatus DEFAULT_STATUS = CreatorAccountStatus.CREATOR_ACCOUNT_STATUS_UNDEFINED;

    public static final String DEFAULT_HEAD_IMAGE_URL = "";

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_INTRODUCTION = "";

    public static final Boolean DEFAULT_IS_MERGED_ACCOUNT = false;

    /**
     * Each tag number here must match encodedSize, encode and the decode switch; a null value
     * means the field was not present.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OPTIONAL
    )
    public final String vcuid;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.CreatorAccountStatus#ADAPTER",
            label = WireField.Label.OPTIONAL
    )
    public final CreatorAccountStatus status;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OPTIONAL
    )
    public final String head_image_url;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OPTIONAL
    )
    public final String name;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OPTIONAL
    )
    public final String introduction;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OPTIONAL
    )
    public final Boolean is_merged_account;

    /**
     * decode appends one element per tag 7 entry. An entry whose number is not a known
     * CreatorBannedFunction is stored in unknown fields instead, so this list can be shorter than
     * the wire data.
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.CreatorBannedFunction#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CreatorBannedFunction> banned_function_list;

    public CreatorAccountInfo(String vcuid, CreatorAccountStatus status, String head_image_url, String name, String introduction, Boolean is_merged_account, List<CreatorBannedFunction> banned_function_list) {
        // Convenience form for building a message by hand, with no unknown fields.
        this(vcuid, status, head_image_url, name, introduction, is_merged_account, banned_function_list, ByteString.EMPTY);
    }

    public CreatorAccountInfo(String vcuid, CreatorAccountStatus status, String head_image_url, String name, String introduction, Boolean is_merged_account, List<CreatorBannedFunction> banned_function_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vcuid = vcuid;
        this.status = status;
        this.head_image_url = head_image_url;
        this.name = name;
        this.introduction = introduction;
        this.is_merged_account = is_merged_account;
        // Takes an unmodifiable copy, so the message does not change if the caller later changes
        // the list it passed in.
        this.banned_function_list = Internal.immutableCopyOf("banned_function_list", banned_function_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vcuid = vcuid;
        builder.status = status;
        builder.head_image_url = head_image_url;
        builder.name = name;
        builder.introduction = introduction;
        builder.is_merged_account = is_merged_account;
        // Gives the builder its own mutable list, so editing it through the builder leaves this
        // message untouched.
        builder.banned_function_list = Internal.copyOf("banned_function_list", banned_function_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CreatorAccountInfo)) return false;
        CreatorAccountInfo o = (CreatorAccountInfo) other;
        // Internal.equals treats two nulls as equal. The list is compared directly because the
        // code relies on it never being null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(vcuid, o.vcuid)
                && Internal.equals(status, o.status)
                && Internal.equals(head_image_url, o.head_image_url)
                && Internal.equals(name, o.name)
                && Internal.equals(introduction, o.introduction)
                && Internal.equals(is_merged_account, o.is_merged_account)
                && banned_function_list.equals(o.banned_function_list);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means "not yet computed". A
        // message whose real hash is 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (vcuid != null ? vcuid.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (head_image_url != null ? head_image_url.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (introduction != null ? introduction.hashCode() : 0);
            result = result * 37 + (is_merged_account != null ? is_merged_account.hashCode() : 0);
            result = result * 37 + banned_function_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", ". For example, with only name "A" set, the
        // buffer holds ", name=A".
        if (vcuid != null) builder.append(", vcuid=").append(vcuid);
        if (status != null) builder.append(", status=").append(status);
        if (head_image_url != null) builder.append(", head_image_url=").append(head_image_url);
        if (name != null) builder.append(", name=").append(name);
        if (introduction != null) builder.append(", introduction=").append(introduction);
        if (is_merged_account != null) builder.append(", is_merged_account=").append(is_merged_account);
        if (!banned_function_list.isEmpty()) builder.append(", banned_function_list=").append(banned_function_list);
        // Replaces the leading ", " with the class name, so the example above becomes
        // "CreatorAccountInfo{name=A}". With nothing set, the buffer is empty and the result is
        // "CreatorAccountInfo{}".
        return builder.replace(0, 2, "CreatorAccountInfo{").append('}').toString();
    }

    /**
     * Mutable counterpart of the message. Its fields can be set directly or through the chained
     * setters.
     */
    public static final class Builder extends Message.Builder<CreatorAccountInfo, Builder> {
        public String vcuid;

        public CreatorAccountStatus status;

        public String head_image_url;

        public String name;

        public String introduction;

        public Boolean is_merged_account;

        public List<CreatorBannedFunction> banned_function_list;

        public Builder() {
            // The list starts empty and mutable, so decode can add to it directly and build() gets
            // a non-null list unless a caller replaces it.
            banned_function_list = Internal.newMutableList();
        }

        public Builder vcuid(String vcuid) {
            this.vcuid = vcuid;
            return this;
        }

        public Builder status(CreatorAccountStatus status) {
            this.status = status;
            return this;
        }

        public Builder head_image_url(String head_image_url) {
            this.head_image_url = head_image_url;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder introduction(String introduction) {
            this.introduction = introduction;
            return this;
        }

        public Builder is_merged_account(Boolean is_merged_account) {
            this.is_merged_account = is_merged_account;
            return this;
        }

        public Builder banned_function_list(List<CreatorBannedFunction> banned_function_list) {
            // Rejects null elements before storing. The caller's list itself is kept until build()
            // copies it.
            Internal.checkElementsNotNull(banned_function_list);
            this.banned_function_list = banned_function_list;
            return this;
        }

        @Override
        public CreatorAccountInfo build() {
            // Passes along the unknown fields collected by addUnknownField or newBuilder, so they
            // survive a decode and re-encode.
            return new CreatorAccountInfo(vcuid, status, head_image_url, name, introduction, is_merged_account, banned_function_list, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CreatorAccountInfo extends ProtoAdapter<CreatorAccountInfo> {
        public ProtoAdapter_CreatorAccountInfo() {
            // LENGTH_DELIMITED means that when this message is nested it is written as a
            // length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, CreatorAccountInfo.class);
        }

        @Override
        public int encodedSize(CreatorAccountInfo value) {
            // Must equal the number of bytes encode writes. For example, vcuid "abc" costs 1 tag
            // byte, 1 length byte and 3 data bytes, so 5 in all. A set Boolean costs 2.
            return (value.vcuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vcuid) : 0)
                    + (value.status != null ? CreatorAccountStatus.ADAPTER.encodedSizeWithTag(2, value.status) : 0)
                    + (value.head_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.head_image_url) : 0)
                    + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.name) : 0)
                    + (value.introduction != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.introduction) : 0)
                    + (value.is_merged_account != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_merged_account) : 0)
                    + CreatorBannedFunction.ADAPTER.asRepeated().encodedSizeWithTag(7, value.banned_function_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CreatorAccountInfo value) throws IOException {
            if (value.vcuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vcuid);
            if (value.status != null) CreatorAccountStatus.ADAPTER.encodeWithTag(writer, 2, value.status);
            if (value.head_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.head_image_url);
            if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name);
            if (value.introduction != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.introduction);
            if (value.is_merged_account != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_merged_account);
            // An empty list contributes no bytes.
            CreatorBannedFunction.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.banned_function_list);
            // Raw unknown-field bytes go last, unchanged, so data this version does not understand
            // is passed through intact.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CreatorAccountInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage ties this read to endMessage, and nextTag returns -1
            // once the message's bytes are used up.
            final long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.vcuid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: {
                        try {
                            builder.status(CreatorAccountStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The raw enum number from the exception is kept as a VARINT unknown
                            // field, so it is written back exactly rather than lost.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: builder.head_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.name(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.introduction(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.is_merged_account(ProtoAdapter.BOOL.decode(reader)); break;
                    case 7: {
                        try {
                            // Appends one decoded element to the builder's list. An unknown number
                            // falls through to the catch below and does not enter the list.
                            builder.banned_function_list.add(CreatorBannedFunction.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // For any other tag, the wire type decides how to read the value, which is
                        // then kept verbatim as an unknown field.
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
        public CreatorAccountInfo redact(CreatorAccountInfo value) {
            // Only unknown fields are dropped; all known fields are copied into the result
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
