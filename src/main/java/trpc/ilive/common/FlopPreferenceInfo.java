/*
 * Defines an immutable protobuf message holding a task id string, a user, a barrage, a map from
 * int keys to PreferenceStatistics, and a sequence number, with its Builder and wire adapter. The
 * adapter's decode reads tag by tag into a Builder and then calls build, which hands the collected
 * fields and unknown-field bytes to the constructor. newBuilder goes the other way, copying an
 * instance back into a mutable Builder. Encoding writes fields 1 to 5 in order and then re-appends
 * unknown fields kept from decoding, so a round trip preserves them. Nested values go through
 * their own static ADAPTER instances.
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
import java.util.Map;

import okio.ByteString;

public final class FlopPreferenceInfo extends Message<FlopPreferenceInfo, FlopPreferenceInfo.Builder> {
    public static final ProtoAdapter<FlopPreferenceInfo> ADAPTER = new ProtoAdapter_FlopPreferenceInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Decode does not apply these defaults: an absent field stays null, and encode skips null
     * fields.
     */
    public static final String DEFAULT_FLOP_TASK_ID = "";

    public static final Long DEFAULT_STATISTIC_SEQ = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String flop_task_id;

    @WireField(
            tag = 2,
            adapter = "trpc.ilive.common.UserID#ADAPTER"
    )
    public final UserID flop_user;

    @WireField(
            tag = 3,
            adapter = "trpc.ilive.common.FlopBarrage#ADAPTER"
    )
    public final FlopBarrage barrage;

    /**
     * Protobuf map field: each entry is encoded as a nested record with an INT32 key and a
     * PreferenceStatistics value. It is never null on an instance, because the constructor copies
     * it into an immutable map.
     */
    @WireField(
            tag = 4,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "trpc.ilive.common.PreferenceStatistics#ADAPTER"
    )
    public final Map<Integer, PreferenceStatistics> preference_statistics;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long statistic_seq;

    public FlopPreferenceInfo(String flop_task_id, UserID flop_user, FlopBarrage barrage,
            Map<Integer, PreferenceStatistics> preference_statistics, Long statistic_seq) {
        this(flop_task_id, flop_user, barrage, preference_statistics, statistic_seq, ByteString.EMPTY);
    }

    public FlopPreferenceInfo(String flop_task_id, UserID flop_user, FlopBarrage barrage,
            Map<Integer, PreferenceStatistics> preference_statistics, Long statistic_seq, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.flop_task_id = flop_task_id;
        this.flop_user = flop_user;
        this.barrage = barrage;
        // The immutable copy stops later changes to the caller's or Builder's map from reaching
        // this instance, and a null map is rejected here.
        this.preference_statistics = Internal.immutableCopyOf("preference_statistics", preference_statistics);
        this.statistic_seq = statistic_seq;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.flop_task_id = flop_task_id;
        builder.flop_user = flop_user;
        builder.barrage = barrage;
        // A mutable copy, so edits made through the Builder leave this immutable instance
        // unchanged.
        builder.preference_statistics = Internal.copyOf("preference_statistics", preference_statistics);
        builder.statistic_seq = statistic_seq;
        // Carries unknown fields over, so a rebuilt message re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FlopPreferenceInfo)) return false;
        FlopPreferenceInfo o = (FlopPreferenceInfo) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognised tags are not equal. The map is compared directly because the
        // constructor guarantees it is non-null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(flop_task_id, o.flop_task_id)
                && Internal.equals(flop_user, o.flop_user)
                && Internal.equals(barrage, o.barrage)
                && preference_statistics.equals(o.preference_statistics)
                && Internal.equals(statistic_seq, o.statistic_seq);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose hash really is 0 recomputes it on each call. Caching works because every
        // field is final and the map is immutable.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (flop_task_id != null ? flop_task_id.hashCode() : 0);
            result = result * 37 + (flop_user != null ? flop_user.hashCode() : 0);
            result = result * 37 + (barrage != null ? barrage.hashCode() : 0);
            result = result * 37 + preference_statistics.hashCode();
            result = result * 37 + (statistic_seq != null ? statistic_seq.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", ", and replace(0, 2, ...) then swaps the first
        // prefix for the class name. With every field null and an empty map the buffer is empty,
        // the 0..2 range clamps to nothing, and the result is FlopPreferenceInfo{}.
        if (flop_task_id != null) builder.append(", flop_task_id=").append(flop_task_id);
        if (flop_user != null) builder.append(", flop_user=").append(flop_user);
        if (barrage != null) builder.append(", barrage=").append(barrage);
        if (!preference_statistics.isEmpty()) builder.append(", preference_statistics=").append(preference_statistics);
        if (statistic_seq != null) builder.append(", statistic_seq=").append(statistic_seq);
        return builder.replace(0, 2, "FlopPreferenceInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FlopPreferenceInfo, Builder> {
        public String flop_task_id;

        public UserID flop_user;

        public FlopBarrage barrage;

        /**
         * Starts as an empty mutable map and has no setter, so callers put entries into it
         * directly. Setting it to null makes build fail in the constructor's copy.
         */
        public Map<Integer, PreferenceStatistics> preference_statistics;

        public Long statistic_seq;

        public Builder() {
            preference_statistics = Internal.newMutableMap();
        }

        public Builder setFlopTaskId(String flop_task_id) {
            this.flop_task_id = flop_task_id;
            return this;
        }

        public Builder setFlopUser(UserID flop_user) {
            this.flop_user = flop_user;
            return this;
        }

        public Builder setBarrage(FlopBarrage barrage) {
            this.barrage = barrage;
            return this;
        }

        public Builder setStatisticSeq(Long statistic_seq) {
            this.statistic_seq = statistic_seq;
            return this;
        }

        @Override
        public FlopPreferenceInfo build() {
            return new FlopPreferenceInfo(flop_task_id, flop_user, barrage, preference_statistics, statistic_seq,
                    super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_FlopPreferenceInfo extends ProtoAdapter<FlopPreferenceInfo> {
        /**
         * Built once per adapter and reused for the size, encoding and decoding of field 4.
         */
        public final ProtoAdapter<Map<Integer, PreferenceStatistics>> preference_statistics =
                ProtoAdapter.newMapAdapter(ProtoAdapter.INT32,
                PreferenceStatistics.ADAPTER);

        public ProtoAdapter_FlopPreferenceInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FlopPreferenceInfo.class);
        }

        @Override
        public int encodedSize(FlopPreferenceInfo value) {
            // Must count exactly the bytes encode writes, tag headers included, because an
            // enclosing message writes this size as its length prefix. Null fields add 0, and the
            // map adapter adds 0 for an empty map.
            return (value.flop_task_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.flop_task_id) : 0)
                    + (value.flop_user != null ? UserID.ADAPTER.encodedSizeWithTag(2, value.flop_user) : 0)
                    + (value.barrage != null ? FlopBarrage.ADAPTER.encodedSizeWithTag(3, value.barrage) : 0)
                    + preference_statistics.encodedSizeWithTag(4, value.preference_statistics)
                    + (value.statistic_seq != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.statistic_seq) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FlopPreferenceInfo value) throws IOException {
            if (value.flop_task_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.flop_task_id);
            if (value.flop_user != null) UserID.ADAPTER.encodeWithTag(writer, 2, value.flop_user);
            if (value.barrage != null) FlopBarrage.ADAPTER.encodeWithTag(writer, 3, value.barrage);
            preference_statistics.encodeWithTag(writer, 4, value.preference_statistics);
            if (value.statistic_seq != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.statistic_seq);
            // Unknown fields are written last, after the known tags, as already-encoded bytes.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FlopPreferenceInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's length-delimited range, which
            // beginMessage set up.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // When a singular tag repeats, the later value overwrites the earlier one, so
                    // the last occurrence wins.
                    case 1: builder.setFlopTaskId(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.setFlopUser(UserID.ADAPTER.decode(reader)); break;
                    case 3: builder.setBarrage(FlopBarrage.ADAPTER.decode(reader)); break;
                    // Each map entry arrives as its own tag-4 record, and putAll merges them in,
                    // so a repeated key keeps the value read last.
                    case 4: builder.preference_statistics.putAll(preference_statistics.decode(reader)); break;
                    case 5: builder.setStatisticSeq(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept, so data under unknown tags survives re-encoding.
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
        public FlopPreferenceInfo redact(FlopPreferenceInfo value) {
            // newBuilder supplies copies of the collections, so redaction never edits value.
            // flop_task_id and statistic_seq are left as they are; only the nested messages are
            // redacted and the unknown fields dropped.
            Builder builder = value.newBuilder();
            if (builder.flop_user != null) builder.flop_user = UserID.ADAPTER.redact(builder.flop_user);
            if (builder.barrage != null) builder.barrage = FlopBarrage.ADAPTER.redact(builder.barrage);
            // Replaces each map value in place with its redacted form, inside the Builder's copy.
            Internal.redactElements(builder.preference_statistics, PreferenceStatistics.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
