/*
 * Defines an immutable Wire protobuf message with an ip string (tag 1) and two int32 values, type
 * (tag 2) and port (tag 3). The nested adapter converts it to and from bytes. Encoding sizes and
 * writes the non-null fields in tag order, then appends any retained unknown fields. Decoding
 * fills an EndpointBuilder tag by tag and then builds the message. To change a message, copy it
 * with newBuilder, edit the builder and build again.
 */
package trpc.ias.accessDispQuery;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Endpoint extends Message<Endpoint, Endpoint.EndpointBuilder> {
    public static final ProtoAdapter<Endpoint> ADAPTER;
    /**
     * The reader and builder never apply these defaults, so a field missing from the input stays
     * null rather than becoming "" or 0.
     */
    public static final String DEFAULT_IP = "";
    public static final Integer DEFAULT_PORT;
    public static final Integer DEFAULT_TYPE;
    private static final long serialVersionUID = 0;
    /**
     * The tag numbers set the wire layout, not the order of these declarations or of the
     * constructor parameters.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String ip;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer port;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer type;

    public Endpoint(String ip, Integer type, Integer port) {
        this(ip, type, port, ByteString.EMPTY);
    }

    /**
     * Takes the unknown-field bytes kept from decoding so they survive re-encoding; the
     * three-argument form passes an empty ByteString.
     */
    public Endpoint(String ip, Integer type, Integer port, ByteString byteString) {
        super(ADAPTER, byteString);
        this.ip = ip;
        this.type = type;
        this.port = port;
    }

    @Override
    public EndpointBuilder newBuilder() {
        EndpointBuilder endpointBuilder = new EndpointBuilder();
        endpointBuilder.ip = this.ip;
        endpointBuilder.type = this.type;
        endpointBuilder.port = this.port;
        endpointBuilder.addUnknownFields(unknownFields());
        return endpointBuilder;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Endpoint)) {
            return false;
        }
        Endpoint endpoint = (Endpoint) obj;
        // Unknown fields count toward equality, so endpoints with the same ip, type and port
        // differ if only one kept extra decoded fields; Internal.equals treats two nulls as equal.
        if (!(unknownFields().equals(endpoint.unknownFields()) && Internal.equals(this.ip, endpoint.ip) && Internal.equals(this.type, endpoint.type) && Internal.equals(this.port, endpoint.port))) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that works out to 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode;
        // Computes ((unknown*37 + ip)*37 + type)*37 + port, using 0 for a null field and letting
        // int overflow wrap.
        int hashCode2 = (unknownFields().hashCode() * 37) + (this.ip != null ? this.ip.hashCode() : 0);
        if (this.type != null) {
            hashCode = this.type.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode2 = (hashCode2 * 37) + hashCode;
        if (this.port != null) {
            hashCode = this.port.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode2 = (hashCode2 * 37) + hashCode;
        this.hashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.ip != null) {
            stringBuilder.append(", ip=");
            stringBuilder.append(this.ip);
        }
        if (this.type != null) {
            stringBuilder.append(", type=");
            stringBuilder.append(this.type);
        }
        if (this.port != null) {
            stringBuilder.append(", port=");
            stringBuilder.append(this.port);
        }
        return stringBuilder.replace(0, 2, "Endpoint{").append('}').toString();
    }

    static {
        ADAPTER = new EndpointAdapter();
        DEFAULT_TYPE = Integer.valueOf(0);
        DEFAULT_PORT = Integer.valueOf(0);
    }

    /**
     * Extends the raw ProtoAdapter type, so each override casts its Object argument to Endpoint
     * before calling the typed helpers.
     */
    private static final class EndpointAdapter extends ProtoAdapter {
        EndpointAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Endpoint.class);
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            return readFrom(reader);
        }

        @Override
        public void encode(ProtoWriter writer, Object obj) throws IOException {
            writeTo(writer, (Endpoint) obj);
        }

        @Override
        public int encodedSize(Object obj) {
            return calculateSize((Endpoint) obj);
        }

        @Override
        public Object redact(Object obj) {
            // Redaction only drops unknown fields; ip, type and port are copied unchanged.
            return stripUnknownFields((Endpoint) obj);
        }

        /**
         * Must match what writeTo emits: the size of each non-null field plus the unknown bytes.
         * Example: ip "ab" costs 1 key + 1 length + 2 = 4, type 5 costs 1 + 1 = 2, and port 8080
         * costs 1 + 2 varint bytes = 3, giving 9 with no unknown fields.
         */
        public int calculateSize(Endpoint endpoint) {
            int typeSize = 0;
            int size;
            if (endpoint.ip != null) {
                size = ProtoAdapter.STRING.encodedSizeWithTag(1, endpoint.ip);
            } else {
                size = 0;
            }
            if (endpoint.type != null) {
                typeSize = ProtoAdapter.INT32.encodedSizeWithTag(2, endpoint.type);
            }
            size = (size + typeSize) + (endpoint.port != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, endpoint.port) : 0);
            return size + endpoint.unknownFields().size();
        }

        /**
         * Unknown bytes are written after the known fields, so on output they follow tags 1 to 3.
         */
        public void writeTo(ProtoWriter writer, Endpoint endpoint) throws IOException {
            if (endpoint.ip != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, endpoint.ip);
            }
            if (endpoint.type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, endpoint.type);
            }
            if (endpoint.port != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, endpoint.port);
            }
            writer.writeBytes(endpoint.unknownFields());
        }

        public Endpoint readFrom(ProtoReader reader) throws IOException {
            EndpointBuilder endpointBuilder = new EndpointBuilder();
            // endMessage needs this token to close the nested read; nextTag returns -1 once this
            // message's bytes are used up.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        endpointBuilder.setIp(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        endpointBuilder.setType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        endpointBuilder.setPort(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Any other tag is kept as an unknown field with its wire encoding, so
                        // writeTo emits it again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        endpointBuilder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return endpointBuilder.buildEndpoint();
        }

        public Endpoint stripUnknownFields(Endpoint endpoint) {
            EndpointBuilder newBuilder = endpoint.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.buildEndpoint();
        }
    }

    public static final class EndpointBuilder extends Message.Builder<Endpoint, EndpointBuilder> {
        public String ip;
        public Integer port;
        public Integer type;

        @Override
        public Endpoint build() {
            return buildEndpoint();
        }

        public EndpointBuilder setIp(String ip) {
            this.ip = ip;
            return this;
        }

        public EndpointBuilder setType(Integer type) {
            this.type = type;
            return this;
        }

        public EndpointBuilder setPort(Integer port) {
            this.port = port;
            return this;
        }

        public Endpoint buildEndpoint() {
            return new Endpoint(this.ip, this.type, this.port, super.buildUnknownFields());
        }
    }
}
