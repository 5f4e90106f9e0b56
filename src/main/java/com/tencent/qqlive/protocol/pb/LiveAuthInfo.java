/*
 * Holds an immutable protobuf message with an authorization result (tag 1), a detail string (tag
 * 2) and a token string (tag 3), plus unrecognised fields kept as raw bytes. Instances come from
 * the constructors, from Builder.build, or from the nested adapter's decode, which fills a Builder
 * tag by tag. newBuilder copies an instance back into a Builder for edits. The adapter's
 * encodedSize and encode cover the same fields and tags, so the computed size matches the bytes
 * written. Any field may be null, meaning it is absent on the wire.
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

import okio.ByteString;

public final class LiveAuthInfo extends Message<LiveAuthInfo, LiveAuthInfo.Builder> {
    public static final ProtoAdapter<LiveAuthInfo> ADAPTER = new ProtoAdapter_LiveAuthInfo();
    public static final String DEFAULT_DETAIL = "";
    /**
     * This is a constant only: neither the constructor nor decode substitutes it, so a message
     * read without tag 1 keeps result as null.
     */
    public static final AuthorizationResult DEFAULT_RESULT = AuthorizationResult.AUTH_PASS;
    public static final String DEFAULT_TOKEN = "";
    private static final long serialVersionUID = 0;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String detail;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AuthorizationResult#ADAPTER", tag = 1)
    public final AuthorizationResult result;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String token;

    /**
     * Convenience form with no unknown fields, the same as passing ByteString.EMPTY to the
     * four-argument constructor.
     */
    public LiveAuthInfo(AuthorizationResult authorizationResult, String detail, String token) {
        this(authorizationResult, detail, token, ByteString.EMPTY);
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LiveAuthInfo)) {
            return false;
        }
        LiveAuthInfo liveAuthInfo = (LiveAuthInfo) obj;
        // Unknown-field bytes take part in equality, so two messages with the same result, detail
        // and token but different extra bytes compare unequal.
        return unknownFields().equals(liveAuthInfo.unknownFields()) && Internal.equals(this.result, liveAuthInfo.result) && Internal.equals(this.detail, liveAuthInfo.detail) && Internal.equals(this.token, liveAuthInfo.token);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose hash works out to 0 is recomputed on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds the values with multiplier 37 as ((u*37 + r)*37 + d)*37 + t, where u is the
        // unknown-fields hash and each null field adds 0.
        int hashCode = (((unknownFields().hashCode() * 37) + (this.result != null ? this.result.hashCode() : 0)) * 37) + (this.detail != null ? this.detail.hashCode() : 0);
        int i2 = hashCode * 37;
        String str = this.token;
        int hashCode2 = i2 + (str != null ? str.hashCode() : 0);
        this.hashCode = hashCode2;
        return hashCode2;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.result != null) {
            sb.append(", result=");
            sb.append(this.result);
        }
        if (this.detail != null) {
            sb.append(", detail=");
            sb.append(this.detail);
        }
        if (this.token != null) {
            sb.append(", token=");
            sb.append(this.token);
        }
        // Every appended part starts with ", ", so replacing the first two characters with the
        // prefix drops the leading separator. When all fields are null the builder is empty and
        // the result is "LiveAuthInfo{}".
        StringBuilder replace = sb.replace(0, 2, "LiveAuthInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Main constructor; byteString carries the unknown fields, which the superclass keeps and
     * encode writes back out after the known fields.
     */
    public LiveAuthInfo(AuthorizationResult authorizationResult, String detail, String token, ByteString byteString) {
        super(ADAPTER, byteString);
        this.result = authorizationResult;
        this.detail = detail;
        this.token = token;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.result = this.result;
        builder.detail = this.detail;
        builder.token = this.token;
        // Unknown fields are copied as well, so an instance rebuilt from this builder keeps them
        // unless clearUnknownFields is called.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<LiveAuthInfo, Builder> {
        public String detail;
        public AuthorizationResult result;
        public String token;

        public Builder detail(String detail) {
            this.detail = detail;
            return this;
        }

        public Builder result(AuthorizationResult authorizationResult) {
            this.result = authorizationResult;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public LiveAuthInfo build() {
            // buildUnknownFields turns the unknown fields added to this builder into bytes, giving
            // the stored extra data for the new message.
            return new LiveAuthInfo(this.result, this.detail, this.token, super.buildUnknownFields());
        }
    }

    /**
     * Reads and writes the message as a length-delimited field, handling tags 1, 2 and 3 and then
     * the raw unknown bytes.
     */
    public static final class ProtoAdapter_LiveAuthInfo extends ProtoAdapter<LiveAuthInfo> {
        public ProtoAdapter_LiveAuthInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveAuthInfo.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(LiveAuthInfo liveAuthInfo) {
            // A null field adds nothing to the size. For example, a detail of "ab" costs one tag
            // byte, one length byte and two data bytes, 4 bytes in all.
            return (liveAuthInfo.result != null ? AuthorizationResult.ADAPTER.encodedSizeWithTag(1, liveAuthInfo.result) : 0) + (liveAuthInfo.detail != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, liveAuthInfo.detail) : 0) + (liveAuthInfo.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, liveAuthInfo.token) : 0) + liveAuthInfo.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, LiveAuthInfo liveAuthInfo) throws IOException {
            if (liveAuthInfo.result != null) {
                AuthorizationResult.ADAPTER.encodeWithTag(protoWriter, 1, liveAuthInfo.result);
            }
            if (liveAuthInfo.detail != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, liveAuthInfo.detail);
            }
            if (liveAuthInfo.token != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, liveAuthInfo.token);
            }
            // Unknown fields are written last as their stored bytes, so fields this class does not
            // recognise survive decoding and re-encoding.
            protoWriter.writeBytes(liveAuthInfo.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public LiveAuthInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag returns -1 once this message's bytes are used up, and endMessage must
                // receive the token from beginMessage before the builder is built.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    // If a tag appears again, the setter is called again, so the last value read
                    // replaces earlier ones.
                    try {
                        builder.result(AuthorizationResult.ADAPTER.decode(protoReader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // An enum number with no matching constant is not dropped: it is kept as
                        // an unknown varint under tag 1, result stays unset, and encode later
                        // writes the number back out.
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf((long) e.value));
                    }
                } else if (nextTag == 2) {
                    builder.detail(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag != 3) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.token(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public LiveAuthInfo redact(LiveAuthInfo liveAuthInfo) {
            // Only the unknown fields are removed; result, detail and token are copied unchanged
            // because this adapter strips nothing else.
            Builder newBuilder = liveAuthInfo.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
