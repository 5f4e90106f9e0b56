/*
 * Models a request for a scene's report configuration as an immutable Wire protobuf message with a
 * string scene (tag 1) and a SplatForm enum (tag 2). Its Builder collects the values, and build
 * creates the message; ReportSwitchRequestAdapter encodes and decodes it. On decode, an enum
 * number that SplatForm has no constant for is kept as an unknown field instead of failing the
 * read.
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

/**
 * 上报场景配置请求
 */
public final class ReportSwitchRequest extends Message<ReportSwitchRequest, ReportSwitchRequest.Builder> {
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<ReportSwitchRequest> ADAPTER = new ReportSwitchRequestAdapter();

    public static final String DEFAULT_SCENE = "";

    /**
     * A request built without a platform keeps splatForm null, so no tag 2 is written; this
     * constant is not put in its place.
     */
    public static final SplatForm DEFAULT_SPLATFORM = SplatForm.IOS;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String scene;

    @WireField(
            adapter = "trpc.iwan.sdk_report.SplatForm#ADAPTER",
            tag = 2
    )
    public final SplatForm splatForm;

    public ReportSwitchRequest(String scene, SplatForm splatForm) {
        this(scene, splatForm, ByteString.EMPTY);
    }

    public ReportSwitchRequest(String scene, SplatForm splatForm, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.scene = scene;
        this.splatForm = splatForm;
    }

    /**
     * Copies scene, splatForm and the unknown bytes, so build on the untouched builder gives an
     * equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.scene = scene;
        builder.splatForm = splatForm;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReportSwitchRequest)) return false;
        ReportSwitchRequest o = (ReportSwitchRequest) other;
        // Unknown fields take part, so an unrecognized platform number kept at tag 2 makes two
        // otherwise equal requests differ.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(scene, o.scene)
                && Internal.equals(splatForm, o.splatForm);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (scene != null ? scene.hashCode() : 0);
            // Enum hashCode is identity-based, so this cached hash is stable within one JVM but
            // can change between runs.
            result = result * 37 + (splatForm != null ? splatForm.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (scene != null) builder.append(", scene=").append(scene);
        if (splatForm != null) builder.append(", splatForm=").append(splatForm);
        // Strips the leading ", ", so scene="s" alone prints ReportSwitchRequest{scene=s}.
        return builder.replace(0, 2, "ReportSwitchRequest{").append('}').toString();
    }

    /**
     * Uses the implicit no-argument constructor, so both fields start null.
     */
    public static final class Builder extends Message.Builder<ReportSwitchRequest, Builder> {
        public String scene;

        public SplatForm splatForm;

        public Builder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        public Builder setSplatForm(SplatForm splatForm) {
            this.splatForm = splatForm;
            return this;
        }

        @Override
        public ReportSwitchRequest build() {
            return new ReportSwitchRequest(scene, splatForm, super.buildUnknownFields());
        }
    }

    public static final class ReportSwitchRequestAdapter extends ProtoAdapter<ReportSwitchRequest> {
        public ReportSwitchRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ReportSwitchRequest.class);
        }

        @Override
        public int encodedSize(ReportSwitchRequest value) {
            return (value.scene != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.scene) : 0)
                    + (value.splatForm != null ? SplatForm.ADAPTER.encodedSizeWithTag(2, value.splatForm) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public ReportSwitchRequest decode(ProtoReader reader) throws IOException {
            ReportSwitchRequest.Builder builder = new ReportSwitchRequest.Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.setScene(ProtoAdapter.STRING.decode(reader)); break;
                    // If the number read has no SplatForm constant, the adapter throws
                    // EnumConstantNotFoundException carrying that number. The number is stored as
                    // an unknown VARINT field under tag 2, cast to long like other raw varints, so
                    // re-encoding writes it back while splatForm stays null or keeps an earlier
                    // value.
                    case 2: {
                        try {
                            builder.setSplatForm(SplatForm.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    }
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage must be passed back here to close this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, ReportSwitchRequest value) throws IOException {
            if (value.scene != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.scene);
            if (value.splatForm != null) SplatForm.ADAPTER.encodeWithTag(writer, 2, value.splatForm);
            // Unknown fields, including a kept unknown platform number, follow the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ReportSwitchRequest redact(ReportSwitchRequest value) {
            // Neither field is a nested message, so redaction keeps scene and splatForm and drops
            // only the unknown fields.
            ReportSwitchRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
