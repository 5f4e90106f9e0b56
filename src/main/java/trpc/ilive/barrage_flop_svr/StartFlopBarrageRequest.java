/*
 * Defines the immutable request message for starting a flop barrage: room and anchor ids as
 * unsigned 64-bit values, a program id string, a barrage message and the flop user's UserID, all
 * optional. ProtoAdapter_StartFlopBarrageRequest writes the present fields in tag order 1 to 5 and
 * appends the unrecognised bytes kept from decoding. Its decode rebuilds the message through a
 * Builder with camelCase fields. The two id defaults are set in the static block at the end, after
 * ADAPTER has been created. Equality and hashing include the preserved bytes; redaction clears
 * them and redacts the two nested messages.
 */
package trpc.ilive.barrage_flop_svr;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

import trpc.ilive.common.FlopBarrage;
import trpc.ilive.common.UserID;

public final class StartFlopBarrageRequest extends Message<StartFlopBarrageRequest, StartFlopBarrageRequest.Builder> {
    /**
     * Created in textual order before the static block runs; the adapter's constructor reads none
     * of the default constants.
     */
    public static final ProtoAdapter<StartFlopBarrageRequest> ADAPTER = new ProtoAdapter_StartFlopBarrageRequest();

    /**
     * Final with no initializer here, so the static block must assign it exactly once; decode
     * never applies it, so a missing id stays null.
     */
    public static final Long DEFAULT_ANCHOR_ID;

    public static final Long DEFAULT_ROOM_ID;

    public static final String DEFAULT_PROGRAM_ID = "";
    /**
     * Method, package and service name strings for the call; this class never reads them.
     */
    public static final String PB_METHOD_NAME = "StartFlopBarrage";
    public static final String PB_PACKAGE_NAME = "trpc.ilive.barrage_flop_svr";
    public static final String PB_SERVICE_NAME = "BarrageflopSvr";
    private static final long serialVersionUID = 0L;
    @WireField(
            tag = 4,
            adapter = "trpc.ilive.common.FlopBarrage#ADAPTER")
    public final FlopBarrage barrage;

    /**
     * UINT64 is held in a signed Long: ids of 2^63 and above come out as negative numbers and need
     * unsigned handling such as Long.toUnsignedString to print correctly.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long anchor_id;

    @WireField(
            tag = 5,
            adapter = "trpc.ilive.common.UserID#ADAPTER")
    public final UserID flop_user_id;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String program_id;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long room_id;

    public StartFlopBarrageRequest(Long room_id, Long anchor_id, String program_id, FlopBarrage barrage, UserID flop_user_id) {
        this(room_id, anchor_id, program_id, barrage, flop_user_id, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StartFlopBarrageRequest)) {
            return false;
        }
        StartFlopBarrageRequest startFlopBarrageRequest = (StartFlopBarrageRequest) other;
        // Compares the preserved unknown bytes as well as all five fields; two nulls count as
        // equal.
        return ((!unknownFields().equals(startFlopBarrageRequest.unknownFields())) || (!Internal.equals(room_id, startFlopBarrageRequest.room_id)) || (!Internal.equals(anchor_id, startFlopBarrageRequest.anchor_id)) || (!Internal.equals(program_id, startFlopBarrageRequest.program_id)) || (!Internal.equals(barrage, startFlopBarrageRequest.barrage)) || (!Internal.equals(flop_user_id, startFlopBarrageRequest.flop_user_id))) ? false : true;
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed; the final
        // fields keep the value stable.
        int i = this.hashCode;
        if (i == 0) {
            // A fold over five fields with factor 37, null counting as 0; with all fields null it
            // is unknownFields().hashCode() times 37 to the fifth, 69343957, with int overflow
            // wrapping.
            int hashCode = (((((((((unknownFields().hashCode() * 37) + (this.room_id != null ? this.room_id.hashCode() : 0)) * 37) + (this.anchor_id != null ? this.anchor_id.hashCode() : 0)) * 37) + (this.program_id != null ? this.program_id.hashCode() : 0)) * 37) + (this.barrage != null ? this.barrage.hashCode() : 0)) * 37) + (this.flop_user_id != null ? this.flop_user_id.hashCode() : 0);
            this.hashCode = hashCode;
            return hashCode;
        }
        return i;
    }

    @Override
    public String toString() {
        // Each present field adds ", name=value"; the replace below turns the first ", " into the
        // class name, and with nothing set the result is StartFlopBarrageRequest{}.
        StringBuilder sb = new StringBuilder();
        if (this.room_id != null) {
            sb.append(", room_id=");
            sb.append(this.room_id);
        }
        if (this.anchor_id != null) {
            sb.append(", anchor_id=");
            sb.append(this.anchor_id);
        }
        if (this.program_id != null) {
            sb.append(", program_id=");
            sb.append(this.program_id);
        }
        if (this.barrage != null) {
            sb.append(", barrage=");
            sb.append(this.barrage);
        }
        if (this.flop_user_id != null) {
            sb.append(", flop_user_id=");
            sb.append(this.flop_user_id);
        }
        sb.replace(0, 2, "StartFlopBarrageRequest{");
        sb.append('}');
        return sb.toString();
    }

    /**
     * Main constructor; unknownFields carries raw bytes of tags not listed above and is kept by
     * Message for encode, equals and hashCode.
     */
    public StartFlopBarrageRequest(Long room_id, Long anchor_id, String program_id, FlopBarrage barrage, UserID flop_user_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room_id = room_id;
        this.anchor_id = anchor_id;
        this.program_id = program_id;
        this.barrage = barrage;
        this.flop_user_id = flop_user_id;
    }

