/*
 * Immutable protobuf message holding an id, a type enum, a title and subtitle, a 64-bit deadline,
 * a list of nested FeedVoteOperationItem messages and several counters, each field under tags 1 to
 * 10. It is encoded and decoded with the Wire runtime. The Builder collects values and build()
 * turns them into an instance, while newBuilder() copies an instance back into a Builder for
 * edits. ProtoAdapter_FeedVoteOperationInfo writes each non-null field in tag order, then any
 * preserved unknown bytes, and reads tags back into a fresh Builder until the message ends.
 * Unrecognised tags and out-of-range enum numbers are kept as unknown fields, so re-encoding a
 * decoded message carries them along.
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
import java.util.List;

import okio.ByteString;

public final class FeedVoteOperationInfo extends Message<FeedVoteOperationInfo, FeedVoteOperationInfo.Builder> {
    /**
     * One shared adapter, handed to the superclass in the constructor, so every instance encodes,
     * decodes and redacts through it.
     */
    public static final ProtoAdapter<FeedVoteOperationInfo> ADAPTER = new ProtoAdapter_FeedVoteOperationInfo();
    /**
     * No DEFAULT_ constant is read anywhere in this class: a field that was never set or never
     * decoded stays null, and callers that want the proto default must substitute these values
     * themselves.
     */
    public static final FeedVoteOperationType DEFAULT_VOTE_TYPE = FeedVoteOperationType.VOTE_OPERATION_TYPE_DEFAULT;
    public static final Long DEFAULT_VOTE_DEADLINE = 0L;
    public static final Integer DEFAULT_MAX_CHOICE_NUM = 0;
    public static final Integer DEFAULT_MAX_SHOW_NUM = 0;
    public static final Long DEFAULT_VOTE_COUNT = 0L;
    public static final Integer DEFAULT_MAX_EXPAND_NUM = 0;
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_VOTE_ID = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SUB_TITLE = "";
    /**
     * Each annotation ties a field to its wire tag and adapter; the adapter strings name a class
     * and a static field, so they must be kept in step if a nested type or its ADAPTER is renamed.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vote_id;
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.FeedVoteOperationInfo$FeedVoteOperationType#ADAPTER"
    )
    public final FeedVoteOperationType vote_type;
    @WireField(
        tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long vote_deadline;
    /**
     * Repeated field: once built it is never null and is empty when no tag 6 entry was decoded;
     * equals, hashCode and toString call methods on it without a null check and rely on this.
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.FeedVoteOperationItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FeedVoteOperationItem> vote_item_list;
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer max_choice_num;
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer max_show_num;
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long vote_count;
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer max_expand_num;

    public FeedVoteOperationInfo(String vote_id, FeedVoteOperationType vote_type, String title, String sub_title, Long vote_deadline, List<FeedVoteOperationItem> vote_item_list, Integer max_choice_num, Integer max_show_num, Long vote_count, Integer max_expand_num) {
        this(vote_id, vote_type, title, sub_title, vote_deadline, vote_item_list, max_choice_num, max_show_num, vote_count, max_expand_num, ByteString.EMPTY);
    }

    /**
     * Scalars are stored exactly as given, nulls included, while the list goes through
     * Internal.immutableCopyOf so the message's list cannot be altered through the caller's
     * reference.
     */
    public FeedVoteOperationInfo(String vote_id, FeedVoteOperationType vote_type, String title, String sub_title, Long vote_deadline, List<FeedVoteOperationItem> vote_item_list, Integer max_choice_num, Integer max_show_num, Long vote_count, Integer max_expand_num, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vote_id = vote_id;
        this.vote_type = vote_type;
        this.title = title;
        this.sub_title = sub_title;
        this.vote_deadline = vote_deadline;
        this.vote_item_list = Internal.immutableCopyOf("vote_item_list", vote_item_list);
        this.max_choice_num = max_choice_num;
        this.max_show_num = max_show_num;
        this.vote_count = vote_count;
        this.max_expand_num = max_expand_num;
    }

    /**
     * Reverse of build(): every field and the unknown bytes move into a new Builder, and the list
     * goes through Internal.copyOf so the builder gets a mutable list of its own rather than this
     * message's list.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vote_id = this.vote_id;
        builder.vote_type = this.vote_type;
        builder.title = this.title;
        builder.sub_title = this.sub_title;
        builder.vote_deadline = this.vote_deadline;
        builder.vote_item_list = Internal.copyOf("vote_item_list", this.vote_item_list);
        builder.max_choice_num = this.max_choice_num;
        builder.max_show_num = this.max_show_num;
        builder.vote_count = this.vote_count;
        builder.max_expand_num = this.max_expand_num;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof FeedVoteOperationInfo)) {
            return false;
        } else {
            FeedVoteOperationInfo o = (FeedVoteOperationInfo)other;
            // Unknown fields are compared first, then each field in declaration order, stopping at
            // the first mismatch; Internal.equals treats two nulls as equal, while the list uses
            // List.equals directly because it is never null.
            return !unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.vote_id, o.vote_id) ? false : (!Internal.equals(this.vote_type, o.vote_type) ? false : (!Internal.equals(this.title, o.title) ? false : (!Internal.equals(this.sub_title, o.sub_title) ? false : (!Internal.equals(this.vote_deadline, o.vote_deadline) ? false : (!this.vote_item_list.equals(o.vote_item_list) ? false : (!Internal.equals(this.max_choice_num, o.max_choice_num) ? false : (!Internal.equals(this.max_show_num, o.max_show_num) ? false : (!Internal.equals(this.vote_count, o.vote_count) ? false : Internal.equals(this.max_expand_num, o.max_expand_num))))))))));
        }
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
     * message whose hash really comes out as 0 is recomputed on every call. The fields are final,
     * so a cached value stays valid.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0 and the unknown-field hash as the seed.
            result = result * 37 + (this.vote_id != null ? this.vote_id.hashCode() : 0);
            result = result * 37 + (this.vote_type != null ? this.vote_type.hashCode() : 0);
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 37 + (this.sub_title != null ? this.sub_title.hashCode() : 0);
            result = result * 37 + (this.vote_deadline != null ? this.vote_deadline.hashCode() : 0);
            result = result * 37 + this.vote_item_list.hashCode();
            result = result * 37 + (this.max_choice_num != null ? this.max_choice_num.hashCode() : 0);
            result = result * 37 + (this.max_show_num != null ? this.max_show_num.hashCode() : 0);
            result = result * 37 + (this.vote_count != null ? this.vote_count.hashCode() : 0);
            result = result * 37 + (this.max_expand_num != null ? this.max_expand_num.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.vote_id != null) {
            builder.append(", vote_id=");
            builder.append(this.vote_id);
        }

        if (this.vote_type != null) {
            builder.append(", vote_type=");
            builder.append(this.vote_type);
        }

        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }

        if (this.sub_title != null) {
            builder.append(", sub_title=");
            builder.append(this.sub_title);
        }

        if (this.vote_deadline != null) {
            builder.append(", vote_deadline=");
            builder.append(this.vote_deadline);
        }

        // An empty list is left out just as a null scalar is, so the string shows only fields that
        // carry data.
        if (!this.vote_item_list.isEmpty()) {
            builder.append(", vote_item_list=");
            builder.append(this.vote_item_list);
        }

        if (this.max_choice_num != null) {
            builder.append(", max_choice_num=");
            builder.append(this.max_choice_num);
        }

        if (this.max_show_num != null) {
            builder.append(", max_show_num=");
            builder.append(this.max_show_num);
        }

        if (this.vote_count != null) {
            builder.append(", vote_count=");
            builder.append(this.vote_count);
        }

        if (this.max_expand_num != null) {
            builder.append(", max_expand_num=");
            builder.append(this.max_expand_num);
        }

        // Every appended part starts with ", ", so replacing the first two characters with the
        // prefix removes the leading separator. For example, vote_id "a" alone gives ", vote_id=a"
        // and then "FeedVoteOperationInfo{vote_id=a}". With nothing set the buffer is empty,
        // replace clamps its end to length 0, and the result is "FeedVoteOperationInfo{}".
        return builder.replace(0, 2, "FeedVoteOperationInfo{").append('}').toString();
    }

    /**
     * Numbers carried under tag 2. fromValue maps 0, 1 and 2 to constants and returns null
     * otherwise; the adapter from newEnumAdapter decodes through it and reports such a null as
     * EnumConstantNotFoundException, which decode catches.
     */
    public static enum FeedVoteOperationType implements WireEnum {
        VOTE_OPERATION_TYPE_DEFAULT(0),
        VOTE_OPERATION_TYPE_TEXT(1),
        VOTE_OPERATION_TYPE_IMG(2);

        public static final ProtoAdapter<FeedVoteOperationType> ADAPTER = ProtoAdapter.newEnumAdapter(FeedVoteOperationType.class);
        private final int value;

        private FeedVoteOperationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        public static FeedVoteOperationType fromValue(int value) {
            switch(value) {
                case 0:
                    return VOTE_OPERATION_TYPE_DEFAULT;
                case 1:
                    return VOTE_OPERATION_TYPE_TEXT;
                case 2:
                    return VOTE_OPERATION_TYPE_IMG;
                default:
                    return null;
            }
        }
    }

    /**
     * Registered as LENGTH_DELIMITED because an embedded message is written as a byte length
     * followed by its fields.
     */
    public static final class ProtoAdapter_FeedVoteOperationInfo extends ProtoAdapter<FeedVoteOperationInfo> {
        public ProtoAdapter_FeedVoteOperationInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedVoteOperationInfo.class);
        }

        /**
         * The size must match what encode writes byte for byte: the same null fields are skipped,
         * the repeated adapter adds 0 for an empty list, and unknown fields count at their raw
         * size because encode copies them verbatim.
         */
        public int encodedSize(FeedVoteOperationInfo value) {
            int voteIdSize = value.vote_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vote_id) : 0;
            int voteTypeSize = value.vote_type != null ? FeedVoteOperationType.ADAPTER.encodedSizeWithTag(2, value.vote_type) : 0;
            return voteIdSize + voteTypeSize + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0) + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sub_title) : 0) + (value.vote_deadline != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.vote_deadline) : 0) + FeedVoteOperationItem.ADAPTER.asRepeated().encodedSizeWithTag(6, value.vote_item_list) + (value.max_choice_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.max_choice_num) : 0) + (value.max_show_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.max_show_num) : 0) + (value.vote_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.vote_count) : 0) + (value.max_expand_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.max_expand_num) : 0) + value.unknownFields().size();
        }

        /**
         * Fields are written in tag order 1 to 10, each only when non-null.
         */
        public void encode(ProtoWriter writer, FeedVoteOperationInfo value) throws IOException {
            if (value.vote_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vote_id);
            }

            if (value.vote_type != null) {
                FeedVoteOperationType.ADAPTER.encodeWithTag(writer, 2, value.vote_type);
            }

            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            }

            if (value.sub_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sub_title);
            }

            if (value.vote_deadline != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 5, value.vote_deadline);
            }

            // Called every time, with no null check; each list element is written as its own tag 6
            // entry, so an empty list emits nothing.
            FeedVoteOperationItem.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.vote_item_list);
            if (value.max_choice_num != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.max_choice_num);
            }

            if (value.max_show_num != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.max_show_num);
            }

            if (value.vote_count != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 9, value.vote_count);
            }

            if (value.max_expand_num != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.max_expand_num);
            }

            // Unknown fields collected during decode are appended last, so tags this class does
            // not define still reach the next reader.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Fills a new Builder one tag at a time. The token from beginMessage must be passed to
         * endMessage to close this nested read before the built message is returned.
         */
        public FeedVoteOperationInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // A return of -1 from nextTag means this message's bytes are used up; build() runs
                // only then, so a scalar tag that appears twice keeps the last value read.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.vote_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // An enum number outside 0 to 2 is not dropped. It is stored as an unknown
                        // varint under tag 2, so a value of 5 becomes unknown field (2, VARINT,
                        // 5), vote_type stays null, and encode writes the 5 back out.
                        try {
                            builder.vote_type(FeedVoteOperationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    case 3:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.sub_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.vote_deadline(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 6:
                        // Each tag 6 occurrence decodes one item and appends it, so items keep
                        // their wire order; this relies on the fresh Builder's mutable list from
                        // its field initializer.
                        builder.vote_item_list.add(FeedVoteOperationItem.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.max_choice_num(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 8:
                        builder.max_show_num(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 9:
                        builder.vote_count(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 10:
                        builder.max_expand_num(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept so it can be re-encoded.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * Unknown fields are dropped and each list item is redacted through its own adapter; the
         * scalar fields are copied unchanged because none is marked as redacted here.
         */
        public FeedVoteOperationInfo redact(FeedVoteOperationInfo value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.vote_item_list, FeedVoteOperationItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart of the message. Fields are public and can be set directly or through the
     * chaining setters. Only the list setter checks its input.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<FeedVoteOperationInfo, Builder> {
        public String vote_id;
        public FeedVoteOperationType vote_type;
        public String title;
        public String sub_title;
        public Long vote_deadline;
        /**
         * Starts as an empty mutable list so decode can append to it directly and build() never
         * sees null.
         */
        public List<FeedVoteOperationItem> vote_item_list = Internal.newMutableList();
        public Integer max_choice_num;
        public Integer max_show_num;
        public Long vote_count;
        public Integer max_expand_num;

        public Builder() {
        }

        public Builder vote_id(String vote_id) {
            this.vote_id = vote_id;
            return this;
        }

        public Builder vote_type(FeedVoteOperationType vote_type) {
            this.vote_type = vote_type;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder vote_deadline(Long vote_deadline) {
            this.vote_deadline = vote_deadline;
            return this;
        }

        /**
         * Rejects null elements, then keeps the caller's list object itself, so changes the caller
         * makes before build() appear in the message; the constructor takes its copy only at build
         * time.
         */
        public Builder vote_item_list(List<FeedVoteOperationItem> vote_item_list) {
            Internal.checkElementsNotNull(vote_item_list);
            this.vote_item_list = vote_item_list;
            return this;
        }

        public Builder max_choice_num(Integer max_choice_num) {
            this.max_choice_num = max_choice_num;
            return this;
        }

        public Builder max_show_num(Integer max_show_num) {
            this.max_show_num = max_show_num;
            return this;
        }

        public Builder vote_count(Long vote_count) {
            this.vote_count = vote_count;
            return this;
        }

        public Builder max_expand_num(Integer max_expand_num) {
            this.max_expand_num = max_expand_num;
            return this;
        }

        /**
         * Passes every field, nulls included, to the full constructor together with the unknown
         * fields gathered through addUnknownField or addUnknownFields.
         */
        public FeedVoteOperationInfo build() {
            return new FeedVoteOperationInfo(this.vote_id, this.vote_type, this.title, this.sub_title, this.vote_deadline, this.vote_item_list, this.max_choice_num, this.max_show_num, this.vote_count, this.max_expand_num, super.buildUnknownFields());
        }
    }
}
