/*
 * Defines the immutable reply message: an optional 32-bit error code and an optional error
 * message, plus any unrecognised fields kept as raw bytes. MakePreferenceResponseAdapter writes
 * the two fields by tag and then appends the raw bytes; its decode reads tags into a Builder until
 * the message ends. Equality and hashing cover both fields and the raw bytes.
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

public final class MakePreferenceResponse extends Message<MakePreferenceResponse, MakePreferenceResponse.Builder> {
    public static final ProtoAdapter<MakePreferenceResponse> ADAPTER = new MakePreferenceResponseAdapter();

    /**
     * These defaults are not applied anywhere here; an absent err_code or err_msg stays null after
     * decode.
     */
    public static final Integer DEFAULT_ERR_CODE = 0;

    public static final String DEFAULT_ERR_MSG = "";
    private static final long serialVersionUID = 0L;
    /**
     * INT32 writes negative codes sign-extended to 64 bits, so err_code -1 takes ten varint bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32",tag = 1)
    public final Integer err_code;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING",tag = 2)
    public final String err_msg;

    public MakePreferenceResponse(Integer err_code, String err_msg) {
        this(err_code, err_msg, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MakePreferenceResponse)) {
            return false;
        }
        MakePreferenceResponse makePreferenceResponse = (MakePreferenceResponse) other;
        // Unknown bytes are part of equality, so identical codes and messages with different
        // preserved extras compare unequal.
        return ((!unknownFields().equals(makePreferenceResponse.unknownFields())) || (!Internal.equals(err_code, makePreferenceResponse.err_code)) || (!Internal.equals(err_msg, makePreferenceResponse.err_msg))) ? false : true;
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field; 0 means not yet computed.
        int i = this.hashCode;
        if (i == 0) {
            // With both fields null the hash is unknownFields().hashCode() times 1369, which is 37
            // squared.
            int hashCode = (((unknownFields().hashCode() * 37) + (this.err_code != null ? this.err_code.hashCode() : 0)) * 37) + (this.err_msg != null ? this.err_msg.hashCode() : 0);
            this.hashCode = hashCode;
            return hashCode;
        }
        return i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.err_code != null) {
            sb.append(", err_code=");
            sb.append(this.err_code);
        }
        if (this.err_msg != null) {
            sb.append(", err_msg=");
            sb.append(this.err_msg);
        }
        // Drops the leading ", " of the first appended field; with neither field set the output is
        // MakePreferenceResponse{}.
        sb.replace(0, 2, "MakePreferenceResponse{");
        sb.append('}');
        return sb.toString();
    }

    public MakePreferenceResponse(Integer err_code, String err_msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_code = err_code;
        this.err_msg = err_msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder's fields are named errCode and errMsg, unlike the message's err_code and
        // err_msg.
        builder.errCode = this.err_code;
        builder.errMsg = this.err_msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class MakePreferenceResponseAdapter extends ProtoAdapter<MakePreferenceResponse> {
        public MakePreferenceResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, MakePreferenceResponse.class);
        }

        @Override
        public int encodedSize(MakePreferenceResponse makePreferenceResponse) {
            // Must match encode byte for byte. Example: err_code 5 alone is 2 bytes, key byte 8
            // plus one varint byte, while err_code -1 alone is 11 bytes.
            return (makePreferenceResponse.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, makePreferenceResponse.err_code) : 0) + (makePreferenceResponse.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, makePreferenceResponse.err_msg) : 0) + makePreferenceResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, MakePreferenceResponse makePreferenceResponse) throws IOException {
            if (makePreferenceResponse.err_code != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, makePreferenceResponse.err_code);
            }
            if (makePreferenceResponse.err_msg != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, makePreferenceResponse.err_msg);
            }
            protoWriter.writeBytes(makePreferenceResponse.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public MakePreferenceResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    // Tag 1 sets the code, tag 2 the message, and any other tag is stored as an
                    // unknown field; -1 ends the loop. A repeated tag overwrites the earlier
                    // value.
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        } else {
                            builder.errMsg(ProtoAdapter.STRING.decode(protoReader));
                        }
                    } else {
                        builder.errCode(ProtoAdapter.INT32.decode(protoReader));
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public MakePreferenceResponse redact(MakePreferenceResponse makePreferenceResponse) {
            Builder newBuilder = makePreferenceResponse.newBuilder();
            // With no nested messages, redaction only removes the unknown bytes; err_code and
            // err_msg are kept.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Mutable holder; build() accepts null for either field.
     */
    public static final class Builder extends Message.Builder<MakePreferenceResponse, Builder> {
        public Integer errCode;
        public String errMsg;

        public Builder errCode(Integer errCode) {
            this.errCode = errCode;
            return this;
        }

        @Override
        public MakePreferenceResponse build() {
            return new MakePreferenceResponse(this.errCode, this.errMsg, super.buildUnknownFields());
        }

        public Builder errMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }
    }
}
