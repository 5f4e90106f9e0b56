/*
 * Defines an immutable protocol-buffer message on the Wire runtime, with five optional fields (an
 * icon, two Operation values, a URL string and an unsigned count) plus any unrecognised fields
 * kept as raw bytes. Values are created through the nested Builder, or by the adapter's decode,
 * which reads tags from a ProtoReader into a Builder and then calls build. Encoding runs the other
 * way: encodedSize and encode both skip null fields and then append the saved unknown bytes, so
 * the two must stay in step. ADAPTER is passed to the Message superclass and drives all of this.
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

public final class ECommerceInfo extends Message<ECommerceInfo, ECommerceInfo.Builder> {
    /**
     * Created when the class loads and handed to every instance through the superclass
     * constructor, so serialising any ECommerceInfo goes through this one adapter.
     */
    public static final ProtoAdapter<ECommerceInfo> ADAPTER = new ProtoAdapter_ECommerceInfo();
    /**
     * Defaults for the string and count fields; nothing in this class applies them, so an absent
     * field stays null in decoded and built messages.
     */
    public static final String DEFAULT_E_COMMMERCE_URL = "";
    public static final Integer DEFAULT_GOODS_COUNT = 0;
    private static final long serialVersionUID = 0;
    /**
     * Tag numbers are the field identities on the wire; each must match the numbers used in
     * encode, encodedSize and decode, and changing one breaks reading data written under the old
     * number.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.LiveOperationIcon#ADAPTER",
            tag = 1
    )
    public final LiveOperationIcon icon;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
            tag = 2
    )
    public final Operation operation;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String e_commmerce_url;
    /**
     * Held as a Java Integer, so a uint32 above Integer.MAX_VALUE shows up here as a negative
     * number.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 4
    )
    public final Integer goods_count;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
            tag = 5
    )
    public final Operation full_operation;

    /**
     * Builds a message with no unknown fields.
     */
    public ECommerceInfo(LiveOperationIcon icon, Operation operation, String e_commmerce_url, Integer goods_count, Operation full_operation) {
        this(icon, operation, e_commmerce_url, goods_count, full_operation, ByteString.EMPTY);
    }

    public ECommerceInfo(LiveOperationIcon icon, Operation operation, String e_commmerce_url, Integer goods_count, Operation full_operation, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.icon = icon;
        this.operation = operation;
        this.e_commmerce_url = e_commmerce_url;
        this.goods_count = goods_count;
        this.full_operation = full_operation;
    }

    /**
     * Copies field references, not deep copies, and carries the unknown fields over so that a
     * rebuilt message re-encodes them.
     */
    public ECommerceInfo.Builder newBuilder() {
        ECommerceInfo.Builder builder = new ECommerceInfo.Builder();
        builder.icon = this.icon;
        builder.operation = this.operation;
        builder.e_commmerce_url = this.e_commmerce_url;
        builder.goods_count = this.goods_count;
        builder.full_operation = this.full_operation;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ECommerceInfo)) {
            return false;
        } else {
            ECommerceInfo o = (ECommerceInfo)other;
            // Unknown fields take part in equality, so two messages with equal known fields but
            // different unrecognised bytes are not equal; Internal.equals treats two nulls as
            // equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.icon, o.icon) && Internal.equals(this.operation, o.operation) && Internal.equals(this.e_commmerce_url, o.e_commmerce_url) && Internal.equals(this.goods_count, o.goods_count) && Internal.equals(this.full_operation, o.full_operation);
        }
    }

    public int hashCode() {
        // The hash is cached in the superclass field and recomputed only while it reads 0, so a
        // message whose hash really is 0 recomputes it on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.icon != null ? this.icon.hashCode() : 0);
            result = result * 37 + (this.operation != null ? this.operation.hashCode() : 0);
            result = result * 37 + (this.e_commmerce_url != null ? this.e_commmerce_url.hashCode() : 0);
            result = result * 37 + (this.goods_count != null ? this.goods_count.hashCode() : 0);
            result = result * 37 + (this.full_operation != null ? this.full_operation.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.icon != null) {
            builder.append(", icon=").append(this.icon);
        }

        if (this.operation != null) {
            builder.append(", operation=").append(this.operation);
        }

        if (this.e_commmerce_url != null) {
            builder.append(", e_commmerce_url=").append(this.e_commmerce_url);
        }

        if (this.goods_count != null) {
            builder.append(", goods_count=").append(this.goods_count);
        }

        if (this.full_operation != null) {
            builder.append(", full_operation=").append(this.full_operation);
        }

        // Each present field adds a leading ", ", and the first two characters are replaced by the
        // class name; for example, with only goods_count set to 3, ", goods_count=3" becomes
        // "ECommerceInfo{goods_count=3}", and with no fields set the result is "ECommerceInfo{}".
        return builder.replace(0, 2, "ECommerceInfo{").append('}').toString();
    }

    public static final class ProtoAdapter_ECommerceInfo extends ProtoAdapter<ECommerceInfo> {
        public ProtoAdapter_ECommerceInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ECommerceInfo.class);
        }

        public int encodedSize(ECommerceInfo value) {
            // Each term is the key, length and body size that encode writes for that tag; for
            // example, goods_count 3 costs 2 bytes: one varint key byte, (4 << 3) | 0 = 32, and
            // one value byte.
            return (value.icon != null ? LiveOperationIcon.ADAPTER.encodedSizeWithTag(1, value.icon) : 0) + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(2, value.operation) : 0) + (value.e_commmerce_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.e_commmerce_url) : 0) + (value.goods_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.goods_count) : 0) + (value.full_operation != null ? Operation.ADAPTER.encodedSizeWithTag(5, value.full_operation) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ECommerceInfo value) throws IOException {
            if (value.icon != null) {
                LiveOperationIcon.ADAPTER.encodeWithTag(writer, 1, value.icon);
            }

            if (value.operation != null) {
                Operation.ADAPTER.encodeWithTag(writer, 2, value.operation);
            }

            if (value.e_commmerce_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.e_commmerce_url);
            }

            if (value.goods_count != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.goods_count);
            }

            if (value.full_operation != null) {
                Operation.ADAPTER.encodeWithTag(writer, 5, value.full_operation);
            }

            // Unknown fields go last, after the known tags, as the raw bytes captured by decode.
            writer.writeBytes(value.unknownFields());
        }

        public ECommerceInfo decode(ProtoReader reader) throws IOException {
            ECommerceInfo.Builder builder = new ECommerceInfo.Builder();
            // The token returned here must be passed to endMessage, which closes this nested
            // length-delimited region before the reader goes on.
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag;
                    // nextTag returns -1 once the message's bytes are used up, and only then is
                    // the builder turned into a message.
                    if ((tag = reader.nextTag()) == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch(tag) {
                        // A tag that appears more than once overwrites the earlier value in the
                        // builder, so the last value read wins.
                        case 1:
                            builder.icon(LiveOperationIcon.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.operation(Operation.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.e_commmerce_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.goods_count(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 5:
                            builder.full_operation(Operation.ADAPTER.decode(reader));
                            break;
                        default:
                            // Tags this class does not know are read by their wire encoding and
                            // stored raw, so re-encoding the message writes them back instead of
                            // dropping them.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
        }

        /**
         * Redaction works on a copy: the three message-typed fields are passed to their own
         * adapters' redact, the string and count are left as they are, and all unknown fields are
         * removed.
         */
        public ECommerceInfo redact(ECommerceInfo value) {
            ECommerceInfo.Builder builder = value.newBuilder();
            if (builder.icon != null) {
                builder.icon = LiveOperationIcon.ADAPTER.redact(builder.icon);
            }

            if (builder.operation != null) {
                builder.operation = Operation.ADAPTER.redact(builder.operation);
            }

            if (builder.full_operation != null) {
                builder.full_operation = Operation.ADAPTER.redact(builder.full_operation);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Fields are public and mutable, so a builder can be changed after one build and built again;
     * each build makes a new, separate message.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ECommerceInfo, ECommerceInfo.Builder> {
        public LiveOperationIcon icon;
        public Operation operation;
        public String e_commmerce_url;
        public Integer goods_count;
        public Operation full_operation;

        public Builder() {
        }

        public ECommerceInfo.Builder icon(LiveOperationIcon icon) {
            this.icon = icon;
            return this;
        }

        public ECommerceInfo.Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public ECommerceInfo.Builder e_commmerce_url(String e_commmerce_url) {
            this.e_commmerce_url = e_commmerce_url;
            return this;
        }

        public ECommerceInfo.Builder goods_count(Integer goods_count) {
            this.goods_count = goods_count;
            return this;
        }

        public ECommerceInfo.Builder full_operation(Operation full_operation) {
            this.full_operation = full_operation;
            return this;
        }

        public ECommerceInfo build() {
            // No field is required, so build succeeds with any mix of nulls, and the unknown
            // fields are those added through addUnknownField or addUnknownFields.
            return new ECommerceInfo(this.icon, this.operation, this.e_commmerce_url, this.goods_count, this.full_operation, this.buildUnknownFields());
        }
    }
}
