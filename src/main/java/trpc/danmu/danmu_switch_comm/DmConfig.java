/*
 * Holds five optional 32-bit integer settings as an immutable protobuf message and converts it to
 * and from the wire format through the Wire runtime. The nested adapter reads tagged fields into
 * the nested builder and calls build. Going the other way, it writes the non-null fields back in
 * tag order, followed by any unrecognised bytes kept from decoding. newBuilder copies an instance
 * back into a builder, so a message can be changed and rebuilt. Equality and the cached hash cover
 * all five fields plus those preserved unknown bytes.
 */
package trpc.danmu.danmu_switch_comm;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DmConfig extends Message<DmConfig, DmConfig.DmConfigBuilder> {
    /**
     * Every constructor passes this adapter to the base class, so each instance serialises through
     * it.
     */
    public static final ProtoAdapter<DmConfig> ADAPTER = new DmConfigAdapter();
    public static final Integer DEFAULT_ALPHA = 0;
    public static final Integer DEFAULT_FONTSIZE = 0;
    public static final Integer DEFAULT_PRESENTAREA = 0;
    public static final Integer DEFAULT_SPEED = 0;
    public static final Integer DEFAULT_STATUS = 0;

    private static final long serialVersionUID = 0;
    /**
     * The fields are declared alphabetically, but the wire tags run status 1, presentArea 2,
     * fontSize 3, speed 4, alpha 5; the full constructor, encode and encodedSize follow that tag
     * order. A null field means absent: it is neither written nor printed.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 5
    )
    public final Integer alpha;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer fontSize;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer presentArea;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 4
    )
    public final Integer speed;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer status;

    /**
     * Supplies an empty ByteString as the unknown bytes, so encoding a message made this way
     * writes only the five fields.
     */
    public DmConfig(Integer status, Integer presentArea, Integer fontSize, Integer speed, Integer alpha) {
        this(status, presentArea, fontSize, speed, alpha, ByteString.EMPTY);
    }

    public DmConfig(Integer status, Integer presentArea, Integer fontSize, Integer speed, Integer alpha,
            ByteString unknownFields) {
        // The base class keeps the adapter and the unknown bytes; those bytes are written back
        // verbatim by encode and take part in equals and hashCode.
        super(ADAPTER, unknownFields);
        this.status = status;
        this.presentArea = presentArea;
        this.fontSize = fontSize;
        this.speed = speed;
        this.alpha = alpha;
    }

    /**
     * True only for another DmConfig whose unknown bytes and all five fields match;
     * Internal.equals treats two nulls as equal. A decoded message carrying an extra unrecognised
     * tag therefore differs from one built in code with the same five values.
     */
    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other == this) {
            result = true;
        } else {
            if (other instanceof DmConfig) {
                DmConfig that = (DmConfig) other;
                boolean leadingFieldsEqual;
                // The labelled block only works out whether the unknown bytes and the first four
                // fields match; alpha is checked after it, and the result needs both.
                compareFields:
                {
                    if (this.unknownFields().equals(that.unknownFields()) && Internal.equals(this.status, that.status) && Internal.equals(this.presentArea, that.presentArea) && Internal.equals(this.fontSize, that.fontSize) && Internal.equals(this.speed, that.speed)) {
                        leadingFieldsEqual = true;
                        break compareFields;
                    }

                    leadingFieldsEqual = false;
                }

                if (leadingFieldsEqual && Internal.equals(this.alpha, that.alpha)) {
                    result = true;
                }
            }

            return result;
        }

        return result;
    }

    /**
     * The result is cached in the base class's hashCode field, where 0 means not yet computed. A
     * message whose hash really comes out as 0 is therefore recomputed on every call.
     */
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            Integer value = this.status;
            int fieldHash;
            if (value != null) {
                fieldHash = value.hashCode();
            } else {
                fieldHash = 0;
            }

            // Each step multiplies by 37 before adding the next field. The total is u*37^5 +
            // status*37^4 + presentArea*37^3 + fontSize*37^2 + speed*37 + alpha in wrapping int
            // arithmetic, where u is the unknown-bytes hash and a null field adds 0. For example,
            // with only alpha=7 set the hash is u*69343957 + 7.
            result = (result * 37 + fieldHash) * 37;
            value = this.presentArea;
            if (value != null) {
                fieldHash = value.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            value = this.fontSize;
            if (value != null) {
                fieldHash = value.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            value = this.speed;
            if (value != null) {
                fieldHash = value.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            value = this.alpha;
            if (value != null) {
                fieldHash = value.hashCode();
            } else {
                fieldHash = 0;
            }

            result += fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Every present field is appended with a leading ", ", and the first two characters are then
     * replaced by the class prefix. For example, status=1 and speed=3 give ", status=1, speed=3",
     * which becomes "DmConfig{status=1, speed=3}". With every field null the builder is empty;
     * replace clamps its end to the length, giving "DmConfig{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.status != null) {
            builder.append(", status=");
            builder.append(this.status);
        }

        if (this.presentArea != null) {
            builder.append(", presentArea=");
            builder.append(this.presentArea);
        }

        if (this.fontSize != null) {
            builder.append(", fontSize=");
            builder.append(this.fontSize);
        }

        if (this.speed != null) {
            builder.append(", speed=");
            builder.append(this.speed);
        }

        if (this.alpha != null) {
            builder.append(", alpha=");
            builder.append(this.alpha);
        }

        StringBuilder replaced = builder.replace(0, 2, "DmConfig{");
        replaced.append('}');
        return replaced.toString();
    }

    /**
     * Copies the field references; Integer is immutable, so sharing them is harmless. The unknown
     * bytes are carried over too, so a rebuilt message keeps them unless clearUnknownFields is
     * called.
     */
    @Override
    public DmConfigBuilder newBuilder() {
        DmConfigBuilder builder = new DmConfigBuilder();
        builder.status = this.status;
        builder.presentArea = this.presentArea;
        builder.fontSize = this.fontSize;
        builder.speed = this.speed;
        builder.alpha = this.alpha;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public static final class DmConfigAdapter extends ProtoAdapter<DmConfig> {
        public DmConfigAdapter() {
            // Declares length-delimited encoding, the wire form a message takes when it is
            // embedded in an enclosing message.
            super(FieldEncoding.LENGTH_DELIMITED, DmConfig.class);
        }

        @Override
        public DmConfig decode(ProtoReader reader) throws IOException {
            DmConfigBuilder builder = new DmConfigBuilder();
            // beginMessage returns a token that endMessage needs to check the message boundary.
            // nextTag returns -1 once this message's bytes are used up, which ends the loop.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // A tag seen twice overwrites the earlier value, since each setter just assigns.
                switch (tag) {
                    case 1:
                        builder.setStatus(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.setPresentArea(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.setFontSize(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.setSpeed(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.setAlpha(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Tags outside 1–5 are read as raw values of their wire type and kept in
                        // the builder. encode writes them back, so such fields pass through a
                        // decode and re-encode unchanged.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * Only null is skipped, so a field set to 0 is still written with its tag.
         */
        @Override
        public void encode(ProtoWriter writer, DmConfig config) throws IOException {
            Integer value = config.status;
            if (value != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value);
            }

            value = config.presentArea;
            if (value != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value);
            }

            value = config.fontSize;
            if (value != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value);
            }

            value = config.speed;
            if (value != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value);
            }

            value = config.alpha;
            if (value != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value);
            }

            // The unknown bytes are already in wire form and go after the known fields.
            writer.writeBytes(config.unknownFields());
        }

        /**
         * Must equal the number of bytes encode writes, so it mirrors encode field by field: each
         * present field adds its tag and varint size, and the unknown bytes add their length.
         */
        @Override
        public int encodedSize(DmConfig config) {
            Integer value = config.status;
            int size;
            if (value != null) {
                size = ProtoAdapter.INT32.encodedSizeWithTag(1, value);
            } else {
                size = 0;
            }

            value = config.presentArea;
            if (value != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(2, value);
            }

            value = config.fontSize;
            if (value != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(3, value);
            }

            value = config.speed;
            if (value != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(4, value);
            }

            value = config.alpha;
            if (value != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(5, value);
            }

            return size + config.unknownFields().size();
        }

        /**
         * Keeps all five fields and drops only the unknown bytes.
         */
        @Override
        public DmConfig redact(DmConfig config) {
            DmConfigBuilder builder = config.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The fields are public and mutable, and any of them may stay null; build checks none of them,
     * so an untouched builder yields a message with every field absent.
     */
    public static final class DmConfigBuilder extends Message.Builder<DmConfig, DmConfigBuilder> {
        public Integer alpha;
        public Integer fontSize;
        public Integer presentArea;
        public Integer speed;
        public Integer status;

        @Override
        public DmConfig build() {
            // buildUnknownFields returns the bytes collected through addUnknownField or
            // addUnknownFields, and these go to the new message.
            return new DmConfig(this.status, this.presentArea, this.fontSize, this.speed, this.alpha, super.buildUnknownFields());
        }

        public DmConfigBuilder setAlpha(Integer alpha) {
            this.alpha = alpha;
            return this;
        }

        public DmConfigBuilder setFontSize(Integer fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public DmConfigBuilder setPresentArea(Integer presentArea) {
            this.presentArea = presentArea;
            return this;
        }

        public DmConfigBuilder setSpeed(Integer speed) {
            this.speed = speed;
            return this;
        }

        public DmConfigBuilder setStatus(Integer status) {
            this.status = status;
            return this;
        }
    }
}