    @Override
    public Builder newBuilder() {
        // The builder's fields use camelCase names, so roomId maps to room_id and flopUserId to
        // flop_user_id; the unknown bytes are copied too, so an untouched builder rebuilds an
        // equal message.
        Builder builder = new Builder();
        builder.roomId = this.room_id;
        builder.anchorId = this.anchor_id;
        builder.programId = this.program_id;
        builder.barrage = this.barrage;
        builder.flopUserId = this.flop_user_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class ProtoAdapter_StartFlopBarrageRequest extends ProtoAdapter<StartFlopBarrageRequest> {
        public ProtoAdapter_StartFlopBarrageRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, StartFlopBarrageRequest.class);
        }

        @Override
        public int encodedSize(StartFlopBarrageRequest startFlopBarrageRequest) {
            // Must agree with encode. Example: room_id 1000 alone is 3 bytes, one key byte for tag
            // 1 and two varint bytes, since 1000 lies between 128 and 16383; an id at or above
            // 2^63, negative as a Long, takes ten value bytes.
            return (startFlopBarrageRequest.room_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, startFlopBarrageRequest.room_id) : 0) + (startFlopBarrageRequest.anchor_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, startFlopBarrageRequest.anchor_id) : 0) + (startFlopBarrageRequest.program_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, startFlopBarrageRequest.program_id) : 0) + (startFlopBarrageRequest.barrage != null ? FlopBarrage.ADAPTER.encodedSizeWithTag(4, startFlopBarrageRequest.barrage) : 0) + (startFlopBarrageRequest.flop_user_id != null ? UserID.ADAPTER.encodedSizeWithTag(5, startFlopBarrageRequest.flop_user_id) : 0) + startFlopBarrageRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, StartFlopBarrageRequest startFlopBarrageRequest) throws IOException {
            // Fields go out in ascending tag order 1 to 5, with each null skipped, then the
            // preserved unknown bytes are appended as they are.
            if (startFlopBarrageRequest.room_id != null) {
                ProtoAdapter.UINT64.encodeWithTag(protoWriter, 1, startFlopBarrageRequest.room_id);
            }
            if (startFlopBarrageRequest.anchor_id != null) {
                ProtoAdapter.UINT64.encodeWithTag(protoWriter, 2, startFlopBarrageRequest.anchor_id);
            }
            if (startFlopBarrageRequest.program_id != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, startFlopBarrageRequest.program_id);
            }
            if (startFlopBarrageRequest.barrage != null) {
                FlopBarrage.ADAPTER.encodeWithTag(protoWriter, 4, startFlopBarrageRequest.barrage);
            }
            if (startFlopBarrageRequest.flop_user_id != null) {
                UserID.ADAPTER.encodeWithTag(protoWriter, 5, startFlopBarrageRequest.flop_user_id);
            }
            protoWriter.writeBytes(startFlopBarrageRequest.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public StartFlopBarrageRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed back to endMessage when nextTag returns -1,
            // closing this message's bytes.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    // A tag seen twice keeps the later value, since each setter overwrites the
                    // field; any tag outside 1 to 5 falls to default.
                    switch (nextTag) {
                        case 1:
                            builder.roomId(ProtoAdapter.UINT64.decode(protoReader));
                            continue;
                        case 2:
                            builder.anchorId(ProtoAdapter.UINT64.decode(protoReader));
                            continue;
                        case 3:
                            builder.programId(ProtoAdapter.STRING.decode(protoReader));
                            continue;
                        case 4:
                            builder.barrage(FlopBarrage.ADAPTER.decode(protoReader));
                            continue;
                        case 5:
                            builder.flopUserId(UserID.ADAPTER.decode(protoReader));
                            continue;
                        default:
                            // The unknown field is read with the raw adapter for its wire encoding
                            // and stored on the builder, so encode can write it back.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            continue;
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public StartFlopBarrageRequest redact(StartFlopBarrageRequest startFlopBarrageRequest) {
            // room_id, anchor_id and program_id pass through unchanged; only barrage and
            // flop_user_id are redacted, and all unknown bytes are dropped.
            Builder newBuilder = startFlopBarrageRequest.newBuilder();
            if (newBuilder.barrage != null) {
                newBuilder.barrage = FlopBarrage.ADAPTER.redact(newBuilder.barrage);
            }
            if (newBuilder.flopUserId != null) {
                newBuilder.flopUserId = UserID.ADAPTER.redact(newBuilder.flopUserId);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Mutable holder with no checks: any field may be left null and build() accepts it.
     */
    public static final class Builder extends Message.Builder<StartFlopBarrageRequest, Builder> {
        public Long anchorId;
        public FlopBarrage barrage;
        public UserID flopUserId;
        public String programId;
        public Long roomId;

        public Builder anchorId(Long anchorId) {
            this.anchorId = anchorId;
            return this;
        }

        public Builder barrage(FlopBarrage flopBarrage) {
            this.barrage = flopBarrage;
            return this;
        }

        @Override
        public StartFlopBarrageRequest build() {
            // buildUnknownFields returns the bytes gathered through addUnknownField or
            // addUnknownFields, including those copied in by newBuilder.
            return new StartFlopBarrageRequest(this.roomId, this.anchorId, this.programId, this.barrage, this.flopUserId, super.buildUnknownFields());
        }

        public Builder flopUserId(UserID userID) {
            this.flopUserId = userID;
            return this;
        }

        public Builder programId(String programId) {
            this.programId = programId;
            return this;
        }

        public Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }
    }

    static {
        // Static initialisers run top to bottom, so this assignment happens after ADAPTER is
        // created; both constants point to one boxed Long, and because Long is immutable neither
        // can change the other.
        Long defaultId = 0L;
        DEFAULT_ROOM_ID = defaultId;
        DEFAULT_ANCHOR_ID = defaultId;
    }
}
