/*
 * Models a protobuf message with no declared fields, so every tag read off the wire is kept as an
 * unknown field and written back unchanged. The nested adapter decodes through the Builder, which
 * collects those unknown fields and builds an immutable instance. newBuilder copies the retained
 * bytes back into a fresh Builder so an instance can be rebuilt. Equality and hashing depend only
 * on the retained unknown bytes.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class PageSwitchAutoStickConfig extends Message<PageSwitchAutoStickConfig, PageSwitchAutoStickConfig.Builder> {
    /**
     * Shared codec for this type; the constructors pass it to the Message base, so serialization
     * of any instance goes through the private adapter below.
     */
    public static final ProtoAdapter<PageSwitchAutoStickConfig> ADAPTER = new ProtoAdapter_PageSwitchAutoStickConfig();
    private static final long serialVersionUID = 0L;

    public PageSwitchAutoStickConfig() {
        this(ByteString.EMPTY);
    }

    public PageSwitchAutoStickConfig(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PageSwitchAutoStickConfig)) return false;
        PageSwitchAutoStickConfig o = (PageSwitchAutoStickConfig) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base field, with zero meaning not yet computed, so an instance
        // whose hash really is zero recomputes it on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace(0, 2, ...) just inserts the prefix and the result is
        // always PageSwitchAutoStickConfig{}; unknown fields are never shown.
        return builder.replace(0, 2, "PageSwitchAutoStickConfig{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PageSwitchAutoStickConfig, Builder> {

        public Builder() {
        }

        @Override
        public PageSwitchAutoStickConfig build() {
            return new PageSwitchAutoStickConfig(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PageSwitchAutoStickConfig extends ProtoAdapter<PageSwitchAutoStickConfig> {

        ProtoAdapter_PageSwitchAutoStickConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, PageSwitchAutoStickConfig.class);
        }

        @Override
        public int encodedSize(PageSwitchAutoStickConfig pageSwitchAutoStickConfig) {
            int size = 0;
            return size + pageSwitchAutoStickConfig.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PageSwitchAutoStickConfig pageSwitchAutoStickConfig) throws IOException {
            writer.writeBytes(pageSwitchAutoStickConfig.unknownFields());
        }

        @Override
        public PageSwitchAutoStickConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; since no tag is known here,
            // every field falls into the default branch.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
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
        public PageSwitchAutoStickConfig redact(PageSwitchAutoStickConfig value) {
            Builder builder = value.newBuilder();
            // Redaction drops all retained bytes, so the result equals a freshly built empty
            // instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
