/*
 * Defines an immutable Wire protobuf message with one optional string field, scene, at tag 1, plus
 * any unrecognised fields kept as raw bytes. Instances come from the constructors, from Builder,
 * or from ADAPTER.decode. ADAPTER also encodes them and computes their encoded size, and those two
 * must agree field by field. newBuilder copies a message back into a Builder, so a change yields a
 * new instance instead of altering this one.
 */
package com.tencent.videolite.android.datamodel.channel_list;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ChannelListRequest extends Message<ChannelListRequest, ChannelListRequest.Builder> {
    /**
     * Codec handed to every instance's super constructor; encoding, decoding and redaction all go
     * through it.
     */
    public static final ProtoAdapter<ChannelListRequest> ADAPTER = new Adapter();
    public static final String DEFAULT_SCENE = "";
    public static final String PB_METHOD_NAME = "GetChannelList";
    public static final String PB_PACKAGE_NAME = "com.tencent.videolite.android.datamodel.channel_list";
    public static final String PB_SERVICE_NAME = "ChannelList";
    private static final long serialVersionUID = 0;
    /**
     * Tag 1 on the wire; null means the field was absent, and it is then neither encoded nor
     * printed.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String scene;

    /**
     * Starts with no unknown fields.
     */
    public ChannelListRequest(String scene) {
        this(scene, ByteString.EMPTY);
    }

    public ChannelListRequest(String scene, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.scene = scene;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.scene = this.scene;
        // Unknown fields are carried over so a rebuilt message re-encodes them unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChannelListRequest)) {
            return false;
        }
        ChannelListRequest o = (ChannelListRequest) other;
        // Equal only when scene and the preserved unknown bytes both match; Internal.equals treats
        // two nulls as equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.scene, o.scene)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The base class caches the hash in this field and 0 means not yet computed, so a hash
        // that really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Result is the unknown-fields hash times 37 plus the scene's hash, with a null scene
        // counting as 0; for example, scene "a" adds 97.
        int result2 = unknownFields().hashCode() * 37;
        String str = this.scene;
        int i = 0;
        if (str != null) {
            i = str.hashCode();
        }
        int result3 = result2 + i;
        this.hashCode = result3;
        return result3;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.scene != null) {
            builder.append(", scene=");
            builder.append(this.scene);
        }
        // Each present field appends a leading ", ", so replacing the first two characters swaps
        // that separator for the class prefix; with scene null the builder is empty, replace only
        // inserts the prefix, and the result is ChannelListRequest{}.
        StringBuilder replace = builder.replace(0, 2, "ChannelListRequest{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<ChannelListRequest, Builder> {
        public String scene;

        public Builder setScene(String scene2) {
            this.scene = scene2;
            return this;
        }

        @Override
        public ChannelListRequest build() {
            // Same as buildRequest; both attach whatever unknown fields were added to the builder.
            return buildRequest();
        }

        public ChannelListRequest buildRequest() {
            return new ChannelListRequest(this.scene, super.buildUnknownFields());
        }
    }

    private static final class Adapter extends ProtoAdapter<ChannelListRequest> {
        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelListRequest.class);
        }

        @Override
        public int encodedSize(ChannelListRequest value) {
            // Must count exactly the bytes encode writes: the tagged scene only when non-null,
            // plus the raw unknown bytes.
            return (value.scene != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.scene) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelListRequest value) throws IOException {
            if (value.scene != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.scene);
            }
            // Unknown fields are written after the known ones, byte for byte as they were decoded.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelListRequest redact(ChannelListRequest value) {
            Builder builder = value.newBuilder();
            // Redaction here only drops unknown fields; scene is kept as it is.
            builder.clearUnknownFields();
            return builder.buildRequest();
        }

        @Override
        public ChannelListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once this message's bytes are used up, which is the loop's
                // only exit.
                int nextTag = reader.nextTag();
                int nextTag2 = nextTag;
                if (nextTag != -1) {
                    if (nextTag2 != 1) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any tag other than 1 is read with the raw adapter for its wire encoding
                        // and kept, so fields this class does not know survive a decode and
                        // re-encode.
                        builder.addUnknownField(nextTag2, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        // If tag 1 appears more than once, the last value wins.
                        builder.setScene(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    // endMessage must be paired with the token from beginMessage to close this
                    // nested read.
                    reader.endMessage(token);
                    return builder.buildRequest();
                }
            }
        }
    }
}
