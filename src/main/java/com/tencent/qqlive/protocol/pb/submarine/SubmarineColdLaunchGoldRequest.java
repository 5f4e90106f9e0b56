/*
 * Defines an immutable protobuf request with a single optional enum field, win_type (tag 1),
 * together with its Builder and the Wire ProtoAdapter that encodes and decodes it. Decoding
 * collects fields into a Builder and calls build(), and newBuilder() copies a message back into a
 * Builder for edits. Unrecognised tags and unknown enum numbers are kept as raw unknown-field
 * bytes so they are written back on re-encoding. encodedSize has to match exactly the bytes that
 * encode produces.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SubmarineColdLaunchGoldRequest extends Message<SubmarineColdLaunchGoldRequest, SubmarineColdLaunchGoldRequest.Builder> {
    public static final ProtoAdapter<SubmarineColdLaunchGoldRequest> ADAPTER = new ProtoAdapter_SubmarineColdLaunchGoldRequest();
    public static final ColdLaunchWinType DEFAULT_WIN_TYPE = ColdLaunchWinType.WIN_TYPE_UNKNOWN;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.submarine.ColdLaunchWinType#ADAPTER", tag = 1)
    public final ColdLaunchWinType win_type;

    public SubmarineColdLaunchGoldRequest(ColdLaunchWinType coldLaunchWinType) {
        this(coldLaunchWinType, ByteString.EMPTY);
    }

    /**
     * win_type may be null, meaning the field is absent, and it is stored as given. The byte
     * string holds the preserved unknown fields.
     */
    public SubmarineColdLaunchGoldRequest(ColdLaunchWinType coldLaunchWinType, ByteString byteString) {
        super(ADAPTER, byteString);
        this.win_type = coldLaunchWinType;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.win_type = this.win_type;
        // Carries the preserved unknown fields over, so a message rebuilt from this builder keeps
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SubmarineColdLaunchGoldRequest)) {
            return false;
        }
        SubmarineColdLaunchGoldRequest submarineColdLaunchGoldRequest = (SubmarineColdLaunchGoldRequest) obj;
        // Preserved unknown bytes count toward equality. win_type is compared null-safely because
        // it may be absent.
        if (!unknownFields().equals(submarineColdLaunchGoldRequest.unknownFields()) || !Internal.equals(this.win_type, submarineColdLaunchGoldRequest.win_type)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed, so a real hash
        // of 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // For example, with unknown-field hash u and a null win_type, the hash is u*37 + 0. A set
        // win_type adds its enum hashCode instead of 0.
        int hashCode = (unknownFields().hashCode() * 37) + (this.win_type != null ? this.win_type.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.win_type != null) {
            sb.append(", win_type=");
            sb.append(this.win_type);
        }
        // The leading ", " is swapped for the class prefix. With win_type null the builder is
        // empty, so the result is SubmarineColdLaunchGoldRequest{}.
        StringBuilder replace = sb.replace(0, 2, "SubmarineColdLaunchGoldRequest{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<SubmarineColdLaunchGoldRequest, Builder> {
        public ColdLaunchWinType win_type;

        public Builder win_type(ColdLaunchWinType coldLaunchWinType) {
            this.win_type = coldLaunchWinType;
            return this;
        }

        public SubmarineColdLaunchGoldRequest build() {
            // buildUnknownFields turns the unknown fields added to this builder into the byte
            // string the message keeps.
            return new SubmarineColdLaunchGoldRequest(this.win_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SubmarineColdLaunchGoldRequest extends ProtoAdapter<SubmarineColdLaunchGoldRequest> {
        public ProtoAdapter_SubmarineColdLaunchGoldRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SubmarineColdLaunchGoldRequest.class);
        }

        /**
         * Loops until nextTag returns -1 at the end of this message's bytes. Any tag other than 1
         * is read by the raw adapter for its wire encoding and kept as an unknown field.
         */
        public SubmarineColdLaunchGoldRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        try {
                            builder.win_type(ColdLaunchWinType.ADAPTER.decode(protoReader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unrecognised enum number is kept as a varint unknown field under
                            // tag 1 and win_type is left unset, so the value is not lost on
                            // re-encoding.
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                        }
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        public void encode(ProtoWriter protoWriter, SubmarineColdLaunchGoldRequest submarineColdLaunchGoldRequest) throws IOException {
            ColdLaunchWinType coldLaunchWinType = submarineColdLaunchGoldRequest.win_type;
            // A null win_type writes nothing for tag 1. The unknown bytes are appended after it.
            if (coldLaunchWinType != null) {
                ColdLaunchWinType.ADAPTER.encodeWithTag(protoWriter, 1, coldLaunchWinType);
            }
            protoWriter.writeBytes(submarineColdLaunchGoldRequest.unknownFields());
        }

        public int encodedSize(SubmarineColdLaunchGoldRequest submarineColdLaunchGoldRequest) {
            ColdLaunchWinType coldLaunchWinType = submarineColdLaunchGoldRequest.win_type;
            // The sum mirrors encode: tag 1 only when win_type is non-null, plus the preserved
            // unknown bytes.
            return (coldLaunchWinType != null ? ColdLaunchWinType.ADAPTER.encodedSizeWithTag(1, coldLaunchWinType) : 0) + submarineColdLaunchGoldRequest.unknownFields().size();
        }

        public SubmarineColdLaunchGoldRequest redact(SubmarineColdLaunchGoldRequest submarineColdLaunchGoldRequest) {
            // Removes only the preserved unknown fields and keeps win_type.
            Builder newBuilder = submarineColdLaunchGoldRequest.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
