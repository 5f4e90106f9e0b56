/*
 * Holds one immutable request message with ten optional scalar fields and a repeated list of
 * CaptureInfo entries, and converts it to and from protocol buffer bytes. Callers fill a Builder,
 * call build(), and hand the message to ADAPTER. ADAPTER.encode writes each non-null field under
 * its tag number, followed by any unknown-field bytes, and ADAPTER.decode reads tags back into a
 * fresh Builder. Tags this class does not know are kept on the decoded message and written again
 * on encode, so they survive a pass through this code. newBuilder copies a message back into a
 * Builder to make altered copies.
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

public final class VideoScreenShotRequest extends Message<VideoScreenShotRequest, VideoScreenShotRequest.Builder> {
    /**
     * Shared codec instance; the constructor hands it to Message, and encoding, decoding and
     * redaction for this type all run through it.
     */
    public static final ProtoAdapter<VideoScreenShotRequest> ADAPTER = new ProtoAdapter_VideoScreenShotRequest();

    /**
     * The DEFAULT_ constants are not read anywhere in this class, so a field left unset stays null
     * and is skipped by encode and toString. Such a field also differs in equals and hashCode from
     * one set to its default, for example format null versus format 0.
     */
    public static final Integer DEFAULT_FORMAT = 0;

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final Integer DEFAULT_CROP_METHOD = 0;

    public static final String DEFAULT_RTX = "";

    public static final String DEFAULT_ECKEY = "";

    public static final Integer DEFAULT_PLATFORM = 0;

    public static final String DEFAULT_GUID = "";

    public static final String DEFAULT_APP_VER = "";

    public static final Integer DEFAULT_FORCE_NOT_LINK = 0;

    private static final long serialVersionUID = 0L;

    /**
     * Tag numbers on these annotations must match the cases in decode and the tags used in encode
     * and encodedSize; changing one without the others breaks round trips.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String vid;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer format;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 3
    )
    public final Long timestamp;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 4
    )
    public final Integer crop_method;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String rtx;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String eckey;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 7
    )
    public final Integer platform;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 8
    )
    public final String guid;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 9
    )
    public final String app_ver;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 10
    )
    public final Integer force_not_link;

    /**
     * equals, hashCode, toString and encodedSize all use this list without a null check, so it has
     * to be non-null once the message is constructed.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.CaptureInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 11
    )
    public final List<CaptureInfo> capture_infos;

    /**
     * Form with no unknown fields, for messages made directly rather than decoded.
     */
    public VideoScreenShotRequest(String vid, Integer format, Long timestamp, Integer crop_method, String rtx, String eckey, Integer platform, String guid, String app_ver, Integer force_not_link, List<CaptureInfo> capture_infos) {
        this(vid, format, timestamp, crop_method, rtx, eckey, platform, guid, app_ver, force_not_link, capture_infos, ByteString.EMPTY);
    }

    /**
     * Scalar fields are stored as given, null included; only capture_infos is passed through
     * Internal.immutableCopyOf, labelled with its field name.
     */
    public VideoScreenShotRequest(String vid, Integer format, Long timestamp, Integer crop_method, String rtx, String eckey, Integer platform, String guid, String app_ver, Integer force_not_link, List<CaptureInfo> capture_infos, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vid = vid;
        this.format = format;
        this.timestamp = timestamp;
        this.crop_method = crop_method;
        this.rtx = rtx;
        this.eckey = eckey;
        this.platform = platform;
        this.guid = guid;
        this.app_ver = app_ver;
        this.force_not_link = force_not_link;
        this.capture_infos = Internal.immutableCopyOf("capture_infos", capture_infos);
    }

    /**
     * Moves every field and the unknown-field bytes into a new Builder so a caller can change some
     * fields and build a modified message. The list goes through Internal.copyOf rather than being
     * handed over as the same reference, because callers and decode append to the builder's list.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vid = this.vid;
        builder.format = this.format;
        builder.timestamp = this.timestamp;
        builder.crop_method = this.crop_method;
        builder.rtx = this.rtx;
        builder.eckey = this.eckey;
        builder.platform = this.platform;
        builder.guid = this.guid;
        builder.app_ver = this.app_ver;
        builder.force_not_link = this.force_not_link;
        builder.capture_infos = Internal.copyOf("capture_infos", this.capture_infos);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when their unknown-field bytes and all eleven fields match,
     * checked in that order and stopping at the first mismatch. capture_infos is compared with
     * List.equals, so element order matters.
     */
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof VideoScreenShotRequest)) {
            return false;
        } else {
            VideoScreenShotRequest o = (VideoScreenShotRequest)other;
            return !this.unknownFields().equals(o.unknownFields())?false:(!Internal.equals(this.vid, o.vid)?false:(!Internal.equals(this.format, o.format)?false:(!Internal.equals(this.timestamp, o.timestamp)?false:(!Internal.equals(this.crop_method, o.crop_method)?false:(!Internal.equals(this.rtx, o.rtx)?false:(!Internal.equals(this.eckey, o.eckey)?false:(!Internal.equals(this.platform, o.platform)?false:(!Internal.equals(this.guid, o.guid)?false:(!Internal.equals(this.app_ver, o.app_ver)?false:(!Internal.equals(this.force_not_link, o.force_not_link)?false:this.capture_infos.equals(o.capture_infos)))))))))));
        }
    }

    /**
     * Caches the hash in the hashCode field inherited from Message, where 0 means not yet
     * computed; a message whose hash really comes out as 0 is recomputed on every call. Each step
     * folds one field in as result * 37 + fieldHash, with null counting as 0. For example, a
     * running value of 5 followed by a null vid gives 185.
     */
    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.vid != null?this.vid.hashCode():0);
            result = result * 37 + (this.format != null?this.format.hashCode():0);
            result = result * 37 + (this.timestamp != null?this.timestamp.hashCode():0);
            result = result * 37 + (this.crop_method != null?this.crop_method.hashCode():0);
            result = result * 37 + (this.rtx != null?this.rtx.hashCode():0);
            result = result * 37 + (this.eckey != null?this.eckey.hashCode():0);
            result = result * 37 + (this.platform != null?this.platform.hashCode():0);
            result = result * 37 + (this.guid != null?this.guid.hashCode():0);
            result = result * 37 + (this.app_ver != null?this.app_ver.hashCode():0);
            result = result * 37 + (this.force_not_link != null?this.force_not_link.hashCode():0);
            result = result * 37 + this.capture_infos.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Appends each non-null field, and capture_infos only when it is non-empty, each prefixed with
     * ", ". The final replace swaps the first two characters for the type name and an opening
     * brace. With only vid = "a" set, ", vid=a" becomes "VideoScreenShotRequest{vid=a}"; with
     * nothing set, replace on the empty buffer yields "VideoScreenShotRequest{}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.vid != null) {
            builder.append(", vid=").append(this.vid);
        }

        if(this.format != null) {
            builder.append(", format=").append(this.format);
        }

        if(this.timestamp != null) {
            builder.append(", timestamp=").append(this.timestamp);
        }

        if(this.crop_method != null) {
            builder.append(", crop_method=").append(this.crop_method);
        }

        if(this.rtx != null) {
            builder.append(", rtx=").append(this.rtx);
        }

        if(this.eckey != null) {
            builder.append(", eckey=").append(this.eckey);
        }

        if(this.platform != null) {
            builder.append(", platform=").append(this.platform);
        }

        if(this.guid != null) {
            builder.append(", guid=").append(this.guid);
        }

        if(this.app_ver != null) {
            builder.append(", app_ver=").append(this.app_ver);
        }

        if(this.force_not_link != null) {
            builder.append(", force_not_link=").append(this.force_not_link);
        }

        if(!this.capture_infos.isEmpty()) {
            builder.append(", capture_infos=").append(this.capture_infos);
        }

        return builder.replace(0, 2, "VideoScreenShotRequest{").append('}').toString();
    }

    /**
     * Wire codec for this message; it is marked length-delimited, which is how it is framed when
     * nested inside another message.
     */
    public static final class ProtoAdapter_VideoScreenShotRequest extends ProtoAdapter<VideoScreenShotRequest> {
        public ProtoAdapter_VideoScreenShotRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoScreenShotRequest.class);
        }

        /**
         * Sums the tagged size of each non-null field, the size of the repeated list and the
         * length of the raw unknown-field bytes. It has to count exactly what encode writes, so
         * any field added to encode needs its size added here too.
         */
        public int encodedSize(VideoScreenShotRequest value) {
            return (value.vid != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid):0) + (value.format != null?ProtoAdapter.INT32.encodedSizeWithTag(2, value.format):0) + (value.timestamp != null?ProtoAdapter.INT64.encodedSizeWithTag(3, value.timestamp):0) + (value.crop_method != null?ProtoAdapter.INT32.encodedSizeWithTag(4, value.crop_method):0) + (value.rtx != null?ProtoAdapter.STRING.encodedSizeWithTag(5, value.rtx):0) + (value.eckey != null?ProtoAdapter.STRING.encodedSizeWithTag(6, value.eckey):0) + (value.platform != null?ProtoAdapter.INT32.encodedSizeWithTag(7, value.platform):0) + (value.guid != null?ProtoAdapter.STRING.encodedSizeWithTag(8, value.guid):0) + (value.app_ver != null?ProtoAdapter.STRING.encodedSizeWithTag(9, value.app_ver):0) + (value.force_not_link != null?ProtoAdapter.INT32.encodedSizeWithTag(10, value.force_not_link):0) + CaptureInfo.ADAPTER.asRepeated().encodedSizeWithTag(11, value.capture_infos) + value.unknownFields().size();
        }

        /**
         * Writes fields in tag order 1 to 11, skipping nulls, then appends the stored
         * unknown-field bytes at the end; a field set to 0 or an empty string is still written.
         */
        public void encode(ProtoWriter writer, VideoScreenShotRequest value) throws IOException {
            if(value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
            }

            if(value.format != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.format);
            }

            if(value.timestamp != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp);
            }

            if(value.crop_method != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.crop_method);
            }

            if(value.rtx != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.rtx);
            }

            if(value.eckey != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.eckey);
            }

            if(value.platform != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.platform);
            }

            if(value.guid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.guid);
            }

            if(value.app_ver != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.app_ver);
            }

            if(value.force_not_link != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.force_not_link);
            }

            CaptureInfo.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.capture_infos);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message's bytes. The token from
         * beginMessage must be passed to endMessage before building. The outer loop runs only
         * once, since it returns as soon as the inner loop ends.
         */
        public VideoScreenShotRequest decode(ProtoReader reader) throws IOException {
            VideoScreenShotRequest.Builder builder = new VideoScreenShotRequest.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag;
                while((tag = reader.nextTag()) != -1) {
                    switch(tag) {
                        // If a scalar tag appears more than once, each occurrence overwrites the
                        // builder field, so the last value read wins.
                        case 1:
                            builder.vid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.format(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 3:
                            builder.timestamp(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 4:
                            builder.crop_method(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 5:
                            builder.rtx(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.eckey(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.platform(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 8:
                            builder.guid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 9:
                            builder.app_ver(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 10:
                            builder.force_not_link(ProtoAdapter.INT32.decode(reader));
                            break;
                        // Each occurrence of tag 11 adds one decoded element, so the list keeps
                        // the order in which elements arrived on the wire.
                        case 11:
                            builder.capture_infos.add(CaptureInfo.ADAPTER.decode(reader));
                            break;
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept on the builder, so encode can write them back.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                return builder.build();
            }
        }

        /**
         * Returns a copy in which each capture_infos element is redacted by CaptureInfo's adapter
         * and all unknown fields are dropped. No scalar field is redacted here, so they all carry
         * over as they are.
         */
        public VideoScreenShotRequest redact(VideoScreenShotRequest value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.capture_infos, CaptureInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder used by callers and by decode. Scalar fields start null, and the list starts
     * as a fresh mutable list so decode can add to it directly.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<VideoScreenShotRequest, Builder> {
        public String vid;
        public Integer format;
        public Long timestamp;
        public Integer crop_method;
        public String rtx;
        public String eckey;
        public Integer platform;
        public String guid;
        public String app_ver;
        public Integer force_not_link;
        public List<CaptureInfo> capture_infos = Internal.newMutableList();

        public Builder() {
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder format(Integer format) {
            this.format = format;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder crop_method(Integer crop_method) {
            this.crop_method = crop_method;
            return this;
        }

        public Builder rtx(String rtx) {
            this.rtx = rtx;
            return this;
        }

        public Builder eckey(String eckey) {
            this.eckey = eckey;
            return this;
        }

        public Builder platform(Integer platform) {
            this.platform = platform;
            return this;
        }

        public Builder guid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder app_ver(String app_ver) {
            this.app_ver = app_ver;
            return this;
        }

        public Builder force_not_link(Integer force_not_link) {
            this.force_not_link = force_not_link;
            return this;
        }

        /**
         * Rejects null elements, then keeps the caller's list itself rather than a copy, so later
         * changes the caller makes to it before build() are what build() sees.
         */
        public Builder capture_infos(List<CaptureInfo> capture_infos) {
            Internal.checkElementsNotNull(capture_infos);
            this.capture_infos = capture_infos;
            return this;
        }

        /**
         * Passes the current fields, plus any unknown fields collected through addUnknownField or
         * addUnknownFields, to the full constructor.
         */
        public VideoScreenShotRequest build() {
            return new VideoScreenShotRequest(this.vid, this.format, this.timestamp, this.crop_method, this.rtx, this.eckey, this.platform, this.guid, this.app_ver, this.force_not_link, this.capture_infos, super.buildUnknownFields());
        }
    }
}
