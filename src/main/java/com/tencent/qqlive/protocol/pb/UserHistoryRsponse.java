/*
 * Holds a paged list of ThemeInfo entries, one current ThemeInfo, a 64-bit time value and a
 * has-next flag as an immutable protobuf message, and converts it to and from wire bytes with the
 * Wire runtime. Changes go through Builder: newBuilder seeds one from an existing message, and
 * build creates a new message from it. ProtoAdapter_UserHistoryRsponse does the binary work. Its
 * decode fills a Builder tag by tag, encode and encodedSize walk tags 1 to 4 in order, and redact
 * rebuilds the message with its nested themes redacted.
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

public final class UserHistoryRsponse extends Message<UserHistoryRsponse, UserHistoryRsponse.Builder> {
    public static final ProtoAdapter<UserHistoryRsponse> ADAPTER = new ProtoAdapter_UserHistoryRsponse();

    /**
     * The constructor does not apply these defaults, so absent fields stay null.
     */
    public static final Long DEFAULT_USERTIME = 0L;

    public static final Boolean DEFAULT_HASNEXT = false;

    private static final long serialVersionUID = 0L;

    /**
     * equals, hashCode and toString dereference this list without a null check, so it must not be
     * null; an empty list means no entries.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.ThemeInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final java.util.List<ThemeInfo> datas;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.ThemeInfo#ADAPTER"
    )
    public final ThemeInfo currTheme;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long userTime;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean hasNext;

    public UserHistoryRsponse(java.util.List<ThemeInfo> datas, ThemeInfo currTheme, Long userTime, Boolean hasNext) {
        this(datas, currTheme, userTime, hasNext, ByteString.EMPTY);
    }

    public UserHistoryRsponse(java.util.List<ThemeInfo> datas, ThemeInfo currTheme, Long userTime, Boolean hasNext, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.datas = Internal.immutableCopyOf("datas", datas);
        this.currTheme = currTheme;
        this.userTime = userTime;
        this.hasNext = hasNext;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.datas = Internal.copyOf("datas", datas);
        builder.currTheme = currTheme;
        builder.userTime = userTime;
        builder.hasNext = hasNext;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserHistoryRsponse)) return false;
        UserHistoryRsponse o = (UserHistoryRsponse) other;
        return unknownFields().equals(o.unknownFields())
                && datas.equals(o.datas)
                && Internal.equals(currTheme, o.currTheme)
                && Internal.equals(userTime, o.userTime)
                && Internal.equals(hasNext, o.hasNext);
    }

    @Override
    public int hashCode() {
        // hashCode is an inherited cache in which 0 means not yet computed, so a hash that really
        // comes out as 0 is recomputed on every call. Each step multiplies by 37 and adds the next
        // field's hash, with 0 for a null field; a running value of 2 and a field hash of 5 give
        // 79.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + datas.hashCode();
            result = result * 37 + (currTheme != null ? currTheme.hashCode() : 0);
            result = result * 37 + (userTime != null ? userTime.hashCode() : 0);
            result = result * 37 + (hasNext != null ? hasNext.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!datas.isEmpty()) builder.append(", datas=").append(datas);
        if (currTheme != null) builder.append(", currTheme=").append(currTheme);
        if (userTime != null) builder.append(", userTime=").append(userTime);
        if (hasNext != null) builder.append(", hasNext=").append(hasNext);
        // Every appended part begins with ", ", so replacing the first two characters turns ",
        // userTime=5" into "UserHistoryRsponse{userTime=5}". With every field empty the buffer is
        // empty, and the replace still yields "UserHistoryRsponse{}".
        return builder.replace(0, 2, "UserHistoryRsponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserHistoryRsponse, Builder> {
        public java.util.List<ThemeInfo> datas;

        public ThemeInfo currTheme;

        public Long userTime;

        public Boolean hasNext;

        public Builder() {
            datas = Internal.newMutableList();
        }

        /**
         * 用户的所有主题
         */
        public Builder datas(java.util.List<ThemeInfo> datas) {
            // Rejects null elements up front, but stores the list as given, so later changes the
            // caller makes to it reach build().
            Internal.checkElementsNotNull(datas);
            this.datas = datas;
            return this;
        }

        /**
         * 用户当前的主题
         */
        public Builder currTheme(ThemeInfo currTheme) {
            this.currTheme = currTheme;
            return this;
        }

        public Builder userTime(Long userTime) {
            this.userTime = userTime;
            return this;
        }

        public Builder hasNext(Boolean hasNext) {
            this.hasNext = hasNext;
            return this;
        }

        @Override
        public UserHistoryRsponse build() {
            return new UserHistoryRsponse(datas, currTheme, userTime, hasNext, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_UserHistoryRsponse extends ProtoAdapter<UserHistoryRsponse> {
        public ProtoAdapter_UserHistoryRsponse() {
            super(FieldEncoding.LENGTH_DELIMITED, UserHistoryRsponse.class);
        }

        @Override
        public int encodedSize(UserHistoryRsponse value) {
            // This total must match exactly what encode writes, because it is the length prefix
            // when the message is nested. Null fields count 0, and unknown-field bytes are added
            // raw.
            return ThemeInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.datas)
                    + (value.currTheme != null ? ThemeInfo.ADAPTER.encodedSizeWithTag(2, value.currTheme) : 0)
                    + (value.userTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.userTime) : 0)
                    + (value.hasNext != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.hasNext) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserHistoryRsponse value) throws IOException {
            // The repeated adapter writes one tag-1 record per element; an empty list writes
            // nothing.
            ThemeInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.datas);
            if (value.currTheme != null) ThemeInfo.ADAPTER.encodeWithTag(writer, 2, value.currTheme);
            if (value.userTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.userTime);
            if (value.hasNext != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.hasNext);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserHistoryRsponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Tag 1 appends, so repeated records accumulate; a second tag-2, -3 or -4
                    // record overwrites the value read earlier.
                    case 1: builder.datas.add(ThemeInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.currTheme(ThemeInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.userTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.hasNext(ProtoAdapter.BOOL.decode(reader)); break;
                    // Other tags are read in their raw wire form and kept as unknown fields, which
                    // encode writes back unchanged.
                    default: {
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
        public UserHistoryRsponse redact(UserHistoryRsponse value) {
            // userTime and hasNext are kept as they are; ThemeInfo redaction runs over each list
            // element and the current theme, and unknown fields are dropped.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.datas, ThemeInfo.ADAPTER);
            if (builder.currTheme != null) builder.currTheme = ThemeInfo.ADAPTER.redact(builder.currTheme);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
