/*
 * Holds an immutable protobuf message with six optional scalar fields, five strings and one INT32,
 * and converts it to and from the wire format. Instances come from a Builder's build(), from
 * ADAPTER.decode or from the public constructors, and all of them end in the seven-argument
 * constructor. ADAPTER sizes and writes the non-null fields in tag order 1 to 6, then the retained
 * unknown-field bytes, so encodedSize and encode must stay in step. Unrecognised tags read during
 * decode are kept, re-emitted on encode, and take part in equals and hashCode.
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

public final class UploadVideoAuthKey extends Message<UploadVideoAuthKey, UploadVideoAuthKey.Builder> {
    /**
     * Shared adapter handed to each instance through the superclass constructor; it holds all of
     * the size, encode, decode and redact logic.
     */
    public static final ProtoAdapter<UploadVideoAuthKey> ADAPTER = new ProtoAdapter_UploadVideoAuthKey();

    public static final String DEFAULT_GUID = "";

    public static final String DEFAULT_OMGID = "";

    public static final Integer DEFAULT_PLATFORM = 0;

    public static final String DEFAULT_VCUID = "";

    public static final String DEFAULT_VUID = "";

    public static final String DEFAULT_VUSESSION = "";

    private static final long serialVersionUID = 0;

    /**
     * A null field means the tag was absent or never set; null fields are skipped when sizing,
     * writing and printing.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String guid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String omgid;

    /**
     * The only numeric field, written as an INT32 varint, so a negative value takes ten bytes plus
     * its key byte.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer platform;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String vcuid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String vuid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String vusession;

    /**
     * Mutable staging area with chainable setters. No field is required, so build() accepts any
     * combination of nulls.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<UploadVideoAuthKey, Builder> {
        public String guid;
        public String omgid;
        public Integer platform;
        public String vcuid;
        public String vuid;
        public String vusession;

        public Builder guid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder omgid(String omgid) {
            this.omgid = omgid;
            return this;
        }

        public Builder platform(Integer platform) {
            this.platform = platform;
            return this;
        }

        public Builder vcuid(String vcuid) {
            this.vcuid = vcuid;
            return this;
        }

        public Builder vuid(String vuid) {
            this.vuid = vuid;
            return this;
        }

        public Builder vusession(String vusession) {
            this.vusession = vusession;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public UploadVideoAuthKey build() {
            // Constructor arguments run in tag order, vuid 1 through vcuid 6, not in the
            // alphabetical field order; swapping two String arguments would still compile but
            // mislabel the data.
            return new UploadVideoAuthKey(this.vuid, this.vusession, this.guid, this.omgid, this.platform, this.vcuid, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED, so when this message is nested in another it is written as a length prefix
     * followed by its encoded body.
     */
    public static final class ProtoAdapter_UploadVideoAuthKey extends ProtoAdapter<UploadVideoAuthKey> {
        public ProtoAdapter_UploadVideoAuthKey() {
            super(FieldEncoding.LENGTH_DELIMITED, UploadVideoAuthKey.class);
        }

        /**
         * Adds each non-null field's key-plus-value size to the raw unknownFields length. With
         * only vuid "ab" and platform 1 set, tag 1 costs 1 key byte + 1 length byte + 2 data bytes
         * = 4, tag 5 costs 1 key byte + 1 varint byte = 2, for 6 in total. This must match what
         * encode writes byte for byte.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(UploadVideoAuthKey uploadVideoAuthKey) {
            int encodedSizeWithTag = uploadVideoAuthKey.vuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, uploadVideoAuthKey.vuid) : 0;
            if (uploadVideoAuthKey.vusession != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(2, uploadVideoAuthKey.vusession);
            }
            if (uploadVideoAuthKey.guid != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(3, uploadVideoAuthKey.guid);
            }
            if (uploadVideoAuthKey.omgid != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(4, uploadVideoAuthKey.omgid);
            }
            if (uploadVideoAuthKey.platform != null) {
                encodedSizeWithTag += ProtoAdapter.INT32.encodedSizeWithTag(5, uploadVideoAuthKey.platform);
            }
            if (uploadVideoAuthKey.vcuid != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(6, uploadVideoAuthKey.vcuid);
            }
            return encodedSizeWithTag + uploadVideoAuthKey.unknownFields().size();
        }

        /**
         * Keeps every field and drops only the unknown fields; this message has no nested message
         * to redact.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public UploadVideoAuthKey redact(UploadVideoAuthKey uploadVideoAuthKey) {
            Builder newBuilder = uploadVideoAuthKey.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }

        /**
         * Emits the fields in ascending tag order with nulls left out, then copies the
         * unknown-field bytes unchanged after them.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, UploadVideoAuthKey uploadVideoAuthKey) throws IOException {
            if (uploadVideoAuthKey.vuid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, uploadVideoAuthKey.vuid);
            }
            if (uploadVideoAuthKey.vusession != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, uploadVideoAuthKey.vusession);
            }
            if (uploadVideoAuthKey.guid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, uploadVideoAuthKey.guid);
            }
            if (uploadVideoAuthKey.omgid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, uploadVideoAuthKey.omgid);
            }
            if (uploadVideoAuthKey.platform != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 5, uploadVideoAuthKey.platform);
            }
            if (uploadVideoAuthKey.vcuid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 6, uploadVideoAuthKey.vcuid);
            }
            protoWriter.writeBytes(uploadVideoAuthKey.unknownFields());
        }

        /**
         * Fills a fresh Builder from one message's bytes. Fields may appear in any order, and a
         * repeated tag overwrites the earlier value through the same setter.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public UploadVideoAuthKey decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // Tag -1 signals the end of this message; endMessage closes the region opened by
                // beginMessage before the builder is built.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.vuid(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 2) {
                    builder.vusession(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 3) {
                    builder.guid(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 4) {
                    builder.omgid(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 5) {
                    builder.platform(ProtoAdapter.INT32.decode(protoReader));
                } else if (nextTag != 6) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.vcuid(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }
    }

    /**
     * Builds a message that carries no unknown fields.
     */
    public UploadVideoAuthKey(String vuid, String vusession, String guid, String omgid, Integer platform, String vcuid) {
        this(vuid, vusession, guid, omgid, platform, vcuid, ByteString.EMPTY);
    }

    public UploadVideoAuthKey(String vuid, String vusession, String guid, String omgid, Integer platform, String vcuid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vuid = vuid;
        this.vusession = vusession;
        this.guid = guid;
        this.omgid = omgid;
        this.platform = platform;
        this.vcuid = vcuid;
    }

    /**
     * Returns a Builder preloaded with every field and the unknown fields. Changes to the builder
     * cannot affect this message, because its fields are final.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vuid = this.vuid;
        builder.vusession = this.vusession;
        builder.guid = this.guid;
        builder.omgid = this.omgid;
        builder.platform = this.platform;
        builder.vcuid = this.vcuid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Requires the same type, then compares the unknown-field bytes and each field with the
     * null-safe Internal.equals; the first difference returns false.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UploadVideoAuthKey)) {
            return false;
        }
        UploadVideoAuthKey uploadVideoAuthKey = (UploadVideoAuthKey) obj;
        if (!unknownFields().equals(uploadVideoAuthKey.unknownFields()) || !Internal.equals(this.vuid, uploadVideoAuthKey.vuid) || !Internal.equals(this.vusession, uploadVideoAuthKey.vusession) || !Internal.equals(this.guid, uploadVideoAuthKey.guid) || !Internal.equals(this.omgid, uploadVideoAuthKey.omgid) || !Internal.equals(this.platform, uploadVideoAuthKey.platform) || !Internal.equals(this.vcuid, uploadVideoAuthKey.vcuid)) {
            return false;
        }
        return true;
    }

    /**
     * Cached in the inherited hashCode field after first use. Because 0 doubles as the "not
     * computed yet" marker, a hash that is really 0 is recomputed each time.
     */
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Starts from the unknown-field hash, then for each field in tag order multiplies by 37
        // and adds its hash, with nulls adding 0. The last field, vcuid, is added without a final
        // multiply.
        int hashCode2 = (unknownFields().hashCode() * 37) + 0;
        String vuid = this.vuid;
        int i2 = 0;
        int hashCode3 = (hashCode2 + (vuid != null ? vuid.hashCode() : 0)) * 37;
        String vusession = this.vusession;
        int hashCode4 = (hashCode3 + (vusession != null ? vusession.hashCode() : 0)) * 37;
        String guid = this.guid;
        int hashCode5 = (hashCode4 + (guid != null ? guid.hashCode() : 0)) * 37;
        String omgid = this.omgid;
        int hashCode6 = (hashCode5 + (omgid != null ? omgid.hashCode() : 0)) * 37;
        Integer platform = this.platform;
        int hashCode7 = (hashCode6 + (platform != null ? platform.hashCode() : 0)) * 37;
        String vcuid = this.vcuid;
        if (vcuid != null) {
            i2 = vcuid.hashCode();
        }
        int i3 = hashCode7 + i2;
        this.hashCode = i3;
        return i3;
    }

    /**
     * Appends ", name=value" for each non-null field, and the leading ", " is overwritten
     * afterwards. For vuid "x" and platform 2 the result is "UploadVideoAuthKey{vuid=x,
     * platform=2}".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.vuid != null) {
            sb.append(", vuid=");
            sb.append(this.vuid);
        }
        if (this.vusession != null) {
            sb.append(", vusession=");
            sb.append(this.vusession);
        }
        if (this.guid != null) {
            sb.append(", guid=");
            sb.append(this.guid);
        }
        if (this.omgid != null) {
            sb.append(", omgid=");
            sb.append(this.omgid);
        }
        if (this.platform != null) {
            sb.append(", platform=");
            sb.append(this.platform);
        }
        if (this.vcuid != null) {
            sb.append(", vcuid=");
            sb.append(this.vcuid);
        }
        // If no field is set the builder is empty; replace clamps its end index to the length, so
        // the output is "UploadVideoAuthKey{}".
        StringBuilder replace = sb.replace(0, 2, "UploadVideoAuthKey{");
        replace.append('}');
        return replace.toString();
    }
}
