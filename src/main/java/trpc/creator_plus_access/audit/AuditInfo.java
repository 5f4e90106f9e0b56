/*
 * Holds an immutable protobuf record of an audit's submit time, feedback time and reject reason,
 * and converts it to and from the wire format with the Wire library. AuditInfoAdapter.decode reads
 * tags into an AuditInfoBuilder, whose build() calls the four-argument constructor. encode and
 * encodedSize walk the same three fields in tag order. Unrecognised tags are kept as unknownFields
 * and written back after the known fields. A null field means absent and is skipped when encoding
 * and printing.
 */
package trpc.creator_plus_access.audit;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class AuditInfo extends Message<AuditInfo, AuditInfo.AuditInfoBuilder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<AuditInfo> ADAPTER;
    /**
     * Both time defaults are 0L but are not applied by decode, so a missing time stays null.
     * DEFAULT_FEEDBACKTIME is copied from this one in the static block, which runs after this
     * initializer.
     */
    public static final Long DEFAULT_SUBMITTIME = 0L;
    public static final Long DEFAULT_FEEDBACKTIME;
    public static final String DEFAULT_REJECTREASON = "";

    /**
     * The times are plain signed 64-bit values written as INT64 varints, and the code fixes no
     * unit for them. A negative value takes ten bytes on the wire.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 1
    )
    public final Long SubmitTime;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 2
    )
    public final Long FeedbackTime;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String RejectReason;

    public AuditInfo(Long SubmitTime, Long FeedbackTime, String RejectReason) {
        this(SubmitTime, FeedbackTime, RejectReason, ByteString.EMPTY);
    }

    public AuditInfo(Long SubmitTime, Long FeedbackTime, String RejectReason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.SubmitTime = SubmitTime;
        this.FeedbackTime = FeedbackTime;
        this.RejectReason = RejectReason;
    }

    /**
     * Copies the three values and the unknown bytes into a new builder. Builder fields start
     * lowercase, while message fields start with a capital.
     */
    public AuditInfoBuilder newBuilder() {
        AuditInfoBuilder builder = new AuditInfoBuilder();
        builder.submitTime = this.SubmitTime;
        builder.feedbackTime = this.FeedbackTime;
        builder.rejectReason = this.RejectReason;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AuditInfo)) {
            return false;
        } else {
            AuditInfo o = (AuditInfo) other;
            // The unknown bytes must also match, so equal known values alone do not make two
            // records equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.SubmitTime, o.SubmitTime) && Internal.equals(this.FeedbackTime, o.FeedbackTime) && Internal.equals(this.RejectReason, o.RejectReason);
        }
    }

    public int hashCode() {
        // Cached in the inherited field, with 0 meaning not yet computed. For example, with
        // unknown-bytes hash u, SubmitTime 5 and the other fields null, the result is (u*37 +
        // 5)*37*37, computed with int wrapping.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.SubmitTime != null ? this.SubmitTime.hashCode() : 0);
            result = result * 37 + (this.FeedbackTime != null ? this.FeedbackTime.hashCode() : 0);
            result = result * 37 + (this.RejectReason != null ? this.RejectReason.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // Fields are appended with a leading ", " that replace turns into "AuditInfo{"; with every
        // field null, the output is "AuditInfo{}".
        StringBuilder builder = new StringBuilder();
        if (this.SubmitTime != null) {
            builder.append(", SubmitTime=");
            builder.append(this.SubmitTime);
        }

        if (this.FeedbackTime != null) {
            builder.append(", FeedbackTime=");
            builder.append(this.FeedbackTime);
        }

        if (this.RejectReason != null) {
            builder.append(", RejectReason=");
            builder.append(this.RejectReason);
        }

        return builder.replace(0, 2, "AuditInfo{").append('}').toString();
    }

    static {
        ADAPTER = new AuditInfo.AuditInfoAdapter();
        DEFAULT_FEEDBACKTIME = DEFAULT_SUBMITTIME;
    }

    /**
     * Filled by callers and by decode; any field left null is omitted from the built record's
     * encoding.
     */
    public static final class AuditInfoBuilder extends Builder<AuditInfo, AuditInfoBuilder> {
        public Long submitTime;
        public Long feedbackTime;
        public String rejectReason;

        public AuditInfoBuilder() {
        }

        public AuditInfoBuilder setSubmitTime(Long submitTime) {
            this.submitTime = submitTime;
            return this;
        }

        public AuditInfoBuilder setFeedbackTime(Long feedbackTime) {
            this.feedbackTime = feedbackTime;
            return this;
        }

        public AuditInfoBuilder setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
            return this;
        }

        public AuditInfo build() {
            return new AuditInfo(this.submitTime, this.feedbackTime, this.rejectReason, super.buildUnknownFields());
        }
    }

    public static final class AuditInfoAdapter extends ProtoAdapter<AuditInfo> {
        public AuditInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AuditInfo.class);
        }

        public int encodedSize(AuditInfo value) {
            // Must match encode exactly. A null field adds 0, so a record with every field null
            // and no unknown bytes has size 0.
            return (value.SubmitTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.SubmitTime) : 0) + (value.FeedbackTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.FeedbackTime) : 0) + (value.RejectReason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.RejectReason) : 0) + value.unknownFields().size();
        }

        /**
         * Writes tags 1 to 3 in order, then the preserved unknown bytes.
         */
        public void encode(ProtoWriter writer, AuditInfo value) throws IOException {
            if (value.SubmitTime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.SubmitTime);
            }
            if (value.FeedbackTime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.FeedbackTime);
            }
            if (value.RejectReason != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.RejectReason);
            }
            writer.writeBytes(value.unknownFields());
        }

        public AuditInfo decode(ProtoReader reader) throws IOException {
            AuditInfo.AuditInfoBuilder builder = new AuditInfo.AuditInfoBuilder();
            // endMessage needs this token, and nextTag returns -1 at the end of the message. A
            // repeated tag overwrites the earlier value.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.setSubmitTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.setFeedbackTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.setRejectReason(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // An unknown tag is decoded by its raw wire encoding and stored, so encode
                        // can write it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * Only the unknown bytes are removed; RejectReason and both times are kept as they are.
         */
        public AuditInfo redact(AuditInfo value) {
            AuditInfo.AuditInfoBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
