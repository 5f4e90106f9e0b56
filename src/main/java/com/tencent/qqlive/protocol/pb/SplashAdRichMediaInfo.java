/*
 * Holds a protobuf message for the Wire runtime with five optional fields: a nested AdPictureInfo,
 * two strings, an int32 and a boolean, plus unknown fields kept as raw bytes. Messages are
 * immutable and are made through the Builder. The nested adapter writes present fields in tag
 * order 1 to 5, decodes them back into a Builder, and its redact rebuilds a copy via newBuilder.
 * Any field may be null, meaning absent, and encode, encodedSize and toString all skip null
 * fields.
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

public final class SplashAdRichMediaInfo extends Message<SplashAdRichMediaInfo, SplashAdRichMediaInfo.Builder> {
    public static final ProtoAdapter<SplashAdRichMediaInfo> ADAPTER = new ProtoAdapter_SplashAdRichMediaInfo();
    /**
     * The defaults are for callers only: the constructor and builder never substitute them, so an
     * unset field stays null.
     */
    public static final Integer DEFAULT_FILE_SIZE = 0;
    public static final Boolean DEFAULT_ENABLE_CELLULAR_NETWORK_LOAD = false;
    public static final String DEFAULT_ZIP_URL = "";
    public static final String DEFAULT_MD5 = "";
    private static final long serialVersionUID = 0;
    /**
     * Declaration order differs from tag order. pic_info is tag 1, zip_url 2, md5 3, file_size 4
     * and this flag 5, which is the order encode writes them in.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 5)
    public final Boolean enable_cellular_network_load;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer file_size;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String md5;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdPictureInfo#ADAPTER", tag = 1)
    public final AdPictureInfo pic_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String zip_url;

    public SplashAdRichMediaInfo(AdPictureInfo adPictureInfo, String zipUrl, String md5, Integer fileSize, Boolean enableCellularNetworkLoad) {
        this(adPictureInfo, zipUrl, md5, fileSize, enableCellularNetworkLoad, ByteString.EMPTY);
    }

    public SplashAdRichMediaInfo(AdPictureInfo adPictureInfo, String zipUrl, String md5, Integer fileSize, Boolean enableCellularNetworkLoad, ByteString byteString) {
        // Nothing is copied or checked. The nested picture message and the strings are stored as
        // given, and any of them may be null.
        super(ADAPTER, byteString);
        this.pic_info = adPictureInfo;
        this.zip_url = zipUrl;
        this.md5 = md5;
        this.file_size = fileSize;
        this.enable_cellular_network_load = enableCellularNetworkLoad;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        // The builder starts from this message's values and unknown fields, so building it
        // unchanged yields an equal message.
        Builder builder = new Builder();
        builder.pic_info = this.pic_info;
        builder.zip_url = this.zip_url;
        builder.md5 = this.md5;
        builder.file_size = this.file_size;
        builder.enable_cellular_network_load = this.enable_cellular_network_load;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SplashAdRichMediaInfo)) {
            return false;
        }
        SplashAdRichMediaInfo splashAdRichMediaInfo = (SplashAdRichMediaInfo) obj;
        // Compares unknown bytes first, then each field with Internal.equals, under which two
        // nulls count as equal.
        return unknownFields().equals(splashAdRichMediaInfo.unknownFields()) && Internal.equals(this.pic_info, splashAdRichMediaInfo.pic_info) && Internal.equals(this.zip_url, splashAdRichMediaInfo.zip_url) && Internal.equals(this.md5, splashAdRichMediaInfo.md5) && Internal.equals(this.file_size, splashAdRichMediaInfo.file_size) && Internal.equals(this.enable_cellular_network_load, splashAdRichMediaInfo.enable_cellular_network_load);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // Memoised in the base class's hashCode field, with 0 meaning not yet computed.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Each step adds a field's hash, or 0 when null, to the running total and multiplies by
        // 37. For example, a total of 3 and a field hash of 4 give (3 + 4) * 37 = 259. The last
        // field is added without the final multiply.
        int unknownPart = unknownFields().hashCode() * 37;
        AdPictureInfo adPictureInfo = this.pic_info;
        // Stays 0 when the cellular flag is null.
        int lastPart = 0;
        int picPart = (unknownPart + (adPictureInfo != null ? adPictureInfo.hashCode() : 0)) * 37;
        String zipUrl = this.zip_url;
        int zipPart = (picPart + (zipUrl != null ? zipUrl.hashCode() : 0)) * 37;
        String md5Value = this.md5;
        int md5Part = (zipPart + (md5Value != null ? md5Value.hashCode() : 0)) * 37;
        Integer fileSize = this.file_size;
        int fileSizePart = (md5Part + (fileSize != null ? fileSize.hashCode() : 0)) * 37;
        Boolean enableCellular = this.enable_cellular_network_load;
        if (enableCellular != null) {
            lastPart = enableCellular.hashCode();
        }
        int result = fileSizePart + lastPart;
        this.hashCode = result;
        return result;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        // Every present field appends ", name=value", and replace then swaps the first two
        // characters for the class name. With no field set, the output is SplashAdRichMediaInfo{}.
        StringBuilder sb = new StringBuilder();
        if (this.pic_info != null) {
            sb.append(", pic_info=");
            sb.append(this.pic_info);
        }
        if (this.zip_url != null) {
            sb.append(", zip_url=");
            sb.append(this.zip_url);
        }
        if (this.md5 != null) {
            sb.append(", md5=");
            sb.append(this.md5);
        }
        if (this.file_size != null) {
            sb.append(", file_size=");
            sb.append(this.file_size);
        }
        if (this.enable_cellular_network_load != null) {
            sb.append(", enable_cellular_network_load=");
            sb.append(this.enable_cellular_network_load);
        }
        StringBuilder replace = sb.replace(0, 2, "SplashAdRichMediaInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Fluent setters store values as given, with no null checks. build passes them and the
     * collected unknown fields straight to the constructor.
     */
    public static final class Builder extends Message.Builder<SplashAdRichMediaInfo, Builder> {
        public Boolean enable_cellular_network_load;
        public Integer file_size;
        public String md5;
        public AdPictureInfo pic_info;
        public String zip_url;

        public Builder pic_info(AdPictureInfo adPictureInfo) {
            this.pic_info = adPictureInfo;
            return this;
        }

        public Builder zip_url(String zipUrl) {
            this.zip_url = zipUrl;
            return this;
        }

        public Builder md5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder file_size(Integer fileSize) {
            this.file_size = fileSize;
            return this;
        }

        public Builder enable_cellular_network_load(Boolean enableCellularNetworkLoad) {
            this.enable_cellular_network_load = enableCellularNetworkLoad;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public SplashAdRichMediaInfo build() {
            return new SplashAdRichMediaInfo(this.pic_info, this.zip_url, this.md5, this.file_size, this.enable_cellular_network_load, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SplashAdRichMediaInfo extends ProtoAdapter<SplashAdRichMediaInfo> {
        public ProtoAdapter_SplashAdRichMediaInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdRichMediaInfo.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(SplashAdRichMediaInfo splashAdRichMediaInfo) {
            // Sums the tagged size of each non-null field, plus the unknown bytes. It must match
            // encode byte for byte, since Wire writes it as the length prefix when this message is
            // nested.
            int encodedSizeWithTag = (splashAdRichMediaInfo.pic_info != null ? AdPictureInfo.ADAPTER.encodedSizeWithTag(1, splashAdRichMediaInfo.pic_info) : 0) + (splashAdRichMediaInfo.zip_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, splashAdRichMediaInfo.zip_url) : 0) + (splashAdRichMediaInfo.md5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, splashAdRichMediaInfo.md5) : 0) + (splashAdRichMediaInfo.file_size != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, splashAdRichMediaInfo.file_size) : 0) + (splashAdRichMediaInfo.enable_cellular_network_load != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, splashAdRichMediaInfo.enable_cellular_network_load) : 0);
            return encodedSizeWithTag + splashAdRichMediaInfo.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, SplashAdRichMediaInfo splashAdRichMediaInfo) throws IOException {
            if (splashAdRichMediaInfo.pic_info != null) {
                AdPictureInfo.ADAPTER.encodeWithTag(protoWriter, 1, splashAdRichMediaInfo.pic_info);
            }
            if (splashAdRichMediaInfo.zip_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, splashAdRichMediaInfo.zip_url);
            }
            if (splashAdRichMediaInfo.md5 != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, splashAdRichMediaInfo.md5);
            }
            if (splashAdRichMediaInfo.file_size != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 4, splashAdRichMediaInfo.file_size);
            }
            if (splashAdRichMediaInfo.enable_cellular_network_load != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 5, splashAdRichMediaInfo.enable_cellular_network_load);
            }
            // Unknown fields go last and unchanged, so unrecognised tags survive a
            // decode-then-encode round trip.
            protoWriter.writeBytes(splashAdRichMediaInfo.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public SplashAdRichMediaInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                } else if (nextTag != 1) {
                    if (nextTag != 2) {
                        if (nextTag != 3) {
                            if (nextTag != 4) {
                                if (nextTag != 5) {
                                    // Any other tag is read by the raw adapter for its wire
                                    // encoding and kept as an unknown field.
                                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                                } else {
                                    builder.enable_cellular_network_load(ProtoAdapter.BOOL.decode(protoReader));
                                }
                            } else {
                                builder.file_size(ProtoAdapter.INT32.decode(protoReader));
                            }
                        } else {
                            builder.md5(ProtoAdapter.STRING.decode(protoReader));
                        }
                    } else {
                        builder.zip_url(ProtoAdapter.STRING.decode(protoReader));
                    }
                } else {
                    builder.pic_info(AdPictureInfo.ADAPTER.decode(protoReader));
                }
            }
            // Closes the length-delimited scope opened by beginMessage before building the result.
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public SplashAdRichMediaInfo redact(SplashAdRichMediaInfo splashAdRichMediaInfo) {
            Builder newBuilder = splashAdRichMediaInfo.newBuilder();
            // Only the nested picture message goes through its own redaction. The URL, md5 string,
            // size and flag have no redacted annotation and are kept as they are.
            if (newBuilder.pic_info != null) {
                newBuilder.pic_info = AdPictureInfo.ADAPTER.redact(newBuilder.pic_info);
            }
            // Unknown fields are removed outright from the redacted copy.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
