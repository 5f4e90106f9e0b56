/*
 * Defines an immutable protobuf request message, built on the Wire library, that carries a
 * repeated string list (tag 1), five optional strings (tags 2–5 and 7) and an optional
 * PLATFROM_ENUM (tag 6). Callers fill a Builder, and build() hands its values to the full
 * constructor, which freezes the list. ProtoAdapter_IsPropagableRequest turns the message into
 * bytes and back: encodedSize and encode walk the fields in tag order and skip nulls, while decode
 * reads tags into a fresh Builder until the reader reports -1. Tags the adapter does not know, and
 * enum numbers PLATFROM_ENUM cannot map, are kept as unknown fields, so a decode-then-encode round
 * trip does not drop them.
 */
package trpc.creator_plus_access.audit;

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

public final class IsPropagableRequest extends Message<IsPropagableRequest, IsPropagableRequest.Builder> {
    /**
     * Shared adapter that every instance passes to the Message superclass; it serves encoding,
     * decoding and redaction of this type.
     */
    public static final ProtoAdapter<IsPropagableRequest> ADAPTER = new ProtoAdapter_IsPropagableRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Unset fields stay null rather than taking these DEFAULT_ values; readers that want proto
     * defaults must fall back to them on their own.
     */
    public static final String DEFAULT_APPVER = "";

    public static final String DEFAULT_SCENE = "";

    public static final String DEFAULT_SOURCE = "";

    public static final String DEFAULT_VCUID = "";

    public static final PLATFROM_ENUM DEFAULT_PLATFORM = PLATFROM_ENUM.UNKNOW;

    public static final String DEFAULT_VUID = "";

    /**
     * After construction this is never null, because the constructor always stores a copied list.
     * hashCode and toString rely on that.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> Vid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String Vuid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String Vcuid;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String Source;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String Scene;

    /**
     * If the wire holds an enum number PLATFROM_ENUM cannot map, decode leaves this field unset
     * and keeps the raw number under tag 6 in the unknown fields.
     */
    @WireField(
            tag = 6,
            adapter = "trpc.creator_plus_access.audit.PLATFROM_ENUM#ADAPTER"
    )
    public final PLATFROM_ENUM Platform;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String AppVer;

    public IsPropagableRequest(List<String> vid, String vuid, String vcuid, String source, String scene, PLATFROM_ENUM platform, String appVer) {
        // Convenience form for messages with no unknown fields to carry.
        this(vid, vuid, vcuid, source, scene, platform, appVer, ByteString.EMPTY);
    }

