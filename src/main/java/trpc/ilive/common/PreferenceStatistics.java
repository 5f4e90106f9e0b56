/*
 * Defines an immutable protobuf message pairing an optional int32 count with a repeated list of
 * UserID values, with its Builder and wire adapter. Decoding appends each tag-2 record to the
 * Builder's list, and build copies that list into an immutable one. encode and encodedSize walk
 * the same two fields and then the preserved unknown-field bytes. Redaction hands each user to
 * UserID's adapter.
 */
package trpc.ilive.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class PreferenceStatistics extends Message<PreferenceStatistics, PreferenceStatistics.Builder> {
    public static final ProtoAdapter<PreferenceStatistics> ADAPTER = new ProtoAdapter_PreferenceStatistics();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied on decode: a missing counts stays null and is left out when encoded.
     */
    public static final Integer DEFAULT_COUNTS = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer counts;

    /**
     * Repeated message field: each element is written as its own tag-2 record, so list order is
     * kept on the wire.
     */
    @WireField(
            tag = 2,
            adapter = "trpc.ilive.common.UserID#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<UserID> preference_users;

    public PreferenceStatistics(Integer counts, List<UserID> preference_users) {
        this(counts, preference_users, ByteString.EMPTY);
    }

    public PreferenceStatistics(Integer counts, List<UserID> preference_users, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.counts = counts;
        // Copied into an immutable list, so the instance list is never null and cannot change
        // afterwards; a null list is rejected.
        this.preference_users = Internal.immutableCopyOf("preference_users", preference_users);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.counts = counts;
        // A mutable copy for the Builder, leaving this instance's list unchanged.
        builder.preference_users = Internal.copyOf("preference_users", preference_users);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PreferenceStatistics)) return false;
        PreferenceStatistics o = (PreferenceStatistics) other;
        // List equality is element by element and order-sensitive, so the same users in a
        // different order are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(counts, o.counts)
                && preference_users.equals(o.preference_users);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and a computed value of 0 is recomputed on
        // each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (counts != null ? counts.hashCode() : 0);
            result = result * 37 + preference_users.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (counts != null) builder.append(", counts=").append(counts);
        if (!preference_users.isEmpty()) builder.append(", preference_users=").append(preference_users);
        // With counts null and an empty list nothing is appended, and the result is
        // PreferenceStatistics{}.
        return builder.replace(0, 2, "PreferenceStatistics{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PreferenceStatistics, Builder> {
        public Integer counts;

        /**
         * Public and mutable: decode appends to it directly, and there is no setter.
         */
        public List<UserID> preference_users;

        public Builder() {
            preference_users = Internal.newMutableList();
        }

        public Builder setCounts(Integer counts) {
            this.counts = counts;
            return this;
        }

        @Override
        public PreferenceStatistics build() {
            return new PreferenceStatistics(counts, preference_users, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PreferenceStatistics extends ProtoAdapter<PreferenceStatistics> {
        public ProtoAdapter_PreferenceStatistics() {
            super(FieldEncoding.LENGTH_DELIMITED, PreferenceStatistics.class);
        }

        @Override
        public int encodedSize(PreferenceStatistics value) {
            return (value.counts != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.counts) : 0)
                    + UserID.ADAPTER.asRepeated().encodedSizeWithTag(2, value.preference_users)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PreferenceStatistics value) throws IOException {
            // A negative counts is written as a ten-byte varint, because INT32 sign-extends
            // negatives.
            if (value.counts != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.counts);
            UserID.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.preference_users);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PreferenceStatistics decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.setCounts(ProtoAdapter.INT32.decode(reader)); break;
                    // Each tag-2 record is one user, appended in arrival order even when other
                    // tags come between them.
                    case 2: builder.preference_users.add(UserID.ADAPTER.decode(reader)); break;
                    default: {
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
        public PreferenceStatistics redact(PreferenceStatistics value) {
            Builder builder = value.newBuilder();
            // Redacts each user in place in the Builder's copy of the list; counts is kept.
            Internal.redactElements(builder.preference_users, UserID.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
