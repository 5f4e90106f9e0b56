/*
 * Carries vote figures (like, unlike and voted counts, a limit, a string key and a nested
 * DMAction) as an immutable protobuf message on the Wire runtime. Instances are built through
 * Builder.build or ProtoAdapter_DMVoteData.decode, which fills a Builder tag by tag. encode and
 * encodedSize visit tags 1 to 6 in the same order and then append the unknown fields retained from
 * decoding. For the nested vote_action, sizing, writing, reading and redaction are all delegated
 * to DMAction.ADAPTER. Unset fields stay null and are left out of the encoding.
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

public final class DMVoteData extends Message<DMVoteData, DMVoteData.Builder> {
    public static final ProtoAdapter<DMVoteData> ADAPTER = new ProtoAdapter_DMVoteData();

    /**
     * These defaults are never filled in by the constructors or decode, so an absent count reads
     * as null, not 0, and callers must fall back to these constants themselves.
     */
    public static final Long DEFAULT_LIKE_NUMBER = 0L;

    public static final Long DEFAULT_VOTED_COUNT = 0L;

    public static final Long DEFAULT_VOTE_LIMIT = 0L;

    public static final String DEFAULT_VOTE_KEY = "";

    public static final Long DEFAULT_UNLIKE_NUMBER = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * Encoded as an int64 varint, so values 0 to 127 take one byte and any negative count takes
     * ten.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long like_number;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
    public final Long voted_count;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 3)
    public final Long vote_limit;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String vote_key;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 5)
    public final Long unlike_number;

    /**
     * The annotation names DMAction.ADAPTER, the same adapter that the encode, decode and redact
     * code below calls.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DMAction#ADAPTER", tag = 6)
    public final DMAction vote_action;

    public DMVoteData(Long like_number, Long voted_count, Long vote_limit, String vote_key, Long unlike_number, DMAction vote_action) {
        // Instances made through this constructor start with no unknown fields.
        this(like_number, voted_count, vote_limit, vote_key, unlike_number, vote_action, ByteString.EMPTY);
    }

    public DMVoteData(Long like_number, Long voted_count, Long vote_limit, String vote_key, Long unlike_number, DMAction vote_action, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.like_number = like_number;
        this.voted_count = voted_count;
        this.vote_limit = vote_limit;
        this.vote_key = vote_key;
        this.unlike_number = unlike_number;
        this.vote_action = vote_action;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.like_number = like_number;
        builder.voted_count = voted_count;
        builder.vote_limit = vote_limit;
        builder.vote_key = vote_key;
        builder.unlike_number = unlike_number;
        builder.vote_action = vote_action;
        // Assigning vote_action hands the builder the same reference. Because this message's
        // fields are final, later setter calls on the builder replace that reference without
        // touching this instance.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DMVoteData)) return false;
        DMVoteData o = (DMVoteData) other;
        // Unknown bytes are compared first, so instances decoded from input that differs only in
        // unmodelled tags are unequal. The nested vote_action is compared through its own equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(like_number, o.like_number)
                && Internal.equals(voted_count, o.voted_count)
                && Internal.equals(vote_limit, o.vote_limit)
                && Internal.equals(vote_key, o.vote_key)
                && Internal.equals(unlike_number, o.unlike_number)
                && Internal.equals(vote_action, o.vote_action);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field. 0 marks it as not yet computed, so a
        // genuine hash of 0 is recomputed each time, with the same result since every field is
        // final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (like_number != null ? like_number.hashCode() : 0);
            result = result * 37 + (voted_count != null ? voted_count.hashCode() : 0);
            result = result * 37 + (vote_limit != null ? vote_limit.hashCode() : 0);
            result = result * 37 + (vote_key != null ? vote_key.hashCode() : 0);
            result = result * 37 + (unlike_number != null ? unlike_number.hashCode() : 0);
            // With every field null, each of the six steps only multiplies by 37, leaving the
            // unknown-fields hash times 37 to the sixth power, wrapped to int.
            result = result * 37 + (vote_action != null ? vote_action.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (like_number != null) builder.append(", like_number=").append(like_number);
        if (voted_count != null) builder.append(", voted_count=").append(voted_count);
        if (vote_limit != null) builder.append(", vote_limit=").append(vote_limit);
        if (vote_key != null) builder.append(", vote_key=").append(vote_key);
        if (unlike_number != null) builder.append(", unlike_number=").append(unlike_number);
        if (vote_action != null) builder.append(", vote_action=").append(vote_action);
        // Present fields each start with ", ". Replacing the first two characters swaps that
        // leading separator for the class prefix, and an all-null message prints as DMVoteData{}.
        return builder.replace(0, 2, "DMVoteData{").append('}').toString();
    }

    /**
     * Mutable builder. Fields left unset are passed to the constructor as null, and setters return
     * the builder so calls can be chained.
     */
    public static final class Builder extends Message.Builder<DMVoteData, Builder> {
        public Long like_number;

        public Long voted_count;

        public Long vote_limit;

        public String vote_key;

        public Long unlike_number;

        public DMAction vote_action;

        public Builder like_number(Long like_number) {
            this.like_number = like_number;
            return this;
        }

        public Builder voted_count(Long voted_count) {
            this.voted_count = voted_count;
            return this;
        }

        public Builder vote_limit(Long vote_limit) {
            this.vote_limit = vote_limit;
            return this;
        }

        public Builder vote_key(String vote_key) {
            this.vote_key = vote_key;
            return this;
        }

        public Builder unlike_number(Long unlike_number) {
            this.unlike_number = unlike_number;
            return this;
        }

        public Builder vote_action(DMAction vote_action) {
            this.vote_action = vote_action;
            return this;
        }

        @Override
        public DMVoteData build() {
            // buildUnknownFields turns unknown fields added to this builder, including those
            // collected during decode, into the bytes stored on the message.
            return new DMVoteData(like_number, voted_count, vote_limit, vote_key, unlike_number, vote_action, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DMVoteData extends ProtoAdapter<DMVoteData> {
        public ProtoAdapter_DMVoteData() {
            // Declared length-delimited so that, when nested, the message is written with a length
            // prefix that encodedSize supplies.
            super(FieldEncoding.LENGTH_DELIMITED, DMVoteData.class);
        }

        @Override
        public int encodedSize(DMVoteData value) {
            // Each non-null field adds its tag, plus a length prefix where the type needs one,
            // plus its body. For example, like_number 5 costs one tag byte and one varint byte,
            // two in total, and vote_action adds its tag, length and nested size. The sum must
            // equal what encode writes.
            return (value.like_number != null ? INT64.encodedSizeWithTag(1, value.like_number) : 0)
                    + (value.voted_count != null ? INT64.encodedSizeWithTag(2, value.voted_count) : 0)
                    + (value.vote_limit != null ? INT64.encodedSizeWithTag(3, value.vote_limit) : 0)
                    + (value.vote_key != null ? STRING.encodedSizeWithTag(4, value.vote_key) : 0)
                    + (value.unlike_number != null ? INT64.encodedSizeWithTag(5, value.unlike_number) : 0)
                    + (value.vote_action != null ? DMAction.ADAPTER.encodedSizeWithTag(6, value.vote_action) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DMVoteData value) throws IOException {
            if (value.like_number != null) INT64.encodeWithTag(writer, 1, value.like_number);
            if (value.voted_count != null) INT64.encodeWithTag(writer, 2, value.voted_count);
            if (value.vote_limit != null) INT64.encodeWithTag(writer, 3, value.vote_limit);
            if (value.vote_key != null) STRING.encodeWithTag(writer, 4, value.vote_key);
            if (value.unlike_number != null) INT64.encodeWithTag(writer, 5, value.unlike_number);
            if (value.vote_action != null) DMAction.ADAPTER.encodeWithTag(writer, 6, value.vote_action);
            // Retained unknown bytes are appended after the six known fields, already carrying
            // their tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DMVoteData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // nextTag yields -1 at the end of the span that beginMessage opened. endMessage must
            // get the same token before returning, or the reader stays inside this message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.like_number(INT64.decode(reader)); break;
                    case 2: builder.voted_count(INT64.decode(reader)); break;
                    case 3: builder.vote_limit(INT64.decode(reader)); break;
                    case 4: builder.vote_key(STRING.decode(reader)); break;
                    case 5: builder.unlike_number(INT64.decode(reader)); break;
                    // Like every setter here, a repeated tag 6 replaces the earlier nested message
                    // rather than merging with it.
                    case 6: builder.vote_action(DMAction.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read by wire type and kept, so a newer sender's
                        // fields are preserved through decode and encode.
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
        public DMVoteData redact(DMVoteData value) {
            Builder builder = value.newBuilder();
            // Redaction reaches into the nested vote_action through its adapter before dropping
            // this message's own unknown fields. The counts and the key are kept unchanged.
            if (builder.vote_action != null) builder.vote_action = DMAction.ADAPTER.redact(builder.vote_action);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
