/*
 * Holds one immutable protobuf message of eight optional fields: three identifier strings, two
 * int32 durations, a uint64 timestamp, a nonce string and a sign string, all handled through the
 * Wire runtime. Instances come from the nested Builder, from the constructors directly, or from
 * ADAPTER reading bytes, and newBuilder copies a message back into a Builder so it can be edited.
 * The adapter writes each non-null field under its fixed tag and then appends any unknown fields
 * exactly as they were read. encodedSize must add up exactly the same pieces so that length
 * prefixes match what encode writes. A null field means absent: it is neither written nor shown by
 * toString.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SubmarinePlayStatusRequestParams extends Message<SubmarinePlayStatusRequestParams, SubmarinePlayStatusRequestParams.Builder> {
    /**
     * Shared codec instance; the constructors hand it to the Message superclass, so every instance
     * serialises through it.
     */
    public static final ProtoAdapter<SubmarinePlayStatusRequestParams> ADAPTER = new ProtoAdapter_SubmarinePlayStatusRequestParams();

    /**
     * The constructors and decode never fall back to these defaults: an unset field stays null and
     * is skipped on encode.
     */
    public static final String DEFAULT_LID = "";

    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_VID = "";

    public static final Integer DEFAULT_VIDEO_DURATION_MS = 0;

    public static final Integer DEFAULT_AD_DURATION_MS = 0;

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final String DEFAULT_NONCE = "";

    public static final String DEFAULT_SIGN = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String lid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    /**
     * int32 on the wire: a negative value is sign-extended to 64 bits and so takes ten varint
     * bytes.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer video_duration_ms;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer ad_duration_ms;

    /**
     * Carried as uint64 on the wire but held in a signed Long, so wire values above Long.MAX_VALUE
     * appear negative here.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timestamp;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nonce;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sign;

    /**
     * Passes ByteString.EMPTY, so a message built this way carries no extra bytes beyond its known
     * fields.
     */
    public SubmarinePlayStatusRequestParams(String lid, String cid, String vid, Integer video_duration_ms, Integer ad_duration_ms, Long timestamp, String nonce, String sign) {
        this(lid, cid, vid, video_duration_ms, ad_duration_ms, timestamp, nonce, sign, ByteString.EMPTY);
    }

    /**
     * Stores the references as given, with no null checks; unknownFields holds bytes under
     * unrecognised tags kept from decode, so re-encoding preserves them.
     */
    public SubmarinePlayStatusRequestParams(String lid, String cid, String vid, Integer video_duration_ms, Integer ad_duration_ms, Long timestamp, String nonce, String sign, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.video_duration_ms = video_duration_ms;
        this.ad_duration_ms = ad_duration_ms;
        this.timestamp = timestamp;
        this.nonce = nonce;
        this.sign = sign;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        // Copies every field and the unknown bytes into a fresh Builder; edits to it cannot reach
        // this message because its fields are final.
        Builder builder = new Builder();
        builder.lid = this.lid;
        builder.cid = this.cid;
        builder.vid = this.vid;
        builder.video_duration_ms = this.video_duration_ms;
        builder.ad_duration_ms = this.ad_duration_ms;
        builder.timestamp = this.timestamp;
        builder.nonce = this.nonce;
        builder.sign = this.sign;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SubmarinePlayStatusRequestParams)) {
            return false;
        }
        SubmarinePlayStatusRequestParams submarinePlayStatusRequestParams = (SubmarinePlayStatusRequestParams) obj;
        // Unknown fields count toward equality, so two messages with identical known fields differ
        // if only one was decoded with extra tags; Internal.equals treats two nulls as equal.
        if (!unknownFields().equals(submarinePlayStatusRequestParams.unknownFields()) || !Internal.equals(this.lid, submarinePlayStatusRequestParams.lid) || !Internal.equals(this.cid, submarinePlayStatusRequestParams.cid) || !Internal.equals(this.vid, submarinePlayStatusRequestParams.vid) || !Internal.equals(this.video_duration_ms, submarinePlayStatusRequestParams.video_duration_ms) || !Internal.equals(this.ad_duration_ms, submarinePlayStatusRequestParams.ad_duration_ms) || !Internal.equals(this.timestamp, submarinePlayStatusRequestParams.timestamp) || !Internal.equals(this.nonce, submarinePlayStatusRequestParams.nonce) || !Internal.equals(this.sign, submarinePlayStatusRequestParams.sign)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message; zero means not yet computed, so a
        // message whose hash really works out to 0 is recomputed on every call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Folds in the unknown-fields hash, then each field in declaration order, multiplying by
        // 37 before each step and counting nulls as 0, with int overflow wrapping; e.g. with only
        // sign set, the result is U·37^8 + sign.hashCode(), where U is the unknown-fields hash.
        int hashCode = (((((((((((((((unknownFields().hashCode() * 37) + (this.lid != null ? this.lid.hashCode() : 0)) * 37) + (this.cid != null ? this.cid.hashCode() : 0)) * 37) + (this.vid != null ? this.vid.hashCode() : 0)) * 37) + (this.video_duration_ms != null ? this.video_duration_ms.hashCode() : 0)) * 37) + (this.ad_duration_ms != null ? this.ad_duration_ms.hashCode() : 0)) * 37) + (this.timestamp != null ? this.timestamp.hashCode() : 0)) * 37) + (this.nonce != null ? this.nonce.hashCode() : 0)) * 37) + (this.sign != null ? this.sign.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override // java.lang.Object
    public String toString() {
        // Every present field is prefixed with ", ", and the replace below swaps the first such
        // separator for the header.
        StringBuilder sb = new StringBuilder();
        if (this.lid != null) {
            sb.append(", lid=");
            sb.append(this.lid);
        }
        if (this.cid != null) {
            sb.append(", cid=");
            sb.append(this.cid);
        }
        if (this.vid != null) {
            sb.append(", vid=");
            sb.append(this.vid);
        }
        if (this.video_duration_ms != null) {
            sb.append(", video_duration_ms=");
            sb.append(this.video_duration_ms);
        }
        if (this.ad_duration_ms != null) {
            sb.append(", ad_duration_ms=");
            sb.append(this.ad_duration_ms);
        }
        if (this.timestamp != null) {
            sb.append(", timestamp=");
            sb.append(this.timestamp);
        }
        if (this.nonce != null) {
            sb.append(", nonce=");
            sb.append(this.nonce);
        }
        if (this.sign != null) {
            sb.append(", sign=");
            sb.append(this.sign);
        }
        // For example, with only vid="x" this gives SubmarinePlayStatusRequestParams{vid=x}; with
        // every field null the builder is empty, replace just inserts the header, and the result
        // is SubmarinePlayStatusRequestParams{}.
        StringBuilder replace = sb.replace(0, 2, "SubmarinePlayStatusRequestParams{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable, unsynchronised holder for one message in progress; each setter returns this for
     * chaining, and build may be called repeatedly, each time producing a new immutable message.
     */
    public static final class Builder extends Message.Builder<SubmarinePlayStatusRequestParams, Builder> {
        public Integer ad_duration_ms;
        public String cid;
        public String lid;
        public String nonce;
        public String sign;
        public Long timestamp;
        public String vid;
        public Integer video_duration_ms;

        @Override // com.squareup.wire.Message.Builder
        public SubmarinePlayStatusRequestParams build() {
            // buildUnknownFields gathers the bytes added through addUnknownField(s); fields never
            // set stay null in the message.
            return new SubmarinePlayStatusRequestParams(this.lid, this.cid, this.vid, this.video_duration_ms, this.ad_duration_ms, this.timestamp, this.nonce, this.sign, super.buildUnknownFields());
        }

        public Builder ad_duration_ms(Integer ad_duration_ms) {
            this.ad_duration_ms = ad_duration_ms;
            return this;
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder lid(String lid) {
            this.lid = lid;
            return this;
        }

        public Builder nonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public Builder sign(String sign) {
            this.sign = sign;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder video_duration_ms(Integer video_duration_ms) {
            this.video_duration_ms = video_duration_ms;
            return this;
        }
    }

    public static final class ProtoAdapter_SubmarinePlayStatusRequestParams extends ProtoAdapter<SubmarinePlayStatusRequestParams> {
        public ProtoAdapter_SubmarinePlayStatusRequestParams() {
            // LENGTH_DELIMITED means that when this message is nested in another, it is written as
            // a length-prefixed block.
            super(FieldEncoding.LENGTH_DELIMITED, SubmarinePlayStatusRequestParams.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(SubmarinePlayStatusRequestParams submarinePlayStatusRequestParams) {
            int cidSize;
            int vidSize;
            int videoDurationSize;
            int adDurationSize;
            int timestampSize;
            int nonceSize;
            int signSize;
            // Adds the tagged size of each non-null field plus the raw unknown bytes; this must
            // mirror encode field by field, because the total becomes the length prefix written
            // before the body. For example, lid "ab" alone costs 4 bytes: one key byte, one length
            // byte and two data bytes.
            int lidSize = submarinePlayStatusRequestParams.lid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, submarinePlayStatusRequestParams.lid) : 0;
            if (submarinePlayStatusRequestParams.cid != null) {
                cidSize = ProtoAdapter.STRING.encodedSizeWithTag(2, submarinePlayStatusRequestParams.cid);
            } else {
                cidSize = 0;
            }
            int total = lidSize + cidSize;
            if (submarinePlayStatusRequestParams.vid != null) {
                vidSize = ProtoAdapter.STRING.encodedSizeWithTag(3, submarinePlayStatusRequestParams.vid);
            } else {
                vidSize = 0;
            }
            total = total + vidSize;
            if (submarinePlayStatusRequestParams.video_duration_ms != null) {
                videoDurationSize = ProtoAdapter.INT32.encodedSizeWithTag(4, submarinePlayStatusRequestParams.video_duration_ms);
            } else {
                videoDurationSize = 0;
            }
            total = total + videoDurationSize;
            if (submarinePlayStatusRequestParams.ad_duration_ms != null) {
                adDurationSize = ProtoAdapter.INT32.encodedSizeWithTag(5, submarinePlayStatusRequestParams.ad_duration_ms);
            } else {
                adDurationSize = 0;
            }
            total = total + adDurationSize;
            if (submarinePlayStatusRequestParams.timestamp != null) {
                timestampSize = ProtoAdapter.UINT64.encodedSizeWithTag(6, submarinePlayStatusRequestParams.timestamp);
            } else {
                timestampSize = 0;
            }
            total = total + timestampSize;
            if (submarinePlayStatusRequestParams.nonce != null) {
                nonceSize = ProtoAdapter.STRING.encodedSizeWithTag(7, submarinePlayStatusRequestParams.nonce);
            } else {
                nonceSize = 0;
            }
            total = total + nonceSize;
            if (submarinePlayStatusRequestParams.sign != null) {
                signSize = ProtoAdapter.STRING.encodedSizeWithTag(8, submarinePlayStatusRequestParams.sign);
            } else {
                signSize = 0;
            }
            total = total + signSize;
            // Unknown fields are already in wire form, so their byte count is added as is.
            return total + submarinePlayStatusRequestParams.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, SubmarinePlayStatusRequestParams submarinePlayStatusRequestParams) throws IOException {
            // Writes fields in ascending tag order and skips nulls, so an empty-string field is
            // still written while a null one is omitted.
            if (submarinePlayStatusRequestParams.lid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, submarinePlayStatusRequestParams.lid);
            }
            if (submarinePlayStatusRequestParams.cid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, submarinePlayStatusRequestParams.cid);
            }
            if (submarinePlayStatusRequestParams.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, submarinePlayStatusRequestParams.vid);
            }
            if (submarinePlayStatusRequestParams.video_duration_ms != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 4, submarinePlayStatusRequestParams.video_duration_ms);
            }
            if (submarinePlayStatusRequestParams.ad_duration_ms != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 5, submarinePlayStatusRequestParams.ad_duration_ms);
            }
            if (submarinePlayStatusRequestParams.timestamp != null) {
                ProtoAdapter.UINT64.encodeWithTag(protoWriter, 6, submarinePlayStatusRequestParams.timestamp);
            }
            if (submarinePlayStatusRequestParams.nonce != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 7, submarinePlayStatusRequestParams.nonce);
            }
            if (submarinePlayStatusRequestParams.sign != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 8, submarinePlayStatusRequestParams.sign);
            }
            // Unknown bytes go last, copied unchanged, and this keeps encode in step with the
            // unknown-fields term of encodedSize.
            protoWriter.writeBytes(submarinePlayStatusRequestParams.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public SubmarinePlayStatusRequestParams redact(SubmarinePlayStatusRequestParams submarinePlayStatusRequestParams) {
            // No field is marked redacted, so redaction only drops the unknown fields and returns
            // a copy with every known value, nonce and sign included.
            Builder newBuilder = submarinePlayStatusRequestParams.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public SubmarinePlayStatusRequestParams decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that marks the enclosing length limit, and endMessage
            // must receive that same token to restore the outer reader state.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag returns -1 once this message's bytes are used up, which ends the loop.
                if (nextTag != -1) {
                    // A repeated tag calls the setter again and overwrites the earlier value, so
                    // the last occurrence wins.
                    switch (nextTag) {
                        case 1:
                            builder.lid(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            builder.cid(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 3:
                            builder.vid(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 4:
                            builder.video_duration_ms(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 5:
                            builder.ad_duration_ms(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 6:
                            builder.timestamp(ProtoAdapter.UINT64.decode(protoReader));
                            break;
                        case 7:
                            builder.nonce(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 8:
                            builder.sign(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        default:
                            // An unrecognised tag is read as a raw value by its wire type and
                            // kept, so extra fields from a newer sender survive a decode followed
                            // by a re-encode.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    // Fields absent from the input stay null, not their DEFAULT values.
                    return builder.build();
                }
            }
        }
    }
}
