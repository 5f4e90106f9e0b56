/*
 * Holds an immutable protobuf message of nine optional fields: eight strings and one int32,
 * sw_size, at tag 5. ADAPTER writes and reads it as wire bytes. Every field uses null for unset,
 * and each method skips nulls the same way: encodedSize and encode omit them, equals compares them
 * null-tolerantly, and toString leaves them out. Decoding reads tags into a fresh Builder and
 * calls build(). Unrecognised tags are kept as unknown fields and appended after the nine known
 * fields on encode. Adding a field means touching the constructor, newBuilder, equals, hashCode,
 * toString, the Builder and all three adapter methods.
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

public final class AdExtraSystemInfo extends Message<AdExtraSystemInfo, AdExtraSystemInfo.Builder> {
    /**
     * The shared adapter passed to the superclass by every instance, and the entry point for
     * encoding and decoding this type.
     */
    public static final ProtoAdapter<AdExtraSystemInfo> ADAPTER = new ProtoAdapter_AdExtraSystemInfo();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String system_build_version_release;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String system_build_version_code_name;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String system_build_id;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String chrome_version;

    /**
     * An Integer rather than an int, so null can mean unset. Under protobuf int32 varint rules, a
     * value from 0 to 127 takes one byte, 360 takes two, and any negative value takes ten.
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer sw_size;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String java_vm_version;

    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String system_incremental;

    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String system_release_or_codename;

    @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String webview_user_agent;

    public AdExtraSystemInfo(String system_build_version_release, String system_build_version_code_name, String system_build_id, String chrome_version, Integer sw_size, String java_vm_version, String system_incremental, String system_release_or_codename, String webview_user_agent) {
        // Messages made with this constructor start with no unknown fields.
        this(system_build_version_release, system_build_version_code_name, system_build_id, chrome_version, sw_size, java_vm_version, system_incremental, system_release_or_codename, webview_user_agent, ByteString.EMPTY);
    }

    public AdExtraSystemInfo(String system_build_version_release, String system_build_version_code_name, String system_build_id, String chrome_version, Integer sw_size, String java_vm_version, String system_incremental, String system_release_or_codename, String webview_user_agent, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // All nine values are stored exactly as passed, and none is checked or defaulted, so null
        // stays null.
        this.system_build_version_release = system_build_version_release;
        this.system_build_version_code_name = system_build_version_code_name;
        this.system_build_id = system_build_id;
        this.chrome_version = chrome_version;
        this.sw_size = sw_size;
        this.java_vm_version = java_vm_version;
        this.system_incremental = system_incremental;
        this.system_release_or_codename = system_release_or_codename;
        this.webview_user_agent = webview_user_agent;
    }

    @Override
    public Builder newBuilder() {
        // Transfers all nine fields and the unknown fields, so build() on the unchanged builder
        // returns an equal message.
        Builder builder = new Builder();
        builder.system_build_version_release = system_build_version_release;
        builder.system_build_version_code_name = system_build_version_code_name;
        builder.system_build_id = system_build_id;
        builder.chrome_version = chrome_version;
        builder.sw_size = sw_size;
        builder.java_vm_version = java_vm_version;
        builder.system_incremental = system_incremental;
        builder.system_release_or_codename = system_release_or_codename;
        builder.webview_user_agent = webview_user_agent;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdExtraSystemInfo)) return false;
        AdExtraSystemInfo o = (AdExtraSystemInfo) other;
        // Unknown fields are compared first. Internal.equals lets two nulls match, so two messages
        // with the same unset fields are equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(system_build_version_release, o.system_build_version_release)
            && Internal.equals(system_build_version_code_name, o.system_build_version_code_name)
            && Internal.equals(system_build_id, o.system_build_id)
            && Internal.equals(chrome_version, o.chrome_version)
            && Internal.equals(sw_size, o.sw_size)
            && Internal.equals(java_vm_version, o.java_vm_version)
            && Internal.equals(system_incremental, o.system_incremental)
            && Internal.equals(system_release_or_codename, o.system_release_or_codename)
            && Internal.equals(webview_user_agent, o.webview_user_agent);
    }

    @Override
    public int hashCode() {
        // super.hashCode doubles as a cache, with 0 meaning not computed yet. A real hash of 0
        // would be recomputed each call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field multiplies the running value by 37 and adds its hash, or 0 when null.
            // With every field null, the result is the unknown-field hash times 37 nine times
            // over, wrapping as int arithmetic does.
            result = result * 37 + (system_build_version_release != null ? system_build_version_release.hashCode() : 0);
            result = result * 37 + (system_build_version_code_name != null ? system_build_version_code_name.hashCode() : 0);
            result = result * 37 + (system_build_id != null ? system_build_id.hashCode() : 0);
            result = result * 37 + (chrome_version != null ? chrome_version.hashCode() : 0);
            // Integer.hashCode is the value itself, so sw_size 360 adds exactly 360 at this step.
            result = result * 37 + (sw_size != null ? sw_size.hashCode() : 0);
            result = result * 37 + (java_vm_version != null ? java_vm_version.hashCode() : 0);
            result = result * 37 + (system_incremental != null ? system_incremental.hashCode() : 0);
            result = result * 37 + (system_release_or_codename != null ? system_release_or_codename.hashCode() : 0);
            result = result * 37 + (webview_user_agent != null ? webview_user_agent.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields are appended, each with a leading ", ". For example, sw_size 360
        // alone becomes "AdExtraSystemInfo{sw_size=360}" once the replace swaps the first two
        // characters for the prefix.
        StringBuilder builder = new StringBuilder();
        if (system_build_version_release != null) builder.append(", system_build_version_release=").append(system_build_version_release);
        if (system_build_version_code_name != null) builder.append(", system_build_version_code_name=").append(system_build_version_code_name);
        if (system_build_id != null) builder.append(", system_build_id=").append(system_build_id);
        if (chrome_version != null) builder.append(", chrome_version=").append(chrome_version);
        if (sw_size != null) builder.append(", sw_size=").append(sw_size);
        if (java_vm_version != null) builder.append(", java_vm_version=").append(java_vm_version);
        if (system_incremental != null) builder.append(", system_incremental=").append(system_incremental);
        if (system_release_or_codename != null) builder.append(", system_release_or_codename=").append(system_release_or_codename);
        if (webview_user_agent != null) builder.append(", webview_user_agent=").append(webview_user_agent);
        return builder.replace(0, 2, "AdExtraSystemInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdExtraSystemInfo, Builder> {
        public String system_build_version_release;
        public String system_build_version_code_name;
        public String system_build_id;
        public String chrome_version;
        public Integer sw_size;
        public String java_vm_version;
        public String system_incremental;
        public String system_release_or_codename;
        public String webview_user_agent;

        /**
         * Every field starts null, so an untouched builder builds a message with no known fields
         * set.
         */
        public Builder() {
        }

        public Builder system_build_version_release(String system_build_version_release) {
            this.system_build_version_release = system_build_version_release;
            return this;
        }

        public Builder system_build_version_code_name(String system_build_version_code_name) {
            this.system_build_version_code_name = system_build_version_code_name;
            return this;
        }

        public Builder system_build_id(String system_build_id) {
            this.system_build_id = system_build_id;
            return this;
        }

        public Builder chrome_version(String chrome_version) {
            this.chrome_version = chrome_version;
            return this;
        }

        /**
         * Passing null clears sw_size, and encode then omits tag 5.
         */
        public Builder sw_size(Integer sw_size) {
            this.sw_size = sw_size;
            return this;
        }

        public Builder java_vm_version(String java_vm_version) {
            this.java_vm_version = java_vm_version;
            return this;
        }

        public Builder system_incremental(String system_incremental) {
            this.system_incremental = system_incremental;
            return this;
        }

        public Builder system_release_or_codename(String system_release_or_codename) {
            this.system_release_or_codename = system_release_or_codename;
            return this;
        }

        public Builder webview_user_agent(String webview_user_agent) {
            this.webview_user_agent = webview_user_agent;
            return this;
        }

        @Override
        public AdExtraSystemInfo build() {
            // Each of the nine fields goes to the constructor as is, together with the unknown
            // fields collected on this builder.
            return new AdExtraSystemInfo(system_build_version_release, system_build_version_code_name, system_build_id, chrome_version, sw_size, java_vm_version, system_incremental, system_release_or_codename, webview_user_agent, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdExtraSystemInfo extends ProtoAdapter<AdExtraSystemInfo> {

        ProtoAdapter_AdExtraSystemInfo() {
            // LENGTH_DELIMITED, since a nested message is framed as a length prefix followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AdExtraSystemInfo.class);
        }

        @Override
        public int encodedSize(AdExtraSystemInfo value) {
            // The sum must equal the bytes encode writes, so it applies the same null checks in
            // the same way.
            int size = 0;
            // A string costs one key byte for these tags, plus a varint length, plus its UTF-8
            // bytes, so "abc" costs 1 + 1 + 3 = 5.
            if (value.system_build_version_release != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.system_build_version_release);
            if (value.system_build_version_code_name != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.system_build_version_code_name);
            if (value.system_build_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.system_build_id);
            if (value.chrome_version != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.chrome_version);
            // sw_size 360 costs one key byte plus a two-byte varint, 3 in all.
            if (value.sw_size != null) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.sw_size);
            if (value.java_vm_version != null) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.java_vm_version);
            if (value.system_incremental != null) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.system_incremental);
            if (value.system_release_or_codename != null) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.system_release_or_codename);
            if (value.webview_user_agent != null) size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.webview_user_agent);
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdExtraSystemInfo value) throws IOException {
            // Fields go out in tag order 1 to 9, and each is skipped when null.
            if (value.system_build_version_release != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.system_build_version_release);
            if (value.system_build_version_code_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.system_build_version_code_name);
            if (value.system_build_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.system_build_id);
            if (value.chrome_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.chrome_version);
            if (value.sw_size != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.sw_size);
            if (value.java_vm_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.java_vm_version);
            if (value.system_incremental != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.system_incremental);
            if (value.system_release_or_codename != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.system_release_or_codename);
            if (value.webview_user_agent != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.webview_user_agent);
            // Unknown bytes are appended last and unchanged, which preserves tags this adapter
            // cannot read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdExtraSystemInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage has to be returned to endMessage after the loop. nextTag
            // returns -1 when this message ends.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag calls the setter again, so the last value read replaces any
                    // earlier one.
                    case 1: builder.system_build_version_release(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.system_build_version_code_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.system_build_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.chrome_version(ProtoAdapter.STRING.decode(reader)); break;
                    // The int32 value is read as a varint into an Integer, and a present tag
                    // always yields a non-null value.
                    case 5: builder.sw_size(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.java_vm_version(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.system_incremental(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.system_release_or_codename(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.webview_user_agent(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read by its wire type and kept with that tag so encode
                        // can emit it again.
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
        public AdExtraSystemInfo redact(AdExtraSystemInfo value) {
            // The nine known fields carry over unchanged, and only the unknown fields are cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
