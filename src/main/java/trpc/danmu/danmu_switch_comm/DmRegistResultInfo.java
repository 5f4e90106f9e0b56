/*
 * Holds a string key and four optional 32-bit integers as an immutable protobuf message, converted
 * to and from the wire format by the nested Wire adapter. Decoding reads tags 1–5 into the nested
 * builder and keeps any other tags as raw unknown bytes; build then turns the builder into an
 * instance. Encoding writes the non-null fields in tag order and then those unknown bytes.
 * newBuilder copies an instance back into a builder for edits. equals and the cached hashCode
 * cover the five fields and the unknown bytes.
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

public final class DmRegistResultInfo extends Message<DmRegistResultInfo, DmRegistResultInfo.DmRegistResultInfoBuilder> {
    /**
     * Every constructor hands this adapter to the base class, so each instance serialises through
     * it.
     */
    public static final ProtoAdapter<DmRegistResultInfo> ADAPTER = new DmRegistResultInfoAdapter();
    public static final Integer DEFAULT_CHANNEL_ID = 0;
    public static final Integer DEFAULT_DISPLAY = 0;
    public static final String DEFAULT_DATAKEY = "";
    public static final Integer DEFAULT_ISBUBBLEFLG = 0;
    public static final Integer DEFAULT_OPENED = 0;
    private static final long serialVersionUID = 0;
    /**
     * The fields are declared alphabetically, but the tags run dataKey 1 (a string), opened 2,
     * display 3, isBubbleFlg 4, channel_id 5; the full constructor, encode and decode use tag
     * order. A null field means absent.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 5
    )
    public final Integer channel_id;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String dataKey;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer display;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 4
    )
    public final Integer isBubbleFlg;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer opened;

    /**
     * Supplies an empty ByteString as the unknown bytes, so encoding a message made this way
     * writes only the five fields.
     */
    public DmRegistResultInfo(String dataKey, Integer opened, Integer display, Integer isBubbleFlg, Integer channel_id) {
        this(dataKey, opened, display, isBubbleFlg, channel_id, ByteString.EMPTY);
    }

    public DmRegistResultInfo(String dataKey, Integer opened, Integer display, Integer isBubbleFlg, Integer channel_id,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.dataKey = dataKey;
        this.opened = opened;
        this.display = display;
        this.isBubbleFlg = isBubbleFlg;
        this.channel_id = channel_id;
    }

    /**
     * True only for another DmRegistResultInfo whose unknown bytes and all five fields match.
     * Internal.equals treats two nulls as equal and otherwise calls equals, so dataKey is compared
     * case-sensitively.
     */
    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other == this) {
            result = true;
        } else {
            if (other instanceof DmRegistResultInfo) {
                DmRegistResultInfo that = (DmRegistResultInfo) other;
                boolean leadingFieldsEqual;
                // The block works out whether the unknown bytes and the first four fields match;
                // channel_id is compared after it.
                compareFields:
                {
                    if (this.unknownFields().equals(that.unknownFields()) && Internal.equals(this.dataKey, that.dataKey) && Internal.equals(this.opened, that.opened) && Internal.equals(this.display, that.display) && Internal.equals(this.isBubbleFlg, that.isBubbleFlg)) {
                        leadingFieldsEqual = true;
                        break compareFields;
                    }

                    leadingFieldsEqual = false;
                }

                if (leadingFieldsEqual && Internal.equals(this.channel_id, that.channel_id)) {
                    result = true;
                }
            }

            return result;
        }

        return result;
    }

    /**
     * The hash is cached in the base class's hashCode field, where 0 means not yet computed, so a
     * hash that really comes out as 0 is recomputed on every call.
     */
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            String key = this.dataKey;
            // lastHash stays 0 when channel_id is null, so an absent channel_id adds nothing to
            // the final sum.
            int lastHash = 0;
            int fieldHash;
            if (key != null) {
                fieldHash = key.hashCode();
            } else {
                fieldHash = 0;
            }

            // Each field is folded in as running*37 + fieldHash. This gives u*37^5 + dataKey*37^4
            // + opened*37^3 + display*37^2 + isBubbleFlg*37 + channel_id in wrapping int
            // arithmetic, where u is the unknown-bytes hash, dataKey contributes its String hash
            // and a null adds 0.
            result = (result * 37 + fieldHash) * 37;
            Integer value = this.opened;
            if (value != null) {
                fieldHash = value.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            value = this.display;
            if (value != null) {
                fieldHash = value.hashCode();
            } else {
                fieldHash = 0;
            }

            // Here the two locals swap roles: fieldHash takes the running total and result takes
            // isBubbleFlg's hash, and the next step recombines them, so the formula matches the
            // other fields. Example: a total of 10 after display with isBubbleFlg=2 gives
            // fieldHash 370, then (370 + 2) * 37 = 13764.
            fieldHash = (result + fieldHash) * 37;
            value = this.isBubbleFlg;
            if (value != null) {
                result = value.hashCode();
            } else {
                result = 0;
            }

            result = (fieldHash + result) * 37;
            value = this.channel_id;
            if (value != null) {
                lastHash = value.hashCode();
            }

            result += lastHash;
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Each present field is appended after ", ", and the first two characters are then replaced by
     * the class prefix. For example, dataKey k and opened=1 become "DmRegistResultInfo{dataKey=k,
     * opened=1}". When every field is null, the result is "DmRegistResultInfo{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.dataKey != null) {
            builder.append(", dataKey=");
            builder.append(this.dataKey);
        }

        if (this.opened != null) {
            builder.append(", opened=");
            builder.append(this.opened);
        }

        if (this.display != null) {
            builder.append(", display=");
            builder.append(this.display);
        }

        if (this.isBubbleFlg != null) {
            builder.append(", isBubbleFlg=");
            builder.append(this.isBubbleFlg);
        }

        if (this.channel_id != null) {
            builder.append(", channel_id=");
            builder.append(this.channel_id);
        }

        StringBuilder replaced = builder.replace(0, 2, "DmRegistResultInfo{");
        replaced.append('}');
        return replaced.toString();
    }

    /**
     * Copies the field references, which is harmless because String and Integer are immutable, and
     * carries the unknown bytes over into the builder.
     */
    @Override
    public DmRegistResultInfoBuilder newBuilder() {
        DmRegistResultInfoBuilder builder = new DmRegistResultInfoBuilder();
        builder.dataKey = this.dataKey;
        builder.opened = this.opened;
        builder.display = this.display;
        builder.isBubbleFlg = this.isBubbleFlg;
        builder.channel_id = this.channel_id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public static final class DmRegistResultInfoAdapter extends ProtoAdapter<DmRegistResultInfo> {
        public DmRegistResultInfoAdapter() {
            // Declares length-delimited encoding, the form the message takes when embedded in an
            // enclosing message.
            super(FieldEncoding.LENGTH_DELIMITED, DmRegistResultInfo.class);
        }

        @Override
        public DmRegistResultInfo decode(ProtoReader reader) throws IOException {
            DmRegistResultInfoBuilder builder = new DmRegistResultInfoBuilder();
            // endMessage needs the token from beginMessage to check the message boundary; nextTag
            // returns -1 when this message's bytes run out.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // A repeated tag overwrites the earlier value. Tag 5 goes through setChannelId,
                // which assigns channel_id.
                switch (tag) {
                    case 1:
                        builder.setDataKey(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setOpened(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.setDisplay(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.setIsBubbleFlg(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.setChannelId(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Any other tag is read raw according to its wire type and kept as an
                        // unknown field, so encode writes it back unchanged.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * Only null fields are skipped, so a zero number or an empty key is still written with its
         * tag.
         */
        @Override
        public void encode(ProtoWriter writer, DmRegistResultInfo info) throws IOException {
            String key = info.dataKey;
            if (key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, key);
            }

            Integer value = info.opened;
            if (value != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value);
            }

            value = info.display;
            if (value != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value);
            }

            value = info.isBubbleFlg;
            if (value != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value);
            }

            value = info.channel_id;
            if (value != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value);
            }

            // The unknown bytes are already in wire form and are appended after the known fields.
            writer.writeBytes(info.unknownFields());
        }

        /**
         * Must equal the byte count encode writes. For dataKey that count includes the tag, the
         * length prefix and the UTF-8 bytes; each integer adds its tag and varint size.
         */
        @Override
        public int encodedSize(DmRegistResultInfo info) {
            String key = info.dataKey;
            int lastSize = 0;
            int size;
            if (key != null) {
                size = ProtoAdapter.STRING.encodedSizeWithTag(1, key);
            } else {
                size = 0;
            }

            Integer value = info.opened;
            if (value != null) {
                // The Integer local is reused to hold the byte count of opened as a boxed number
                // before it is added to size; the same happens for isBubbleFlg below.
                value = ProtoAdapter.INT32.encodedSizeWithTag(2, value);
            } else {
                value = 0;
            }

            size += value;
            value = info.display;
            if (value != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(3, value);
            }

            value = info.isBubbleFlg;
            if (value != null) {
                value = ProtoAdapter.INT32.encodedSizeWithTag(4, value);
            } else {
                value = 0;
            }

            size += value;
            Integer channelId = info.channel_id;
            if (channelId != null) {
                // lastSize stays 0 when channel_id is absent, so only present fields add to the
                // total.
                lastSize = ProtoAdapter.INT32.encodedSizeWithTag(5, channelId);
            }

            return size + lastSize + info.unknownFields().size();
        }

        /**
         * Keeps all five fields and drops only the unknown bytes.
         */
        @Override
        public DmRegistResultInfo redact(DmRegistResultInfo info) {
            DmRegistResultInfoBuilder builder = info.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The fields are public, mutable and may stay null; build checks none of them, so an untouched
     * builder yields a message with every field absent.
     */
    public static final class DmRegistResultInfoBuilder extends Message.Builder<DmRegistResultInfo, DmRegistResultInfoBuilder> {
        public Integer channel_id;
        public String dataKey;
        public Integer display;
        public Integer isBubbleFlg;
        public Integer opened;

        @Override
        public DmRegistResultInfo build() {
            // The unknown bytes collected through addUnknownField or addUnknownFields go to the
            // new message with the five fields.
            return new DmRegistResultInfo(this.dataKey, this.opened, this.display, this.isBubbleFlg, this.channel_id, super.buildUnknownFields());
        }

        /**
         * The setter is named in camel case but assigns the channel_id field; decode calls it for
         * tag 5.
         */
        public DmRegistResultInfoBuilder setChannelId(Integer channelId) {
            this.channel_id = channelId;
            return this;
        }

        public DmRegistResultInfoBuilder setDataKey(String dataKey) {
            this.dataKey = dataKey;
            return this;
        }

        public DmRegistResultInfoBuilder setDisplay(Integer display) {
            this.display = display;
            return this;
        }

        public DmRegistResultInfoBuilder setIsBubbleFlg(Integer isBubbleFlg) {
            this.isBubbleFlg = isBubbleFlg;
            return this;
        }

        public DmRegistResultInfoBuilder setOpened(Integer opened) {
            this.opened = opened;
            return this;
        }
    }
}
