/*
 * Defines an immutable protobuf message, built with the Wire runtime, that carries a board of
 * feedback entries: repeated reasons and reason infos, an optional title, two optional strings and
 * an int-keyed map of reason data. Callers fill a mutable Builder and call build(), or start from
 * newBuilder() on an existing message. The nested adapter turns messages into wire bytes and back:
 * encode and encodedSize must walk the same fields to agree on length. On decode, every tag it
 * does not know is kept as an unknown field and written back out on encode.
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
import java.util.Map;

import okio.ByteString;

public final class FeedBackBoard extends Message<FeedBackBoard, FeedBackBoard.Builder> {
    /**
     * Shared codec used by the constructors, by Wire's generic encode/decode calls and by any
     * message that nests this one.
     */
    public static final ProtoAdapter<FeedBackBoard> ADAPTER = new ProtoAdapter_FeedBackBoard();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_DATA_KEY = "";

    public static final String DEFAULT_FEED_BACK_TYPE = "";

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.FeedBackReason#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FeedBackReason> feed_back_reasons;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER"
    )
    public final Title title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String data_key;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String feed_back_type;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.ReasonInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ReasonInfo> reason_infos;

    @WireField(
            tag = 6,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "com.tencent.qqlive.protocol.pb.FeedbackReasonData#ADAPTER"
    )
    public final Map<Integer, FeedbackReasonData> reason_data_map;

    public FeedBackBoard(List<FeedBackReason> feed_back_reasons, Title title, String data_key, String feed_back_type, List<ReasonInfo> reason_infos, Map<Integer, FeedbackReasonData> reason_data_map) {
        this(feed_back_reasons, title, data_key, feed_back_type, reason_infos, reason_data_map, ByteString.EMPTY);
    }

    /**
     * Lists and the map are stored as immutable copies, so later changes to a builder's
     * collections never reach a built message; unknownFields holds bytes of tags this class does
     * not model.
     */
    public FeedBackBoard(List<FeedBackReason> feed_back_reasons, Title title, String data_key, String feed_back_type, List<ReasonInfo> reason_infos, Map<Integer, FeedbackReasonData> reason_data_map, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.feed_back_reasons = Internal.immutableCopyOf("feed_back_reasons", feed_back_reasons);
        this.title = title;
        this.data_key = data_key;
        this.feed_back_type = feed_back_type;
        this.reason_infos = Internal.immutableCopyOf("reason_infos", reason_infos);
        this.reason_data_map = Internal.immutableCopyOf("reason_data_map", reason_data_map);
    }

    /**
     * Gives the builder mutable copies of the collections, because the message's own copies are
     * immutable and decode and redact add to or rewrite them in place.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.feed_back_reasons = Internal.copyOf("feed_back_reasons", feed_back_reasons);
        builder.title = title;
        builder.data_key = data_key;
        builder.feed_back_type = feed_back_type;
        builder.reason_infos = Internal.copyOf("reason_infos", reason_infos);
        builder.reason_data_map = Internal.copyOf("reason_data_map", reason_data_map);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedBackBoard)) return false;
        FeedBackBoard o = (FeedBackBoard) other;
        // Repeated and map fields are compared with equals directly because the constructor always
        // gives them a collection; the singular fields may be null, so they go through
        // Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && feed_back_reasons.equals(o.feed_back_reasons)
                && Internal.equals(title, o.title)
                && Internal.equals(data_key, o.data_key)
                && Internal.equals(feed_back_type, o.feed_back_type)
                && reason_infos.equals(o.reason_infos)
                && reason_data_map.equals(o.reason_data_map);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose real hash is 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 before adding the next field, so the same values in
            // different fields give different hashes; a null field adds 0.
            result = result * 37 + feed_back_reasons.hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            result = result * 37 + (feed_back_type != null ? feed_back_type.hashCode() : 0);
            result = result * 37 + reason_infos.hashCode();
            result = result * 37 + reason_data_map.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-empty collections and non-null fields are printed, each starting with ", ".
        if (!feed_back_reasons.isEmpty()) builder.append(", feed_back_reasons=").append(feed_back_reasons);
        if (title != null) builder.append(", title=").append(title);
        if (data_key != null) builder.append(", data_key=").append(data_key);
        if (feed_back_type != null) builder.append(", feed_back_type=").append(feed_back_type);
        if (!reason_infos.isEmpty()) builder.append(", reason_infos=").append(reason_infos);
        if (!reason_data_map.isEmpty()) builder.append(", reason_data_map=").append(reason_data_map);
        // Swaps the leading ", " for the class name: with only data_key "k" set, ", data_key=k"
        // becomes "FeedBackBoard{data_key=k}". With nothing set the buffer is empty, replace
        // clamps its end to length 0, and the result is "FeedBackBoard{}".
        return builder.replace(0, 2, "FeedBackBoard{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FeedBackBoard, Builder> {
        public List<FeedBackReason> feed_back_reasons;

        public Title title;

        public String data_key;

        public String feed_back_type;

        public List<ReasonInfo> reason_infos;

        public Map<Integer, FeedbackReasonData> reason_data_map;

        /**
         * Collections start empty rather than null, so decode can add to them at once and build()
         * always has something to copy.
         */
        public Builder() {
            feed_back_reasons = Internal.newMutableList();
            reason_infos = Internal.newMutableList();
            reason_data_map = Internal.newMutableMap();
        }

        /**
         * Rejects a null list or one with null elements; the builder keeps the caller's list
         * itself until build() copies it.
         */
        public Builder feed_back_reasons(List<FeedBackReason> feed_back_reasons) {
            Internal.checkElementsNotNull(feed_back_reasons);
            this.feed_back_reasons = feed_back_reasons;
            return this;
        }

        public Builder title(Title title) {
            this.title = title;
            return this;
        }

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        public Builder feed_back_type(String feed_back_type) {
            this.feed_back_type = feed_back_type;
            return this;
        }

        public Builder reason_infos(List<ReasonInfo> reason_infos) {
            Internal.checkElementsNotNull(reason_infos);
            this.reason_infos = reason_infos;
            return this;
        }

        public Builder reason_data_map(Map<Integer, FeedbackReasonData> reason_data_map) {
            // Checks the map the same way, so a null value fails here rather than later during
            // encoding.
            Internal.checkElementsNotNull(reason_data_map);
            this.reason_data_map = reason_data_map;
            return this;
        }

        @Override
        public FeedBackBoard build() {
            return new FeedBackBoard(feed_back_reasons, title, data_key, feed_back_type, reason_infos, reason_data_map, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_FeedBackBoard extends ProtoAdapter<FeedBackBoard> {
        /**
         * One map codec per adapter instance, made once; it encodes each entry as a nested
         * key/value pair under tag 6.
         */
        private final ProtoAdapter<Map<Integer, FeedbackReasonData>> reason_data_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, FeedbackReasonData.ADAPTER);

        public ProtoAdapter_FeedBackBoard() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedBackBoard.class);
        }

        @Override
        public int encodedSize(FeedBackBoard value) {
            // A null singular field adds nothing and an empty list adds 0, which matches encode
            // skipping the same fields; the unknown bytes are added at their raw length.
            return FeedBackReason.ADAPTER.asRepeated().encodedSizeWithTag(1, value.feed_back_reasons)
                    + (value.title != null ? Title.ADAPTER.encodedSizeWithTag(2, value.title) : 0)
                    + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.data_key) : 0)
                    + (value.feed_back_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.feed_back_type) : 0)
                    + ReasonInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.reason_infos)
                    + reason_data_map.encodedSizeWithTag(6, value.reason_data_map)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedBackBoard value) throws IOException {
            // Fields are written in tag order, then the unknown bytes kept from decoding, so a
            // message read and written again keeps tags this class does not know.
            FeedBackReason.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.feed_back_reasons);
            if (value.title != null) Title.ADAPTER.encodeWithTag(writer, 2, value.title);
            if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.data_key);
            if (value.feed_back_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.feed_back_type);
            ReasonInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.reason_infos);
            reason_data_map.encodeWithTag(writer, 6, value.reason_data_map);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedBackBoard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated field appears once per element on the wire, so each occurrence
                    // appends one decoded element.
                    case 1: builder.feed_back_reasons.add(FeedBackReason.ADAPTER.decode(reader)); break;
                    // For singular fields the last value seen wins, because each occurrence goes
                    // through the setter and overwrites the one before.
                    case 2: builder.title(Title.ADAPTER.decode(reader)); break;
                    case 3: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.feed_back_type(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.reason_infos.add(ReasonInfo.ADAPTER.decode(reader)); break;
                    // Each map entry arrives as its own tag 6 record and is merged in; a repeated
                    // key replaces the earlier value.
                    case 6: builder.reason_data_map.putAll(reason_data_map.decode(reader)); break;
                    default: {
                        // Tags not handled above are read raw by their wire encoding and stored,
                        // so their bytes are not lost.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage; the token tells the reader how far this
            // nested message reached.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FeedBackBoard redact(FeedBackBoard value) {
            // Redacts through a builder, because the message itself cannot change, and each nested
            // message is replaced by its adapter's redacted copy.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.feed_back_reasons, FeedBackReason.ADAPTER);
            if (builder.title != null) builder.title = Title.ADAPTER.redact(builder.title);
            Internal.redactElements(builder.reason_infos, ReasonInfo.ADAPTER);
            // data_key and feed_back_type are kept as they are; unknown fields are dropped because
            // their content is not known and cannot be redacted field by field.
            Internal.redactElements(builder.reason_data_map, FeedbackReasonData.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
