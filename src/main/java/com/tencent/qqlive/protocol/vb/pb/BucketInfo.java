/*
 * Defines an immutable protobuf message carrying an int32 bucket id (tag 1) and a free-form string
 * (tag 2), using the Wire runtime. The nested adapter decodes bytes into a Builder and finishes
 * with buildBucketInfo. Its encode and encodedSize visit bucket_id, then extra, then the preserved
 * unknown fields, always in that order. A null field is skipped rather than written as a default,
 * so an absent id decodes back to null while an explicit 0 decodes to 0.
 */
package com.tencent.qqlive.protocol.vb.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class BucketInfo extends Message<BucketInfo, BucketInfo.Builder> {
    public static final String DEFAULT_EXTRA = "";

    public static final ProtoAdapter<BucketInfo> ADAPTER = new ProtoAdapter_BucketInfo();

    public static final Integer DEFAULT_BUCKET_ID = 0;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer bucket_id;

    /**
     * 针对桶，添加一些额外信息
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extra;

    public BucketInfo(Integer bucket_id, String extra) {
        this(bucket_id, extra, ByteString.EMPTY);
    }

    /**
     * The unknown-field bytes given here are what unknownFields() returns, and encode appends them
     * verbatim after the known fields.
     */
    public BucketInfo(Integer bucket_id, String extra, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.bucket_id = bucket_id;
        this.extra = extra;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.bucketId = bucket_id;
        builder.extra = extra;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BucketInfo)) return false;
        BucketInfo o = (BucketInfo) other;
        // Unknown fields are compared too, so two buckets with the same id and extra but different
        // preserved extra tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(bucket_id, o.bucket_id)
                && Internal.equals(extra, o.extra);
    }

    @Override
    public int hashCode() {
        // Combines unknown fields, then bucket_id, then extra, with multiplier 37 and 0 for a null
        // field; the value is memoized in the inherited field, which treats 0 as not yet computed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (bucket_id != null ? bucket_id.hashCode() : 0);
            result = result * 37 + (extra != null ? extra.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (bucket_id != null) builder.append(", bucket_id=").append(bucket_id);
        if (extra != null) builder.append(", extra=").append(extra);
        // Dropping the leading ", " from the first present field forms the prefix; for example
        // bucket_id 7 with a null extra gives "BucketInfo{bucket_id=7}".
        return builder.replace(0, 2, "BucketInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_BucketInfo extends ProtoAdapter<BucketInfo> {
        ProtoAdapter_BucketInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, BucketInfo.class);
        }

        @Override
        public int encodedSize(BucketInfo value) {
            // For bucket_id 5 and extra "ab": tag 1 costs 1 tag byte plus 1 varint byte, and tag 2
            // costs 1 tag byte, 1 length byte and 2 text bytes, giving 6 plus any unknown-field
            // bytes. A negative bucket_id is sign-extended by INT32 and takes 10 varint bytes.
            return (value.bucket_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.bucket_id) : 0)
                    + (value.extra != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.extra) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BucketInfo value) throws IOException {
            if (value.bucket_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.bucket_id);
            if (value.extra != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.extra);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BucketInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // INT32 reads a varint; if tag 1 appears more than once, the last value
                        // read wins.
                        builder.setBucketId(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.setExtra(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are read raw by their wire encoding and kept on the
                        // builder, so a later encode can reproduce them.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildBucketInfo();
        }

        @Override
        public BucketInfo redact(BucketInfo value) {
            // Redaction here only strips the unknown fields; bucket_id and extra pass through
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildBucketInfo();
        }
    }

    public static final class Builder extends Message.Builder<BucketInfo, Builder> {
        public Integer bucketId;

        public String extra;

        public Builder setBucketId(Integer bucketId) {
            this.bucketId = bucketId;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public BucketInfo buildBucketInfo() {
            // Unknown fields gathered on the builder are packed into one ByteString and handed to
            // the three-argument constructor.
            return new BucketInfo(bucketId,extra,super.buildUnknownFields());
        }

        @Override
        public BucketInfo build() {
            return buildBucketInfo();
        }
    }
}
