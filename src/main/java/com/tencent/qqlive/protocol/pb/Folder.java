/*
 * Holds a folder's descriptive data as an immutable Wire protobuf message with tags 1 to 6: id,
 * title, image, play count and creation time as strings, and a video count as int32. Values are
 * read from the public final fields; changes are made by copying into a Builder through
 * newBuilder, setting fields, and calling build. ProtoAdapter_Folder converts to and from the wire
 * format: decode fills a Builder as tags arrive, encode writes each non-null field in tag order
 * followed by the kept unknown-field bytes, and encodedSize sums the same parts.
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

public final class Folder extends Message<Folder, Folder.Builder> {
    public static final ProtoAdapter<Folder> ADAPTER = new ProtoAdapter_Folder();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are never substituted by the constructors, the builder or the
     * decoder. A field missing from the input stays null, so readers must fall back to these
     * values themselves.
     */
    public static final String DEFAULT_FOLDER_ID = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_IMAGE = "";

    public static final String DEFAULT_PLAY_COUNT = "";

    public static final String DEFAULT_CREATE_TIME = "";

    /**
     * Boxed so that video_count can be null, which encode treats as absent rather than as zero.
     */
    public static final Integer DEFAULT_VIDEO_COUNT = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String folder_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String play_count;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String create_time;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer video_count;

    public Folder(String folder_id, String title, String image, String play_count, String create_time, Integer video_count) {
        this(folder_id, title, image, play_count, create_time, video_count, ByteString.EMPTY);
    }

    /**
     * Fields are stored exactly as passed, nulls included. A null means not present: encode skips
     * it, equals treats two nulls as equal, and hashCode counts it as 0.
     */
    public Folder(String folder_id, String title, String image, String play_count, String create_time, Integer video_count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.folder_id = folder_id;
        this.title = title;
        this.image = image;
        this.play_count = play_count;
        this.create_time = create_time;
        this.video_count = video_count;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so calling build on an unchanged builder
        // yields an equal Folder.
        Builder builder = new Builder();
        builder.folder_id = folder_id;
        builder.title = title;
        builder.image = image;
        builder.play_count = play_count;
        builder.create_time = create_time;
        builder.video_count = video_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Folder)) return false;
        Folder o = (Folder) other;
        // Unknown fields are compared too, so two folders with the same six values but different
        // kept extra fields are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(folder_id, o.folder_id)
                && Internal.equals(title, o.title)
                && Internal.equals(image, o.image)
                && Internal.equals(play_count, o.play_count)
                && Internal.equals(create_time, o.create_time)
                && Internal.equals(video_count, o.video_count);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Seeds from the unknown fields and folds in each field in tag order as result * 37 +
            // hash. The total is cached in the inherited hashCode field, where 0 means not yet
            // computed.
            result = unknownFields().hashCode();
            result = result * 37 + (folder_id != null ? folder_id.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (image != null ? image.hashCode() : 0);
            result = result * 37 + (play_count != null ? play_count.hashCode() : 0);
            result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
            result = result * 37 + (video_count != null ? video_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (folder_id != null) builder.append(", folder_id=").append(folder_id);
        if (title != null) builder.append(", title=").append(title);
        if (image != null) builder.append(", image=").append(image);
        if (play_count != null) builder.append(", play_count=").append(play_count);
        if (create_time != null) builder.append(", create_time=").append(create_time);
        if (video_count != null) builder.append(", video_count=").append(video_count);
        // Each present field prepends ", ", and replace(0, 2, ...) turns the first separator into
        // "Folder{". A folder with only title "A" prints as Folder{title=A}, and one with no
        // fields prints Folder{}.
        return builder.replace(0, 2, "Folder{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Folder, Builder> {
        public String folder_id;

        public String title;

        public String image;

        public String play_count;

        public String create_time;

        public Integer video_count;

        public Builder folder_id(String folder_id) {
            this.folder_id = folder_id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder image(String image) {
            this.image = image;
            return this;
        }

        public Builder play_count(String play_count) {
            this.play_count = play_count;
            return this;
        }

        public Builder create_time(String create_time) {
            this.create_time = create_time;
            return this;
        }

        public Builder video_count(Integer video_count) {
            this.video_count = video_count;
            return this;
        }

        @Override
        public Folder build() {
            // buildUnknownFields gathers whatever addUnknownFields or addUnknownField collected,
            // including the fields that newBuilder copied in.
            return new Folder(folder_id, title, image, play_count, create_time, video_count, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_Folder extends ProtoAdapter<Folder> {
        public ProtoAdapter_Folder() {
            super(FieldEncoding.LENGTH_DELIMITED, Folder.class);
        }

        @Override
        public int encodedSize(Folder value) {
            // Has to agree byte for byte with encode, because this size becomes the length prefix
            // when the message is nested. Every null field contributes 0.
            return (value.folder_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.folder_id) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + (value.image != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.image) : 0)
                    + (value.play_count != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.play_count) : 0)
                    + (value.create_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.create_time) : 0)
                    + (value.video_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.video_count) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Folder value) throws IOException {
            // Writes the known fields in ascending tag order and then the unknown bytes raw. Those
            // bytes already hold their own tags, so they need no extra framing.
            if (value.folder_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.folder_id);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.image != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.image);
            if (value.play_count != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.play_count);
            if (value.create_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.create_time);
            if (value.video_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.video_count);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Folder decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the end of the span opened by beginMessage is reached. If a
            // tag repeats, the later value replaces the earlier one through the builder setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        builder.folder_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.image(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.play_count(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.create_time(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 6: {
                        // The video count is decoded as a signed int32, so negative values are
                        // accepted as they are.
                        builder.video_count(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    default: {
                        // Unrecognised tags are decoded with the raw adapter for their wire type
                        // and stored, so they survive a decode-then-encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the span opened by beginMessage. It must run after the loop so that the
            // reader resumes at the enclosing message's next field.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Folder redact(Folder value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are stripped; all six known values are copied unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
