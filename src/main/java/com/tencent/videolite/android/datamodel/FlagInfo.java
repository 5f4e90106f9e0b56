/*
 * Holds two optional 32-bit integer flags as an immutable protobuf message and converts it to and
 * from the wire format through the Wire library. The nested adapter measures, writes and reads the
 * bytes. The builder gathers field values while decoding or editing and then produces the
 * immutable instance. Flags that are not set stay null. Tags the adapter does not recognise are
 * kept as raw bytes, so a decode followed by an encode writes them back.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class FlagInfo extends Message<FlagInfo, FlagInfo.Builder> {
    /**
     * This one codec is passed to the base class by the constructors, so serializing any instance
     * goes through it.
     */
    public static final ProtoAdapter<FlagInfo> ADAPTER = new FlagInfoAdapter();
    private static final long serialVersionUID = 0;
    public static final Integer DEFAULT_CHECK_FLAG = 0;
    public static final Integer DEFAULT_DEBUG_FLAG = 0;

    /**
     * Field numbers 1 and 2 must match the tags used in encodedSize, encode and decode, or the
     * three will disagree about the bytes.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer check_flag;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer debug_flag;

    public FlagInfo(Integer check_flag, Integer debug_flag) {
        this(check_flag, debug_flag, ByteString.EMPTY);
    }

    /**
     * The unknownFields bytes are held by the base class and take part in equals, hashCode,
     * encodedSize and encode.
     */
    public FlagInfo(Integer check_flag, Integer debug_flag, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.check_flag = check_flag;
        this.debug_flag = debug_flag;
    }

    @Override
    public FlagInfo.Builder newBuilder() {
        FlagInfo.Builder builder = new FlagInfo.Builder();
        builder.checkFlag = this.check_flag;
        builder.debugFlag = this.debug_flag;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof FlagInfo)) {
            return false;
        } else {
            FlagInfo o = (FlagInfo) other;
            // Equal only when the unknown bytes and both flags all match; the comparison is
            // null-safe, so two null flags count as equal.
            return !this.unknownFields().equals(o.unknownFields()) || !com.squareup.wire.internal.Internal.equals(this.check_flag, o.check_flag) || !com.squareup.wire.internal.Internal.equals(this.debug_flag, o.debug_flag) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base-class field, with 0 meaning not yet computed, so a
        // message whose hash really is 0 recomputes it on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // A null flag contributes 0, and each step multiplies by 37 before adding, so swapping
            // the two flag values changes the result.
            result = result * 37 + (this.check_flag != null ? this.check_flag.hashCode() : 0);
            result = result * 37 + (this.debug_flag != null ? this.debug_flag.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.check_flag != null) {
            builder.append(", check_flag=");
            builder.append(this.check_flag);
        }

        if (this.debug_flag != null) {
            builder.append(", debug_flag=");
            builder.append(this.debug_flag);
        }

        // Each appended part begins with ", ", and replacing the first two characters turns that
        // into the header. For example, check_flag=1 alone gives "FlagInfo{check_flag=1}". With no
        // flags set the builder is empty, replace clamps its end to length 0, and the result is
        // "FlagInfo{}".
        return builder.replace(0, 2, "FlagInfo{").append('}').toString();
    }

    private static final class FlagInfoAdapter extends ProtoAdapter<FlagInfo> {
        FlagInfoAdapter() {
            // LENGTH_DELIMITED means that when this message is a field of another message it is
            // written with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, FlagInfo.class);
        }

        @Override
        public int encodedSize(FlagInfo value) {
            // This must equal the byte count that encode writes. For example, check_flag = 1 takes
            // one key byte plus a one-byte varint, 2 bytes. A negative int32 such as -1 is
            // sign-extended to a 10-byte varint, making 11.
            return (value.check_flag != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.check_flag) : 0) + (value.debug_flag != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.debug_flag) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FlagInfo value) throws IOException {
            if (value.check_flag != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.check_flag);
            }

            if (value.debug_flag != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.debug_flag);
            }

            // Unrecognised fields kept from decoding are appended after the known ones exactly as
            // they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FlagInfo decode(ProtoReader reader) throws IOException {
            FlagInfo.Builder builder = new FlagInfo.Builder();
            // The token returned here must be passed back to endMessage once nextTag reports -1;
            // that call closes this message's bounds in the reader.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    // A flag absent from the input stays null; the DEFAULT_ constants are not
                    // applied here.
                    return builder.buildFlagInfo();
                }

                switch (tag) {
                    case 1:
                        // If a tag repeats, the later value overwrites the earlier one, so the
                        // last occurrence wins.
                        builder.setCheckFlag(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.setDebugFlag(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the encoding found on the wire and kept, so
                        // its bytes survive a re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public FlagInfo redact(FlagInfo value) {
            // Only the unknown fields are dropped; neither flag is marked for redaction, so both
            // values are kept.
            FlagInfo.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildFlagInfo();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<FlagInfo, FlagInfo.Builder> {
        public Integer checkFlag;
        public Integer debugFlag;

        public Builder() {
        }

        public FlagInfo.Builder setCheckFlag(Integer checkFlag) {
            this.checkFlag = checkFlag;
            return this;
        }

        public FlagInfo.Builder setDebugFlag(Integer debugFlag) {
            this.debugFlag = debugFlag;
            return this;
        }

        public FlagInfo buildFlagInfo() {
            // buildUnknownFields packs everything added through addUnknownField or
            // addUnknownFields into the new instance.
            return new FlagInfo(this.checkFlag, this.debugFlag, super.buildUnknownFields());
        }

        @Override
        public FlagInfo build() {
            return this.buildFlagInfo();
        }
    }
}
