/*
 * Holds one protobuf message with a status enum, a nested Title and two strings, encoded and
 * decoded through the Wire runtime. The nested Builder gathers values for build(). The nested
 * adapter decodes tag by tag into a Builder, and keeps unrecognised tags and unrecognised status
 * numbers as unknown fields so that encode writes them back after the known fields. equals and
 * hashCode include the unknown fields, while toString lists only the non-null known fields.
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

public final class MatchScheduleInfo extends Message<MatchScheduleInfo, MatchScheduleInfo.Builder> {
    public static final ProtoAdapter<MatchScheduleInfo> ADAPTER = new ProtoAdapter_MatchScheduleInfo();

    private static final long serialVersionUID = 0L;

    public static final CompetitionStatus DEFAULT_STATUS = CompetitionStatus.COMPETE_SCHEDULE_STATUS_UNSPECIFIED;

    public static final String DEFAULT_IMG_URL = "";

    public static final String DEFAULT_MATCH_INFO = "";

    /**
     * 赛程状态
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.CompetitionStatus#ADAPTER",
            tag = 1
    )
    public final CompetitionStatus status;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER",
            tag = 2
    )
    public final Title title;

    /**
     * 赛程图
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String img_url;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String match_info;

    public MatchScheduleInfo(CompetitionStatus status, Title title, String img_url, String match_info) {
        // Messages built in code carry no unknown fields, so ByteString.EMPTY is passed on.
        this(status, title, img_url, match_info, ByteString.EMPTY);
    }

    public MatchScheduleInfo(CompetitionStatus status, Title title, String img_url, String match_info, ByteString unknownFields) {
        // Hands the adapter to the base class so that encode and redact on an instance reach
        // ProtoAdapter_MatchScheduleInfo.
        super(ADAPTER, unknownFields);
        this.status = status;
        this.title = title;
        this.img_url = img_url;
        this.match_info = match_info;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown fields into a fresh builder, so that editing it and
        // building again yields a changed copy while this message stays as it is.
        Builder builder = new Builder();
        builder.status = status;
        builder.title = title;
        builder.img_url = img_url;
        builder.match_info = match_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MatchScheduleInfo)) return false;
        MatchScheduleInfo o = (MatchScheduleInfo) other;
        // Unknown fields are compared too, so a status number that decode could not map, and
        // therefore kept there, makes two otherwise equal messages differ.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(status, o.status)
                && Internal.equals(title, o.title)
                && Internal.equals(img_url, o.img_url)
                && Internal.equals(match_info, o.match_info);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base-class field, and zero means not yet computed. Each field
        // is folded in as result * 37 plus its hash, with null counting as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (img_url != null ? img_url.hashCode() : 0);
            result = result * 37 + (match_info != null ? match_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (status != null) builder.append(", status=").append(status);
        if (title != null) builder.append(", title=").append(title);
        if (img_url != null) builder.append(", img_url=").append(img_url);
        if (match_info != null) builder.append(", match_info=").append(match_info);
        // Drops the leading ", " of the first field that is set. With only img_url "x" set, the
        // result is MatchScheduleInfo{img_url=x}, and with nothing set it is MatchScheduleInfo{}.
        return builder.replace(0, 2, "MatchScheduleInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MatchScheduleInfo, Builder> {
        public CompetitionStatus status;

        public Title title;

        public String img_url;

        public String match_info;

        /**
         * There is no list field to prepare, so every field starts as null.
         */
        public Builder() {
        }

        public Builder status(CompetitionStatus status) {
            this.status = status;
            return this;
        }

        public Builder title(Title title) {
            this.title = title;
            return this;
        }

        public Builder img_url(String img_url) {
            this.img_url = img_url;
            return this;
        }

        public Builder match_info(String match_info) {
            this.match_info = match_info;
            return this;
        }

        @Override
        public MatchScheduleInfo build() {
            // buildUnknownFields turns any fields added through addUnknownField(s), including
            // unmapped status numbers, into the bytes the message keeps.
            return new MatchScheduleInfo(status, title, img_url, match_info, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_MatchScheduleInfo extends ProtoAdapter<MatchScheduleInfo> {
        public ProtoAdapter_MatchScheduleInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, MatchScheduleInfo.class);
        }

        @Override
        public int encodedSize(MatchScheduleInfo value) {
            // Must match encode field for field, and null fields add nothing. The enum adapter
            // sizes status as its tag plus the varint of the constant's number.
            return (value.status != null ? CompetitionStatus.ADAPTER.encodedSizeWithTag(1, value.status) : 0)
                    + (value.title != null ? Title.ADAPTER.encodedSizeWithTag(2, value.title) : 0)
                    + (value.img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.img_url) : 0)
                    + (value.match_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.match_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MatchScheduleInfo value) throws IOException {
            if (value.status != null) CompetitionStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
            if (value.title != null) Title.ADAPTER.encodeWithTag(writer, 2, value.title);
            if (value.img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.img_url);
            if (value.match_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.match_info);
            // Unknown fields are written last. They include any status number that decode could
            // not map, so that number reappears under tag 1.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MatchScheduleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        // A status number with no matching CompetitionStatus constant throws
                        // EnumConstantNotFoundException. It is stored as a tag-1 varint unknown
                        // field instead, and status keeps its previous value. For example, an
                        // unmapped 99 arriving first leaves status null and is written out again
                        // as field 1 = 99.
                        try {
                            builder.status(CompetitionStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.title(Title.ADAPTER.decode(reader)); break;
                    case 3: builder.img_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.match_info(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept, so encoding the decoded message again preserves it.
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
        public MatchScheduleInfo redact(MatchScheduleInfo value) {
            Builder builder = value.newBuilder();
            // Only the nested Title is redacted. status and both strings are kept, and all unknown
            // fields are dropped.
            if (builder.title != null) builder.title = Title.ADAPTER.redact(builder.title);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
