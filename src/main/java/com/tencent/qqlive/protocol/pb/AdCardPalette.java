/*
 * Represents an immutable protobuf message with six optional string fields, tagged 1 through 6,
 * plus any unrecognised fields kept as raw bytes. Instances are made through the constructors or
 * the nested Builder. The nested adapter converts them to and from the wire format. decode fills a
 * Builder tag by tag and then calls build. encode and encodedSize walk the same fields in tag
 * order, so the size reported matches the bytes written. newBuilder copies an instance back into a
 * Builder, and redact uses that copy to produce a message with the unknown fields removed.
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

public final class AdCardPalette extends Message<AdCardPalette, AdCardPalette.Builder> {
    /**
     * Shared codec instance. The constructor hands it to the Message superclass, so serialising
     * any instance goes through ProtoAdapter_AdCardPalette.
     */
    public static final ProtoAdapter<AdCardPalette> ADAPTER = new ProtoAdapter_AdCardPalette();
    public static final String DEFAULT_C1 = "";
    public static final String DEFAULT_C2 = "";
    public static final String DEFAULT_C3 = "";
    public static final String DEFAULT_C4 = "";
    public static final String DEFAULT_C5 = "";
    public static final String DEFAULT_C6 = "";
    private static final long serialVersionUID = 0;
    /**
     * A null field means the tag was absent: encode and encodedSize skip it, hashCode counts it as
     * 0, and toString leaves it out.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String C1;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String C2;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String C3;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String C4;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String C5;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String C6;

    /**
     * Convenience constructor for a message with no unrecognised fields; it delegates with an
     * empty byte string.
     */
    public AdCardPalette(String C1, String C2, String C3, String C4, String C5, String C6) {
        this(C1, C2, C3, C4, C5, C6, ByteString.EMPTY);
    }

    /**
     * byteString holds the raw bytes of fields this class does not recognise; encode writes them
     * back after the known fields.
     */
    public AdCardPalette(String C1, String C2, String C3, String C4, String C5, String C6, ByteString byteString) {
        super(ADAPTER, byteString);
        this.C1 = C1;
        this.C2 = C2;
        this.C3 = C3;
        this.C4 = C4;
        this.C5 = C5;
        this.C6 = C6;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so building the result without changes gives a
        // message equal to this one.
        Builder builder = new Builder();
        builder.C1 = this.C1;
        builder.C2 = this.C2;
        builder.C3 = this.C3;
        builder.C4 = this.C4;
        builder.C5 = this.C5;
        builder.C6 = this.C6;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdCardPalette)) {
            return false;
        }
        AdCardPalette adCardPalette = (AdCardPalette) obj;
        // Unknown fields take part in equality, so two messages with the same six strings but
        // different unrecognised bytes are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(adCardPalette.unknownFields()) && Internal.equals(this.C1, adCardPalette.C1) && Internal.equals(this.C2, adCardPalette.C2) && Internal.equals(this.C3, adCardPalette.C3) && Internal.equals(this.C4, adCardPalette.C4) && Internal.equals(this.C5, adCardPalette.C5) && Internal.equals(this.C6, adCardPalette.C6);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really is 0 is therefore recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Combines the unknown fields and then C1 to C6 with a multiplier of 37, counting each
        // null as 0. The order must stay fixed so that equal messages keep equal hashes.
        int hashCode = (((((((((((unknownFields().hashCode() * 37) + (this.C1 != null ? this.C1.hashCode() : 0)) * 37) + (this.C2 != null ? this.C2.hashCode() : 0)) * 37) + (this.C3 != null ? this.C3.hashCode() : 0)) * 37) + (this.C4 != null ? this.C4.hashCode() : 0)) * 37) + (this.C5 != null ? this.C5.hashCode() : 0)) * 37) + (this.C6 != null ? this.C6.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        // Each present field is appended with a leading ", " separator, and the first two
        // characters are then replaced by the class name and an opening brace. For C1 = "a" and C3
        // = "b", the buffer ", C1=a, C3=b" becomes "AdCardPalette{C1=a, C3=b}". With every field
        // null, the empty buffer becomes "AdCardPalette{}".
        StringBuilder sb = new StringBuilder();
        if (this.C1 != null) {
            sb.append(", C1=");
            sb.append(this.C1);
        }
        if (this.C2 != null) {
            sb.append(", C2=");
            sb.append(this.C2);
        }
        if (this.C3 != null) {
            sb.append(", C3=");
            sb.append(this.C3);
        }
        if (this.C4 != null) {
            sb.append(", C4=");
            sb.append(this.C4);
        }
        if (this.C5 != null) {
            sb.append(", C5=");
            sb.append(this.C5);
        }
        if (this.C6 != null) {
            sb.append(", C6=");
            sb.append(this.C6);
        }
        StringBuilder replace = sb.replace(0, 2, "AdCardPalette{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable counterpart used for construction and by decode. Each setter returns the builder for
     * chaining, and passing null clears that field.
     */
    public static final class Builder extends Message.Builder<AdCardPalette, Builder> {
        public String C1;
        public String C2;
        public String C3;
        public String C4;
        public String C5;
        public String C6;

        public Builder C1(String C1) {
            this.C1 = C1;
            return this;
        }

        public Builder C2(String C2) {
            this.C2 = C2;
            return this;
        }

        public Builder C3(String C3) {
            this.C3 = C3;
            return this;
        }

        public Builder C4(String C4) {
            this.C4 = C4;
            return this;
        }

        public Builder C5(String C5) {
            this.C5 = C5;
            return this;
        }

        public Builder C6(String C6) {
            this.C6 = C6;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public AdCardPalette build() {
            // Fields still null stay null in the message; build does not substitute the DEFAULT_
            // constants. buildUnknownFields gathers the bytes added through addUnknownField or
            // addUnknownFields.
            return new AdCardPalette(this.C1, this.C2, this.C3, this.C4, this.C5, this.C6, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdCardPalette extends ProtoAdapter<AdCardPalette> {
        public ProtoAdapter_AdCardPalette() {
            // LENGTH_DELIMITED makes an enclosing message write this one as a length-prefixed
            // block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AdCardPalette.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(AdCardPalette adCardPalette) {
            // Sums the tagged size of each non-null field plus the raw unknown bytes. The null
            // checks must mirror encode exactly, because a writer nesting this message uses this
            // number as its length prefix.
            int encodedSizeWithTag = adCardPalette.C1 != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, adCardPalette.C1) : 0;
            if (adCardPalette.C2 != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(2, adCardPalette.C2);
            }
            if (adCardPalette.C3 != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(3, adCardPalette.C3);
            }
            if (adCardPalette.C4 != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(4, adCardPalette.C4);
            }
            if (adCardPalette.C5 != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(5, adCardPalette.C5);
            }
            if (adCardPalette.C6 != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(6, adCardPalette.C6);
            }
            return encodedSizeWithTag + adCardPalette.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, AdCardPalette adCardPalette) throws IOException {
            // Fields are written in ascending tag order, each only when non-null, and the unknown
            // bytes are written last.
            if (adCardPalette.C1 != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, adCardPalette.C1);
            }
            if (adCardPalette.C2 != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, adCardPalette.C2);
            }
            if (adCardPalette.C3 != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, adCardPalette.C3);
            }
            if (adCardPalette.C4 != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, adCardPalette.C4);
            }
            if (adCardPalette.C5 != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, adCardPalette.C5);
            }
            if (adCardPalette.C6 != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 6, adCardPalette.C6);
            }
            protoWriter.writeBytes(adCardPalette.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AdCardPalette decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // beginMessage marks the end of this message's bytes; nextTag returns -1 at that
            // point, which ends the loop.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                // A tag that appears more than once overwrites the earlier value, since each case
                // just calls the setter.
                switch (nextTag) {
                    case 1:
                        builder.C1(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 2:
                        builder.C2(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 3:
                        builder.C3(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 4:
                        builder.C4(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 5:
                        builder.C5(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 6:
                        builder.C6(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire encoding
                        // and stored, so encode can write them back unchanged.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
            // endMessage takes the token from beginMessage to close this message's region before
            // the builder is turned into a message.
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AdCardPalette redact(AdCardPalette adCardPalette) {
            // Only the unknown fields are removed. All six strings are kept, since none of their
            // WireField annotations asks for redaction.
            Builder newBuilder = adCardPalette.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
