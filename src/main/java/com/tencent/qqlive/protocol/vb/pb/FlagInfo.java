/*
 * Defines a protobuf message with two optional int32 flags, check_flag on tag 1 and debug_flag on
 * tag 2, using the Wire runtime. A null field means the flag is absent, and absent flags are never
 * written. The nested adapter handles the encoding: decode fills a Builder, build() creates the
 * immutable message, and newBuilder() copies an existing message back into a Builder. Fields with
 * tags it does not recognise are kept as unknown bytes, written back on encode, and counted in
 * equality.
 */
package com.tencent.qqlive.protocol.vb.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class FlagInfo extends Message<FlagInfo, FlagInfo.Builder> {
    public static final ProtoAdapter<FlagInfo> ADAPTER = new FlagInfoAdapter();
    public static final Integer DEFAULT_CHECK_FLAG = 0;
    public static final Integer DEFAULT_DEBUG_FLAG = 0;
    private static final long serialVersionUID = 0;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer check_flag;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer debug_flag;

    public FlagInfo(Integer checkFlag, Integer debugFlag) {
        this(checkFlag, debugFlag, ByteString.EMPTY);
    }

    public FlagInfo(Integer checkFlag, Integer debugFlag, ByteString byteString) {
        super(ADAPTER, byteString);
        this.check_flag = checkFlag;
        this.debug_flag = debugFlag;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.checkFlag = this.check_flag;
        builder.debugFlag = this.debug_flag;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FlagInfo)) {
            return false;
        }
        FlagInfo flagInfo = (FlagInfo) obj;
        // Unknown fields count toward equality, so two messages with the same flags but different
        // unrecognised bytes are not equal.
        if (unknownFields().equals(flagInfo.unknownFields()) && Internal.equals(this.check_flag, flagInfo.check_flag) && Internal.equals(this.debug_flag, flagInfo.debug_flag)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means it has not been
        // computed yet. A message whose real hash is 0 is therefore recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = ((unknownFields().hashCode() * 37) + (this.check_flag != null ? this.check_flag.hashCode() : 0)) * 37;
        Integer num = this.debug_flag;
        i = hashCode + (num != null ? num.hashCode() : 0);
        this.hashCode = i;
        return i;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.check_flag != null) {
            stringBuilder.append(", check_flag=");
            stringBuilder.append(this.check_flag);
        }
        if (this.debug_flag != null) {
            stringBuilder.append(", debug_flag=");
            stringBuilder.append(this.debug_flag);
        }
        // Each present field adds a leading ", ", and replacing the first two characters turns
        // that into the prefix. For example, check_flag=1 alone gives "FlagInfo{check_flag=1}".
        // With both flags null, the builder is empty and the result is "FlagInfo{}".
        return stringBuilder.replace(0, 2, "FlagInfo{").append('}').toString();
    }

    private static final class FlagInfoAdapter extends ProtoAdapter<FlagInfo> {
        FlagInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, FlagInfo.class);
        }

        public int encodedSize(FlagInfo flagInfo) {
            // The size must match exactly what encode writes. For example, check_flag=1 takes 2
            // bytes: one key byte for tag 1 and one varint byte. A negative int32 takes 11 bytes,
            // because it is encoded as a 10-byte varint.
            return (flagInfo.check_flag != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, flagInfo.check_flag) : 0)
                    + (flagInfo.debug_flag != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, flagInfo.debug_flag) : 0)
                    + flagInfo.unknownFields().size();
        }

        public void encode(ProtoWriter writer, FlagInfo flagInfo) throws IOException {
            if (flagInfo.check_flag != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, flagInfo.check_flag);
            }
            if (flagInfo.debug_flag != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, flagInfo.debug_flag);
            }
            // Unknown bytes are written after the known fields, so unrecognised data survives a
            // decode and re-encode.
            writer.writeBytes(flagInfo.unknownFields());
        }

        public FlagInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once every tag has been
            // read. This pairing is what lets the reader check the message boundary.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 when the message's bytes are used up.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // If a tag appears more than once, each later value overwrites the earlier
                        // one, so the last value wins.
                        builder.checkFlag(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.debugFlag(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Keep fields this version does not know about
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public FlagInfo redact(FlagInfo flagInfo) {
            Builder builder = flagInfo.newBuilder();
            // Only the unknown fields are dropped here. Neither flag is marked as redacted, so
            // both keep their values.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<FlagInfo, Builder> {
        public Integer checkFlag;
        public Integer debugFlag;

        public Builder checkFlag(Integer checkFlag) {
            this.checkFlag = checkFlag;
            return this;
        }

        public Builder debugFlag(Integer debugFlag) {
            this.debugFlag = debugFlag;
            return this;
        }

        public FlagInfo build() {
            // buildUnknownFields carries over the unknown fields collected by addUnknownField or
            // addUnknownFields, so they are not lost when the message is built.
            return new FlagInfo(this.checkFlag, this.debugFlag, super.buildUnknownFields());
        }
    }
}
