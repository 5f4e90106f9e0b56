/*
 * Holds an immutable request message made of a scene enum, three optional strings and a list of
 * bundle id strings, and converts it to and from protobuf wire format through the Wire library.
 * Instances come either from the Builder or from the nested adapter's decode, which fills a
 * Builder tag by tag and then calls build, so every message passes through the one constructor
 * that freezes the list. newBuilder copies a message back into a Builder for editing. The
 * adapter's encode and encodedSize walk the fields in the same tag order, so the computed size
 * matches the bytes written. Unrecognized tags are kept as unknown-field bytes and written back
 * out after the known fields.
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
import java.util.List;

import okio.ByteString;

public final class GetFullCardPackageRequest extends Message<GetFullCardPackageRequest, GetFullCardPackageRequest.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * Shared codec instance; the base Message constructor receives it, so generic Wire
     * serialization of this message goes through the nested adapter.
     */
    public static final ProtoAdapter<GetFullCardPackageRequest> ADAPTER = new ProtoAdapter_GetFullCardPackageRequest();

    /**
     * These defaults are not applied by the shown code: decode leaves a field null when its tag is
     * absent, and the constructor does not substitute these values.
     */
    public static final SceneType DEFAULT_SCENE_TYPE = SceneType.COMMON_SCENE;

    public static final String DEFAULT_APP_ID = "";

    public static final String DEFAULT_APP_VERSION = "";

    public static final String DEFAULT_DEVICE_ID = "";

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

    /**
     * Repeated field: each tag-3 occurrence on the wire adds one element, and a built message
     * holds a list here rather than null.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> bundle_ids;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_version;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String device_id;

    public GetFullCardPackageRequest(SceneType scene_type, String app_id, List<String> bundle_ids, String app_version, String device_id) {
        this(scene_type, app_id, bundle_ids, app_version, device_id, ByteString.EMPTY);
    }

    public GetFullCardPackageRequest(SceneType scene_type, String app_id, List<String> bundle_ids, String app_version, String device_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.scene_type = scene_type;
        this.app_id = app_id;
        // Takes an unmodifiable copy, so later edits to the caller's or builder's list cannot
        // change this message.
        this.bundle_ids = Internal.immutableCopyOf("bundle_ids", bundle_ids);
        this.app_version = app_version;
        this.device_id = device_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.sceneType = scene_type;
        builder.appId = app_id;
        // Gives the builder its own mutable copy, so adding bundle ids to the builder leaves this
        // message unchanged.
        builder.bundle_ids = Internal.copyOf("bundle_ids", bundle_ids);
        builder.appVersion = app_version;
        builder.deviceId = device_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetFullCardPackageRequest)) {
            return false;
        }
        GetFullCardPackageRequest o = (GetFullCardPackageRequest) other;
        // Unknown fields take part in equality, so two requests with equal known fields but
        // different preserved unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(scene_type, o.scene_type)
                && Internal.equals(app_id, o.app_id)
                && bundle_ids.equals(o.bundle_ids)
                && Internal.equals(app_version, o.app_version)
                && Internal.equals(device_id, o.device_id);
    }

    @Override
    public int hashCode() {
        // The base class caches the hash in a field where 0 means not yet computed, so a result
        // that happens to be 0 is recomputed on each call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (scene_type != null ? scene_type.hashCode() : 0);
            result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
            result = result * 37 + bundle_ids.hashCode();
            result = result * 37 + (app_version != null ? app_version.hashCode() : 0);
            result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is prefixed with ", " and the first two characters are then replaced
        // by the class name and brace; with only app_id "a" set this yields
        // GetFullCardPackageRequest{app_id=a}, and with nothing set the replace on an empty buffer
        // still gives GetFullCardPackageRequest{}.
        StringBuilder builder = new StringBuilder();
        if (scene_type != null) builder.append(", scene_type=").append(scene_type);
        if (app_id != null) builder.append(", app_id=").append(app_id);
        if (!bundle_ids.isEmpty()) builder.append(", bundle_ids=").append(bundle_ids);
        if (app_version != null) builder.append(", app_version=").append(app_version);
        if (device_id != null) builder.append(", device_id=").append(device_id);
        return builder.replace(0, 2, "GetFullCardPackageRequest{").append('}').toString();
    }

    public static final class ProtoAdapter_GetFullCardPackageRequest extends ProtoAdapter<GetFullCardPackageRequest> {
        public ProtoAdapter_GetFullCardPackageRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetFullCardPackageRequest.class);
        }

        @Override
        public GetFullCardPackageRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be handed back to endMessage so the reader can finish
            // exactly this message's bytes.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.setSceneType(SceneType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.setAppId(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.bundle_ids.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.setAppVersion(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.setDeviceId(ProtoAdapter.STRING.decode(reader)); break;
                    // Any other tag is read with the raw adapter for its wire encoding and kept
                    // verbatim, so unrecognized data survives a decode and encode round trip.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, GetFullCardPackageRequest value) throws IOException {
            // Null fields are skipped entirely rather than written with a default value.
            if (value.scene_type != null) {
                SceneType.ADAPTER.encodeWithTag(writer, 1, value.scene_type);
            }
            if (value.app_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_id);
            }
            // The repeated adapter writes one tag-3 field per element and nothing for an empty
            // list, so no emptiness check is needed.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.bundle_ids);
            if (value.app_version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.app_version);
            }
            if (value.device_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.device_id);
            }
            // Preserved unknown bytes are appended after all known fields, so their original
            // position among the known fields is not kept.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(GetFullCardPackageRequest value) {
            // Must add up exactly what encode writes, field by field under the same null checks,
            // because the size serves as the length prefix when this message is nested; changing
            // one method without the other makes prefix and bytes disagree.
            int size = 0;
            if (value.scene_type != null) {
                size += SceneType.ADAPTER.encodedSizeWithTag(1, value.scene_type);
            }
            if (value.app_id != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.app_id);
            }
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.bundle_ids);
            if (value.app_version != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.app_version);
            }
            if (value.device_id != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.device_id);
            }
            return size + value.unknownFields().size();
        }

        @Override
        public GetFullCardPackageRequest redact(GetFullCardPackageRequest value) {
            // No field here carries a redaction marker, so redacting only drops the unknown fields
            // and keeps every known value.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging object whose fields are public and may be set directly, as decode does for
     * bundle_ids.
     */
    public static final class Builder extends Message.Builder<GetFullCardPackageRequest, Builder> {
        public SceneType sceneType;

        public String appId;

        public List<String> bundle_ids;

        public String appVersion;

        public String deviceId;

        public Builder() {
            // Starts with an empty list so decode and callers can append without a null check.
            bundle_ids = Internal.newMutableList();
        }

        public Builder setSceneType(SceneType sceneType) {
            this.sceneType = sceneType;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        @Override
        public GetFullCardPackageRequest build() {
            // The constructor copies the builder's list, so the builder can keep being edited
            // after build without affecting the result.
            return new GetFullCardPackageRequest(sceneType, appId, bundle_ids, appVersion, deviceId, super.buildUnknownFields());
        }
    }
}
