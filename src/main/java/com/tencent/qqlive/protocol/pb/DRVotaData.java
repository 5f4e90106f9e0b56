/*
 * Defines an immutable protobuf message on the Wire runtime with six optional fields: four int32
 * counters or limits, a string key and a nested DRAction. Instances come from the Builder, whose
 * build() passes the collected fields and unknown-field bytes to the full constructor. They also
 * come from ProtoAdapter_DRVotaData.decode, which fills a Builder tag by tag. encodedSize and
 * encode walk the same fields in tag order 1 to 6 and then append the preserved unknown bytes, so
 * a decode followed by an encode keeps fields this class does not list. newBuilder copies a
 * message back into a Builder so it can be edited.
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

public final class DRVotaData extends Message<DRVotaData, DRVotaData.Builder> {
    public static final ProtoAdapter<DRVotaData> ADAPTER = new ProtoAdapter_DRVotaData();

    /**
     * These hold the protobuf zero values, but no code here assigns them. A field that is missing
     * from the input, or never set on the Builder, stays null.
     */
    public static final Integer DEFAULT_LIKE_NUMBER = 0;
    public static final Integer DEFAULT_UNLIKE_NUMBER = 0;
    public static final Integer DEFAULT_VOTE_COUNT = 0;
    public static final Integer DEFAULT_VOTE_LIMIT = 0;
    public static final String DEFAULT_VOTE_KEY = "";
    private static final long serialVersionUID = 0L;
    /**
     * The tag numbers in these annotations must match the case labels in decode and the tags used
     * in encode and encodedSize. Changing one without the others breaks the wire format.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer like_number;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer vote_count;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer vote_limit;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String vote_key;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer unlike_number;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DRAction#ADAPTER", tag = 6)
    public final DRAction vote_action;

    /**
     * Creates a message with no unknown fields by passing ByteString.EMPTY to the full
     * constructor.
     */
    public DRVotaData(Integer like_number, Integer vote_count, Integer vote_limit, String vote_key, Integer unlike_number, DRAction vote_action) {
        this(like_number, vote_count, vote_limit, vote_key, unlike_number, vote_action, ByteString.EMPTY);
    }

    public DRVotaData(Integer like_number, Integer vote_count, Integer vote_limit, String vote_key, Integer unlike_number, DRAction vote_action, ByteString unknownFields) {
        // The superclass stores the adapter and the unknown-field bytes. encode writes those bytes
        // back out, and equals and hashCode include them.
        super(ADAPTER, unknownFields);
        this.like_number = like_number;
        this.vote_count = vote_count;
        this.vote_limit = vote_limit;
        this.vote_key = vote_key;
        this.unlike_number = unlike_number;
        this.vote_action = vote_action;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder, so a caller can change some
     * fields and build a new message while this one stays unchanged. vote_action is shared by
     * reference, not copied.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.like_number = this.like_number;
        builder.vote_count = this.vote_count;
        builder.vote_limit = this.vote_limit;
        builder.vote_key = this.vote_key;
        builder.unlike_number = this.unlike_number;
        builder.vote_action = this.vote_action;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DRVotaData)) {
            return false;
        }
        DRVotaData o = (DRVotaData) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognised bytes compare unequal. Each field test uses Internal.equals, so
        // two nulls count as equal.
        if (Internal.equals(unknownFields(), o.unknownFields())) {
            return Internal.equals(this.like_number, o.like_number) && Internal.equals(this.vote_count, o.vote_count) && Internal.equals(this.vote_limit, o.vote_limit) && Internal.equals(this.vote_key, o.vote_key) && Internal.equals(this.unlike_number, o.unlike_number) && Internal.equals(this.vote_action, o.vote_action);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not computed yet. A
        // message whose hash happens to be 0 is rehashed on each call, which gives the same result
        // because the fields are final.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds each field into the running value with the multiplier 37, using 0 for a null
        // field. For example, if the unknown fields hash to h and like_number is 5, the first step
        // gives h*37+5.
        int hashCode = (unknownFields().hashCode() * 37) + (this.like_number != null ? this.like_number.hashCode() : 0);
        int hashCode2 = (hashCode * 37) + (this.vote_count != null ? this.vote_count.hashCode() : 0);
        int hashCode3 = (hashCode2 * 37) + (this.vote_limit != null ? this.vote_limit.hashCode() : 0);
        int hashCode4 = (hashCode3 * 37) + (this.vote_key != null ? this.vote_key.hashCode() : 0);
        int hashCode5 = (hashCode4 * 37) + (this.unlike_number != null ? this.unlike_number.hashCode() : 0);
        int result2 = (hashCode5 * 37) + (this.vote_action != null ? this.vote_action.hashCode() : 0);
        this.hashCode = result2;
        return result2;
    }

    @Override
    public String toString() {
        // Each set field is appended with a leading ", " and null fields are skipped, so the text
        // lists only the fields that are present.
        StringBuilder builder = new StringBuilder();
        if (this.like_number != null) {
            builder.append(", like_number=");
            builder.append(this.like_number);
        }
        if (this.vote_count != null) {
            builder.append(", vote_count=");
            builder.append(this.vote_count);
        }
        if (this.vote_limit != null) {
            builder.append(", vote_limit=");
            builder.append(this.vote_limit);
        }
        if (this.vote_key != null) {
            builder.append(", vote_key=");
            builder.append(this.vote_key);
        }
        if (this.unlike_number != null) {
            builder.append(", unlike_number=");
            builder.append(this.unlike_number);
        }
        if (this.vote_action != null) {
            builder.append(", vote_action=");
            builder.append(this.vote_action);
        }
        // Overwrites the first two characters, the leading ", ", with the class name.
        // like_number=3 and vote_key=k give "DRVotaData{like_number=3, vote_key=k}". If every
        // field is null the buffer is empty, replace clamps its end index, and the result is
        // "DRVotaData{}".
        StringBuilder replace = builder.replace(0, 2, "DRVotaData{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable collector for the six fields. Each setter returns this for chaining and does no
     * validation, so null or any int value is accepted.
     */
    public static final class Builder extends Message.Builder<DRVotaData, Builder> {
        public Integer like_number;
        public Integer unlike_number;
        public DRAction vote_action;
        public Integer vote_count;
        public String vote_key;
        public Integer vote_limit;

        public Builder like_number(Integer like_number) {
            this.like_number = like_number;
            return this;
        }

        public Builder unlike_number(Integer unlike_number) {
            this.unlike_number = unlike_number;
            return this;
        }

        public Builder vote_action(DRAction vote_action) {
            this.vote_action = vote_action;
            return this;
        }

        public Builder vote_count(Integer vote_count) {
            this.vote_count = vote_count;
            return this;
        }

        public Builder vote_key(String vote_key) {
            this.vote_key = vote_key;
            return this;
        }

        public Builder vote_limit(Integer vote_limit) {
            this.vote_limit = vote_limit;
            return this;
        }

        /**
         * Creates the immutable message from the current field values plus any unknown fields
         * gathered through addUnknownField during decode or copied in by newBuilder.
         */
        @Override // com.squareup.wire.Message.Builder
        public DRVotaData build() {
            return new DRVotaData(this.like_number, this.vote_count, this.vote_limit, this.vote_key, this.unlike_number, this.vote_action, super.buildUnknownFields());
        }
    }

    /**
     * Serialises and parses DRVotaData in the protobuf binary format. It is declared
     * LENGTH_DELIMITED, so when embedded in another message it is written as a length prefix
     * followed by these bytes.
     */
    public static final class ProtoAdapter_DRVotaData extends ProtoAdapter<DRVotaData> {
        public ProtoAdapter_DRVotaData() {
            super(FieldEncoding.LENGTH_DELIMITED, DRVotaData.class);
        }

        /**
         * Must return exactly the number of bytes that encode writes. Each non-null field adds the
         * size of its tag plus its value, null fields add nothing, and the raw unknown bytes are
         * added last.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(DRVotaData value) {
            int i;
            int i2;
            int i3;
            int i4;
            int i5 = 0;
            if (value.like_number != null) {
                i = ProtoAdapter.INT32.encodedSizeWithTag(1, value.like_number);
            } else {
                i = 0;
            }
            if (value.vote_count != null) {
                i2 = ProtoAdapter.INT32.encodedSizeWithTag(2, value.vote_count);
            } else {
                i2 = 0;
            }
            int i6 = i + i2;
            if (value.vote_limit != null) {
                i3 = ProtoAdapter.INT32.encodedSizeWithTag(3, value.vote_limit);
            } else {
                i3 = 0;
            }
            int i7 = i6 + i3;
            if (value.vote_key != null) {
                i4 = ProtoAdapter.STRING.encodedSizeWithTag(4, value.vote_key);
            } else {
                i4 = 0;
            }
            int i8 = i7 + i4;
            if (value.unlike_number != null) {
                i5 = ProtoAdapter.INT32.encodedSizeWithTag(5, value.unlike_number);
            }
            // The size of the nested action comes from DRAction's own adapter and includes the
            // field-6 tag.
            return i8 + i5 + (value.vote_action != null ? DRAction.ADAPTER.encodedSizeWithTag(6, value.vote_action) : 0) + value.unknownFields().size();
        }

        /**
         * Writes only the non-null fields, in ascending tag order, so a field left null is absent
         * on the wire rather than written as its default.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, DRVotaData value) throws IOException {
            if (value.like_number != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.like_number);
            }
            if (value.vote_count != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.vote_count);
            }
            if (value.vote_limit != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.vote_limit);
            }
            if (value.vote_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vote_key);
            }
            if (value.unlike_number != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.unlike_number);
            }
            if (value.vote_action != null) {
                DRAction.ADAPTER.encodeWithTag(writer, 6, value.vote_action);
            }
            // Unknown fields are re-emitted unchanged after the known ones, which keeps fields
            // with tags this class does not list through a decode-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public DRVotaData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage needs to check that the whole message
            // was consumed. nextTag returns -1 once the message's bytes are used up.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                // A tag that appears twice in the input calls the same setter again, so the last
                // value read wins for every field here.
                switch (tag) {
                    case 1:
                        builder.like_number(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.vote_count(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.vote_limit(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.vote_key(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.unlike_number(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        builder.vote_action(DRAction.ADAPTER.decode(reader));
                        break;
                    // Unrecognised tags are read with the raw adapter for their wire type and kept
                    // in the Builder, where they later become the message's unknownFields.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * No field is marked redacted, so redaction keeps every value. It only redacts the nested
         * action through DRAction's adapter and drops the unknown fields.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public DRVotaData redact(DRVotaData value) {
            Builder builder = value.newBuilder();
            if (builder.vote_action != null) {
                builder.vote_action = DRAction.ADAPTER.redact(builder.vote_action);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
