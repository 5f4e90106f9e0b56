/*
 * Defines an immutable protobuf message for an interaction edit request. It carries an interaction
 * type plus optional base, related, grade-result and vote sub-messages, and any of them may be
 * null. Instances come from the nested Builder or from the nested adapter, which maps tags 1 to 5
 * and keeps any other tags as unknown fields so that a decode-then-encode round trip preserves
 * them. newBuilder copies a message back into a Builder for edits, and equals, hashCode and
 * toString all treat null as "not set".
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class InteractRequest extends Message<InteractRequest, InteractRequest.Builder> {
    /**
     * Name the remote call this request belongs to: method doInteractEditAction of PublishService
     * in this package.
     */
    public static final String PB_METHOD_NAME = "doInteractEditAction";

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "PublishService";

    private static final long serialVersionUID = 0L;

    /**
     * Shared codec instance; the constructor hands it to Message, so every instance serialises
     * through it.
     */
    public static final ProtoAdapter<InteractRequest> ADAPTER = new ProtoAdapter_InteractRequest();

    /**
     * Value to assume when interact_type is null; neither the constructor nor decode fills it in,
     * so an absent tag 1 stays null.
     */
    public static final MsgInteractType DEFAULT_INTERACT_TYPE = MsgInteractType.INTERACTION_UNDEFINED;

    /**
     * The annotation ties the field to tag 1 and to the nested enum's adapter; the other fields
     * follow the same pattern with tags 2 to 5.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.InteractRequest$MsgInteractType#ADAPTER",
            tag = 1
    )
    public final MsgInteractType interact_type;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.PublishBaseInfo#ADAPTER",
            tag = 2
    )
    public final PublishBaseInfo base_info;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.PublishRelatedInfo#ADAPTER",
            tag = 3
    )
    public final PublishRelatedInfo related_info;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.GradeResultInfo#ADAPTER",
            tag = 4
    )
    public final GradeResultInfo grade_result_info;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.PublishVoteInfo#ADAPTER",
            tag = 5
    )
    public final PublishVoteInfo vote_info;

    /**
     * Convenience form for a message with no unknown fields.
     */
    public InteractRequest(MsgInteractType interact_type, PublishBaseInfo base_info, PublishRelatedInfo related_info, GradeResultInfo grade_result_info, PublishVoteInfo vote_info) {
        this(interact_type, base_info, related_info, grade_result_info, vote_info, ByteString.EMPTY);
    }

    public InteractRequest(MsgInteractType interact_type, PublishBaseInfo base_info, PublishRelatedInfo related_info, GradeResultInfo grade_result_info, PublishVoteInfo vote_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.interact_type = interact_type;
        this.base_info = base_info;
        this.related_info = related_info;
        this.grade_result_info = grade_result_info;
        this.vote_info = vote_info;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes into a fresh Builder, so build() on it
        // unchanged yields an equal message; nested messages are shared by reference, not copied.
        Builder builder = new Builder();
        builder.interact_type = interact_type;
        builder.base_info = base_info;
        builder.related_info = related_info;
        builder.grade_result_info = grade_result_info;
        builder.vote_info = vote_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InteractRequest)) return false;
        InteractRequest o = (InteractRequest) other;
        // Unknown fields take part in equality, so two requests that differ only in unrecognised
        // tags are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(interact_type, o.interact_type)
                && Internal.equals(base_info, o.base_info)
                && Internal.equals(related_info, o.related_info)
                && Internal.equals(grade_result_info, o.grade_result_info)
                && Internal.equals(vote_info, o.vote_info);
    }

    @Override
    public int hashCode() {
        // The result is cached in Message's hashCode field, where 0 means not yet computed, so a
        // hash that happens to be 0 is recomputed on each call; each field folds in with factor 37
        // and null counts as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (interact_type != null ? interact_type.hashCode() : 0);
            result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
            result = result * 37 + (related_info != null ? related_info.hashCode() : 0);
            result = result * 37 + (grade_result_info != null ? grade_result_info.hashCode() : 0);
            result = result * 37 + (vote_info != null ? vote_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (interact_type != null) builder.append(", interact_type=").append(interact_type);
        if (base_info != null) builder.append(", base_info=").append(base_info);
        if (related_info != null) builder.append(", related_info=").append(related_info);
        if (grade_result_info != null) builder.append(", grade_result_info=").append(grade_result_info);
        if (vote_info != null) builder.append(", vote_info=").append(vote_info);
        // Each set field is appended with a leading ", " and replacing the first two characters
        // swaps that separator for the class name; only interact_type set gives
        // "InteractRequest{interact_type=INTERACTION_GRADE}", and with nothing set replace clamps
        // to the empty buffer, giving "InteractRequest{}".
        return builder.replace(0, 2, "InteractRequest{").append('}').toString();
    }

    /**
     * Kind of interaction; each constant carries its protobuf number, which getValue returns and
     * fromValue maps back.
     */
    public enum MsgInteractType implements WireEnum {
        INTERACTION_UNDEFINED(0),

        INTERACTION_GRADE(1),

        INTERACTION_VOTE(2);

        /**
         * The generic enum adapter maps numbers through fromValue; a number with no constant makes
         * decode throw EnumConstantNotFoundException, which the message adapter catches.
         */
        public static final ProtoAdapter<MsgInteractType> ADAPTER = ProtoAdapter.newEnumAdapter(MsgInteractType.class);

        private final int value;

        MsgInteractType(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static MsgInteractType fromValue(int value) {
            switch (value) {
                case 0: return INTERACTION_UNDEFINED;
                case 1: return INTERACTION_GRADE;
                case 2: return INTERACTION_VOTE;
                // Any number outside 0 to 2, such as 3, gives null.
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Mutable staging area with no synchronisation; every field is optional and build() applies no
     * checks, so fields left unset stay null in the message.
     */
    public static final class Builder extends Message.Builder<InteractRequest, Builder> {
        public MsgInteractType interact_type;

        public PublishBaseInfo base_info;

        public PublishRelatedInfo related_info;

        public GradeResultInfo grade_result_info;

        public PublishVoteInfo vote_info;

        public Builder() {
        }

        public Builder interact_type(MsgInteractType interact_type) {
            this.interact_type = interact_type;
            return this;
        }

        public Builder base_info(PublishBaseInfo base_info) {
            this.base_info = base_info;
            return this;
        }

        public Builder related_info(PublishRelatedInfo related_info) {
            this.related_info = related_info;
            return this;
        }

        public Builder grade_result_info(GradeResultInfo grade_result_info) {
            this.grade_result_info = grade_result_info;
            return this;
        }

        public Builder vote_info(PublishVoteInfo vote_info) {
            this.vote_info = vote_info;
            return this;
        }

        @Override
        public InteractRequest build() {
            // buildUnknownFields gathers bytes added through addUnknownField or addUnknownFields
            // during decode or newBuilder.
            return new InteractRequest(interact_type, base_info, related_info, grade_result_info, vote_info, super.buildUnknownFields());
        }
    }

    /**
     * Codec for the length-delimited message; encodedSize and encode must skip exactly the same
     * null fields, or the declared size would not match the bytes written.
     */
    public static final class ProtoAdapter_InteractRequest extends ProtoAdapter<InteractRequest> {
        public ProtoAdapter_InteractRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, InteractRequest.class);
        }

        @Override
        public int encodedSize(InteractRequest value) {
            // Sum of each set field's tag-plus-value size and the raw unknown bytes; with only
            // interact_type = INTERACTION_GRADE set this is one key byte (8) plus one varint byte
            // (1), total 2.
            return (value.interact_type != null ? MsgInteractType.ADAPTER.encodedSizeWithTag(1, value.interact_type) : 0)
                    + (value.base_info != null ? PublishBaseInfo.ADAPTER.encodedSizeWithTag(2, value.base_info) : 0)
                    + (value.related_info != null ? PublishRelatedInfo.ADAPTER.encodedSizeWithTag(3, value.related_info) : 0)
                    + (value.grade_result_info != null ? GradeResultInfo.ADAPTER.encodedSizeWithTag(4, value.grade_result_info) : 0)
                    + (value.vote_info != null ? PublishVoteInfo.ADAPTER.encodedSizeWithTag(5, value.vote_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InteractRequest value) throws IOException {
            // Known fields go out in ascending tag order, followed by the preserved unknown bytes
            // written verbatim.
            if (value.interact_type != null) MsgInteractType.ADAPTER.encodeWithTag(writer, 1, value.interact_type);
            if (value.base_info != null) PublishBaseInfo.ADAPTER.encodeWithTag(writer, 2, value.base_info);
            if (value.related_info != null) PublishRelatedInfo.ADAPTER.encodeWithTag(writer, 3, value.related_info);
            if (value.grade_result_info != null) GradeResultInfo.ADAPTER.encodeWithTag(writer, 4, value.grade_result_info);
            if (value.vote_info != null) PublishVoteInfo.ADAPTER.encodeWithTag(writer, 5, value.vote_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InteractRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read, and nextTag returns -1 once this
            // message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.interact_type(MsgInteractType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            // An enum number this code does not know is kept as an unknown varint
                            // under tag 1 instead of failing the decode, so re-encoding still
                            // emits it; interact_type is not set from it.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.base_info(PublishBaseInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.related_info(PublishRelatedInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.grade_result_info(GradeResultInfo.ADAPTER.decode(reader)); break;
                    case 5: builder.vote_info(PublishVoteInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire encoding
                        // and stored, so they survive a round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public InteractRequest redact(InteractRequest value) {
            // Each nested message is redacted through its own adapter, interact_type is an enum
            // and is kept as is, and unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.base_info != null) builder.base_info = PublishBaseInfo.ADAPTER.redact(builder.base_info);
            if (builder.related_info != null) builder.related_info = PublishRelatedInfo.ADAPTER.redact(builder.related_info);
            if (builder.grade_result_info != null) builder.grade_result_info = GradeResultInfo.ADAPTER.redact(builder.grade_result_info);
            if (builder.vote_info != null) builder.vote_info = PublishVoteInfo.ADAPTER.redact(builder.vote_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
