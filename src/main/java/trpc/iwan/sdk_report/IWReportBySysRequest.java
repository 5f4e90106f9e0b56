/*
 * Holds an immutable four-field protobuf request and converts it to and from the wire format
 * through the Wire runtime. Callers fill the mutable Builder, whose build() passes the values plus
 * any collected unknown fields to the full constructor, and newBuilder() copies an instance back
 * for edits. The nested adapter sizes, writes and reads fields by tags 1 to 4. It skips null
 * fields when writing and keeps unrecognised tags as unknown fields, so they survive a
 * decode-encode round trip. equals and hashCode cover the four fields and the unknown-field bytes.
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

public final class IWReportBySysRequest extends Message<IWReportBySysRequest, IWReportBySysRequest.Builder> {
    /**
     * Shared adapter handed to the base constructor and used for every encode and decode of this
     * type; as a static field it is initialised before any instance is built.
     */
    public static final ProtoAdapter<IWReportBySysRequest> ADAPTER = new ProtoAdapter_IWReportBySysRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor the builder substitute these defaults, so a field left unset
     * stays null and is omitted when encoding.
     */
    public static final Long DEFAULT_VUSERID = 0L;

    public static final String DEFAULT_DEVICEID = "";

    public static final SplatForm DEFAULT_SPLATFORM = SplatForm.IOS;

    public static final String DEFAULT_SCENEID = "";

    /**
     * Tag 1, written as an int64 varint; null means absent.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 1
    )
    public final Long vUserID;

    /**
     * 设备id
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String deviceID;

    /**
     * Tag 3, an enum written as a varint through SplatForm.ADAPTER; decode keeps a number
     * SplatForm does not define in the unknown fields instead of here.
     */
    @WireField(
            adapter = "trpc.iwan.sdk_report.SplatForm#ADAPTER",
            tag = 3
    )
    public final SplatForm splatForm;

    /**
     * Tag 4, a length-delimited string.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String sceneID;

    public IWReportBySysRequest(Long vUserID, String deviceID, SplatForm splatForm, String sceneID) {
        // Starts with no unknown fields, so a locally built message encodes only its four tagged
        // fields.
        this(vUserID, deviceID, splatForm, sceneID, ByteString.EMPTY);
    }

    public IWReportBySysRequest(Long vUserID, String deviceID, SplatForm splatForm, String sceneID, ByteString unknownFields) {
        // Passing ADAPTER lets the base class serialize this instance; the unknown bytes are kept
        // as given and re-emitted by encode after the known fields.
        super(ADAPTER, unknownFields);
        this.vUserID = vUserID;
        this.deviceID = deviceID;
        this.splatForm = splatForm;
        this.sceneID = sceneID;
    }

    @Override
    public Builder newBuilder() {
        IWReportBySysRequest.Builder builder = new IWReportBySysRequest.Builder();
        builder.vUserID = this.vUserID;
        builder.deviceID = this.deviceID;
        builder.splatForm = this.splatForm;
        builder.sceneID = this.sceneID;
        // Carries the unknown fields over so a message rebuilt from this builder still re-emits
        // them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) { return true; }
        if (!(other instanceof IWReportBySysRequest)) { return false; }
        IWReportBySysRequest o = (IWReportBySysRequest) other;
        // Unknown bytes take part in equality, so two messages with identical known fields but
        // different unrecognised data compare unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(vUserID, o.vUserID)
                && Internal.equals(deviceID, o.deviceID)
                && Internal.equals(splatForm, o.splatForm)
                && Internal.equals(sceneID, o.sceneID);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from the Wire base class; zero means not yet
        // computed, so a hash that comes out as zero is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (vUserID != null ? vUserID.hashCode() : 0);
            result = result * 37 + (deviceID != null ? deviceID.hashCode() : 0);
            result = result * 37 + (splatForm != null ? splatForm.hashCode() : 0);
            result = result * 37 + (sceneID != null ? sceneID.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (vUserID != null) {
            builder.append(", vUserID=");
            builder.append(vUserID);
        }
        if (deviceID != null) {
            builder.append(", deviceID=");
            builder.append(deviceID);
        }
        if (splatForm != null) {
            builder.append(", splatForm=");
            builder.append(splatForm);
        }
        if (sceneID != null) {
            builder.append(", sceneID=");
            builder.append(sceneID);
        }
        // Each present field was prefixed with ", ", so replacing the first two characters turns
        // that separator into the opening text; with every field null the empty buffer becomes
        // IWReportBySysRequest{}.
        return builder.replace(0, 2, "IWReportBySysRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<IWReportBySysRequest, IWReportBySysRequest.Builder> {
        public Long vUserID;

        public String deviceID;

        public SplatForm splatForm;

        public String sceneID;

        public Builder() {
        }

        /**
         * Setters return this so calls can be chained before build().
         */
        public Builder setVUserID(Long vUserID) {
            this.vUserID = vUserID;
            return this;
        }

        /**
         * 设备id
         */
        public Builder setDeviceID(String deviceID) {
            this.deviceID = deviceID;
            return this;
        }

        public Builder setSplatForm(SplatForm splatForm) {
            this.splatForm = splatForm;
            return this;
        }

        public Builder setSceneID(String sceneID) {
            this.sceneID = sceneID;
            return this;
        }

        @Override
        public IWReportBySysRequest build() {
            // buildUnknownFields supplies whatever decode gathered through addUnknownField, or
            // what newBuilder copied in.
            return new IWReportBySysRequest(vUserID, deviceID, splatForm, sceneID, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_IWReportBySysRequest extends ProtoAdapter<IWReportBySysRequest> {
        public ProtoAdapter_IWReportBySysRequest() {
            // LENGTH_DELIMITED means that, when nested in another message, this one is written as
            // a length-prefixed blob.
            super(FieldEncoding.LENGTH_DELIMITED, IWReportBySysRequest.class);
        }

        @Override
        public int encodedSize(IWReportBySysRequest value) {
            // Sums each non-null field's tag-plus-value size and the raw unknown bytes. For
            // example, vUserID 5 and deviceID "ab" alone give 2 bytes (tag and one varint byte)
            // plus 4 bytes (tag, length and two characters), 6 in all.
            return (value.vUserID != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.vUserID) : 0)
                    + (value.deviceID != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.deviceID) : 0)
                    + (value.splatForm != null ? SplatForm.ADAPTER.encodedSizeWithTag(3, value.splatForm) : 0)
                    + (value.sceneID != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sceneID) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IWReportBySysRequest value) throws IOException {
            if (value.vUserID != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.vUserID);
            }
            if (value.deviceID != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.deviceID);
            }
            if (value.splatForm != null) {
                SplatForm.ADAPTER.encodeWithTag(writer, 3, value.splatForm);
            }
            if (value.sceneID != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sceneID);
            }
            // Unknown fields are appended after the known ones, so the output order can differ
            // from the order originally read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public IWReportBySysRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed back to endMessage once nextTag returns -1.
            long token = reader.beginMessage();
            // A repeated tag just calls the setter again, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.setVUserID(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.setDeviceID(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: {
                        try {
                            builder.setSplatForm(SplatForm.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number not defined in SplatForm is kept as a varint unknown
                            // field under tag 3 rather than failing the decode, so re-encoding
                            // preserves it.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    }
                    case 4: builder.setSceneID(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read raw according to its wire type and kept, so the
                        // reader accepts fields it has no setter for.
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
        public IWReportBySysRequest redact(IWReportBySysRequest value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are dropped; none of the four fields is marked for
            // redaction, so their values are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
