/*
 * Represents one match team as a protobuf message handled by Wire: a name, an icon, an id and a
 * map from int keys to Operation values. A Builder collects the fields and build() creates the
 * message. ProtoAdapter_MatchTeamInfo writes the fields under tags 1 to 4, and it decodes them
 * back into a Builder. Any tag it does not recognise is kept as an unknown field, so re-encoding a
 * decoded message writes those bytes again. The message caches its hash in the inherited hashCode
 * field.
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
import java.util.Map;

import okio.ByteString;

public final class MatchTeamInfo extends Message<MatchTeamInfo, MatchTeamInfo.Builder> {
    public static final ProtoAdapter<MatchTeamInfo> ADAPTER = new ProtoAdapter_MatchTeamInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TEAM_ICON = "";

    public static final String DEFAULT_TEAM_ID = "";

    public static final String DEFAULT_TEAM_NAME = "";

    /**
     * 球队icon
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String team_icon;

    /**
     * 球队id
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String team_id;

    /**
     * 球队名称
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String team_name;

    /**
     * Tag 3 goes on the wire as repeated entries, each made of an int32 key and an Operation
     * message value.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Map<Integer, Operation> operation_info;

    public MatchTeamInfo(String team_name, String team_icon, Map<Integer, Operation> operation_info,
            String team_id) {
        // A message built this way carries no unknown fields.
        this(team_name, team_icon, operation_info, team_id, ByteString.EMPTY);
    }

    public MatchTeamInfo(String team_name, String team_icon, Map<Integer, Operation> operation_info,
            String team_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.team_name = team_name;
        this.team_icon = team_icon;
        // The message keeps the map returned by Internal.immutableCopyOf. equals, hashCode,
        // toString and the adapter all call it without a null check, so this field is treated as
        // never null.
        this.operation_info = Internal.immutableCopyOf("operation_info", operation_info);
        this.team_id = team_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.team_name = team_name;
        builder.team_icon = team_icon;
        // The builder gets a map from Internal.copyOf, so later edits through the builder act on
        // that map.
        builder.operation_info = Internal.copyOf("operation_info", operation_info);
        builder.team_id = team_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MatchTeamInfo)) return false;
        MatchTeamInfo o = (MatchTeamInfo) other;
        // Unknown fields are compared as well, so two messages whose known fields match but whose
        // unknown bytes differ are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(team_name, o.team_name)
                && Internal.equals(team_icon, o.team_icon)
                && operation_info.equals(o.operation_info)
                && Internal.equals(team_id, o.team_id);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash is not yet computed. If the real hash happens to be
        // 0, it is recomputed on every call, which still gives the right result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (team_name != null ? team_name.hashCode() : 0);
            result = result * 37 + (team_icon != null ? team_icon.hashCode() : 0);
            result = result * 37 + operation_info.hashCode();
            result = result * 37 + (team_id != null ? team_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (team_name != null) builder.append(", team_name=").append(team_name);
        if (team_icon != null) builder.append(", team_icon=").append(team_icon);
        if (!operation_info.isEmpty()) builder.append(", operation_info=").append(operation_info);
        if (team_id != null) builder.append(", team_id=").append(team_id);
        // The first two characters, ", ", are swapped for the class prefix. With only team_name
        // "A" set, ", team_name=A" becomes "MatchTeamInfo{team_name=A}". With nothing set, the
        // empty builder becomes "MatchTeamInfo{}".
        return builder.replace(0, 2, "MatchTeamInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MatchTeamInfo, Builder> {
        /**
         * 球队icon
         */
        public String team_icon;

        /**
         * 球队id
         */
        public String team_id;

        /**
         * 球队名称
         */
        public String team_name;

        public Map<Integer, Operation> operation_info;

        public Builder() {
            // The map starts empty and mutable because decode merges tag-3 entries into it with
            // putAll.
            operation_info = Internal.newMutableMap();
        }

        @Override
        public MatchTeamInfo build() {
            // Unknown fields added through addUnknownField are turned into bytes here and passed
            // into the message.
            return new MatchTeamInfo(team_name, team_icon, operation_info, team_id, super.buildUnknownFields());
        }

        public Builder operation_info(Map<Integer, Operation> operation_info) {
            // The entries are checked first, then the caller's map reference is stored as given
            // until build.
            Internal.checkElementsNotNull(operation_info);
            this.operation_info = operation_info;
            return this;
        }

        /**
         * 球队icon
         */
        public Builder team_icon(String team_icon) {
            this.team_icon = team_icon;
            return this;
        }

        /**
         * 球队id
         */
        public Builder team_id(String team_id) {
            this.team_id = team_id;
            return this;
        }

        /**
         * 球队名称
         */
        public Builder team_name(String team_name) {
            this.team_name = team_name;
            return this;
        }
    }

    public static final class ProtoAdapter_MatchTeamInfo extends ProtoAdapter<MatchTeamInfo> {
        /**
         * The map adapter is created once per adapter instance and reused for both sizing and
         * encoding tag 3.
         */
        private final ProtoAdapter<Map<Integer, Operation>> operation_info = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);

        public ProtoAdapter_MatchTeamInfo() {
            // Length-delimited encoding lets this message sit inside another message as a byte
            // field.
            super(FieldEncoding.LENGTH_DELIMITED, MatchTeamInfo.class);
        }

        @Override
        public int encodedSize(MatchTeamInfo value) {
            // The size must match exactly what encode writes: a null string adds 0 here and is
            // skipped there. If the two drift apart, length prefixes become wrong.
            return (value.team_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.team_name) : 0)
                    + (value.team_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.team_icon) : 0)
                    + operation_info.encodedSizeWithTag(3, value.operation_info)
                    + (value.team_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.team_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MatchTeamInfo value) throws IOException {
            // Known fields are written in tag order 1 to 4, then the stored unknown bytes are
            // appended unchanged.
            if (value.team_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.team_name);
            if (value.team_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.team_icon);
            operation_info.encodeWithTag(writer, 3, value.operation_info);
            if (value.team_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.team_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MatchTeamInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a string tag appears more than once, the last value read replaces the
                    // earlier ones.
                    case 1: builder.team_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.team_icon(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-3 record decodes to a map entry that is merged in. If key 5 arrives
                    // twice, the second Operation replaces the first.
                    case 3: builder.operation_info.putAll(operation_info.decode(reader)); break;
                    case 4: builder.team_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The field is read raw according to its wire encoding and stored, so it
                        // survives a later encode.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // This closes the nested read scope that beginMessage opened, using its token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MatchTeamInfo redact(MatchTeamInfo value) {
            Builder builder = value.newBuilder();
            // Each Operation value is redacted through its own adapter, and unknown fields are
            // then dropped. The three string fields pass through unchanged.
            Internal.redactElements(builder.operation_info, Operation.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
