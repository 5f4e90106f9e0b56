/*
 * Defines an immutable Wire protobuf message for a channel list reply: an optional int32 error
 * code at tag 1, an optional error message at tag 2, a repeated list of ChannelItem messages at
 * tag 3 and a string-to-string map at tag 4, plus raw unknown fields. The nested Adapter decodes
 * bytes into a Builder and then builds the message, and it encodes fields back in tag order, with
 * encodedSize mirroring encode. Lists and maps are copied into unmodifiable collections on
 * construction and into mutable ones by newBuilder, so a Builder can be edited without touching
 * the message it came from.
 */
package com.tencent.videolite.android.datamodel.channel_list;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class ChannelListResponse extends Message<ChannelListResponse, ChannelListResponse.Builder> {
    public static final ProtoAdapter<ChannelListResponse> ADAPTER = new Adapter();
    public static final Integer DEFAULT_ERRCODE = 0;
    public static final String DEFAULT_ERRMSG = "";
    private static final long serialVersionUID = 0;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer errCode;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String errMsg;
    /**
     * Sent as a series of key/value entries under tag 4; it is declared before channelList but
     * still encoded after it, because encode goes by tag.
     */
    @WireField(tag = 4, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> businessMap;
    /**
     * Repeated field: each tag-3 record on the wire is one element, in order.
     */
    @WireField(tag = 3, adapter = "com.tencent.videolite.android.datamodel.channel_list.ChannelItem#ADAPTER", label = WireField.Label.REPEATED)
    public final List<ChannelItem> channelList;

    public ChannelListResponse(Integer errCode2, String errMsg2, List<ChannelItem> channelList2, Map<String, String> businessMap2) {
        this(errCode2, errMsg2, channelList2, businessMap2, ByteString.EMPTY);
    }

    public ChannelListResponse(Integer errCode2, String errMsg2, List<ChannelItem> channelList2, Map<String, String> businessMap2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.errCode = errCode2;
        this.errMsg = errMsg2;
        // Unmodifiable copies, so later changes to the Builder's collections do not show through
        // this message.
        this.channelList = Internal.immutableCopyOf("channelList", channelList2);
        this.businessMap = Internal.immutableCopyOf("businessMap", businessMap2);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.errCode = this.errCode;
        builder.errMsg = this.errMsg;
        // Mutable copies, so add or put calls on the Builder leave this message unchanged.
        builder.channelList = Internal.copyOf("channelList", this.channelList);
        builder.businessMap = Internal.copyOf("businessMap", this.businessMap);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChannelListResponse)) {
            return false;
        }
        ChannelListResponse o = (ChannelListResponse) other;
        // Collections are compared with their own equals, so element order matters for channelList
        // but not for businessMap.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.errCode, o.errCode) && Internal.equals(this.errMsg, o.errMsg) && this.channelList.equals(o.channelList) && this.businessMap.equals(o.businessMap)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i = 0;
        // The 37 * 0 term is always 0, so the fold starts from the unknown-fields hash; each later
        // field multiplies by 37 and adds its own hash, with null scalars adding 0.
        int result2 = (37 * 0) + unknownFields().hashCode();
        Integer num = this.errCode;
        int result3 = (result2 * 37) + (num != null ? num.hashCode() : 0);
        String str = this.errMsg;
        if (str != null) {
            i = str.hashCode();
        }
        // In full: ((((u*37 + errCode)*37 + errMsg)*37 + channelList)*37 + businessMap), where
        // each name stands for that field's hash.
        int result4 = ((((result3 * 37) + i) * 37) + this.channelList.hashCode()) * 37;
        int result5 = result4 + this.businessMap.hashCode();
        this.hashCode = result5;
        return result5;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.errCode != null) {
            builder.append(", errCode=");
            builder.append(this.errCode);
        }
        if (this.errMsg != null) {
            builder.append(", errMsg=");
            builder.append(this.errMsg);
        }
        // Empty collections are left out just like null scalars, so a message with every field
        // empty or null prints ChannelListResponse{}.
        if (!this.channelList.isEmpty()) {
            builder.append(", channelList=");
            builder.append(this.channelList);
        }
        if (!this.businessMap.isEmpty()) {
            builder.append(", businessMap=");
            builder.append(this.businessMap);
        }
        StringBuilder replace = builder.replace(0, 2, "ChannelListResponse{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<ChannelListResponse, Builder> {
        /**
         * Starts as empty mutable collections that callers fill directly, since the Builder has no
         * setters for them; decode also appends to them.
         */
        public Map<String, String> businessMap = Internal.newMutableMap();
        public List<ChannelItem> channelList = Internal.newMutableList();
        public Integer errCode;
        public String errMsg;

        public Builder setErrCode(Integer errCode2) {
            this.errCode = errCode2;
            return this;
        }

        public Builder setErrMsg(String errMsg2) {
            this.errMsg = errMsg2;
            return this;
        }

        @Override
        public ChannelListResponse build() {
            return buildResponse();
        }

        public ChannelListResponse buildResponse() {
            // The constructor takes unmodifiable copies of the builder's collections, so the
            // builder stays reusable afterwards.
            return new ChannelListResponse(this.errCode, this.errMsg, this.channelList, this.businessMap, super.buildUnknownFields());
        }
    }

    private static final class Adapter extends ProtoAdapter<ChannelListResponse> {
        /**
         * Built once per adapter; it encodes each map entry as a nested key/value message under
         * the field's tag.
         */
        private final ProtoAdapter<Map<String, String>> businessMapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelListResponse.class);
        }

        @Override
        public int encodedSize(ChannelListResponse value) {
            // Sums the same pieces encode writes, in the same order: present scalars, every list
            // element, every map entry, then unknown bytes. An empty list or map adds 0.
            return (value.errCode != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.errCode) : 0) + (value.errMsg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.errMsg) : 0) + ChannelItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.channelList) + this.businessMapAdapter.encodedSizeWithTag(4, value.businessMap) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelListResponse value) throws IOException {
            if (value.errCode != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.errCode);
            }
            if (value.errMsg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.errMsg);
            }
            // Called even when the list is empty; the repeated adapter then writes nothing.
            ChannelItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.channelList);
            this.businessMapAdapter.encodeWithTag(writer, 4, value.businessMap);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelListResponse redact(ChannelListResponse value) {
            Builder builder = value.newBuilder();
            // Unlike the request, redaction also passes each ChannelItem through its own adapter's
            // redact, replacing list elements in place before the build.
            Internal.redactElements(builder.channelList, ChannelItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildResponse();
        }

        @Override
        public ChannelListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int nextTag2 = nextTag;
                if (nextTag != -1) {
                    switch (nextTag2) {
                        case 1:
                            // A repeated tag 1 or tag 2 overwrites the earlier value, so the last
                            // one wins.
                            builder.setErrCode(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.setErrMsg(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            // Each tag-3 record decodes one item and appends it, so items keep
                            // their wire order.
                            builder.channelList.add(ChannelItem.ADAPTER.decode(reader));
                            break;
                        case 4:
                            // Each tag-4 record holds one entry, decoded as a one-entry map;
                            // because of putAll, a repeated key keeps the last value.
                            builder.businessMap.putAll(this.businessMapAdapter.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Unrecognised tags are kept as raw bytes together with their wire
                            // encoding, and encode writes them back out.
                            builder.addUnknownField(nextTag2, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // Closes the nested read opened by beginMessage before building.
                    reader.endMessage(token);
                    return builder.buildResponse();
                }
            }
        }
    }
}
