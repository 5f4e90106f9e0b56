/*
 * Defines a request message with no declared fields that still passes through any bytes it does
 * not recognize, and converts it to and from the wire format with the Wire library. Its constants
 * hold package, service and method name strings alongside the message. The Adapter, the Builder
 * and newBuilder deal only in unknown fields.
 */
package trpc.video_app_lite.video_h5game_entry;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class H5GameEntryRequest extends Message<H5GameEntryRequest, H5GameEntryRequest.Builder> {
    public static final ProtoAdapter<H5GameEntryRequest> ADAPTER = new Adapter();
    /**
     * Plain name strings kept with the message; nothing in this class reads them.
     */
    public static final String PB_METHOD_NAME = "getGameList";
    public static final String PB_PACKAGE_NAME = "trpc.video_app_lite.video_h5game_entry";
    public static final String PB_SERVICE_NAME = "VideoH5GameEntry";
    private static final long serialVersionUID = 0;

    public H5GameEntryRequest() {
        this(ByteString.EMPTY);
    }

    public H5GameEntryRequest(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return obj instanceof H5GameEntryRequest;
    }

    @Override
    public int hashCode() {
        // With no declared fields, the hash is just that of the retained unknown bytes.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // The buffer is empty, so replace only inserts the class name, and the result is always
        // H5GameEntryRequest{}.
        StringBuilder replace = new StringBuilder().replace(0, 2, "H5GameEntryRequest{");
        replace.append('}');
        return replace.toString();
    }

    private static final class Adapter extends ProtoAdapter<H5GameEntryRequest> {
        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, H5GameEntryRequest.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(H5GameEntryRequest h5GameEntryRequest) {
            // The size is the raw length of the unknown bytes, so an instance built with no
            // arguments encodes to zero bytes.
            return h5GameEntryRequest.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, H5GameEntryRequest h5GameEntryRequest) throws IOException {
            writer.writeBytes(h5GameEntryRequest.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public H5GameEntryRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be handed back to endMessage once nextTag reports -1 at the end of
            // this message's bounds.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildMessage();
                }
                // The message declares no fields, so every tag is kept as unknown
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public H5GameEntryRequest redact(H5GameEntryRequest h5GameEntryRequest) {
            Builder builder = h5GameEntryRequest.newBuilder();
            // Dropping the unknown fields leaves nothing, so the redacted form encodes to zero
            // bytes.
            builder.clearUnknownFields();
            return builder.buildMessage();
        }
    }

    public static final class Builder extends Message.Builder<H5GameEntryRequest, Builder> {
        /**
         * Only the unknown fields gathered by decode or newBuilder go into the new instance.
         */
        public H5GameEntryRequest buildMessage() {
            return new H5GameEntryRequest(super.buildUnknownFields());
        }

        @Override // com.squareup.wire.Message.Builder
        public H5GameEntryRequest build() {
            return buildMessage();
        }
    }
}
