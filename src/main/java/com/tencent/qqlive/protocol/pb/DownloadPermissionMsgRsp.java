/*
 * Holds a download permission reply as an immutable Wire protobuf message with two optional
 * fields: an enum status under tag 1 and a string url under tag 2. The nested adapter decodes
 * bytes into a Builder and then builds the instance. encodedSize and encode write the non-null
 * fields in tag order, followed by any unknown fields kept from decoding. newBuilder copies an
 * instance back into a Builder, and equals and hashCode both cover the two fields plus the unknown
 * bytes.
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

public final class DownloadPermissionMsgRsp extends Message<DownloadPermissionMsgRsp, DownloadPermissionMsgRsp.Builder> {
    /**
     * Set during class initialization, before any constructor runs, because every constructor
     * passes it to the superclass.
     */
    public static final ProtoAdapter<DownloadPermissionMsgRsp> ADAPTER = new ProtoAdapter_DownloadPermissionMsgRsp();
    /**
     * The Builder applies neither default, so unset fields stay null.
     */
    public static final STATUS DEFAULT_STATUS = STATUS.DEFAULT;
    public static final String DEFAULT_URL = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.STATUS#ADAPTER", tag = 1)
    public final STATUS status;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String url;

    public static final class Builder extends com.squareup.wire.Message.Builder<DownloadPermissionMsgRsp, Builder> {
        public STATUS status;
        public String url;

        public Builder status(STATUS status) {
            this.status = status;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public DownloadPermissionMsgRsp build() {
            return new DownloadPermissionMsgRsp(this.status, this.url, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DownloadPermissionMsgRsp extends ProtoAdapter<DownloadPermissionMsgRsp> {
        public ProtoAdapter_DownloadPermissionMsgRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, DownloadPermissionMsgRsp.class);
        }

        /**
         * Example: with status null and a 10-byte url, the size is 1 tag byte, 1 length byte and
         * 10 bytes, so 12 plus any unknown bytes. This total must match what encode writes.
         */
        public int encodedSize(DownloadPermissionMsgRsp value) {
            int i;
            int i2 = 0;
            if (value.status != null) {
                i = STATUS.ADAPTER.encodedSizeWithTag(1, value.status);
            } else {
                i = 0;
            }
            if (value.url != null) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag(2, value.url);
            }
            return (i + i2) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, DownloadPermissionMsgRsp value) throws IOException {
            if (value.status != null) {
                STATUS.ADAPTER.encodeWithTag(writer, 1, value.status);
            }
            if (value.url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
            }
            writer.writeBytes(value.unknownFields());
        }

        public DownloadPermissionMsgRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // A status number with no STATUS constant does not fail the decode.
                            // The exception carries the raw number, which is kept as an unknown
                            // VARINT field under tag 1 so that re-encoding writes it back. status
                            // itself is left as it was.
                            try {
                                builder.status(STATUS.ADAPTER.decode(reader));
                                break;
                            } catch (EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 2:
                            builder.url(ProtoAdapter.STRING.decode(reader));
                            break;
                        // Any other tag is kept as an unknown field in its own wire encoding.
                        default:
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

        /**
         * Both fields are kept as they are; only the unknown fields are removed.
         */
        public DownloadPermissionMsgRsp redact(DownloadPermissionMsgRsp value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public DownloadPermissionMsgRsp(STATUS status, String url) {
        this(status, url, ByteString.EMPTY);
    }

    /**
     * Stores both references without checks, so null marks a field as absent.
     */
    public DownloadPermissionMsgRsp(STATUS status, String url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.status = status;
        this.url = url;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.status = this.status;
        builder.url = this.url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DownloadPermissionMsgRsp)) {
            return false;
        }
        DownloadPermissionMsgRsp o = (DownloadPermissionMsgRsp) other;
        // Unknown bytes take part in equality, as they do in hashCode. Internal.equals treats two
        // nulls as equal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.status, o.status) || !Internal.equals(this.url, o.url)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        // A cached 0 means the hash has not been computed yet. It then computes (h * 37 +
        // statusHash) * 37 + urlHash, with h the unknown bytes' hash and 0 for a null field.
        // status hashes by enum identity, so the result can differ between runs.
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode() * 37;
        int i2 = (result + (this.status != null ? this.status.hashCode() : 0)) * 37;
        if (this.url != null) {
            i = this.url.hashCode();
        }
        this.hashCode = i2 + i;
        return this.hashCode;
    }

    /**
     * Lists only the non-null fields. replace(0, 2, ...) turns the first leading comma and space
     * into the class name and an opening brace, and when both fields are null the result is
     * DownloadPermissionMsgRsp{}.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.status != null) {
            builder.append(", status=").append(this.status);
        }
        if (this.url != null) {
            builder.append(", url=").append(this.url);
        }
        return builder.replace(0, 2, "DownloadPermissionMsgRsp{").append('}').toString();
    }
}
