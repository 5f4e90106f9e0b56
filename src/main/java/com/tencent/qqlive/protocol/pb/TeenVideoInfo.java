/*
 * Immutable protobuf message built on the Wire runtime. It holds five optional strings (img_url,
 * title, subtitle, cid, vid), a nested MarkLabelList and a string-to-string report_dict. Builder
 * collects values and build freezes them, while ProtoAdapter_TeenVideoInfo.decode drives a Builder
 * tag by tag. encodedSize and encode emit the same fields in tag order 1 to 7, followed by any
 * preserved unknown bytes. newBuilder turns a message back into an editable Builder, which redact
 * relies on to rewrite the nested list and strip unknown data.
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
import java.util.Map;

import okio.ByteString;

public final class TeenVideoInfo extends Message<TeenVideoInfo, TeenVideoInfo.Builder> {
    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_IMG_URL = "";

    public static final String DEFAULT_SUBTITLE = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_VID = "";

    private static final long serialVersionUID = 0L;

    /**
     * One adapter is shared by every instance; the constructor hands it to Message, and it is used
     * for all reads, writes and sizing.
     */
    public static final ProtoAdapter<TeenVideoInfo> ADAPTER = new ProtoAdapter_TeenVideoInfo();

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String img_url;

    /**
     * Nested message at tag 6, sized, written and redacted through MarkLabelList's own adapter.
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.MarkLabelList#ADAPTER"
    )
    public final MarkLabelList mark_label_list;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String subtitle;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    public TeenVideoInfo(String img_url, String title, String subtitle, String cid, String vid, MarkLabelList mark_label_list, Map<String, String> report_dict) {
        this(img_url, title, subtitle, cid, vid, mark_label_list, report_dict, ByteString.EMPTY);
    }

    /**
     * The strings and the nested list are kept as passed, with null meaning not set and no
     * DEFAULT_ value substituted. report_dict becomes an immutable copy through Wire's Internal
     * helper, so the caller's map can change afterward without affecting this message.
     */
    public TeenVideoInfo(String img_url, String title, String subtitle, String cid, String vid, MarkLabelList mark_label_list, Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.img_url = img_url;
        this.title = title;
        this.subtitle = subtitle;
        this.cid = cid;
        this.vid = vid;
        this.mark_label_list = mark_label_list;
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.img_url = this.img_url;
        builder.title = this.title;
        builder.subtitle = this.subtitle;
        builder.cid = this.cid;
        builder.vid = this.vid;
        // MarkLabelList is shared by reference; only report_dict gets a fresh mutable copy for
        // editing.
        builder.mark_label_list = this.mark_label_list;
        builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
        // Unknown fields are copied in so that calling build on this builder reproduces them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TeenVideoInfo)) {
            return false;
        }
        TeenVideoInfo o = (TeenVideoInfo) other;
        // Equality covers unknown fields as well. Internal.equals treats two nulls as equal, while
        // report_dict is compared directly and so must not be null.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.img_url, o.img_url) && Internal.equals(this.title, o.title) && Internal.equals(this.subtitle, o.subtitle) && Internal.equals(this.cid, o.cid) && Internal.equals(this.vid, o.vid) && Internal.equals(this.mark_label_list, o.mark_label_list) && this.report_dict.equals(o.report_dict)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Reuses the hash cached by Message; a stored 0 counts as not computed.
        int result = this.hashCode;
        if (result == 0) {
            // The hash takes seven rounds of multiplying by 37 and adding the next field's hash.
            // For example, with only vid set and report_dict empty, the result is 37^7 times the
            // unknown-fields hash plus 1369 (37 squared) times vid's hash, in int arithmetic.
            result = 37 * (37 * (37 * (37 * (37 * (37 * (37 * unknownFields().hashCode() + (this.img_url != null ? this.img_url.hashCode() : 0)) + (this.title != null ? this.title.hashCode() : 0)) + (this.subtitle != null ? this.subtitle.hashCode() : 0)) + (this.cid != null ? this.cid.hashCode() : 0)) + (this.vid != null ? this.vid.hashCode() : 0)) + (this.mark_label_list != null ? this.mark_label_list.hashCode() : 0)) + this.report_dict.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields and a non-empty report_dict are printed, each behind a ", "
        // separator.
        StringBuilder builder = new StringBuilder();
        if (this.img_url != null) {
            builder.append(", img_url=");
            builder.append(this.img_url);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.subtitle != null) {
            builder.append(", subtitle=");
            builder.append(this.subtitle);
        }
        if (this.cid != null) {
            builder.append(", cid=");
            builder.append(this.cid);
        }
        if (this.vid != null) {
            builder.append(", vid=");
            builder.append(this.vid);
        }
        if (this.mark_label_list != null) {
            builder.append(", mark_label_list=");
            builder.append(this.mark_label_list);
        }
        if (!this.report_dict.isEmpty()) {
            builder.append(", report_dict=");
            builder.append(this.report_dict);
        }
        // Overwrites the first separator with the class prefix, so cid "c" alone prints
        // "TeenVideoInfo{cid=c}". If no field is set, replace on the empty builder just inserts
        // the prefix, giving "TeenVideoInfo{}".
        StringBuilder replace = builder.replace(0, 2, "TeenVideoInfo{");
        replace.append('}');
        return replace.toString();
    }

    public static final class ProtoAdapter_TeenVideoInfo extends ProtoAdapter<TeenVideoInfo> {
        /**
         * Map adapter for report_dict, created once per adapter and shared by sizing, encoding and
         * decoding.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_TeenVideoInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TeenVideoInfo.class);
        }

        /**
         * Returns the exact byte count that encode produces. The sizes for img_url and title are
         * held in locals before the rest is added; the order of addition does not change the
         * total.
         */
        public int encodedSize(TeenVideoInfo value) {
            int i = 0;
            int encodedSizeWithTag = value.img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.img_url) : 0;
            if (value.title != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(2, value.title);
            }
            // Every conditional here mirrors a null check in encode; keeping them identical keeps
            // the length written for an enclosing message correct.
            return ((((((i + encodedSizeWithTag) + (value.subtitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.subtitle) : 0)) + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.cid) : 0)) + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.vid) : 0)) + (value.mark_label_list != null ? MarkLabelList.ADAPTER.encodedSizeWithTag(6, value.mark_label_list) : 0)) + this.report_dict.encodedSizeWithTag(7, value.report_dict)) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TeenVideoInfo value) throws IOException {
            if (value.img_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.img_url);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            }
            if (value.subtitle != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.subtitle);
            }
            if (value.cid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cid);
            }
            if (value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.vid);
            }
            if (value.mark_label_list != null) {
                MarkLabelList.ADAPTER.encodeWithTag(writer, 6, value.mark_label_list);
            }
            // report_dict is written without a null check, one tagged record per entry, so an
            // empty map writes nothing.
            this.report_dict.encodeWithTag(writer, 7, value.report_dict);
            // Preserved unknown bytes go out last, after tag 7.
            writer.writeBytes(value.unknownFields());
        }

        public TeenVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token tied to this message's end, and endMessage must receive
            // it once reading stops.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // A tag of -1 means the message is exhausted, so the builder is frozen and
                // returned.
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            builder.img_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.subtitle(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.cid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.vid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            // A repeated tag 6 replaces any earlier list rather than merging with
                            // it, like every scalar case above.
                            builder.mark_label_list(MarkLabelList.ADAPTER.decode(reader));
                            break;
                        case 7:
                            // Each tag 7 record carries one entry, which putAll adds to the
                            // builder's map; a duplicate key ends up with the value read last.
                            builder.report_dict.putAll(this.report_dict.decode(reader));
                            break;
                        default:
                            // Unrecognized tags are decoded raw according to their wire encoding
                            // and stored, so re-encoding keeps them.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        public TeenVideoInfo redact(TeenVideoInfo value) {
            // A builder copy leaves the input message as it was. The nested list is replaced by
            // its redacted form, while the string fields and report_dict pass through unchanged.
            Builder builder = value.newBuilder();
            if (builder.mark_label_list != null) {
                builder.mark_label_list = MarkLabelList.ADAPTER.redact(builder.mark_label_list);
            }
            // The redacted result carries no unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Editable counterpart of TeenVideoInfo; its public fields can be assigned directly or through
     * setters that return the builder for chaining.
     */
    public static final class Builder extends Message.Builder<TeenVideoInfo, Builder> {
        public String cid;

        public String img_url;

        public MarkLabelList mark_label_list;

        public Map<String, String> report_dict;

        public String subtitle;

        public String title;

        public String vid;

        public Builder() {
            // report_dict starts as an empty mutable map so that decode can putAll entries into
            // it.
            this.report_dict = Internal.newMutableMap();
        }

        public Builder img_url(String img_url) {
            this.img_url = img_url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder mark_label_list(MarkLabelList mark_label_list) {
            this.mark_label_list = mark_label_list;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Wire's check rejects null keys or values; the map is then kept as given, not copied,
            // until build hands it to the constructor.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public TeenVideoInfo build() {
            // buildUnknownFields collects the unknown data added so far into the bytes the message
            // keeps.
            return new TeenVideoInfo(this.img_url, this.title, this.subtitle, this.cid, this.vid, this.mark_label_list, this.report_dict, super.buildUnknownFields());
        }
    }
}
