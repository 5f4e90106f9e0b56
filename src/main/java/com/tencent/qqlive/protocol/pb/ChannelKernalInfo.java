/*
 * Defines an immutable protobuf message built with the Wire library, plus three nested message
 * types that form a tree: the top-level message holds scalar fields and an optional Stream, a
 * Stream holds a list of Frame, and a Frame holds a list of Address. Each type pairs a mutable
 * Builder, filled either by callers or by decoding, with a ProtoAdapter that computes the encoded
 * size, writes fields in tag order, reads tags back into a Builder, and redacts. Decoding recurses
 * through the adapters, one length-delimited record per nested message. Unrecognised tags are kept
 * as raw bytes and written again after the known fields, so unknown data survives a round trip.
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
import java.util.List;

import okio.ByteString;

/**
 * All fields are final, and a null field means the field is absent on the wire. The DEFAULT_
 * constants are never applied by build() or decode(), so a missing field reads as null and callers
 * must substitute a default themselves.
 */
public final class ChannelKernalInfo extends Message<ChannelKernalInfo, ChannelKernalInfo.Builder> {
    /**
     * This single shared instance is passed to the Message superclass in every constructor, so
     * base-class encoding of any instance goes through ProtoAdapter_ChannelKernalInfo.
     */
    public static final ProtoAdapter<ChannelKernalInfo> ADAPTER = new ProtoAdapter_ChannelKernalInfo();
    public static final String DEFAULT_CHANNEL_ID = "";
    public static final Integer DEFAULT_PAY_FLAG = Integer.valueOf(0);
    public static final Float DEFAULT_STREAM_RATIO = Float.valueOf(0.0f);
    public static final String DEFAULT_STREAM_ID = "";
    public static final String DEFAULT_STREAM_PID = "";
    /**
     * This reuses DEFAULT_PAY_FLAG, and the next line reuses this one, so all three constants are
     * the same Integer with value 0. Static initialisers run in textual order, so this line must
     * stay below the one it reads, or it would pick up null.
     */
    public static final Integer DEFAULT_STREAM_TYPE = ChannelKernalInfo.DEFAULT_PAY_FLAG;
    public static final Integer DEFAULT_STREAM_STATUS = ChannelKernalInfo.DEFAULT_STREAM_TYPE;
    private static final long serialVersionUID = 0;
    /**
     * The declaration order of these fields does not follow their tag numbers. What matters on the
     * wire is that each annotation's tag matches the number used for that field in
     * ProtoAdapter_ChannelKernalInfo.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String channel_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String stream_id;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ChannelKernalInfo$Stream#ADAPTER", tag = 7)
    public final Stream stream_detail;
    /**
     * UINT32 is carried in a signed Integer, so wire values from 2^31 to 2^32-1 read back as
     * negative numbers. For example, 4294967295 decodes as -1 and encodes back to the same five
     * varint bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 3)
    public final Integer pay_flag;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String stream_pid;
    /**
     * FLOAT is a fixed 32-bit field, so it always costs one tag byte plus four value bytes when
     * present.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 5)
    public final Float stream_ratio;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 6)
    public final Integer stream_status;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 4)
    public final Integer stream_type;

    /**
     * Holds an ordered list of Frame plus two optional scalars. The constructor always stores an
     * immutable copy of the list, so frames is never null on a built instance, even when it is
     * empty.
     */
    public static final class Stream extends Message<Stream, Stream.Builder> {
        public static final ProtoAdapter<Stream> ADAPTER = new ProtoAdapter_Stream();
        public static final String DEFAULT_NAME = "";
        public static final Integer DEFAULT_RAW_LEVEL = Integer.valueOf(0);
        private static final long serialVersionUID = 0;
        /**
         * Repeated field: each Frame goes on the wire as its own tag-1 record. Decoding appends
         * one element per record, so the list order is the record order.
         */
        @WireField(adapter = "com.tencent.qqlive.protocol.pb.ChannelKernalInfo$Frame#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
        public final List<Frame> frames;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
        public final String name;
        /**
         * INT32 negatives are sign-extended to a ten-byte varint. For example, raw_level -1 costs
         * 1 tag byte plus 10 bytes, 11 in all, while raw_level 1 costs 2.
         */
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
        public final Integer raw_level;

        public static final class Builder extends com.squareup.wire.Message.Builder<Stream, Builder> {
            /**
             * Starts as an empty mutable list so decode() can append records directly without a
             * null check.
             */
            public List<Frame> frames = Internal.newMutableList();
            public String name;
            public Integer raw_level;

            /**
             * Only the elements are checked. The builder keeps the caller's list object itself,
             * not a copy, so changes the caller makes before build() still show up in the built
             * message. build() then takes the copy.
             */
            public Builder frames(List<Frame> frames) {
                Internal.checkElementsNotNull(frames);
                this.frames = frames;
                return this;
            }

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder raw_level(Integer raw_level) {
                this.raw_level = raw_level;
                return this;
            }

            @Override
            public Stream build() {
                // Arguments go in tag order (frames, name, raw_level), together with any unknown
                // fields gathered through addUnknownField or addUnknownFields.
                return new Stream(this.frames, this.name, this.raw_level, super.buildUnknownFields());
            }
        }

        /**
         * LENGTH_DELIMITED means that when a Stream is nested, it is written as tag, byte length,
         * then its own bytes.
         */
        public static final class ProtoAdapter_Stream extends ProtoAdapter<Stream> {
            public ProtoAdapter_Stream() {
                super(FieldEncoding.LENGTH_DELIMITED, Stream.class);
            }

            @Override
            public int encodedSize(Stream stream) {
                // The result must equal exactly what encode() writes, because a parent message
                // uses it as this message's length prefix. Example: name "ab" with no frames, no
                // raw_level and no unknown fields gives 1 tag byte + 1 length byte + 2 = 4.
                return (Frame.ADAPTER.asRepeated().encodedSizeWithTag(1, stream.frames) + (stream.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, stream.name) : 0)) + (stream.raw_level != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, stream.raw_level) : 0) + stream.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter protoWriter, Stream stream) throws IOException {
                // An empty list writes nothing. Writing frames first, then name, then raw_level
                // keeps the output in ascending tag order.
                Frame.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, stream.frames);
                if (stream.name != null) {
                    ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, stream.name);
                }
                if (stream.raw_level != null) {
                    ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, stream.raw_level);
                }
                // Unknown fields go out after all known fields as the raw bytes kept from
                // decoding. A round trip keeps their content, but not necessarily their original
                // position.
                protoWriter.writeBytes(stream.unknownFields());
            }

            @Override
            public Stream decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                // The token from beginMessage bounds this nested read. nextTag() returns -1 once
                // this message's bytes are used up, and that same token must then be handed to
                // endMessage.
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        break;
                    }
                    switch (tag) {
                        case 1:
                            // This appends directly to builder.frames, bypassing the frames()
                            // setter. Each tag-1 record decodes one complete Frame and adds it at
                            // the end.
                            builder.frames.add(Frame.ADAPTER.decode(reader));
                            break;
                        case 2:
                            // If a scalar tag appears more than once, each later value overwrites
                            // the earlier one, so the last occurrence wins.
                            builder.name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.raw_level(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // An unrecognised tag still has to be consumed, or the reader would
                            // not advance past it. Its wire type is peeked, the matching raw
                            // adapter reads the value, and the value is stored so encode() can
                            // write it back.
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public Stream redact(Stream stream) {
                // newBuilder() gives a builder with its own list copy, so redacting elements in
                // place here leaves the input Stream's list untouched.
                Builder newBuilder = stream.newBuilder();
                // Each Frame is replaced by its redacted form, recursing down to Address. name and
                // raw_level pass through unchanged, because no field here is marked redacted.
                Internal.redactElements(newBuilder.frames, Frame.ADAPTER);
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        }

        /**
         * Same as the full constructor, but with no unknown fields.
         */
        public Stream(List<Frame> frames, String name, Integer raw_level) {
            this(frames, name, raw_level, ByteString.EMPTY);
        }

        public Stream(List<Frame> frames, String name, Integer raw_level, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            // The immutable copy means later changes to the caller's list, or to a builder's list,
            // cannot reach this message.
            this.frames = Internal.immutableCopyOf("frames", frames);
            this.name = name;
            this.raw_level = raw_level;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            // The builder gets a mutable copy, so editing it never changes this message.
            builder.frames = Internal.copyOf("frames", this.frames);
            builder.name = this.name;
            builder.raw_level = this.raw_level;
            // Carrying the unknown fields over means a message rebuilt from this builder still
            // encodes them.
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = false;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Stream)) {
                return false;
            }
            Stream stream = (Stream) obj;
            // Unknown fields take part in equality, so two Streams with equal known fields but
            // different unknown bytes are not equal. frames is compared directly because the
            // constructor guarantees it is non-null; the nullable fields go through
            // Internal.equals.
            if (unknownFields().equals(stream.unknownFields()) && this.frames.equals(stream.frames) && Internal.equals(this.name, stream.name) && Internal.equals(this.raw_level, stream.raw_level)) {
                equal = true;
            }
            return equal;
        }

        @Override
        public int hashCode() {
            // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed.
            // A hash that really comes out as 0 is therefore recomputed on every call, which gives
            // the same answer because all fields are final.
            int i = this.hashCode;
            if (i != 0) {
                return i;
            }
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0. It uses exactly the fields that equals() compares, so equal
            // Streams hash equally.
            int hashCode = (((unknownFields().hashCode() * 37) + this.frames.hashCode()) * 37) + (this.name != null ? this.name.hashCode() : 0);
            hashCode = (hashCode * 37) + (this.raw_level != null ? this.raw_level.hashCode() : 0);
            this.hashCode = hashCode;
            return hashCode;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            // Every part begins with ", ". frames is left out when it is empty, and the other
            // fields are left out when null.
            if (!this.frames.isEmpty()) {
                stringBuilder.append(", frames=").append(this.frames);
            }
            if (this.name != null) {
                stringBuilder.append(", name=").append(this.name);
            }
            if (this.raw_level != null) {
                stringBuilder.append(", raw_level=").append(this.raw_level);
            }
            // replace(0, 2, ...) turns the leading ", " into "Stream{". For example, ", name=a"
            // becomes "Stream{name=a}". When nothing was appended, the buffer is empty, the end
            // index is clamped to 0, and the prefix is simply inserted, giving "Stream{}".
            return stringBuilder.replace(0, 2, "Stream{").append('}').toString();
        }
    }

    /**
     * Holds a level, an ordered list of Address, and three optional scalars. The addresses list is
     * non-null on every built instance for the same reason as Stream's frames.
     */
    public static final class Frame extends Message<Frame, Frame.Builder> {
        public static final ProtoAdapter<Frame> ADAPTER = new ProtoAdapter_Frame();
        public static final Integer DEFAULT_CODEC_TYPE = Integer.valueOf(0);
        public static final Boolean DEFAULT_DEFAULT_FRAME = Boolean.valueOf(false);
        public static final String DEFAULT_DEFINITION = "";
        public static final Integer DEFAULT_LEVEL = Integer.valueOf(0);
        private static final long serialVersionUID = 0;
        /**
         * Repeated tag 2: one Address per record, appended in wire order.
         */
        @WireField(adapter = "com.tencent.qqlive.protocol.pb.ChannelKernalInfo$Address#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
        public final List<Address> addresses;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
        public final Integer codec_type;
        /**
         * BOOL costs one tag byte plus one value byte when present.
         */
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 5)
        public final Boolean default_frame;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
        public final String definition;
        /**
         * level has tag 1 even though it is declared last, so it is written first.
         */
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
        public final Integer level;

        public static final class Builder extends com.squareup.wire.Message.Builder<Frame, Builder> {
            /**
             * Empty and mutable from the start, so decode() can append without a null check.
             */
            public List<Address> addresses = Internal.newMutableList();
            public Integer codec_type;
            public Boolean default_frame;
            public String definition;
            public Integer level;

            /**
             * Stores the caller's list object itself after checking its elements; the copy is only
             * made when build() runs.
             */
            public Builder addresses(List<Address> addresses) {
                Internal.checkElementsNotNull(addresses);
                this.addresses = addresses;
                return this;
            }

            public Builder codec_type(Integer codec_type) {
                this.codec_type = codec_type;
                return this;
            }

            public Builder default_frame(Boolean default_frame) {
                this.default_frame = default_frame;
                return this;
            }

            public Builder definition(String definition) {
                this.definition = definition;
                return this;
            }

            public Builder level(Integer level) {
                this.level = level;
                return this;
            }

            @Override
            public Frame build() {
                // The constructor takes its arguments in tag order (level, addresses, definition,
                // codec_type, default_frame), not in the order the builder declares its fields.
                return new Frame(this.level, this.addresses, this.definition, this.codec_type, this.default_frame, super.buildUnknownFields());
            }
        }

        public static final class ProtoAdapter_Frame extends ProtoAdapter<Frame> {
            public ProtoAdapter_Frame() {
                super(FieldEncoding.LENGTH_DELIMITED, Frame.class);
            }

            @Override
            public int encodedSize(Frame frame) {
                int fieldSize;
                int i = 0;
                // The locals are reused: size collects tags 1 to 3, fieldSize takes tag 4 and then
                // adds size, and i holds tag 5. Example: level 1, definition "x", default_frame
                // true, no addresses and no unknown fields gives 2 + 0 + 3 + 0 + 2 = 7.
                int size = frame.level != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, frame.level) : 0;
                size += Address.ADAPTER.asRepeated().encodedSizeWithTag(2, frame.addresses);
                if (frame.definition != null) {
                    fieldSize = ProtoAdapter.STRING.encodedSizeWithTag(3, frame.definition);
                } else {
                    fieldSize = 0;
                }
                size += fieldSize;
                if (frame.codec_type != null) {
                    fieldSize = ProtoAdapter.INT32.encodedSizeWithTag(4, frame.codec_type);
                } else {
                    fieldSize = 0;
                }
                // This folds the running total into fieldSize, so the return line only needs to
                // add the tag-5 size and the unknown bytes.
                fieldSize += size;
                if (frame.default_frame != null) {
                    i = ProtoAdapter.BOOL.encodedSizeWithTag(5, frame.default_frame);
                }
                return (i + fieldSize) + frame.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter protoWriter, Frame frame) throws IOException {
                if (frame.level != null) {
                    ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, frame.level);
                }
                // Addresses are written between level and definition, matching their tag number 2.
                Address.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, frame.addresses);
                if (frame.definition != null) {
                    ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, frame.definition);
                }
                if (frame.codec_type != null) {
                    ProtoAdapter.INT32.encodeWithTag(protoWriter, 4, frame.codec_type);
                }
                if (frame.default_frame != null) {
                    ProtoAdapter.BOOL.encodeWithTag(protoWriter, 5, frame.default_frame);
                }
                protoWriter.writeBytes(frame.unknownFields());
            }

            @Override
            public Frame decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        break;
                    }
                    switch (tag) {
                        case 1:
                            builder.level(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            // Each tag-2 record decodes one complete Address and adds it at the
                            // end of the builder's list.
                            builder.addresses.add(Address.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.definition(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.codec_type(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 5:
                            builder.default_frame(ProtoAdapter.BOOL.decode(reader));
                            break;
                        default:
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            // Unknown tags are read with the raw adapter for their wire type and
                            // kept, so encode() can write them back after the known fields.
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public Frame redact(Frame frame) {
                // The copy's list is redacted in place, so the input Frame is unaffected.
                // Redacting an Address only strips its unknown fields, so every known value stays
                // the same.
                Builder newBuilder = frame.newBuilder();
                Internal.redactElements(newBuilder.addresses, Address.ADAPTER);
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        }

        public Frame(Integer level, List<Address> addresses, String definition, Integer codec_type, Boolean default_frame) {
            this(level, addresses, definition, codec_type, default_frame, ByteString.EMPTY);
        }

        public Frame(Integer level, List<Address> addresses, String definition, Integer codec_type, Boolean default_frame, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.level = level;
            // The immutable copy shields this message from later changes to the source list.
            this.addresses = Internal.immutableCopyOf("addresses", addresses);
            this.definition = definition;
            this.codec_type = codec_type;
            this.default_frame = default_frame;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.level = this.level;
            // The builder gets its own mutable list, so adding or removing addresses there leaves
            // this Frame unchanged.
            builder.addresses = Internal.copyOf("addresses", this.addresses);
            builder.definition = this.definition;
            builder.codec_type = this.codec_type;
            builder.default_frame = this.default_frame;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = false;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Frame)) {
                return false;
            }
            Frame frame = (Frame) obj;
            // Unknown fields are compared first, then every known field. addresses can use
            // List.equals directly because it is never null, and this in turn calls Address.equals
            // on each element.
            if (unknownFields().equals(frame.unknownFields()) && Internal.equals(this.level, frame.level) && this.addresses.equals(frame.addresses) && Internal.equals(this.definition, frame.definition) && Internal.equals(this.codec_type, frame.codec_type) && Internal.equals(this.default_frame, frame.default_frame)) {
                equal = true;
            }
            return equal;
        }

        @Override
        public int hashCode() {
            int i = this.hashCode;
            if (i != 0) {
                return i;
            }
            // This uses the same 37-multiplier chain as Stream, folding in level, addresses,
            // definition, codec_type and default_frame in that order, with 0 for null.
            int hashCode = unknownFields().hashCode() * 37;
            int fieldHash = this.level != null ? this.level.hashCode() : 0;
            hashCode = (((hashCode + fieldHash) * 37) + this.addresses.hashCode()) * 37;
            fieldHash = this.definition != null ? this.definition.hashCode() : 0;
            // Operand order is swapped compared with the other steps, but addition is commutative,
            // so the result matches the usual (running + field) * 37 form.
            fieldHash = (fieldHash + hashCode) * 37;
            int partialHash = this.codec_type != null ? this.codec_type.hashCode() : 0;
            fieldHash = (fieldHash + partialHash) * 37;
            partialHash = this.default_frame != null ? this.default_frame.hashCode() : 0;
            // The result is stored for reuse. A result of 0 is indistinguishable from not yet
            // computed, so it would be recalculated on the next call.
            this.hashCode = fieldHash + partialHash;
            return this.hashCode;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            if (this.level != null) {
                stringBuilder.append(", level=").append(this.level);
            }
            // An empty addresses list is left out of the text, just as null scalars are.
            if (!this.addresses.isEmpty()) {
                stringBuilder.append(", addresses=").append(this.addresses);
            }
            if (this.definition != null) {
                stringBuilder.append(", definition=").append(this.definition);
            }
            if (this.codec_type != null) {
                stringBuilder.append(", codec_type=").append(this.codec_type);
            }
            if (this.default_frame != null) {
                stringBuilder.append(", default_frame=").append(this.default_frame);
            }
            // This swaps the leading ", " for "Frame{". A Frame with no fields set prints as
            // "Frame{}".
            return stringBuilder.replace(0, 2, "Frame{").append('}').toString();
        }
    }

    /**
     * Holds three optional scalars and no nested messages, so its redact only drops unknown
     * fields.
     */
    public static final class Address extends Message<Address, Address.Builder> {
        public static final ProtoAdapter<Address> ADAPTER = new ProtoAdapter_Address();
        public static final Integer DEFAULT_BITRATE = Integer.valueOf(0);
        public static final String DEFAULT_FORMAT = "";
        public static final String DEFAULT_URL = "";
        private static final long serialVersionUID = 0;
        /**
         * INT32 again: a negative bitrate would take a ten-byte varint.
         */
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
        public final Integer bitrate;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
        public final String format;
        /**
         * url has tag 1 despite being declared last, so encode() writes it first.
         */
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
        public final String url;

        public static final class Builder extends com.squareup.wire.Message.Builder<Address, Builder> {
            public Integer bitrate;
            public String format;
            public String url;

            public Builder bitrate(Integer bitrate) {
                this.bitrate = bitrate;
                return this;
            }

            public Builder format(String format) {
                this.format = format;
                return this;
            }

            public Builder url(String url) {
                this.url = url;
                return this;
            }

            @Override
            public Address build() {
                // Arguments go in tag order: url, bitrate, format.
                return new Address(this.url, this.bitrate, this.format, super.buildUnknownFields());
            }
        }

        public static final class ProtoAdapter_Address extends ProtoAdapter<Address> {
            public ProtoAdapter_Address() {
                super(FieldEncoding.LENGTH_DELIMITED, Address.class);
            }

            @Override
            public int encodedSize(Address address) {
                int fieldSize;
                int i = 0;
                // Example: url "ab" and bitrate 300, with no format, gives (1 + 1 + 2) + (1 + 2) =
                // 7, because 300 needs a two-byte varint.
                int size = address.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, address.url) : 0;
                if (address.bitrate != null) {
                    fieldSize = ProtoAdapter.INT32.encodedSizeWithTag(2, address.bitrate);
                } else {
                    fieldSize = 0;
                }
                size += fieldSize;
                if (address.format != null) {
                    i = ProtoAdapter.STRING.encodedSizeWithTag(3, address.format);
                }
                return (i + size) + address.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter protoWriter, Address address) throws IOException {
                if (address.url != null) {
                    ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, address.url);
                }
                if (address.bitrate != null) {
                    ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, address.bitrate);
                }
                if (address.format != null) {
                    ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, address.format);
                }
                // Unknown bytes go out last, after url, bitrate and format.
                protoWriter.writeBytes(address.unknownFields());
            }

            @Override
            public Address decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        // nextTag() returning -1 marks the end of this Address's bytes inside its
                        // parent Frame.
                        break;
                    }
                    switch (tag) {
                        case 1:
                            builder.url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.bitrate(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 3:
                            builder.format(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public Address redact(Address address) {
                // newBuilder() copies all three fields unchanged, so the redacted Address differs
                // from the input only in having no unknown fields.
                Builder newBuilder = address.newBuilder();
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        }

        public Address(String url, Integer bitrate, String format) {
            this(url, bitrate, format, ByteString.EMPTY);
        }

        public Address(String url, Integer bitrate, String format, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.url = url;
            this.bitrate = bitrate;
            this.format = format;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.url = this.url;
            builder.bitrate = this.bitrate;
            builder.format = this.format;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = false;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Address)) {
                return false;
            }
            Address address = (Address) obj;
            // Equality requires the same unknown bytes and null-aware equality of url, bitrate and
            // format.
            if (unknownFields().equals(address.unknownFields()) && Internal.equals(this.url, address.url) && Internal.equals(this.bitrate, address.bitrate) && Internal.equals(this.format, address.format)) {
                equal = true;
            }
            return equal;
        }

        @Override
        public int hashCode() {
            int i = this.hashCode;
            if (i != 0) {
                return i;
            }
            // Worked example: with url null, bitrate 5, format null and unknown-field hash U, the
            // steps give 37U, then 1369U, then (1369U + 5) * 37 = 50653U + 185. Int overflow
            // simply wraps.
            int hashCode = unknownFields().hashCode() * 37;
            int fieldHash = this.url != null ? this.url.hashCode() : 0;
            hashCode = (hashCode + fieldHash) * 37;
            fieldHash = this.bitrate != null ? this.bitrate.hashCode() : 0;
            fieldHash = (hashCode + fieldHash) * 37;
            int partialHash = this.format != null ? this.format.hashCode() : 0;
            this.hashCode = fieldHash + partialHash;
            return this.hashCode;
        }

        @Override
        public String toString() {
            // Each present field contributes ", name=value", and nulls are skipped.
            StringBuilder stringBuilder = new StringBuilder();
            if (this.url != null) {
                stringBuilder.append(", url=").append(this.url);
            }
            if (this.bitrate != null) {
                stringBuilder.append(", bitrate=").append(this.bitrate);
            }
            if (this.format != null) {
                stringBuilder.append(", format=").append(this.format);
            }
            // The leading ", " becomes "Address{". For example, url "u" alone prints as
            // "Address{url=u}".
            return stringBuilder.replace(0, 2, "Address{").append('}').toString();
        }
    }

    /**
     * No list fields here. stream_detail holds an already built, immutable Stream by reference.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ChannelKernalInfo, Builder> {
        public String channel_id;
        public Integer pay_flag;
        public Stream stream_detail;
        public String stream_id;
        public String stream_pid;
        public Float stream_ratio;
        public Integer stream_status;
        public Integer stream_type;

        public Builder channel_id(String channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        public Builder pay_flag(Integer pay_flag) {
            this.pay_flag = pay_flag;
            return this;
        }

        /**
         * Takes an already built Stream. To change one nested value, rebuild that Stream through
         * its own newBuilder() and set the result here.
         */
        public Builder stream_detail(Stream stream_detail) {
            this.stream_detail = stream_detail;
            return this;
        }

        public Builder stream_id(String stream_id) {
            this.stream_id = stream_id;
            return this;
        }

        public Builder stream_pid(String stream_pid) {
            this.stream_pid = stream_pid;
            return this;
        }

        public Builder stream_ratio(Float stream_ratio) {
            this.stream_ratio = stream_ratio;
            return this;
        }

        public Builder stream_status(Integer stream_status) {
            this.stream_status = stream_status;
            return this;
        }

        public Builder stream_type(Integer stream_type) {
            this.stream_type = stream_type;
            return this;
        }

        @Override
        public ChannelKernalInfo build() {
            // Arguments go in tag order 1 to 8, which differs from the builder's alphabetical
            // field order. Positional callers must follow the constructor.
            return new ChannelKernalInfo(this.channel_id, this.stream_id, this.pay_flag, this.stream_type, this.stream_ratio, this.stream_status, this.stream_detail, this.stream_pid, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ChannelKernalInfo extends ProtoAdapter<ChannelKernalInfo> {
        public ProtoAdapter_ChannelKernalInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelKernalInfo.class);
        }

        @Override
        public int encodedSize(ChannelKernalInfo channelKernalInfo) {
            // The terms are summed in a different order from encode(), but the total is the same.
            // The stream_detail term includes its tag, its length prefix, and Stream's own
            // encodedSize. Example: only channel_id "ab" and stream_ratio 1.0f gives 4 + 5 = 9.
            return ((channelKernalInfo.stream_detail != null ? Stream.ADAPTER.encodedSizeWithTag(7, channelKernalInfo.stream_detail) : 0) + ((((((((channelKernalInfo.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, channelKernalInfo.channel_id) : 0) + (channelKernalInfo.stream_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, channelKernalInfo.stream_id) : 0)) + (channelKernalInfo.pay_flag != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, channelKernalInfo.pay_flag) : 0)) + (channelKernalInfo.stream_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, channelKernalInfo.stream_type) : 0)) + (channelKernalInfo.stream_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(5, channelKernalInfo.stream_ratio) : 0)) + (channelKernalInfo.stream_status != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, channelKernalInfo.stream_status) : 0)) + (channelKernalInfo.stream_pid != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, channelKernalInfo.stream_pid) : 0)))) + channelKernalInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, ChannelKernalInfo channelKernalInfo) throws IOException {
            // Fields are written in ascending tag order. A null field writes nothing, while a
            // field holding 0 is still written; for example, pay_flag 0 adds two bytes for tag 3.
            if (channelKernalInfo.channel_id != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, channelKernalInfo.channel_id);
            }
            if (channelKernalInfo.stream_id != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, channelKernalInfo.stream_id);
            }
            if (channelKernalInfo.pay_flag != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 3, channelKernalInfo.pay_flag);
            }
            if (channelKernalInfo.stream_type != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 4, channelKernalInfo.stream_type);
            }
            if (channelKernalInfo.stream_ratio != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 5, channelKernalInfo.stream_ratio);
            }
            if (channelKernalInfo.stream_status != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 6, channelKernalInfo.stream_status);
            }
            if (channelKernalInfo.stream_detail != null) {
                // The nested Stream is written as tag 7, then its byte length from Stream's
                // encodedSize, then its fields.
                Stream.ADAPTER.encodeWithTag(protoWriter, 7, channelKernalInfo.stream_detail);
            }
            if (channelKernalInfo.stream_pid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 8, channelKernalInfo.stream_pid);
            }
            // Unknown fields kept from decoding are written last.
            protoWriter.writeBytes(channelKernalInfo.unknownFields());
        }

        @Override
        public ChannelKernalInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once nextTag() reports the
            // end of this message.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.channel_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.stream_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.pay_flag(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 4:
                        builder.stream_type(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 5:
                        builder.stream_ratio(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 6:
                        builder.stream_status(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 7:
                        // If tag 7 appears twice, the later Stream replaces the earlier one
                        // instead of being merged field by field.
                        builder.stream_detail(Stream.ADAPTER.decode(reader));
                        break;
                    case 8:
                        builder.stream_pid(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // The raw value is kept so that re-encoding this message still carries the
                        // unrecognised tag.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ChannelKernalInfo redact(ChannelKernalInfo channelKernalInfo) {
            // Redaction recurses through stream_detail down to every Frame and Address, then
            // clears this level's unknown fields. Since no field anywhere is marked redacted, the
            // result differs from the input only in having no unknown fields at any level.
            Builder newBuilder = channelKernalInfo.newBuilder();
            if (newBuilder.stream_detail != null) {
                newBuilder.stream_detail = Stream.ADAPTER.redact(newBuilder.stream_detail);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Same as the full constructor, but with no unknown fields.
     */
    public ChannelKernalInfo(String channel_id, String stream_id, Integer pay_flag, Integer stream_type, Float stream_ratio, Integer stream_status, Stream stream_detail, String stream_pid) {
        this(channel_id, stream_id, pay_flag, stream_type, stream_ratio, stream_status, stream_detail, stream_pid, ByteString.EMPTY);
    }

    /**
     * Values are stored as given, with no copying. stream_detail is shared by reference, which is
     * harmless because Stream has only final fields and an immutable list.
     */
    public ChannelKernalInfo(String channel_id, String stream_id, Integer pay_flag, Integer stream_type, Float stream_ratio, Integer stream_status, Stream stream_detail, String stream_pid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.channel_id = channel_id;
        this.stream_id = stream_id;
        this.pay_flag = pay_flag;
        this.stream_type = stream_type;
        this.stream_ratio = stream_ratio;
        this.stream_status = stream_status;
        this.stream_detail = stream_detail;
        this.stream_pid = stream_pid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.channel_id = this.channel_id;
        builder.stream_id = this.stream_id;
        builder.pay_flag = this.pay_flag;
        builder.stream_type = this.stream_type;
        builder.stream_ratio = this.stream_ratio;
        builder.stream_status = this.stream_status;
        // The builder shares the same Stream instance rather than a copy.
        builder.stream_detail = this.stream_detail;
        builder.stream_pid = this.stream_pid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChannelKernalInfo)) {
            return false;
        }
        ChannelKernalInfo channelKernalInfo = (ChannelKernalInfo) obj;
        // stream_detail is compared with Stream.equals, which recurses down through Frame and
        // Address, so equality covers the whole tree, including unknown fields at each level.
        if (unknownFields().equals(channelKernalInfo.unknownFields()) && Internal.equals(this.channel_id, channelKernalInfo.channel_id) && Internal.equals(this.stream_id, channelKernalInfo.stream_id) && Internal.equals(this.pay_flag, channelKernalInfo.pay_flag) && Internal.equals(this.stream_type, channelKernalInfo.stream_type) && Internal.equals(this.stream_ratio, channelKernalInfo.stream_ratio) && Internal.equals(this.stream_status, channelKernalInfo.stream_status) && Internal.equals(this.stream_detail, channelKernalInfo.stream_detail) && Internal.equals(this.stream_pid, channelKernalInfo.stream_pid)) {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // This is the same 37-multiplier chain used in the nested types, in tag order. Each null
        // field contributes 0.
        int hashCode = unknownFields().hashCode() * 37;
        int fieldHash = this.channel_id != null ? this.channel_id.hashCode() : 0;
        hashCode = (hashCode + fieldHash) * 37;
        fieldHash = this.stream_id != null ? this.stream_id.hashCode() : 0;
        fieldHash = (hashCode + fieldHash) * 37;
        int partialHash = this.pay_flag != null ? this.pay_flag.hashCode() : 0;
        fieldHash = (fieldHash + partialHash) * 37;
        partialHash = this.stream_type != null ? this.stream_type.hashCode() : 0;
        hashCode = (fieldHash + partialHash) * 37;
        fieldHash = this.stream_ratio != null ? this.stream_ratio.hashCode() : 0;
        hashCode += fieldHash;
        hashCode *= 37;
        fieldHash = this.stream_status != null ? this.stream_status.hashCode() : 0;
        fieldHash = (hashCode + fieldHash) * 37;
        // Stream.hashCode caches its own result, so repeated hashing of the parent does not walk
        // the nested tree again after the first call.
        partialHash = this.stream_detail != null ? this.stream_detail.hashCode() : 0;
        partialHash = (fieldHash + partialHash) * 37;
        int pidHash = this.stream_pid != null ? this.stream_pid.hashCode() : 0;
        // The result is cached in the inherited field; a value of 0 is treated as not cached and
        // recomputed on the next call.
        this.hashCode = partialHash + pidHash;
        return this.hashCode;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.channel_id != null) {
            stringBuilder.append(", channel_id=").append(this.channel_id);
        }
        if (this.stream_id != null) {
            stringBuilder.append(", stream_id=").append(this.stream_id);
        }
        if (this.pay_flag != null) {
            stringBuilder.append(", pay_flag=").append(this.pay_flag);
        }
        if (this.stream_type != null) {
            stringBuilder.append(", stream_type=").append(this.stream_type);
        }
        if (this.stream_ratio != null) {
            stringBuilder.append(", stream_ratio=").append(this.stream_ratio);
        }
        if (this.stream_status != null) {
            stringBuilder.append(", stream_status=").append(this.stream_status);
        }
        // The nested Stream prints through its own toString(), giving text like
        // "stream_detail=Stream{name=a}".
        if (this.stream_detail != null) {
            stringBuilder.append(", stream_detail=").append(this.stream_detail);
        }
        if (this.stream_pid != null) {
            stringBuilder.append(", stream_pid=").append(this.stream_pid);
        }
        // The leading ", " becomes "ChannelKernalInfo{". When no field is set, the output is
        // "ChannelKernalInfo{}".
        return stringBuilder.replace(0, 2, "ChannelKernalInfo{").append('}').toString();
    }
}
