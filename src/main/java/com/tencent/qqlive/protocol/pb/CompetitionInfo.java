/*
 * Immutable protobuf message, built on the Wire runtime, that holds a competition status enum, two
 * text fields, a repeated list of TeamInfo entries and a status title. Instances come from the
 * Builder, either set by hand or filled by the nested adapter's decode, which routes each wire tag
 * into the builder and then calls build. The adapter's encodedSize and encode walk the same five
 * tags in the same order and then append any unknown fields kept from decoding, so a decoded
 * message re-encodes data it did not recognise. hashCode is computed lazily and cached in the
 * inherited hashCode field, which works because every field is final.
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

import okio.ByteString;

public final class CompetitionInfo extends Message<CompetitionInfo, CompetitionInfo.Builder> {
    public static final ProtoAdapter<CompetitionInfo> ADAPTER = new ProtoAdapter_CompetitionInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Declared defaults. Neither the constructor nor the Builder applies them, so an unset field
     * stays null.
     */
    public static final CompetitionStatus DEFAULT_STATUS = CompetitionStatus.COMPETE_SCHEDULE_STATUS_UNSPECIFIED;

    public static final String DEFAULT_COMPETE_INFO = "";

    public static final String DEFAULT_COMPETE_NAME = "";

    public static final String DEFAULT_STATUS_TITLE = "";

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.CompetitionStatus#ADAPTER",
            tag = 1
    )
    public final CompetitionStatus status;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String compete_info;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String compete_name;

    /**
     * Repeated field: each tag-4 record on the wire becomes one element. After construction it is
     * never null, and it is empty when absent.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.TeamInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<TeamInfo> teams;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String status_title;

    public CompetitionInfo(CompetitionStatus status, String compete_info, String compete_name,
            List<TeamInfo> teams, String status_title) {
        this(status, compete_info, compete_name, teams, status_title, ByteString.EMPTY);
    }

    public CompetitionInfo(CompetitionStatus status, String compete_info, String compete_name,
            List<TeamInfo> teams, String status_title, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.status = status;
        this.compete_info = compete_info;
        this.compete_name = compete_name;
        // Internal.immutableCopyOf rejects a null list with a NullPointerException and stores an
        // unmodifiable copy. Later edits to a Builder's list therefore never reach this message,
        // and equals, hashCode and toString can use teams without null checks.
        this.teams = Internal.immutableCopyOf("teams", teams);
        this.status_title = status_title;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.status = status;
        builder.compete_info = compete_info;
        builder.compete_name = compete_name;
        // The builder gets a mutable copy, so edits made through it leave this instance unchanged.
        builder.teams = Internal.copyOf("teams", teams);
        builder.status_title = status_title;
        // Unrecognised fields from decoding are carried over, so a rebuilt message still encodes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CompetitionInfo)) return false;
        CompetitionInfo o = (CompetitionInfo) other;
        // Unknown fields take part in equality. Two messages with equal known fields but different
        // retained unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(status, o.status)
                && Internal.equals(compete_info, o.compete_info)
                && Internal.equals(compete_name, o.compete_name)
                && teams.equals(o.teams)
                && Internal.equals(status_title, o.status_title);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash is not computed yet; a hash that really is 0 is
        // recomputed on every call. Each step multiplies by 37 and adds the field's hash, with 0
        // for null. If only status is set, the result is ((((u*37+s)*37)*37)*37+t)*37, where u is
        // the unknown-fields hash, s is the status hash and t is the empty list's hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (compete_info != null ? compete_info.hashCode() : 0);
            result = result * 37 + (compete_name != null ? compete_name.hashCode() : 0);
            result = result * 37 + teams.hashCode();
            result = result * 37 + (status_title != null ? status_title.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (status != null) builder.append(", status=").append(status);
        if (compete_info != null) builder.append(", compete_info=").append(compete_info);
        if (compete_name != null) builder.append(", compete_name=").append(compete_name);
        if (!teams.isEmpty()) builder.append(", teams=").append(teams);
        if (status_title != null) builder.append(", status_title=").append(status_title);
        // Each present field is appended with a leading ", ", and replace swaps those first two
        // characters for the class name and brace. Status X with compete_name A gives
        // CompetitionInfo{status=X, compete_name=A}. With nothing set the buffer is empty, replace
        // just inserts, and the result is CompetitionInfo{}.
        return builder.replace(0, 2, "CompetitionInfo{").append('}').toString();
    }

    /**
     * Mutable holder whose public fields callers and the decoder fill before build. Each setter
     * returns the builder for chaining.
     */
    public static final class Builder extends Message.Builder<CompetitionInfo, Builder> {
        public CompetitionStatus status;

        public String compete_info;

        public String compete_name;

        public List<TeamInfo> teams;

        public String status_title;

        public Builder() {
            // Starts with an empty mutable list so decode can append teams one at a time.
            teams = Internal.newMutableList();
        }

        public Builder status(CompetitionStatus status) {
            this.status = status;
            return this;
        }

        public Builder compete_info(String compete_info) {
            this.compete_info = compete_info;
            return this;
        }

        public Builder compete_name(String compete_name) {
            this.compete_name = compete_name;
            return this;
        }

        public Builder teams(List<TeamInfo> teams) {
            // Throws if any element is null. The list is stored as given until build takes its
            // immutable copy.
            Internal.checkElementsNotNull(teams);
            this.teams = teams;
            return this;
        }

        public Builder status_title(String status_title) {
            this.status_title = status_title;
            return this;
        }

        @Override
        public CompetitionInfo build() {
            // buildUnknownFields joins everything added with addUnknownField(s) into one
            // ByteString.
            return new CompetitionInfo(status, compete_info, compete_name, teams, status_title, super.buildUnknownFields());
        }
    }

    /**
     * Length-delimited adapter that turns CompetitionInfo into protobuf bytes and back.
     */
    public static final class ProtoAdapter_CompetitionInfo extends ProtoAdapter<CompetitionInfo> {
        public ProtoAdapter_CompetitionInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, CompetitionInfo.class);
        }

        @Override
        public int encodedSize(CompetitionInfo value) {
            // The sum must equal exactly what encode writes. A null field or an empty teams list
            // adds 0 bytes, and each team adds its own tag, length prefix and body.
            return CompetitionStatus.ADAPTER.encodedSizeWithTag(1, value.status)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.compete_info)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.compete_name)
                    + TeamInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.teams)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.status_title)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CompetitionInfo value) throws IOException {
            CompetitionStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.compete_info);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.compete_name);
            TeamInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.teams);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.status_title);
            // Retained unknown fields are written raw after the known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CompetitionInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. When a singular tag appears
            // twice, the setter keeps the later value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.status(CompetitionStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A status number with no enum constant is kept as an unknown varint
                            // field instead of being dropped, so re-encoding still writes it.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.compete_info(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.compete_name(ProtoAdapter.STRING.decode(reader)); break;
                    // Appends straight to the builder's list, so teams keep their wire order.
                    case 4: builder.teams.add(TeamInfo.ADAPTER.decode(reader)); break;
                    case 5: builder.status_title(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept, encoding included, as an unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the nested message opened by beginMessage. The token must be the one
            // beginMessage returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CompetitionInfo redact(CompetitionInfo value) {
            Builder builder = value.newBuilder();
            // Each team is redacted through its own adapter and unknown fields are dropped. Status
            // and the three strings pass through unchanged.
            Internal.redactElements(builder.teams, TeamInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
