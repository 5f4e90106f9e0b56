/*
 * Defines an immutable protobuf message for pre-download details: a video definition choice, an
 * expiration time, a file id, a list of expired file ids and a proxy type number, together with
 * its Builder and its Wire adapter. Decoding reads each tag into a Builder, then build() passes
 * the values to the constructor, which freezes the list. encode and encodedSize walk the same five
 * tags and skip null single fields. Unknown tags and unrecognised enum numbers are kept as raw
 * unknown fields and written back on encode, so a decode-encode round trip keeps them.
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

public final class PreDownloadExtraInfo extends Message<PreDownloadExtraInfo, PreDownloadExtraInfo.Builder> {
    public static final ProtoAdapter<PreDownloadExtraInfo> ADAPTER = new ProtoAdapter_PreDownloadExtraInfo();

    private static final long serialVersionUID = 0L;

    /**
     * None of these defaults is applied by the shown code; a field absent from the wire stays null
     * in the Builder and in the built message.
     */
    public static final PreDownVideoDefinitionType DEFAULT_SERVICE_USE_VIDEO_DEFINITION = PreDownVideoDefinitionType.AUTO;

    public static final Long DEFAULT_EXPIRATION_TIME = 0L;

    public static final String DEFAULT_FILE_ID = "";

    public static final Integer DEFAULT_DOWNLOAD_PROXY_TYPE = 0;

    
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.PreDownVideoDefinitionType#ADAPTER"
    )
    
    public final PreDownVideoDefinitionType service_use_video_definition;

    
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    
    public final Long expiration_time;

    
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    
    public final String file_id;

    
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    
    public final List<String> expired_file_ids;

    
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    
    public final Integer download_proxy_type;

    public PreDownloadExtraInfo(PreDownVideoDefinitionType service_use_video_definition, Long expiration_time, String file_id, List<String> expired_file_ids, Integer download_proxy_type) {
        this(service_use_video_definition, expiration_time, file_id, expired_file_ids, download_proxy_type, ByteString.EMPTY);
    }

    public PreDownloadExtraInfo(PreDownVideoDefinitionType service_use_video_definition, Long expiration_time, String file_id, List<String> expired_file_ids, Integer download_proxy_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.service_use_video_definition = service_use_video_definition;
        this.expiration_time = expiration_time;
        this.file_id = file_id;
        // The list is copied into an immutable list, so later changes to the Builder's list do not
        // reach this message.
        this.expired_file_ids = Internal.immutableCopyOf("expired_file_ids", expired_file_ids);
        this.download_proxy_type = download_proxy_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.service_use_video_definition = service_use_video_definition;
        builder.expiration_time = expiration_time;
        builder.file_id = file_id;
        // A mutable copy is taken so that edits through the Builder leave this message's immutable
        // list untouched.
        builder.expired_file_ids = Internal.copyOf("expired_file_ids", expired_file_ids);
        builder.download_proxy_type = download_proxy_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PreDownloadExtraInfo)) return false;
        PreDownloadExtraInfo o = (PreDownloadExtraInfo) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different preserved unknown tags are not equal; list order matters too.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(service_use_video_definition, o.service_use_video_definition)
                && Internal.equals(expiration_time, o.expiration_time)
                && Internal.equals(file_id, o.file_id)
                && expired_file_ids.equals(o.expired_file_ids)
                && Internal.equals(download_proxy_type, o.download_proxy_type);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and zero means not yet computed, so a hash
        // that really works out to zero is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 before adding the next field's hash, and a null field
            // adds 0; for example, a running value of 2 followed by a null field gives 74.
            result = result * 37 + (service_use_video_definition != null ? service_use_video_definition.hashCode() : 0);
            result = result * 37 + (expiration_time != null ? expiration_time.hashCode() : 0);
            result = result * 37 + (file_id != null ? file_id.hashCode() : 0);
            result = result * 37 + expired_file_ids.hashCode();
            result = result * 37 + (download_proxy_type != null ? download_proxy_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (service_use_video_definition != null) builder.append(", service_use_video_definition=").append(service_use_video_definition);
        if (expiration_time != null) builder.append(", expiration_time=").append(expiration_time);
        if (file_id != null) builder.append(", file_id=").append(file_id);
        if (!expired_file_ids.isEmpty()) builder.append(", expired_file_ids=").append(expired_file_ids);
        if (download_proxy_type != null) builder.append(", download_proxy_type=").append(download_proxy_type);
        // Each present field appends a leading ", ", and the first two characters are swapped for
        // the class prefix. If every field is null and the list is empty, the buffer is empty,
        // replace clamps the end to 0, and the result is just "PreDownloadExtraInfo{}".
        return builder.replace(0, 2, "PreDownloadExtraInfo{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PreDownloadExtraInfo, Builder> {
        public PreDownVideoDefinitionType service_use_video_definition;

        public Long expiration_time;

        public String file_id;

        public List<String> expired_file_ids;

        public Integer download_proxy_type;

        public Builder() {
            // The Builder starts with an empty mutable list, so the decoder can append tag 4
            // values directly without calling the setter.
            expired_file_ids = Internal.newMutableList();
        }

        
        public Builder service_use_video_definition(PreDownVideoDefinitionType service_use_video_definition) {
            this.service_use_video_definition = service_use_video_definition;
            return this;
        }

        
        public Builder expiration_time(Long expiration_time) {
            this.expiration_time = expiration_time;
            return this;
        }

        
        public Builder file_id(String file_id) {
            this.file_id = file_id;
            return this;
        }

        
        public Builder expired_file_ids(List<String> expired_file_ids) {
            // Null elements are rejected here, but the list is stored by reference rather than
            // copied; the copy is only made when build() runs.
            Internal.checkElementsNotNull(expired_file_ids);
            this.expired_file_ids = expired_file_ids;
            return this;
        }

        
        public Builder download_proxy_type(Integer download_proxy_type) {
            this.download_proxy_type = download_proxy_type;
            return this;
        }

        @Override
        public PreDownloadExtraInfo build() {
            // buildUnknownFields gathers the fields that decode added through addUnknownField, so
            // they travel into the message.
            return new PreDownloadExtraInfo(service_use_video_definition, expiration_time, file_id, expired_file_ids, download_proxy_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PreDownloadExtraInfo extends ProtoAdapter<PreDownloadExtraInfo> {
        public ProtoAdapter_PreDownloadExtraInfo() {
            // Messages are nested on the wire as length-delimited fields, which is why this
            // encoding is declared.
            super(FieldEncoding.LENGTH_DELIMITED, PreDownloadExtraInfo.class);
        }

        @Override
        public PreDownloadExtraInfo decode(ProtoReader reader) throws IOException {
            PreDownloadExtraInfo.Builder builder = new PreDownloadExtraInfo.Builder();
            // The token from beginMessage must be passed to endMessage after the loop so the
            // reader can leave this message's bounds.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        try {
                            // An enum number with no matching constant throws instead of returning
                            // a value, and the catch keeps that number as an unknown varint under
                            // tag 1, so it survives re-encoding.
                            builder.service_use_video_definition(PreDownVideoDefinitionType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        // If a single-valued tag appears more than once, each setter call
                        // overwrites the last, so the final occurrence wins.
                        builder.expiration_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.file_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // Each occurrence of tag 4 appends one string, which keeps wire order and
                        // duplicates.
                        builder.expired_file_ids.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.download_proxy_type(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // For an unrecognised tag, the wire type is peeked so the matching raw
                        // adapter can consume exactly that field's bytes; they are then kept as an
                        // unknown field instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, PreDownloadExtraInfo value) throws IOException {
            if (value.service_use_video_definition != null) {
                PreDownVideoDefinitionType.ADAPTER.encodeWithTag(writer, 1, value.service_use_video_definition);
            }
            if (value.expiration_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.expiration_time);
            }
            if (value.file_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.file_id);
            }
            // The repeated adapter writes one tagged entry per element and writes nothing for an
            // empty list, so the list needs no null check here.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.expired_file_ids);
            if (value.download_proxy_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.download_proxy_type);
            }
            // Preserved unknown fields are written after the known ones, as the raw bytes
            // collected during decode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(PreDownloadExtraInfo value) {
            // This sum must match exactly what encode writes, field by field, including the
            // unknown bytes, because the size is used to frame the message when it is nested.
            return (value.service_use_video_definition != null ? PreDownVideoDefinitionType.ADAPTER.encodedSizeWithTag(1, value.service_use_video_definition) : 0)
                    + (value.expiration_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.expiration_time) : 0)
                    + (value.file_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.file_id) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.expired_file_ids)
                    + (value.download_proxy_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.download_proxy_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public PreDownloadExtraInfo redact(PreDownloadExtraInfo value) {
            // Redaction only clears unknown fields; every known field is copied through unchanged,
            // because none is marked as redacted.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
