/*
 * Holds five optional report fields (three scene strings, an int32 scene type and an ad platform
 * string) as an immutable protobuf message read and written through the Wire library. A message is
 * built from a constructor or from the Builder, and newBuilder copies a message back into a
 * Builder so it can be changed and rebuilt. The nested adapter decodes tagged fields into a
 * Builder and keeps tags it does not know as raw bytes, which encode writes out again. encode
 * writes only non-null fields, and encodedSize adds up sizes under the same null checks. equals
 * and hashCode cover every field plus those unknown bytes, and the hash is cached in a field
 * inherited from Message.
 */
package trpc.iwan.video_to_game_openid;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class IwReportInfo extends Message<IwReportInfo, IwReportInfo.Builder> {
    /**
     * The single adapter shared by every instance, handed to the superclass in the constructor. It
     * is declared before the constants so that it is set before any instance can be created.
     */
    public static final ProtoAdapter<IwReportInfo> ADAPTER = new ProtoAdapter_IwReportInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor decode apply these defaults. A field that is never set stays
     * null and counts as absent.
     */
    public static final Integer DEFAULT_SCENE_TYPE = 0;

    public static final String DEFAULT_SCENE_ID = "";

    public static final String DEFAULT_SCENE = "";

    public static final String DEFAULT_SUB_SCENE = "";

    public static final String DEFAULT_AD_PLAT = "";

    /**
     * Each tag here must match its case in decode and its number in encode and encodedSize.
     * Changing a tag makes bytes written under the old number land in unknown fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String scene_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String scene;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_scene;

    /**
     * Boxed so that null can mean "not present", as opposed to a set value of zero.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer scene_type;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ad_plat;

    public IwReportInfo(String scene_id, String scene, String sub_scene, Integer scene_type, String ad_plat) {
        // Messages created this way carry no unknown fields.
        this(scene_id, scene, sub_scene, scene_type, ad_plat, ByteString.EMPTY);
    }

    public IwReportInfo(String scene_id, String scene, String sub_scene, Integer scene_type, String ad_plat, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown bytes; unknownFields() later returns
        // those bytes.
        super(ADAPTER, unknownFields);
        this.scene_id = scene_id;
        this.scene = scene;
        this.sub_scene = sub_scene;
        this.scene_type = scene_type;
        this.ad_plat = ad_plat;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.scene_id = scene_id;
        builder.scene = scene;
        builder.sub_scene = sub_scene;
        builder.scene_type = scene_type;
        builder.ad_plat = ad_plat;
        // Carrying the unknown bytes over means that build() on an unmodified builder yields a
        // message equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IwReportInfo)) return false;
        IwReportInfo o = (IwReportInfo) other;
        // Unknown bytes take part in equality, so two messages with the same known fields but
        // different unrecognized data are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(scene_id, o.scene_id)
                && Internal.equals(scene, o.scene)
                && Internal.equals(sub_scene, o.sub_scene)
                && Internal.equals(scene_type, o.scene_type)
                && Internal.equals(ad_plat, o.ad_plat);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field is 0 until it is computed. If the real hash happens to be
        // 0, it is recomputed on every call. Each field is folded in as result*37 plus the field's
        // hash, with 0 for a null field.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (scene_id != null ? scene_id.hashCode() : 0);
            result = result * 37 + (scene != null ? scene.hashCode() : 0);
            result = result * 37 + (sub_scene != null ? sub_scene.hashCode() : 0);
            result = result * 37 + (scene_type != null ? scene_type.hashCode() : 0);
            result = result * 37 + (ad_plat != null ? ad_plat.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (scene_id != null) builder.append(", scene_id=").append(scene_id);
        if (scene != null) builder.append(", scene=").append(scene);
        if (sub_scene != null) builder.append(", sub_scene=").append(sub_scene);
        if (scene_type != null) builder.append(", scene_type=").append(scene_type);
        if (ad_plat != null) builder.append(", ad_plat=").append(ad_plat);
        // Every present field adds a leading ", ", and replace swaps the first one for the class
        // name. For example, scene "a" and scene_type 3 give "IwReportInfo{scene=a,
        // scene_type=3}". With no fields set, replace on the empty buffer yields "IwReportInfo{}".
        return builder.replace(0, 2, "IwReportInfo{").append('}').toString();
    }

    /**
     * A mutable holder with public fields and chaining setters. No setter validates or copies its
     * argument.
     */
    public static final class Builder extends Message.Builder<IwReportInfo, Builder> {
        public String scene_id;

        public String scene;

        public String sub_scene;

        public Integer scene_type;

        public String ad_plat;

        public Builder() {
        }

        public Builder setSceneId(String scene_id) {
            this.scene_id = scene_id;
            return this;
        }

        public Builder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        public Builder setSubScene(String sub_scene) {
            this.sub_scene = sub_scene;
            return this;
        }

        public Builder setSceneType(Integer scene_type) {
            this.scene_type = scene_type;
            return this;
        }

        public Builder setAdPlat(String ad_plat) {
            this.ad_plat = ad_plat;
            return this;
        }

        @Override
        public IwReportInfo build() {
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields stored, so
            // decode's unrecognized tags survive into the message.
            return new IwReportInfo(scene_id, scene, sub_scene, scene_type, ad_plat, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_IwReportInfo extends ProtoAdapter<IwReportInfo> {
        public ProtoAdapter_IwReportInfo() {
            // LENGTH_DELIMITED means that, inside a parent message, this message is written as a
            // length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, IwReportInfo.class);
        }

        @Override
        public IwReportInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token ties this call to the endMessage below, which must run after the loop to
            // close this nested message in the reader.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A tag seen twice simply calls its
            // setter again, so the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setSceneId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setScene(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setSubScene(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.setSceneType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.setAdPlat(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // An unrecognized tag is read with the raw adapter for its wire type and
                        // kept, so the bytes are not lost when the message is re-encoded.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, IwReportInfo value) throws IOException {
            // Fields are written in ascending tag order, and a null field writes no bytes at all.
            if (value.scene_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.scene_id);
            if (value.scene != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.scene);
            if (value.sub_scene != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sub_scene);
            if (value.scene_type != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.scene_type);
            if (value.ad_plat != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.ad_plat);
            // Unknown bytes go after the known fields, unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(IwReportInfo value) {
            // This must apply the same null checks as encode, or a parent's length prefix would
            // disagree with the bytes actually written. For example, scene_id "abc" costs 1 key
            // byte, 1 length byte and 3 data bytes, 5 in all, and scene_type 5 costs 1 key byte
            // plus 1 varint byte.
            int size = 0;
            if (value.scene_id != null)
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.scene_id);
            if (value.scene != null)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.scene);
            if (value.sub_scene != null)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_scene);
            if (value.scene_type != null)
                size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.scene_type);
            if (value.ad_plat != null)
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.ad_plat);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public IwReportInfo redact(IwReportInfo value) {
            // No field of this message is marked for redaction, so the only change is dropping the
            // unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