    public IsPropagableRequest(List<String> vid, String vuid, String vcuid, String source, String scene, PLATFROM_ENUM platform, String appVer, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // An immutable copy means later edits to the caller's or a Builder's list cannot change
        // this message.
        this.Vid = Internal.immutableCopyOf("Vid", vid);
        this.Vuid = vuid;
        this.Vcuid = vcuid;
        this.Source = source;
        this.Scene = scene;
        this.Platform = platform;
        this.AppVer = appVer;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy, so adding to the new builder's list leaves this message's list
        // untouched.
        builder.vid = Internal.copyOf("Vid", this.Vid);
        builder.vuid = this.Vuid;
        builder.vcuid = this.Vcuid;
        builder.source = this.Source;
        builder.scene = this.Scene;
        builder.platform = this.Platform;
        builder.appVer = this.AppVer;
        // Carrying the unknown bytes over means a message rebuilt from this builder still
        // re-encodes them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof IsPropagableRequest)) {
            return false;
        } else {
            IsPropagableRequest o = (IsPropagableRequest)other;
            // Unknown fields take part in equality, so two messages with the same known values but
            // different unknown bytes are not equal.
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.Vid, o.Vid) && Internal.equals(this.Vuid, o.Vuid) && Internal.equals(this.Vcuid, o.Vcuid) && Internal.equals(this.Source, o.Source) && Internal.equals(this.Scene, o.Scene) && Internal.equals(this.Platform, o.Platform) && Internal.equals(this.AppVer, o.AppVer);
        }
    }

    public int hashCode() {
        // A hash of 0 is treated as not yet computed. This cache is sound because every field is
        // final. A message whose real hash is 0 is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // No null check is needed here, because the constructor always sets Vid to a list.
            result = result * 37 + this.Vid.hashCode();
            result = result * 37 + (this.Vuid != null ? this.Vuid.hashCode() : 0);
            result = result * 37 + (this.Vcuid != null ? this.Vcuid.hashCode() : 0);
            result = result * 37 + (this.Source != null ? this.Source.hashCode() : 0);
            result = result * 37 + (this.Scene != null ? this.Scene.hashCode() : 0);
            result = result * 37 + (this.Platform != null ? this.Platform.hashCode() : 0);
            result = result * 37 + (this.AppVer != null ? this.AppVer.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ", and the final step replaces that
        // first separator.
        if (!this.Vid.isEmpty()) {
            builder.append(", Vid=");
            builder.append(this.Vid);
        }

        if (this.Vuid != null) {
            builder.append(", Vuid=");
            builder.append(this.Vuid);
        }

        if (this.Vcuid != null) {
            builder.append(", Vcuid=");
            builder.append(this.Vcuid);
        }

        if (this.Source != null) {
            builder.append(", Source=");
            builder.append(this.Source);
        }

        if (this.Scene != null) {
            builder.append(", Scene=");
            builder.append(this.Scene);
        }

        if (this.Platform != null) {
            builder.append(", Platform=");
            builder.append(this.Platform);
        }

        if (this.AppVer != null) {
            builder.append(", AppVer=");
            builder.append(this.AppVer);
        }

        // Example: only Vuid="a" set gives ", Vuid=a", which becomes
        // "IsPropagableRequest{Vuid=a}". With nothing set the builder is empty, replace just
        // inserts the prefix, and the result is "IsPropagableRequest{}".
        return builder.replace(0, 2, "IsPropagableRequest{").append('}').toString();
    }

    public static final class ProtoAdapter_IsPropagableRequest extends ProtoAdapter<IsPropagableRequest> {
        public ProtoAdapter_IsPropagableRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, IsPropagableRequest.class);
        }

        public int encodedSize(IsPropagableRequest value) {
            // Must match the bytes encode writes exactly: null fields add 0, and an empty Vid list
            // adds 0. The size of the stored unknown bytes is added last.
            return STRING.asRepeated().encodedSizeWithTag(1, value.Vid) + (value.Vuid != null ? STRING.encodedSizeWithTag(2, value.Vuid) : 0) + (value.Vcuid != null ? STRING.encodedSizeWithTag(3, value.Vcuid) : 0) + (value.Source != null ? STRING.encodedSizeWithTag(4, value.Source) : 0) + (value.Scene != null ? STRING.encodedSizeWithTag(5, value.Scene) : 0) + (value.Platform != null ? PLATFROM_ENUM.ADAPTER.encodedSizeWithTag(6, value.Platform) : 0) + (value.AppVer != null ? STRING.encodedSizeWithTag(7, value.AppVer) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, IsPropagableRequest value) throws IOException {
            // Every element is written as its own tag-1 entry in list order, and an empty list
            // writes nothing.
            STRING.asRepeated().encodeWithTag(writer, 1, value.Vid);
            if (value.Vuid != null) {
                STRING.encodeWithTag(writer, 2, value.Vuid);
            }

            if (value.Vcuid != null) {
                STRING.encodeWithTag(writer, 3, value.Vcuid);
            }

            if (value.Source != null) {
                STRING.encodeWithTag(writer, 4, value.Source);
            }

            if (value.Scene != null) {
                STRING.encodeWithTag(writer, 5, value.Scene);
            }

            if (value.Platform != null) {
                PLATFROM_ENUM.ADAPTER.encodeWithTag(writer, 6, value.Platform);
            }

            if (value.AppVer != null) {
                STRING.encodeWithTag(writer, 7, value.AppVer);
            }

            // Unknown fields go out after all known tags, in the raw form they were kept in.
            writer.writeBytes(value.unknownFields());
        }

        public IsPropagableRequest decode(ProtoReader reader) throws IOException {
            IsPropagableRequest.Builder builder = new IsPropagableRequest.Builder();
            // The token from beginMessage must be handed to endMessage once every tag has been
            // consumed.
            long token = reader.beginMessage();

            for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                switch(tag) {
                    case 1:
                        // Repeated entries are appended in the order they arrive. The single-value
                        // tags below use setters instead, so if a tag appears twice the last value
                        // wins.
                        builder.vid.add(STRING.decode(reader));
                        break;
                    case 2:
                        builder.setVuid(STRING.decode(reader));
                        break;
                    case 3:
                        builder.setVcuid(STRING.decode(reader));
                        break;
                    case 4:
                        builder.setSource(STRING.decode(reader));
                        break;
                    case 5:
                        builder.setScene(STRING.decode(reader));
                        break;
                    case 6:
                        // When the number cannot be mapped, any Platform value set by an earlier
                        // tag 6 in the same input is kept.
                        try {
                            builder.setPlatform(PLATFROM_ENUM.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Unknown enum values are kept as unknown varint fields
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                            break;
                        }
                    case 7:
                        builder.setAppVer(STRING.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read raw in its own wire encoding and stored, so
                        // re-encoding writes it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }

            reader.endMessage(token);
            return builder.build();
        }

        public IsPropagableRequest redact(IsPropagableRequest value) {
            IsPropagableRequest.Builder builder = value.newBuilder();
            // Only unknown fields are removed, and every known field, the identifiers included,
            // survives redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<IsPropagableRequest, Builder> {
        /**
         * Starts as an empty mutable list (see the constructor), so decode can add to it without a
         * null check.
         */
        public List<String> vid;

        public String vuid;

        public String vcuid;

        public String source;

        public String scene;

        public PLATFROM_ENUM platform;

        public String appVer;

        public Builder() {
            this.vid = Internal.newMutableList();
        }

        public Builder setVuid(String vuid) {
            this.vuid = vuid;
            return this;
        }

        public Builder setVcuid(String vcuid) {
            this.vcuid = vcuid;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        public Builder setPlatform(PLATFROM_ENUM platform) {
            this.platform = platform;
            return this;
        }

        public Builder setAppVer(String appVer) {
            this.appVer = appVer;
            return this;
        }

        public IsPropagableRequest build() {
            // The constructor copies vid, so this builder can keep being changed or reused without
            // affecting messages already built.
            return new IsPropagableRequest(this.vid, this.vuid, this.vcuid, this.source, this.scene, this.platform, this.appVer, super.buildUnknownFields());
        }
    }
}
