/*
 * Immutable protobuf request message with six optional fields (scene type, app id, app version,
 * card name, resource version, device id), plus its Builder and Wire ProtoAdapter. A message is
 * made either by filling a Builder and calling build(), or by the adapter's decode, which reads
 * tags 1 to 6 into a fresh Builder. encode writes it back, and encodedSize must report exactly the
 * bytes encode writes. Tags this class does not know are kept as unknownFields and written again
 * after the known fields, so extra data survives a decode/encode round trip.
 */
package trpc.vector_layout.vl_card_moudle;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetUpdatedCardPackageByCardNameRequest
    extends Message<GetUpdatedCardPackageByCardNameRequest, GetUpdatedCardPackageByCardNameRequest.Builder>
{
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GetUpdatedCardPackageByCardNameRequest> ADAPTER;

    /**
     * The constructors and decode do not apply these DEFAULT_ values; a field absent from the
     * input stays null, and readers must fall back to the default themselves.
     */
    public static final SceneType DEFAULT_SCENE_TYPE = SceneType.COMMON_SCENE;

    public static final String DEFAULT_APP_ID = "";

    public static final String DEFAULT_APP_VERSION = "";

    public static final String DEFAULT_CARD_NAME = "";

    public static final String DEFAULT_RESOURCE_VERSION = "";

    public static final String DEFAULT_DEVICE_ID = "";

    /**
     * An enum field: a wire number with no matching SceneType constant never lands here, because
     * decode moves it into unknownFields.
     */
    @WireField(
        tag = 1,
        adapter = "trpc.vector_layout.vl_card_moudle.SceneType#ADAPTER"
    )
    public final SceneType scene_type;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_version;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String card_name;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String resource_version;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String device_id;

    /**
     * Convenience form for messages built in code, with no unknown fields to carry.
     */
    public GetUpdatedCardPackageByCardNameRequest(SceneType scene_type, String app_id, String app_version, String card_name, String resource_version, String device_id)
    {
        this(scene_type, app_id, app_version, card_name, resource_version, device_id, ByteString.EMPTY);
    }

    public GetUpdatedCardPackageByCardNameRequest(SceneType scene_type, String app_id, String app_version, String card_name, String resource_version, String device_id, ByteString unknownFields)
    {
        // ADAPTER is already set when this runs, because the static block finishes before any
        // instance can be created.
        super(ADAPTER, unknownFields);
        this.scene_type = scene_type;
        this.app_id = app_id;
        this.app_version = app_version;
        this.card_name = card_name;
        this.resource_version = resource_version;
        this.device_id = device_id;
    }

    /**
     * Copies every field and the unknown bytes, so build() on the returned Builder without changes
     * gives a message equal to this one.
     */
    @Override
    public Builder newBuilder()
    {
        Builder builder = new Builder();
        builder.scene_type = scene_type;
        builder.app_id = app_id;
        builder.app_version = app_version;
        builder.card_name = card_name;
        builder.resource_version = resource_version;
        builder.device_id = device_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetUpdatedCardPackageByCardNameRequest)) {
            return false;
        }
        GetUpdatedCardPackageByCardNameRequest o = (GetUpdatedCardPackageByCardNameRequest) other;
        // Unknown bytes take part in equality, so two requests with the same six fields but
        // different unrecognised data are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(scene_type, o.scene_type)
            && Internal.equals(app_id, o.app_id)
            && Internal.equals(app_version, o.app_version)
            && Internal.equals(card_name, o.card_name)
            && Internal.equals(resource_version, o.resource_version)
            && Internal.equals(device_id, o.device_id);
    }

    @Override
    public int hashCode()
    {
        // The hash is cached in the inherited hashCode field, which is safe because all fields are
        // final; a hash that works out to 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash, so
            // the field order changes the result and a null field adds 0.
            result = result * 37 + (scene_type != null ? scene_type.hashCode() : 0);
            result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
            result = result * 37 + (app_version != null ? app_version.hashCode() : 0);
            result = result * 37 + (card_name != null ? card_name.hashCode() : 0);
            result = result * 37 + (resource_version != null ? resource_version.hashCode() : 0);
            result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        if (scene_type != null) {
            builder.append(", scene_type=").append(scene_type);
        }
        if (app_id != null) {
            builder.append(", app_id=").append(app_id);
        }
        if (app_version != null) {
            builder.append(", app_version=").append(app_version);
        }
        if (card_name != null) {
            builder.append(", card_name=").append(card_name);
        }
        if (resource_version != null) {
            builder.append(", resource_version=").append(resource_version);
        }
        if (device_id != null) {
            builder.append(", device_id=").append(device_id);
        }
        // Every part starts with ", ", and replace(0, 2, ...) swaps the first one for the
        // class-name prefix; with no fields set the buffer is empty, the replace only inserts, and
        // the result is GetUpdatedCardPackageByCardNameRequest{}.
        return builder.replace(0, 2, "GetUpdatedCardPackageByCardNameRequest{").append('}').toString();
    }

    static {
        ADAPTER = new ProtoAdapter_GetUpdatedCardPackageByCardNameRequest();
    }

    /**
     * Mutable staging area with public fields and chained setters; no setter checks its argument,
     * so null is accepted and just leaves the field unwritten on encode.
     */
    public static final class Builder extends Message.Builder<GetUpdatedCardPackageByCardNameRequest,Builder>
    {
        public SceneType scene_type;

        public String app_id;

        public String app_version;

        public String card_name;

        public String resource_version;

        public String device_id;

        public Builder setSceneType(SceneType scene_type) {
            this.scene_type = scene_type;
            return this;
        }

        public Builder setAppId(String app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder setAppVersion(String app_version) {
            this.app_version = app_version;
            return this;
        }

        public Builder setCardName(String card_name) {
            this.card_name = card_name;
            return this;
        }

        public Builder setResourceVersion(String resource_version) {
            this.resource_version = resource_version;
            return this;
        }

        public Builder setDeviceId(String device_id) {
            this.device_id = device_id;
            return this;
        }

        @Override
        public GetUpdatedCardPackageByCardNameRequest build() {
            // buildUnknownFields() collects what addUnknownField and addUnknownFields added,
            // including an unrecognised scene_type number from decode.
            return new GetUpdatedCardPackageByCardNameRequest(scene_type, app_id, app_version, card_name, resource_version, device_id, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetUpdatedCardPackageByCardNameRequest extends ProtoAdapter<GetUpdatedCardPackageByCardNameRequest> {
        public ProtoAdapter_GetUpdatedCardPackageByCardNameRequest() {
            // LENGTH_DELIMITED because an embedded message of this type is written as a length
            // prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, GetUpdatedCardPackageByCardNameRequest.class);
        }

        @Override
        public int encodedSize(GetUpdatedCardPackageByCardNameRequest value) {
            // Only non-null fields count, matching the null checks in encode; for example
            // card_name "abc" adds 5 bytes: key 34 ((4 << 3) | 2) in 1 byte, length 3 in 1 byte,
            // then 3 bytes of data.
            return (value.scene_type != null ? SceneType.ADAPTER.encodedSizeWithTag(1, value.scene_type) : 0)
                + (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.app_id) : 0)
                + (value.app_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.app_version) : 0)
                + (value.card_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.card_name) : 0)
                + (value.resource_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.resource_version) : 0)
                + (value.device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.device_id) : 0)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetUpdatedCardPackageByCardNameRequest value) throws IOException {
            // An empty string is not null, so it is still written; only null fields are left out.
            if (value.scene_type != null) {
                SceneType.ADAPTER.encodeWithTag(writer, 1, value.scene_type);
            }
            if (value.app_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_id);
            }
            if (value.app_version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.app_version);
            }
            if (value.card_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.card_name);
            }
            if (value.resource_version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.resource_version);
            }
            if (value.device_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.device_id);
            }
            // Unknown fields always follow the known ones, so a re-encoded message can order its
            // fields differently from the bytes it was decoded from.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetUpdatedCardPackageByCardNameRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage after the loop, so the
            // reader can check that it consumed exactly this message's bytes.
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 at the end of the message; a tag that appears twice is read
            // twice, and the later value overwrites the earlier one in the Builder.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        try {
                            builder.setSceneType(SceneType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unrecognised enum number is kept as a varint unknown field under
                            // tag 1, so encode writes it out again even though scene_type stays
                            // null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.setAppId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setAppVersion(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.setCardName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.setResourceVersion(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.setDeviceId(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // For any other tag, the wire type is peeked so the raw value can be read
                        // and kept without knowing the field's schema.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetUpdatedCardPackageByCardNameRequest redact(GetUpdatedCardPackageByCardNameRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
