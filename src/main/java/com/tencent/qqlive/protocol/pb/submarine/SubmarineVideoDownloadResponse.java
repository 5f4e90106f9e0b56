/*
 * Defines a protobuf message, in the Wire style, for a page of downloadable video entries. Besides
 * the entries it holds cursors for the next and previous pages, a list view type, a
 * string-to-string map and an ad scene type. Instances cannot be changed: the constructor wraps
 * the list and map as immutable copies, and edits go through newBuilder, then setters, then build.
 * The nested adapter writes fields 1 to 6 in tag order and then the unknown-field bytes. Decode
 * accepts tags in any order and keeps unrecognised tags and unknown enum numbers as unknown
 * fields, so encoding again carries them forward.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class SubmarineVideoDownloadResponse extends Message<SubmarineVideoDownloadResponse, SubmarineVideoDownloadResponse.Builder> {
    /**
     * Single shared adapter: the constructor hands it to the superclass, and callers use it to
     * encode, decode and redact.
     */
    public static final ProtoAdapter<SubmarineVideoDownloadResponse> ADAPTER = new ProtoAdapter_SubmarineVideoDownloadResponse();

    private static final long serialVersionUID = 0L;
    /**
     * These name the zero-numbered enum constants, but the fields are not set to them; an absent
     * field stays null and encode skips it.
     */
    public static final VideoListViewType DEFAULT_TYPE = VideoListViewType.VIDEO_LIST_VIEW_TYPE_UNKOWN;
    public static final ADSceneType DEFAULT_AD_SCENE_TYPE = ADSceneType.AD_SCENE_TYPE_UNKNOWN;

    /**
     * Decode appends one element per tag-1 record, in wire order.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineDownloadVideo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<SubmarineDownloadVideo> video_info;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineNextPageInfo#ADAPTER"
    )
    public final SubmarineNextPageInfo next_page_info;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarinePrePageInfo#ADAPTER"
    )
    public final SubmarinePrePageInfo pre_page_info;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoDownloadResponse$VideoListViewType#ADAPTER"
    )
    public final VideoListViewType type;

    /**
     * Encoded through the adapter's map adapter; decode merges each tag-5 record with putAll, so a
     * repeated key keeps the last value read.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> cover_info;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoDownloadResponse$ADSceneType#ADAPTER"
    )
    public final ADSceneType ad_scene_type;

    /**
     * Used for messages built in code, which have no unknown fields.
     */
    public SubmarineVideoDownloadResponse(List<SubmarineDownloadVideo> video_info, SubmarineNextPageInfo next_page_info, SubmarinePrePageInfo pre_page_info, VideoListViewType type, Map<String, String> cover_info, ADSceneType ad_scene_type) {
        this(video_info, next_page_info, pre_page_info, type, cover_info, ad_scene_type, ByteString.EMPTY);
    }

    /**
     * The list and map pass through Internal.immutableCopyOf, so the collection fields are
     * read-only; the other four fields are stored as given and may be null.
     */
    public SubmarineVideoDownloadResponse(List<SubmarineDownloadVideo> video_info, SubmarineNextPageInfo next_page_info, SubmarinePrePageInfo pre_page_info, VideoListViewType type, Map<String, String> cover_info, ADSceneType ad_scene_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_info = Internal.immutableCopyOf("video_info", video_info);
        this.next_page_info = next_page_info;
        this.pre_page_info = pre_page_info;
        this.type = type;
        this.cover_info = Internal.immutableCopyOf("cover_info", cover_info);
        this.ad_scene_type = ad_scene_type;
    }

    /**
     * Turns the collections back into mutable copies, so editing the builder leaves this message
     * unchanged; unknown fields are carried over so a rebuilt message still re-encodes them.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.video_info = Internal.copyOf("video_info", this.video_info);
        builder.next_page_info = this.next_page_info;
        builder.pre_page_info = this.pre_page_info;
        builder.type = this.type;
        builder.cover_info = Internal.copyOf("cover_info", this.cover_info);
        builder.ad_scene_type = this.ad_scene_type;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Unknown fields are compared first, then each field in declaration order; nullable fields go
     * through Internal.equals and the collections use their own equals.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SubmarineVideoDownloadResponse)) {
            return false;
        } else {
            SubmarineVideoDownloadResponse o = (SubmarineVideoDownloadResponse)other;
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!this.video_info.equals(o.video_info) ? false : (!Internal.equals(this.next_page_info, o.next_page_info) ? false : (!Internal.equals(this.pre_page_info, o.pre_page_info) ? false : (!Internal.equals(this.type, o.type) ? false : (!this.cover_info.equals(o.cover_info) ? false : Internal.equals(this.ad_scene_type, o.ad_scene_type))))));
        }
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
     * hash that really equals 0 is recomputed on each call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step is result*37 plus the next part, with 0 for a null field; if every part
            // other than the unknown-field hash u is 0, the result is u*37^6.
            result = result * 37 + this.video_info.hashCode();
            result = result * 37 + (this.next_page_info != null ? this.next_page_info.hashCode() : 0);
            result = result * 37 + (this.pre_page_info != null ? this.pre_page_info.hashCode() : 0);
            result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
            result = result * 37 + this.cover_info.hashCode();
            result = result * 37 + (this.ad_scene_type != null ? this.ad_scene_type.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Each present field adds a part that starts with ", "; empty collections and null fields are
     * left out.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.video_info.isEmpty()) {
            builder.append(", video_info=").append(this.video_info);
        }

        if (this.next_page_info != null) {
            builder.append(", next_page_info=").append(this.next_page_info);
        }

        if (this.pre_page_info != null) {
            builder.append(", pre_page_info=").append(this.pre_page_info);
        }

        if (this.type != null) {
            builder.append(", type=").append(this.type);
        }

        if (!this.cover_info.isEmpty()) {
            builder.append(", cover_info=").append(this.cover_info);
        }

        if (this.ad_scene_type != null) {
            builder.append(", ad_scene_type=").append(this.ad_scene_type);
        }

        // Swaps the first ", " for the class name and a brace; with only type set to grid the text
        // is SubmarineVideoDownloadResponse{type=VIDEO_LIST_VIEW_TYPE_GRID}, and with nothing set
        // the replace on an empty buffer gives SubmarineVideoDownloadResponse{}.
        return builder.replace(0, 2, "SubmarineVideoDownloadResponse{").append('}').toString();
    }

    /**
     * Fields are public and mutable; decode adds straight into video_info and cover_info, which
     * start out empty rather than null.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<SubmarineVideoDownloadResponse, Builder> {
        public List<SubmarineDownloadVideo> video_info = Internal.newMutableList();
        public SubmarineNextPageInfo next_page_info;
        public SubmarinePrePageInfo pre_page_info;
        public VideoListViewType type;
        public Map<String, String> cover_info = Internal.newMutableMap();
        public ADSceneType ad_scene_type;

        public Builder() {
        }

        /**
         * Rejects null elements, then keeps the caller's list itself, so changes made to that list
         * before build still show up.
         */
        public Builder video_info(List<SubmarineDownloadVideo> video_info) {
            Internal.checkElementsNotNull(video_info);
            this.video_info = video_info;
            return this;
        }

        public Builder next_page_info(SubmarineNextPageInfo next_page_info) {
            this.next_page_info = next_page_info;
            return this;
        }

        public Builder pre_page_info(SubmarinePrePageInfo pre_page_info) {
            this.pre_page_info = pre_page_info;
            return this;
        }

        public Builder type(VideoListViewType type) {
            this.type = type;
            return this;
        }

        /**
         * Same check as the list setter, but on the map's entries; the caller's map is kept by
         * reference.
         */
        public Builder cover_info(Map<String, String> cover_info) {
            Internal.checkElementsNotNull(cover_info);
            this.cover_info = cover_info;
            return this;
        }

        public Builder ad_scene_type(ADSceneType ad_scene_type) {
            this.ad_scene_type = ad_scene_type;
            return this;
        }

        /**
         * The constructor copies the collections, so the builder can be changed and built again
         * without affecting messages already built.
         */
        public SubmarineVideoDownloadResponse build() {
            return new SubmarineVideoDownloadResponse(this.video_info, this.next_page_info, this.pre_page_info, this.type, this.cover_info, this.ad_scene_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SubmarineVideoDownloadResponse extends ProtoAdapter<SubmarineVideoDownloadResponse> {
        /**
         * Adapter for field 5; it writes each map entry as its own tag-5 record.
         */
        private final ProtoAdapter<Map<String, String>> cover_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_SubmarineVideoDownloadResponse() {
            // Length-delimited because this message travels as a byte block when it is nested in
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoDownloadResponse.class);
        }

        /**
         * Must add up exactly the parts that encode writes, in the same cases, or the length
         * prefixes written for an enclosing message will be wrong; a null optional field adds 0.
         */
        public int encodedSize(SubmarineVideoDownloadResponse value) {
            return SubmarineDownloadVideo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.video_info) + (value.next_page_info != null ? SubmarineNextPageInfo.ADAPTER.encodedSizeWithTag(2, value.next_page_info) : 0) + (value.pre_page_info != null ? SubmarinePrePageInfo.ADAPTER.encodedSizeWithTag(3, value.pre_page_info) : 0) + (value.type != null ? VideoListViewType.ADAPTER.encodedSizeWithTag(4, value.type) : 0) + this.cover_info.encodedSizeWithTag(5, value.cover_info) + (value.ad_scene_type != null ? ADSceneType.ADAPTER.encodedSizeWithTag(6, value.ad_scene_type) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SubmarineVideoDownloadResponse value) throws IOException {
            SubmarineDownloadVideo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.video_info);
            if (value.next_page_info != null) {
                SubmarineNextPageInfo.ADAPTER.encodeWithTag(writer, 2, value.next_page_info);
            }

            if (value.pre_page_info != null) {
                SubmarinePrePageInfo.ADAPTER.encodeWithTag(writer, 3, value.pre_page_info);
            }

            if (value.type != null) {
                VideoListViewType.ADAPTER.encodeWithTag(writer, 4, value.type);
            }

            this.cover_info.encodeWithTag(writer, 5, value.cover_info);
            if (value.ad_scene_type != null) {
                ADSceneType.ADAPTER.encodeWithTag(writer, 6, value.ad_scene_type);
            }

            // Unknown fields are written last as raw bytes, after all known fields.
            writer.writeBytes(value.unknownFields());
        }

        public SubmarineVideoDownloadResponse decode(ProtoReader reader) throws IOException {
            SubmarineVideoDownloadResponse.Builder builder = new SubmarineVideoDownloadResponse.Builder();
            // The token from beginMessage must be passed to endMessage when the message ends.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // A value of -1 means the message's bytes are used up; the builder then produces
                // the result.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.video_info.add(SubmarineDownloadVideo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.next_page_info(SubmarineNextPageInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.pre_page_info(SubmarinePrePageInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        // An enum number with no constant does not fail the decode; for example, 7
                        // under tag 4 leaves type unset and stores an unknown varint field (4, 7).
                        try {
                            builder.type(VideoListViewType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    case 5:
                        builder.cover_info.putAll(this.cover_info.decode(reader));
                        break;
                    case 6:
                        // Handled the same way as tag 4: an unmatched scene number is kept as an
                        // unknown varint under tag 6.
                        try {
                            builder.ad_scene_type(ADSceneType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept, so fields added to the schema later are not lost.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * Nested page and video messages are redacted through their own adapters; the enums and
         * the string map are kept as they are, and unknown fields are dropped.
         */
        public SubmarineVideoDownloadResponse redact(SubmarineVideoDownloadResponse value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.video_info, SubmarineDownloadVideo.ADAPTER);
            if (builder.next_page_info != null) {
                builder.next_page_info = SubmarineNextPageInfo.ADAPTER.redact(builder.next_page_info);
            }

            if (builder.pre_page_info != null) {
                builder.pre_page_info = SubmarinePrePageInfo.ADAPTER.redact(builder.pre_page_info);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Wire numbers 0 to 2; fromValue returns null for any other number, which the enum adapter
     * then treats as unmatched.
     */
    public static enum VideoListViewType implements WireEnum {
        VIDEO_LIST_VIEW_TYPE_UNKOWN(0),
        VIDEO_LIST_VIEW_TYPE_NORMAL(1),
        VIDEO_LIST_VIEW_TYPE_GRID(2);

        public static final ProtoAdapter<VideoListViewType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoListViewType.class);
        private final int value;

        private VideoListViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        public static VideoListViewType fromValue(int value) {
            switch(value) {
                case 0:
                    return VIDEO_LIST_VIEW_TYPE_UNKOWN;
                case 1:
                    return VIDEO_LIST_VIEW_TYPE_NORMAL;
                case 2:
                    return VIDEO_LIST_VIEW_TYPE_GRID;
                default:
                    return null;
            }
        }
    }

    /**
     * Only the numbers 0 and 29 are mapped; any other number, such as 5, makes fromValue return
     * null.
     */
    public static enum ADSceneType implements WireEnum {
        AD_SCENE_TYPE_UNKNOWN(0),
        AD_SCENE_TYPE_VIP_CONTENT_UNLOCK(29);

        public static final ProtoAdapter<ADSceneType> ADAPTER = ProtoAdapter.newEnumAdapter(ADSceneType.class);
        private final int value;

        private ADSceneType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        public static ADSceneType fromValue(int value) {
            switch(value) {
                case 0:
                    return AD_SCENE_TYPE_UNKNOWN;
                case 29:
                    return AD_SCENE_TYPE_VIP_CONTENT_UNLOCK;
                default:
                    return null;
            }
        }
    }

}
