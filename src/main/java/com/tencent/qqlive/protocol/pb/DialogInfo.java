/*
 * Immutable Wire protobuf message of seven string fields at tags 1 to 7: content, title, two
 * button titles, a head image URL and two button action URLs, plus unrecognised fields kept as raw
 * bytes. Build instances with Builder, or edit a copy through newBuilder. ADAPTER encodes only
 * non-null fields in tag order, followed by the kept unknown bytes. Its decode loops over tags,
 * routing each known one to its Builder setter and storing any other tag unchanged. encodedSize,
 * encode and decode each list the same seven tags, so a field change has to touch all three.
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

public final class DialogInfo extends Message<DialogInfo, DialogInfo.Builder> {
    public static final ProtoAdapter<DialogInfo> ADAPTER = new ProtoAdapter_DialogInfo();

    /**
     * None of these DEFAULT_ constants is applied in this class; a field missing from the input
     * stays null rather than taking its default.
     */
    public static final String DEFAULT_CONTENT = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_LEFT_BTN_TITLE = "";

    public static final String DEFAULT_RIGHT_BTN_TITLE = "";

    public static final String DEFAULT_HEAD_IMG_URL = "";

    public static final String DEFAULT_LEFT_BTN_ACTION_URL = "";

    public static final String DEFAULT_RIGHT_BTN_ACTION_URL = "";

    private static final long serialVersionUID = 0L;

    /**
     * Each field may be null when unset; equals, hashCode, toString, encodedSize and encode all
     * handle null before using a value.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String left_btn_title;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String right_btn_title;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String head_img_url;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String left_btn_action_url;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String right_btn_action_url;

    /**
     * Arguments follow tag order 1 to 7. All seven are Strings, so a swapped pair still compiles;
     * the named Builder setters avoid that.
     */
    public DialogInfo(String content, String title, String left_btn_title, String right_btn_title,
                      String head_img_url, String left_btn_action_url, String right_btn_action_url) {
        this(content, title, left_btn_title, right_btn_title, head_img_url, left_btn_action_url, right_btn_action_url, ByteString.EMPTY);
    }

    /**
     * Each field is stored exactly as given, with no null check or default; unknownFields carries
     * bytes gathered by the Builder.
     */
    public DialogInfo(String content, String title, String left_btn_title, String right_btn_title,
                      String head_img_url, String left_btn_action_url, String right_btn_action_url,
                      ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.content = content;
        this.title = title;
        this.left_btn_title = left_btn_title;
        this.right_btn_title = right_btn_title;
        this.head_img_url = head_img_url;
        this.left_btn_action_url = left_btn_action_url;
        this.right_btn_action_url = right_btn_action_url;
    }

    /**
     * Copies all seven fields and the unknown bytes, so the copy rebuilds to an equal message
     * until a setter changes something.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.content = content;
        builder.title = title;
        builder.left_btn_title = left_btn_title;
        builder.right_btn_title = right_btn_title;
        builder.head_img_url = head_img_url;
        builder.left_btn_action_url = left_btn_action_url;
        builder.right_btn_action_url = right_btn_action_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DialogInfo)) return false;
        DialogInfo o = (DialogInfo) other;
        // Unknown bytes are compared first, then each field with the null-safe Internal.equals.
        // Two nulls count as equal; null and an empty string do not.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(content, o.content)
                && Internal.equals(title, o.title)
                && Internal.equals(left_btn_title, o.left_btn_title)
                && Internal.equals(right_btn_title, o.right_btn_title)
                && Internal.equals(head_img_url, o.head_img_url)
                && Internal.equals(left_btn_action_url, o.left_btn_action_url)
                && Internal.equals(right_btn_action_url, o.right_btn_action_url);
    }

    @Override
    public int hashCode() {
        // Computed lazily and cached in the inherited hashCode field, where 0 means not computed,
        // so a hash that comes out as 0 is recomputed on each call. Each field, in tag order,
        // folds in as result * 37 + its hash, with null adding 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (left_btn_title != null ? left_btn_title.hashCode() : 0);
            result = result * 37 + (right_btn_title != null ? right_btn_title.hashCode() : 0);
            result = result * 37 + (head_img_url != null ? head_img_url.hashCode() : 0);
            result = result * 37 + (left_btn_action_url != null ? left_btn_action_url.hashCode() : 0);
            result = result * 37 + (right_btn_action_url != null ? right_btn_action_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields appear, each prefixed with ", ", and replace(0, 2, ...) turns the
        // first separator into "DialogInfo{". Example: with only title "Hi" set, the text goes
        // from ", title=Hi" to "DialogInfo{title=Hi}". Values are not quoted or escaped.
        StringBuilder builder = new StringBuilder();
        if (content != null) builder.append(", content=").append(content);
        if (title != null) builder.append(", title=").append(title);
        if (left_btn_title != null) builder.append(", left_btn_title=").append(left_btn_title);
        if (right_btn_title != null) builder.append(", right_btn_title=").append(right_btn_title);
        if (head_img_url != null) builder.append(", head_img_url=").append(head_img_url);
        if (left_btn_action_url != null) builder.append(", left_btn_action_url=").append(left_btn_action_url);
        if (right_btn_action_url != null) builder.append(", right_btn_action_url=").append(right_btn_action_url);
        return builder.replace(0, 2, "DialogInfo{").append('}').toString();
    }

    /**
     * Mutable holder mirroring the seven fields; setters return this for chaining, and build may
     * be called with any field left null.
     */
    public static final class Builder extends Message.Builder<DialogInfo, Builder> {
        public String content;

        public String title;

        public String left_btn_title;

        public String right_btn_title;

        public String head_img_url;

        public String left_btn_action_url;

        public String right_btn_action_url;

        public Builder() {
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder left_btn_title(String left_btn_title) {
            this.left_btn_title = left_btn_title;
            return this;
        }

        public Builder right_btn_title(String right_btn_title) {
            this.right_btn_title = right_btn_title;
            return this;
        }

        public Builder head_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
            return this;
        }

        public Builder left_btn_action_url(String left_btn_action_url) {
            this.left_btn_action_url = left_btn_action_url;
            return this;
        }

        public Builder right_btn_action_url(String right_btn_action_url) {
            this.right_btn_action_url = right_btn_action_url;
            return this;
        }

        @Override
        public DialogInfo build() {
            // Passes along the unknown-field bytes collected from addUnknownField calls made by
            // decode or copied in by newBuilder.
            return new DialogInfo(content, title, left_btn_title, right_btn_title, head_img_url, left_btn_action_url, right_btn_action_url, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DialogInfo extends ProtoAdapter<DialogInfo> {
        public ProtoAdapter_DialogInfo() {
            // LENGTH_DELIMITED means a DialogInfo nested in another message is written as a varint
            // length, then the bytes from encode.
            super(FieldEncoding.LENGTH_DELIMITED, DialogInfo.class);
        }

        @Override
        public int encodedSize(DialogInfo value) {
            // Each non-null string adds one key byte, a varint length and its UTF-8 bytes.
            // Example: content "hi" adds 1 + 1 + 2 = 4 bytes, so with only that field set and no
            // unknown fields the total is 4. This sum must equal what encode writes, because it
            // becomes the length prefix.
            return (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + (value.left_btn_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.left_btn_title) : 0)
                    + (value.right_btn_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.right_btn_title) : 0)
                    + (value.head_img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.head_img_url) : 0)
                    + (value.left_btn_action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.left_btn_action_url) : 0)
                    + (value.right_btn_action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.right_btn_action_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DialogInfo value) throws IOException {
            // Null fields are skipped rather than written as empty strings, so decoding the output
            // gives null back for them.
            if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.left_btn_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.left_btn_title);
            if (value.right_btn_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.right_btn_title);
            if (value.head_img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.head_img_url);
            if (value.left_btn_action_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.left_btn_action_url);
            if (value.right_btn_action_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.right_btn_action_url);
            // Unknown bytes go last, after tag 7, whatever their position in the input they were
            // decoded from.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DialogInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the end of this message's bytes; if a tag
            // appears twice, the later value replaces the earlier one in the Builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.left_btn_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.right_btn_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.head_img_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.left_btn_action_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.right_btn_action_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is decoded with the raw adapter for its wire type and
                        // stored with that encoding, so encode can write it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounded read opened by beginMessage; the token must be the one that call
            // returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DialogInfo redact(DialogInfo value) {
            // None of the seven strings is marked for redaction, so only the unknown fields are
            // dropped and every known field, URLs included, is kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
