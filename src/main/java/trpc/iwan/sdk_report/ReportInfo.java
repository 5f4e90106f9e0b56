/*
 * Defines an immutable protobuf message with seven optional string fields (tags 1 to 7), built on
 * the Wire runtime. Values are made either directly through the constructors or through the nested
 * builder, whose build() calls the full constructor. The nested adapter turns wire bytes into a
 * builder and then a message, and turns a message back into bytes. Tags this adapter does not know
 * are kept as unknown fields. Those bytes are carried through newBuilder, equality, hashing and
 * re-encoding, so a round trip does not lose them.
 */
package trpc.iwan.sdk_report;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ReportInfo extends Message<ReportInfo, ReportInfo.ReportInfoBuilder> {
    private static final long serialVersionUID = 0L;

    /**
     * Shared codec passed to the superclass by every instance; Wire uses it for encode, decode and
     * size calls on this type.
     */
    public static final ProtoAdapter<ReportInfo> ADAPTER = new ReportInfoAdapter();

    public static final String DEFAULT_CHANNEL = "";

    public static final String DEFAULT_DEVICE = "";

    public static final String DEFAULT_GAMEAPPID = "";

    public static final String DEFAULT_PACKAGEID = "";

    public static final String DEFAULT_SCENEID = "";

    public static final String DEFAULT_UIN = "";

    public static final String DEFAULT_UINTYPE = "";

    /**
     * 渠道id
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String channel;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String uin;

    /**
     * 设备id
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String device;

    /**
     * 场景码
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String sceneID;

    /**
     * 游戏id
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String gameAppID;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String packageID;

    /**
     * uin类型
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String uinType;

    /**
     * Convenience form for messages built in code rather than decoded; it attaches no unknown
     * fields.
     */
    public ReportInfo(String channel, String uin, String device, String sceneID, String gameAppID,
                      String packageID, String uinType) {
        this(channel, uin, device, sceneID, gameAppID, packageID, uinType, ByteString.EMPTY);
    }

    /**
     * Fields are stored exactly as given, including null, which means the field is absent; nothing
     * here substitutes the DEFAULT_ values.
     */
    public ReportInfo(String channel, String uin, String device, String sceneID, String gameAppID,
                      String packageID, String uinType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.channel = channel;
        this.uin = uin;
        this.device = device;
        this.sceneID = sceneID;
        this.gameAppID = gameAppID;
        this.packageID = packageID;
        this.uinType = uinType;
    }

    /**
     * Copies every field plus the unknown-field bytes, so build() on an unchanged builder gives a
     * message equal to this one.
     */
    @Override
    public ReportInfoBuilder newBuilder() {
        ReportInfoBuilder builder = new ReportInfoBuilder();
        builder.channel = channel;
        builder.uin = uin;
        builder.device = device;
        builder.sceneID = sceneID;
        builder.gameAppID = gameAppID;
        builder.packageID = packageID;
        builder.uinType = uinType;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only if their unknown-field bytes also match, so an otherwise
     * identical message decoded from input with an extra tag compares unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReportInfo)) return false;
        ReportInfo o = (ReportInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(channel, o.channel)
                && Internal.equals(uin, o.uin)
                && Internal.equals(device, o.device)
                && Internal.equals(sceneID, o.sceneID)
                && Internal.equals(gameAppID, o.gameAppID)
                && Internal.equals(packageID, o.packageID)
                && Internal.equals(uinType, o.uinType);
    }

    /**
     * The result is cached in the inherited hashCode field; this is safe because all fields are
     * final.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        // A computed hash that happens to be 0 is never cached, so it is recomputed on each call,
        // but it gives the same value each time.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (channel != null ? channel.hashCode() : 0);
            result = result * 37 + (uin != null ? uin.hashCode() : 0);
            result = result * 37 + (device != null ? device.hashCode() : 0);
            result = result * 37 + (sceneID != null ? sceneID.hashCode() : 0);
            result = result * 37 + (gameAppID != null ? gameAppID.hashCode() : 0);
            result = result * 37 + (packageID != null ? packageID.hashCode() : 0);
            result = result * 37 + (uinType != null ? uinType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Null fields are left out, and unknown fields never appear in the output.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (channel != null) builder.append(", channel=").append(channel);
        if (uin != null) builder.append(", uin=").append(uin);
        if (device != null) builder.append(", device=").append(device);
        if (sceneID != null) builder.append(", sceneID=").append(sceneID);
        if (gameAppID != null) builder.append(", gameAppID=").append(gameAppID);
        if (packageID != null) builder.append(", packageID=").append(packageID);
        if (uinType != null) builder.append(", uinType=").append(uinType);
        // Swaps the first ", " for the prefix, so channel "a" alone gives "ReportInfo{channel=a}".
        // With every field null the builder is empty, the replace still works on an empty range,
        // and the result is "ReportInfo{}".
        return builder.replace(0, 2, "ReportInfo{").append('}').toString();
    }

    /**
     * Mutable, non-thread-safe staging object; each setter returns the builder so calls can be
     * chained, and null clears a field.
     */
    public static final class ReportInfoBuilder extends Message.Builder<ReportInfo, ReportInfoBuilder> {
        public String channel;

        public String uin;

        public String device;

        public String sceneID;

        public String gameAppID;

        public String packageID;

        public String uinType;

        public ReportInfoBuilder() {
        }

        public ReportInfoBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public ReportInfoBuilder setUin(String uin) {
            this.uin = uin;
            return this;
        }

        public ReportInfoBuilder setDevice(String device) {
            this.device = device;
            return this;
        }

        public ReportInfoBuilder setSceneID(String sceneID) {
            this.sceneID = sceneID;
            return this;
        }

        public ReportInfoBuilder setGameAppID(String gameAppID) {
            this.gameAppID = gameAppID;
            return this;
        }

        public ReportInfoBuilder setPackageID(String packageID) {
            this.packageID = packageID;
            return this;
        }

        public ReportInfoBuilder setUinType(String uinType) {
            this.uinType = uinType;
            return this;
        }

        /**
         * Each call creates a new message from the current field values, so the builder can be
         * reused after it.
         */
        @Override
        public ReportInfo build() {
            return new ReportInfo(channel, uin, device, sceneID, gameAppID, packageID, uinType, super.buildUnknownFields());
        }
    }

    /**
     * The message is length-delimited, so when it is nested the writer prefixes it with the size
     * that encodedSize reports.
     */
    public static final class ReportInfoAdapter extends ProtoAdapter<ReportInfo> {
        public ReportInfoAdapter() {
            super(
                    FieldEncoding.LENGTH_DELIMITED,
                    ReportInfo.class
            );
        }

        /**
         * Reads fields in any order; when a tag repeats, the setter overwrites the earlier value,
         * so the last occurrence wins.
         */
        @Override
        public ReportInfo decode(ProtoReader reader) throws IOException {
            ReportInfoBuilder builder = new ReportInfoBuilder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes for this message, bounded by beginMessage, are
            // used up.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.setChannel(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.setUin(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.setDevice(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.setSceneID(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.setGameAppID(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.setPackageID(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.setUinType(ProtoAdapter.STRING.decode(reader)); break;
                    // An unrecognised tag, for example tag 8, is read raw using its wire type and
                    // kept in the builder, so encoding the message again writes it back.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must be paired with the token from beginMessage so the reader returns to the
            // enclosing message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Only null is skipped; an empty string is still written, as a tag plus a zero length.
         */
        @Override
        public void encode(ProtoWriter writer, ReportInfo value) throws IOException {
            if (value.channel != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.channel);
            if (value.uin != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uin);
            if (value.device != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.device);
            if (value.sceneID != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sceneID);
            if (value.gameAppID != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.gameAppID);
            if (value.packageID != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.packageID);
            if (value.uinType != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.uinType);
            // Preserved unknown fields are appended after the known ones, unchanged.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Must apply the same null checks as encode, or the length prefix written for a nested
         * message would not match the bytes that follow. For example, channel "ab" alone costs 4
         * bytes: 1 for the key, 1 for the length and 2 for the content.
         */
        @Override
        public int encodedSize(ReportInfo value) {
            return (value.channel != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.channel) : 0)
                    + (value.uin != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.uin) : 0)
                    + (value.device != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.device) : 0)
                    + (value.sceneID != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sceneID) : 0)
                    + (value.gameAppID != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.gameAppID) : 0)
                    + (value.packageID != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.packageID) : 0)
                    + (value.uinType != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.uinType) : 0)
                    + value.unknownFields().size();
        }

        /**
         * No field is marked for redaction, so the result keeps every known value and only drops
         * the unknown fields.
         */
        @Override
        public ReportInfo redact(ReportInfo value) {
            ReportInfoBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
