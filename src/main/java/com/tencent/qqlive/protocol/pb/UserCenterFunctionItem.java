/*
 * Immutable protobuf message, built on Wire, describing one function entry of the user center. It
 * holds an identifier, a title, an icon, red-dot data, an icon tint color string and a dark title;
 * all are optional and null when absent. Instances are created through the constructors or the
 * Builder. The nested ProtoAdapter converts them to and from protobuf bytes, with decode filling a
 * Builder tag by tag and then calling build. Unrecognized tags are kept as unknown fields so that
 * a decode followed by an encode reproduces them, and those bytes take part in equals and
 * hashCode.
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
 * 功能块item,表示单个功能项
 */
public final class UserCenterFunctionItem extends Message<UserCenterFunctionItem, UserCenterFunctionItem.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * Created once at class load and handed to the superclass by every constructor, so all
     * instances encode through this same adapter.
     */
    public static final ProtoAdapter<UserCenterFunctionItem> ADAPTER = new ProtoAdapter_UserCenterFunctionItem();

    public static final String DEFAULT_TINT_COLOR = "";

    /**
     * 唯一标识功能块
     */
    @WireField(
        tag = 1,
        adapter = "com.tencent.qqlive.protocol.pb.UserCenterIdentifierInfo#ADAPTER"
    )
    public final UserCenterIdentifierInfo id_info;

    /**
     * 功能标题
     */
    @WireField(
        tag = 2,
        adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER"
    )
    public final Title title;

    /**
     * 功能icon图
     */
    @WireField(
        tag = 3,
        adapter = "com.tencent.qqlive.protocol.pb.ImageInfo#ADAPTER"
    )
    public final ImageInfo icon;

    /**
     * 功能图标的红点信息
     */
    @WireField(
        tag = 4,
        adapter = "com.tencent.qqlive.protocol.pb.RedDotInfo#ADAPTER"
    )
    public final RedDotInfo red_dot;

    /**
     * icon的颜色值
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tint_color;

    /**
     * 深色title信息
     */
    @WireField(
        tag = 6,
        adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER"
    )
    public final Title darkTitle;

    /**
     * Convenience constructor for messages built in code. It carries no unknown fields, so
     * encoding writes only the known fields that are non-null.
     */
    public UserCenterFunctionItem(UserCenterIdentifierInfo id_info, Title title, ImageInfo icon, RedDotInfo red_dot, String tint_color, Title darkTitle) {
        this(id_info, title, icon, red_dot, tint_color, darkTitle, ByteString.EMPTY);
    }

    public UserCenterFunctionItem(UserCenterIdentifierInfo id_info, Title title, ImageInfo icon, RedDotInfo red_dot, String tint_color, Title darkTitle, ByteString unknownFields) {
        // The base class keeps the adapter and the unknown-field bytes. unknownFields() later
        // returns those bytes for encode, equals and hashCode.
        super(ADAPTER, unknownFields);
        this.id_info = id_info;
        this.title = title;
        this.icon = icon;
        this.red_dot = red_dot;
        this.tint_color = tint_color;
        this.darkTitle = darkTitle;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field reference plus the unknown bytes, so building the builder unchanged
        // yields a message equal to this one.
        Builder builder = new Builder();
        builder.id_info = id_info;
        builder.title = title;
        builder.icon = icon;
        builder.red_dot = red_dot;
        builder.tint_color = tint_color;
        builder.darkTitle = darkTitle;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserCenterFunctionItem)) return false;
        UserCenterFunctionItem o = (UserCenterFunctionItem) other;
        // Unknown fields are compared first. Two messages with identical known fields but
        // different preserved unknown bytes are therefore not equal. Internal.equals treats two
        // nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id_info, o.id_info)
                && Internal.equals(title, o.title)
                && Internal.equals(icon, o.icon)
                && Internal.equals(red_dot, o.red_dot)
                && Internal.equals(tint_color, o.tint_color)
                && Internal.equals(darkTitle, o.darkTitle);
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field from the base Message, where 0 means not yet computed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field is folded in with a factor of 37 and contributes 0 when null, mirroring
            // equals so that equal messages hash alike. A result that happens to be 0 is
            // recomputed on the next call.
            result = result * 37 + (id_info != null ? id_info.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (icon != null ? icon.hashCode() : 0);
            result = result * 37 + (red_dot != null ? red_dot.hashCode() : 0);
            result = result * 37 + (tint_color != null ? tint_color.hashCode() : 0);
            result = result * 37 + (darkTitle != null ? darkTitle.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading comma and space. The final replace swaps
        // the first two characters for the class name and an opening brace.
        StringBuilder builder = new StringBuilder();
        if (id_info != null) builder.append(", id_info=").append(id_info);
        if (title != null) builder.append(", title=").append(title);
        if (icon != null) builder.append(", icon=").append(icon);
        if (red_dot != null) builder.append(", red_dot=").append(red_dot);
        if (tint_color != null) builder.append(", tint_color=").append(tint_color);
        if (darkTitle != null) builder.append(", darkTitle=").append(darkTitle);
        // Example: with only title set, the buffer ", title=..." becomes
        // "UserCenterFunctionItem{title=...}". With every field null the buffer is empty, replace
        // clips its range to the length, and the result is "UserCenterFunctionItem{}".
        return builder.replace(0, 2, "UserCenterFunctionItem{").append('}').toString();
    }

    /**
     * Mutable builder whose public fields start null. Setters overwrite a field and return this
     * for chaining. build copies the current values into a new immutable message.
     */
    public static final class Builder extends Message.Builder<UserCenterFunctionItem, Builder> {
        public UserCenterIdentifierInfo id_info;

        public Title title;

        public ImageInfo icon;

        public RedDotInfo red_dot;

        public String tint_color;

        public Title darkTitle;

        public Builder() {
        }

        /**
         * 唯一标识功能块
         */
        public Builder id_info(UserCenterIdentifierInfo id_info) {
            this.id_info = id_info;
            return this;
        }

        /**
         * 功能标题
         */
        public Builder title(Title title) {
            this.title = title;
            return this;
        }

        /**
         * 功能icon图
         */
        public Builder icon(ImageInfo icon) {
            this.icon = icon;
            return this;
        }

        /**
         * 功能图标的红点信息
         */
        public Builder red_dot(RedDotInfo red_dot) {
            this.red_dot = red_dot;
            return this;
        }

        /**
         * icon的颜色值
         */
        public Builder tint_color(String tint_color) {
            this.tint_color = tint_color;
            return this;
        }

        /**
         * 深色title信息
         */
        public Builder darkTitle(Title darkTitle) {
            this.darkTitle = darkTitle;
            return this;
        }

        @Override
        public UserCenterFunctionItem build() {
            // buildUnknownFields returns the bytes gathered through addUnknownField or
            // addUnknownFields, so tags kept by decode or newBuilder survive into the built
            // message.
            return new UserCenterFunctionItem(id_info, title, icon, red_dot, tint_color, darkTitle, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_UserCenterFunctionItem extends ProtoAdapter<UserCenterFunctionItem> {
        public ProtoAdapter_UserCenterFunctionItem() {
            // LENGTH_DELIMITED because a message is written as a length-prefixed field when nested
            // inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, UserCenterFunctionItem.class);
        }

        @Override
        public int encodedSize(UserCenterFunctionItem value) {
            // Must agree byte for byte with encode. Both skip null fields and both include the
            // unknown bytes, because the size is used as the length prefix when this message is
            // nested.
            return (value.id_info != null ? UserCenterIdentifierInfo.ADAPTER.encodedSizeWithTag(1, value.id_info) : 0)
                    + (value.title != null ? Title.ADAPTER.encodedSizeWithTag(2, value.title) : 0)
                    + (value.icon != null ? ImageInfo.ADAPTER.encodedSizeWithTag(3, value.icon) : 0)
                    + (value.red_dot != null ? RedDotInfo.ADAPTER.encodedSizeWithTag(4, value.red_dot) : 0)
                    + (value.tint_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.tint_color) : 0)
                    + (value.darkTitle != null ? Title.ADAPTER.encodedSizeWithTag(6, value.darkTitle) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserCenterFunctionItem value) throws IOException {
            if (value.id_info != null) UserCenterIdentifierInfo.ADAPTER.encodeWithTag(writer, 1, value.id_info);
            if (value.title != null) Title.ADAPTER.encodeWithTag(writer, 2, value.title);
            if (value.icon != null) ImageInfo.ADAPTER.encodeWithTag(writer, 3, value.icon);
            if (value.red_dot != null) RedDotInfo.ADAPTER.encodeWithTag(writer, 4, value.red_dot);
            if (value.tint_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tint_color);
            if (value.darkTitle != null) Title.ADAPTER.encodeWithTag(writer, 6, value.darkTitle);
            // Unknown bytes are written last, after all known tags, exactly as they were stored.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserCenterFunctionItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop. The token returned here must be passed
            // back so the reader can check where the message ends.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a tag appears twice, the builder
            // setter overwrites the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.id_info(UserCenterIdentifierInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.title(Title.ADAPTER.decode(reader)); break;
                    case 3: builder.icon(ImageInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.red_dot(RedDotInfo.ADAPTER.decode(reader)); break;
                    case 5: builder.tint_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.darkTitle(Title.ADAPTER.decode(reader)); break;
                    default: {
                        // An unknown tag is read as a raw value of its wire type and stored on the
                        // builder instead of being dropped.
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
        public UserCenterFunctionItem redact(UserCenterFunctionItem value) {
            // Works on a copy, replacing each non-null nested message with its redacted form.
            // tint_color is copied unchanged, and the unknown bytes are removed before building.
            Builder builder = value.newBuilder();
            if (builder.id_info != null) builder.id_info = UserCenterIdentifierInfo.ADAPTER.redact(builder.id_info);
            if (builder.title != null) builder.title = Title.ADAPTER.redact(builder.title);
            if (builder.icon != null) builder.icon = ImageInfo.ADAPTER.redact(builder.icon);
            if (builder.red_dot != null) builder.red_dot = RedDotInfo.ADAPTER.redact(builder.red_dot);
            if (builder.darkTitle != null) builder.darkTitle = Title.ADAPTER.redact(builder.darkTitle);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
