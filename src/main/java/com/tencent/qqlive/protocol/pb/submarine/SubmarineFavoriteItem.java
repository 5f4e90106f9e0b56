/*
 * Immutable protobuf message, built on the Wire runtime, holding one favorite record: an
 * object-type enum, an Any payload, a state enum, a 64-bit update time and extra data. Instances
 * are made through the nested Builder or the constructors, and the nested adapter converts them to
 * and from the wire format under tags 1 to 5. It writes only non-null fields and keeps any tag it
 * does not recognise as raw unknown bytes, so those bytes survive a decode and re-encode. Enum
 * numbers the local enums do not list are also kept as unknown fields instead of failing the
 * decode.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.ExtraData;

import java.io.IOException;

import okio.ByteString;

public final class SubmarineFavoriteItem extends Message<SubmarineFavoriteItem, SubmarineFavoriteItem.Builder> {
    /**
     * Every constructor passes this shared adapter to the superclass, so encoding, decoding and
     * redacting any instance all go through ProtoAdapter_SubmarineFavoriteItem.
     */
    public static final ProtoAdapter<SubmarineFavoriteItem> ADAPTER = new ProtoAdapter_SubmarineFavoriteItem();

    private static final long serialVersionUID = 0L;

    /**
     * The constructors never apply these defaults: an absent field stays null, and callers must
     * substitute these values themselves if they want them.
     */
    public static final SubmarineFavoriteObjectType DEFAULT_FAVORITE_TYPE = SubmarineFavoriteObjectType.SUBMARINE_FAVORITE_OBJECT_TYPE_UNDEFINE;

    public static final SubmarineFavoriteState DEFAULT_FAVORITE_STATE = SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_UNDEFINE;

    public static final Long DEFAULT_UPDATE_TIME = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteObjectType#ADAPTER"
    )
    public final SubmarineFavoriteObjectType favorite_type;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any favorite_data;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteState#ADAPTER"
    )
    public final SubmarineFavoriteState favorite_state;

    /**
     * Written as a protobuf int64 varint, so a negative time takes the full ten bytes on the wire.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long update_time;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    public SubmarineFavoriteItem(SubmarineFavoriteObjectType favorite_type, Any favorite_data, SubmarineFavoriteState favorite_state, Long update_time, ExtraData extra_data) {
        // Starts with no unknown fields, which is right for messages built locally rather than
        // decoded.
        this(favorite_type, favorite_data, favorite_state, update_time, extra_data, ByteString.EMPTY);
    }

    /**
     * Stores every argument as given, nulls included; null means the field is absent and is
     * skipped when encoding.
     */
    public SubmarineFavoriteItem(SubmarineFavoriteObjectType favorite_type, Any favorite_data, SubmarineFavoriteState favorite_state, Long update_time, ExtraData extra_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.favorite_type = favorite_type;
        this.favorite_data = favorite_data;
        this.favorite_state = favorite_state;
        this.update_time = update_time;
        this.extra_data = extra_data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.favorite_type = favorite_type;
        builder.favorite_data = favorite_data;
        builder.favorite_state = favorite_state;
        builder.update_time = update_time;
        builder.extra_data = extra_data;
        // Unknown fields are copied too, so a message rebuilt from this builder re-encodes bytes
        // it could not interpret.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SubmarineFavoriteItem)) return false;
        SubmarineFavoriteItem o = (SubmarineFavoriteItem) other;
        // Unknown bytes count toward equality, so two items with the same known fields but
        // different unrecognised data are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(favorite_type, o.favorite_type)
                && Internal.equals(favorite_data, o.favorite_data)
                && Internal.equals(favorite_state, o.favorite_state)
                && Internal.equals(update_time, o.update_time)
                && Internal.equals(extra_data, o.extra_data);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose real hash is 0 is recomputed on every call. Each non-null field is folded
        // in as result * 37 + hash, and a null field contributes 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (favorite_type != null ? favorite_type.hashCode() : 0);
            result = result * 37 + (favorite_data != null ? favorite_data.hashCode() : 0);
            result = result * 37 + (favorite_state != null ? favorite_state.hashCode() : 0);
            result = result * 37 + (update_time != null ? update_time.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (favorite_type != null) builder.append(", favorite_type=").append(favorite_type);
        if (favorite_data != null) builder.append(", favorite_data=").append(favorite_data);
        if (favorite_state != null) builder.append(", favorite_state=").append(favorite_state);
        if (update_time != null) builder.append(", update_time=").append(update_time);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        // Each appended part starts with ", ", and replacing the first two characters turns the
        // leading separator into the class prefix. If every field is null the buffer is empty, so
        // the replace simply inserts the prefix and the result is SubmarineFavoriteItem{}.
        return builder.replace(0, 2, "SubmarineFavoriteItem{").append('}').toString();
    }

    /**
     * Mutable builder with public fields; each setter returns this for chaining, and build() does
     * no validation, so an all-null item is accepted.
     */
    public static final class Builder extends Message.Builder<SubmarineFavoriteItem, Builder> {
        public SubmarineFavoriteObjectType favorite_type;

        public Any favorite_data;

        public SubmarineFavoriteState favorite_state;

        public Long update_time;

        public ExtraData extra_data;

        public Builder() {
        }

        public Builder favorite_type(SubmarineFavoriteObjectType favorite_type) {
            this.favorite_type = favorite_type;
            return this;
        }

        public Builder favorite_data(Any favorite_data) {
            this.favorite_data = favorite_data;
            return this;
        }

        public Builder favorite_state(SubmarineFavoriteState favorite_state) {
            this.favorite_state = favorite_state;
            return this;
        }

        public Builder update_time(Long update_time) {
            this.update_time = update_time;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        @Override
        public SubmarineFavoriteItem build() {
            // Collects any unknown fields added during decoding or copied by newBuilder into the
            // new message.
            return new SubmarineFavoriteItem(favorite_type, favorite_data, favorite_state, update_time, extra_data, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SubmarineFavoriteItem extends ProtoAdapter<SubmarineFavoriteItem> {
        public ProtoAdapter_SubmarineFavoriteItem() {
            // Length-delimited because this message is embedded in a parent as a size-prefixed
            // byte block.
            super(FieldEncoding.LENGTH_DELIMITED, SubmarineFavoriteItem.class);
        }

        @Override
        public int encodedSize(SubmarineFavoriteItem value) {
            // Must mirror encode exactly, adding the tagged size of each non-null field plus the
            // raw length of the unknown bytes, because a parent writes this size as the length
            // prefix before the bytes themselves.
            return (value.favorite_type != null ? SubmarineFavoriteObjectType.ADAPTER.encodedSizeWithTag(1, value.favorite_type) : 0)
                    + (value.favorite_data != null ? Any.ADAPTER.encodedSizeWithTag(2, value.favorite_data) : 0)
                    + (value.favorite_state != null ? SubmarineFavoriteState.ADAPTER.encodedSizeWithTag(3, value.favorite_state) : 0)
                    + (value.update_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.update_time) : 0)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(5, value.extra_data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SubmarineFavoriteItem value) throws IOException {
            if (value.favorite_type != null) SubmarineFavoriteObjectType.ADAPTER.encodeWithTag(writer, 1, value.favorite_type);
            if (value.favorite_data != null) Any.ADAPTER.encodeWithTag(writer, 2, value.favorite_data);
            if (value.favorite_state != null) SubmarineFavoriteState.ADAPTER.encodeWithTag(writer, 3, value.favorite_state);
            if (value.update_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.update_time);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 5, value.extra_data);
            // Unknown fields are appended verbatim after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SubmarineFavoriteItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage after the loop so the
            // reader leaves this nested message at its end.
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes of this message are used up.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.favorite_type(SubmarineFavoriteObjectType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unlisted enum number, for example 7 on tag 1, leaves
                            // favorite_type null and is stored as unknown varint field 1 with
                            // value 7, so re-encoding writes the number back.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // If a tag repeats, each setter call replaces the earlier value, so the last
                    // occurrence wins, including for message fields such as this one.
                    case 2: builder.favorite_data(Any.ADAPTER.decode(reader)); break;
                    case 3: {
                        try {
                            builder.favorite_state(SubmarineFavoriteState.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 4: builder.update_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
                    default: {
                        // For an unrecognised tag, the wire type decides which raw adapter
                        // consumes the value, so the reader stays aligned with the next tag and
                        // the value is kept.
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
        public SubmarineFavoriteItem redact(SubmarineFavoriteItem value) {
            // Works on a copy: nested message fields are redacted by their own adapters and
            // unknown fields are dropped, while the enum fields and update_time are kept
            // unchanged.
            Builder builder = value.newBuilder();
            if (builder.favorite_data != null) builder.favorite_data = Any.ADAPTER.redact(builder.favorite_data);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
