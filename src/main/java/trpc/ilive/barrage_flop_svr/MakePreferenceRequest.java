/*
 * Defines the immutable request message for a preference call: a user, a barrage, a task id string
 * and a signed 64-bit preference value, each optional. Instances come from the constructors or
 * from Builder, and ADAPTER turns them into protobuf bytes and back. encode and encodedSize walk
 * the fields in tag order and skip nulls. decode fills a Builder tag by tag and keeps unrecognised
 * tags as raw bytes. Those bytes are stored with the message, count in equals and hashCode, and
 * are written back by encode, so they survive a decode-encode round trip; redact removes them and
 * redacts the two nested messages.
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

public final class MakePreferenceRequest extends Message<MakePreferenceRequest, MakePreferenceRequest.Builder> {
    /**
     * One shared adapter; both constructors end in the main one, which passes it to Message, so
     * every instance encodes through it.
     */
    public static final ProtoAdapter<MakePreferenceRequest> ADAPTER = new ProtoAdapter_MakePreferenceRequest();

    /**
     * Nothing in this class applies these defaults: a field absent from the input decodes to null,
     * not to 0L or to the constant below.
     */
    public static final Long DEFAULT_PREFERENCE = 0L;

    public static final String DEFAULT_FLOP_TASK_ID = "";
    /**
     * Method, package and service name strings for the call; this class itself never reads them.
     */
    public static final String PB_METHOD_NAME = "MakePreference";
    public static final String PB_PACKAGE_NAME = "trpc.ilive.barrage_flop_svr";
    public static final String PB_SERVICE_NAME = "BarrageflopSvr";

    private static final long serialVersionUID = 0L;
    /**
     * The tags in these annotations fix each field's place on the wire; the order of declarations
     * here has no effect on encoding.
     */
    @WireField(
            tag = 2,
            adapter = "trpc.ilive.common.FlopBarrage#ADAPTER")
    public final FlopBarrage barrage;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String flop_task_id;

    /**
     * INT64 is a signed varint, so a negative preference such as -1 takes ten value bytes on the
     * wire.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long preference;

    @WireField(
            tag = 1,
            adapter = "trpc.ilive.common.UserID#ADAPTER")
    public final UserID user_id;

    /**
     * For messages built from scratch: no preserved unknown bytes.
     */
    public MakePreferenceRequest(UserID user_id, FlopBarrage barrage, String flop_task_id, Long preference) {
        this(user_id, barrage, flop_task_id, preference, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MakePreferenceRequest)) {
            return false;
        }
        MakePreferenceRequest makePreferenceRequest = (MakePreferenceRequest) other;
        // Preserved unknown bytes count too, so two requests with equal known fields but different
        // raw extras are unequal; Internal.equals compares null-tolerantly, treating two nulls as
        // equal.
        return ((!unknownFields().equals(makePreferenceRequest.unknownFields())) || (!Internal.equals(user_id, makePreferenceRequest.user_id)) || (!Internal.equals(barrage, makePreferenceRequest.barrage)) || (!Internal.equals(flop_task_id, makePreferenceRequest.flop_task_id)) || (!Internal.equals(preference, makePreferenceRequest.preference))) ? false : true;
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose hash really is 0 recomputes it on each call, and since every field is
        // final the value never changes.
        int i = this.hashCode;
        if (i == 0) {
            // Each step multiplies by 37 and adds the next field's hash, null counting as 0; with
            // all four fields null the result is unknownFields().hashCode() times 37 to the
            // fourth, 1874161, with int overflow wrapping.
            int hashCode = (((((((unknownFields().hashCode() * 37) + (this.user_id != null ? this.user_id.hashCode() : 0)) * 37) + (this.barrage != null ? this.barrage.hashCode() : 0)) * 37) + (this.flop_task_id != null ? this.flop_task_id.hashCode() : 0)) * 37) + (this.preference != null ? this.preference.hashCode() : 0);
            this.hashCode = hashCode;
            return hashCode;
        }
        return i;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and the replace below swaps the
        // first two characters for the class name; with no field set the buffer is empty, replace
        // clamps its end to the length, and the result is MakePreferenceRequest{}.
        StringBuilder sb = new StringBuilder();
        if (this.user_id != null) {
            sb.append(", user_id=");
            sb.append(this.user_id);
        }
        if (this.barrage != null) {
            sb.append(", barrage=");
            sb.append(this.barrage);
        }
        if (this.flop_task_id != null) {
            sb.append(", flop_task_id=");
            sb.append(this.flop_task_id);
        }
        if (this.preference != null) {
            sb.append(", preference=");
            sb.append(this.preference);
        }
        sb.replace(0, 2, "MakePreferenceRequest{");
        sb.append('}');
        return sb.toString();
    }

    /**
     * Main constructor; unknownFields holds the raw bytes of tags this class does not know and is
     * handed to Message, which returns it from unknownFields() for encode, equals and hashCode.
     */
    public MakePreferenceRequest(UserID user_id, FlopBarrage barrage, String flop_task_id, Long preference, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.barrage = barrage;
        this.flop_task_id = flop_task_id;
        this.preference = preference;
    }

    @Override
    public MakePreferenceRequest.Builder newBuilder() {
        // Copies every field and the unknown bytes, so build() on an untouched builder gives a
        // message equal to this one.
        MakePreferenceRequest.Builder builder = new MakePreferenceRequest.Builder();
        builder.user_id = this.user_id;
        builder.barrage = this.barrage;
        builder.flop_task_id = this.flop_task_id;
        builder.preference = this.preference;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class ProtoAdapter_MakePreferenceRequest extends ProtoAdapter<MakePreferenceRequest> {
        public ProtoAdapter_MakePreferenceRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, MakePreferenceRequest.class);
        }

        @Override
        public int encodedSize(MakePreferenceRequest makePreferenceRequest) {
            // Must count exactly the bytes encode writes: the same null checks, the same tags,
            // plus the unknown bytes. Example: preference 300 alone is 3 bytes, one key byte for
            // tag 4 and two varint bytes for 300.
            return (makePreferenceRequest.user_id != null ? UserID.ADAPTER.encodedSizeWithTag(1, makePreferenceRequest.user_id) : 0) + (makePreferenceRequest.barrage != null ? FlopBarrage.ADAPTER.encodedSizeWithTag(2, makePreferenceRequest.barrage) : 0) + (makePreferenceRequest.flop_task_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, makePreferenceRequest.flop_task_id) : 0) + (makePreferenceRequest.preference != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, makePreferenceRequest.preference) : 0) + makePreferenceRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, MakePreferenceRequest makePreferenceRequest) throws IOException {
            // Present fields are written in ascending tag order 1 to 4, then the preserved unknown
            // bytes are appended unchanged.
            if (makePreferenceRequest.user_id != null) {
                UserID.ADAPTER.encodeWithTag(protoWriter, 1, makePreferenceRequest.user_id);
            }
            if (makePreferenceRequest.barrage != null) {
                FlopBarrage.ADAPTER.encodeWithTag(protoWriter, 2, makePreferenceRequest.barrage);
            }
            if (makePreferenceRequest.flop_task_id != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, makePreferenceRequest.flop_task_id);
            }
            if (makePreferenceRequest.preference != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 4, makePreferenceRequest.preference);
            }
            protoWriter.writeBytes(makePreferenceRequest.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public MakePreferenceRequest decode(ProtoReader protoReader) throws IOException {
            MakePreferenceRequest.Builder builder = new MakePreferenceRequest.Builder();
            // The token from beginMessage must go back to endMessage once nextTag returns -1,
            // which marks the end of this message's bytes.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        // If a tag appears twice, the later value wins, because each builder
                        // setter simply replaces the field.
                        case 1:
                            builder.user_id(UserID.ADAPTER.decode(protoReader));
                            continue;
                        case 2:
                            builder.barrage(FlopBarrage.ADAPTER.decode(protoReader));
                            continue;
                        case 3:
                            builder.flop_task_id(ProtoAdapter.STRING.decode(protoReader));
                            continue;
                        case 4:
                            builder.preference(ProtoAdapter.INT64.decode(protoReader));
                            continue;
                        default:
                            // An unrecognised tag is read with the raw adapter for its wire
                            // encoding and stored on the builder, so it is kept rather than
                            // dropped.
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
        public MakePreferenceRequest redact(MakePreferenceRequest makePreferenceRequest) {
            // Only the two nested messages are redacted; flop_task_id and preference are kept as
            // they are, and all unknown bytes are removed.
            MakePreferenceRequest.Builder newBuilder = makePreferenceRequest.newBuilder();
            if (newBuilder.user_id != null) {
                newBuilder.user_id = UserID.ADAPTER.redact(newBuilder.user_id);
            }
            if (newBuilder.barrage != null) {
                newBuilder.barrage = FlopBarrage.ADAPTER.redact(newBuilder.barrage);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Mutable holder with no checks: any field may stay null and build() accepts that.
     */
    public static final class Builder extends Message.Builder<MakePreferenceRequest, Builder> {
        public FlopBarrage barrage;
        public String flop_task_id;
        public Long preference;
        public UserID user_id;

        public Builder barrage(FlopBarrage flopBarrage) {
            this.barrage = flopBarrage;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public MakePreferenceRequest build() {
            // buildUnknownFields gathers the bytes added through addUnknownField or
            // addUnknownFields, including those copied in by newBuilder.
            return new MakePreferenceRequest(this.user_id, this.barrage, this.flop_task_id, this.preference, super.buildUnknownFields());
        }

        public Builder flop_task_id(String flopTaskId) {
            this.flop_task_id = flopTaskId;
            return this;
        }

        public Builder preference(Long preference) {
            this.preference = preference;
            return this;
        }

        public Builder user_id(UserID userID) {
            this.user_id = userID;
            return this;
        }
    }
}
